/*
 * Calls the job as a two-argument suspend lambda with this scope and a null second argument.
 */
package app.search2

import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.runScoped(block: ResultDispatchJob) {
    (block as suspend (Any?, Any?) -> Any?)(this, null)
}
