package app.search

import kotlinx.coroutines.CoroutineScope

class SearchCleaner(private val cleaner: SearchResultsSuspendLambda) {
    suspend fun clean(scope: CoroutineScope) {
        // Only forwards the caller's scope to cleaner.
        cleaner.invoke(scope)
    }
}
