package app.search

import app.locale.ExceptionLogger
import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs the airport query under the exception logger, then hands the result to the job
 * in the UI context.
 */
suspend fun SearchRepository.launchSearch(query: String, job: ResultDispatchJob) {
    val airports = (exceptionLogger as ExceptionLogger).catcher(AirportQueryTask(this, query, 0))
    // NonCancellable lets the result still reach the job if the caller is cancelled after the
    // query.
    withContext(currentUIContext + NonCancellable) {
        (job as suspend (Any?, Any?) -> Any?)(this, airports)
    }
}
