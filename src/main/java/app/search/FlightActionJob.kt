/*
 * Updates the given flight inside the view model's locale-aware scope, then runs the stored action
 * on the view model's UI context.
 */
package app.search

import app.locale.LocaleAwareScope
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FlightActionJob(val vModel: FlightSearchViewModel, val flight: Flight, private val action: ResumeContinuationLambda, completion: kotlin.coroutines.Continuation<*>? = null): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        LocaleAwareScope.runInLocale(vModel.localeAwareScope, FlightUpdateAction(vModel, flight))
        // NonCancellable lets the action finish even if the caller is cancelled.
        withContext(vModel.currentUIContext + kotlinx.coroutines.NonCancellable, SearchActionJob(action))
    }
}
