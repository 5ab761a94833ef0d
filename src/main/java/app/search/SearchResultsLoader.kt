package app.search

import app.consent.ListResumeLambda
import app.flight.lambda2.MultiCaseLambda
import app.locale.LocaleAwareScope
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.withContext

// Loads the results for the search, then hands them to the block on the UI context.
suspend fun SearchResultsLoader(owner: FlightSearchViewModel, search: Search, block: ListResumeLambda) {
    // A null result becomes a read-only empty list, so the block never receives null.
    val list = LocaleAwareScope.runInLocale(owner.localeAwareScope,
            MultiCaseLambda(
                    11,
                    search,
                    owner
            )
    ) as List<Any?>? ?: emptyList()
    // The block runs only after loading has finished.
    withContext(owner.currentUIContext + kotlinx.coroutines.NonCancellable) { (block as suspend (Any?, Any?) -> Any?)(this, list) }
}
