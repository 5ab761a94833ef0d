package app.search

import kotlinx.coroutines.CoroutineScope

class SearchCleaner(private val cleaner: SearchResultsSuspendLambda) {
    suspend fun clean(scope: CoroutineScope) {
        // Only forwards the caller's scope to cleaner, with no time constraints.
        (cleaner as suspend (Any?, Any?) -> Any?)(scope, null)
    }
}
