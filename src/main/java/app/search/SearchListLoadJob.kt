/*
 * Reads a list from the repository through the locale-aware runner, then hands it to the waiting
 * continuation on the UI context.
 */
package app.search

import app.search.SearchRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.locale.LocaleAwareScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SearchListLoadJob(private val repo: SearchRepository, val flightModel: Continuation<Any>): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        // A null result becomes an empty list, so the continuation never resumes with null.
        val list = LocaleAwareScope.runInLocale(repo.exceptionLogger, DatabaseAccessLambda(repo, 0)) ?: ArrayList<Any>()

        withContext(repo.currentUIContext + kotlinx.coroutines.NonCancellable) {
            flightModel.resume(list)
        }
    }
}
