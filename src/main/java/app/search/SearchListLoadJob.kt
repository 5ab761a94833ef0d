package app.search

import app.search.SearchRepository
import app.consent.ListResumeLambda
import app.locale.LocaleAwareScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SearchListLoadJob(private val repo: SearchRepository, val flightModel: ListResumeLambda): suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        // A failure or null result becomes an empty list, so the callback always runs.
        val list = LocaleAwareScope.runInLocale(repo.exceptionLogger) { repo.getFlights() } ?: ArrayList()

        // The list is handed over on the repository's UI context.
        withContext(repo.currentUIContext + kotlinx.coroutines.NonCancellable) {
            (flightModel as suspend (Any?, Any?) -> Any?)(this, list)
        }
    }
}
