/*
 * Runs a FlightLambda task through LocaleAwareScope.runInLocale, then hands its list result, or an
 * empty list if it is null, to the block on the UI context.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import app.flight.lambda.FlightLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.withContext

suspend fun CachedItemsLoader(owner: SearchSessionState, block: suspend (CoroutineScope, Any?) -> Any?) {
    val list = LocaleAwareScope.runInLocale(owner.exceptionLogger,
        FlightLambda(owner, 19)
    ) as List<Any?>? ?: ArrayList()

    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { block(this, list) }
}
