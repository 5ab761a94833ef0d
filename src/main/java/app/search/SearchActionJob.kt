/*
 * Calls the wrapped action as a one-argument suspend function, passing it the coroutine scope.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

class SearchActionJob(private val search: ResumeContinuationLambda): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope)
    {
        (search as suspend (Any?) -> Any?)(p1)
    }
}
