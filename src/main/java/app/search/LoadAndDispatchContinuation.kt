/*
 * Runs a FlightLambda through the view model's locale-aware scope and treats its result as a
 * nullable FlightSearchViewModel. It then switches to the view model's UI context on the main
 * dispatcher and passes that result to the callback through DispatchContinuation.
 */
package app.search

import app.flight.lambda.FlightLambda
import app.locale.LocaleAwareScope
import app.pricealert.ResultDispatchJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAndDispatchContinuation(
    private val viewModel: FlightSearchViewModel,
    private val callback: ResultDispatchJob
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null result is not checked here; it is forwarded to the callback as is.
        val contextHolder =
            LocaleAwareScope.runInLocale(viewModel.localeAwareScope, FlightLambda(viewModel, 18)) as FlightSearchViewModel?
        val context = viewModel.currentUIContext + Dispatchers.Main
        withContext(context) { DispatchContinuation(callback, contextHolder).invoke(this) }
    }
}
