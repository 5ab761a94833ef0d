/*
 * Wraps a URL, body type, headers and optional body into a POST RequestContext, with the remaining
 * two arguments fixed.
 */
package de.zalmebex.android.core.services.sso

import app.network.BodyType
import app.network.RequestContext
import app.network.HttpMethod

internal inline fun createPostRequest(
    urlString: String,
    contentType: BodyType,
    headers: Map<String, String>,
    body: String?
): RequestContext {
    return RequestContext(urlString, HttpMethod.POST, contentType, headers, body, null, 32)
}
