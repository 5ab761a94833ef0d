/*
 * Invokes a ResultDispatchJob as a two-argument suspend lambda, passing this scope and the
 * argument.
 */
package app.search2

import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.runScopedArg(block: ResultDispatchJob, argument: Any?) {
    (block as suspend (Any?, Any?) -> Any?)(this, argument)
}
