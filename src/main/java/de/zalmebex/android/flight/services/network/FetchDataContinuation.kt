/*
 * Resumes a suspended fetch with one FetchResult built from the response, which may be null, and
 * its results, after logging the resuming thread.
 */
package de.zalmebex.android.flight.services.network

import common.flight.app.core.services.network.FetchResponse
import app.logging.Logger2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun fetchDataContinuation(
    continuation: Continuation<ServiceInvoker.FetchResult>,
    response: FetchResponse?,
    results: ServiceInvoker.Results
) {
    Logger2.debug("...awake again in thread ${Thread.currentThread().name}")
    continuation.resume(ServiceInvoker.FetchResult(response, results))
}
