package app.history

import de.zalmebex.android.flight.ui.search.models.Search

/**
 * A row of the search form's history: a stored search with the texts its card shows. The row warns
 * when the search's departure has passed; message is its cheapest price found, if any.
 */
class SearchHistoryItem(
    @JvmField val search: Search,
    val title: String,
    val subtitle: String,
    val details: String?,
    val message: String?,
    val showWarning: Boolean
) {
    /** No picture source is known for a search, so the row shows none. */
    val imageUrl: String? get() = null
}
