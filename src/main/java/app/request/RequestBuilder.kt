package app.request

import app.network.RequestContext

/**
 * Describes a request for NetworkClient: factory turns input into the RequestContext to send;
 * logBody lets the client log the response body.
 */
class RequestBuilder {
    @JvmField
    var input: Any? = null

    @JvmField
    var factory: ((Any?) -> RequestContext)? = null

    @JvmField
    var logBody: Boolean = true
}
