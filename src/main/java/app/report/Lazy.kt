package app.report

import app.analytics2.ReportQueue
import app.network.BearerTokenDispatcher
import app.network.BodyType
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import app.request.RequestBuilder

/**
 * One visit report as AnalyticsBuilder.buildRequest() builds it: the JSON body, the analytics
 * collector's address and the user agent; send() posts it with the bearer token.
 */
class Lazy(
    @JvmField val json: String,
    @JvmField val url: String,
    @JvmField val userAgent: String,
    @JvmField val dispatcher: ReportQueue,
    @JvmField val serviceInvoker: BearerTokenDispatcher
) {

    fun send() = serviceInvoker.launchRequest(RequestBuilder().apply {
        input = HeaderBuilder(userAgent)
        factory = { RequestContext(url, HttpMethod.POST, BodyType.JSON, (it as HeaderBuilder).buildHeaders(), json, null, 32) }
    }, true) { _, _ -> }
}
