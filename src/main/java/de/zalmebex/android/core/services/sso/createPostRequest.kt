package de.zalmebex.android.core.services.sso

import network.MediaType
import app.network.RequestContext
import network.RequestMethod

internal inline fun createPostRequest(
    urlString: String,
    contentType: MediaType,
    headers: Map<String, String>,
    body: String?
): RequestContext {
    // The method is always POST. The body is passed through unchanged, null included.
    return RequestContext(
        urlString = urlString,
        method = RequestMethod.POST,
        contentType = contentType,
        additionalHeaders = headers,
        body = body
    )
}
