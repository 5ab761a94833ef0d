package app.network

import app.request.RequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.Request

// The forms in which Kotlin callers use NetworkClient: named arguments and suspend functions.

fun NetworkClient.buildRequest(params: RequestBuilder, url: String?): Request =
    NetworkClient.buildRequest(this, params, url)

@Suppress("UNCHECKED_CAST")
fun NetworkClient.enqueue(
    requestGenerator: RequestBuilder,
    bearerToken: String?,
    serviceCall: suspend CoroutineScope.(RequestHolder?, ApiResponse) -> Unit,
): Job = enqueue(requestGenerator, bearerToken, serviceCall as Function4<Any?, Any?, Any?, Any?, Any?>)

suspend fun NetworkClient.execute(params: RequestBuilder, bearerToken: String?): RequestResultHolder =
    execute(params, bearerToken) as RequestResultHolder
