/*
 * Runs the action, then passes its returned count to PublishCountCoroutine on the main dispatcher,
 * with a null third argument.
 */
package app.flight.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedTaskRunner(
    private val action: suspend () -> Int,
    private val viewModel: FlightSearchViewModel,
) {
    suspend fun run() {
        val count = action()
        withContext(Dispatchers.Main) {
            PublishCountCoroutine(viewModel, count, null).invokeSuspend(Unit)
        }
    }
}
