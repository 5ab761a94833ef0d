package app.search

import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Merges the non-null values into the stored row of [search] (inserting it when none matches)
 * and returns that row; null leaves a stored value as it is.
 */
suspend fun SearchRepository.saveSearch(
    search: Search,
    lastSearchedAt: Date? = null,
    viewed: Boolean? = null,
    currency: String? = null,
    price: Double? = null,
): Search = suspendCoroutineUninterceptedOrReturn { continuation ->
    SearchRepository.`updateSearch$default`(this, search, lastSearchedAt, viewed, currency, price, null, null, null, null, null, continuation, 0)
}

/** A run of [search] has started on the server under [tinyId]: both go on its stored row. */
suspend fun FlightSearchViewModel.startSearch(search: Search, tinyId: String?) {
    search.tinyId = tinyId
    // saveSearch merges only its named values into a row that already stands, so the tiny id is written by itself.
    val stored = flightModel.saveSearch(search, Date())
    flightModel.getDbHandler().getDatabase().openHelper.writableDatabase
        .execSQL("UPDATE Search SET tinyId = ? WHERE id = ?", arrayOf(tinyId, stored.id))
}

/** Deletes the flights stored for [search] before a new run fills them again. */
fun FlightSearchViewModel.clearFlights(search: Search) {
    val searchId = search.id ?: return
    flightModel.getDbHandler().getDatabase().openHelper.writableDatabase
        .delete("Flight", "searchId = ?", arrayOf(searchId))
}

/** Deletes the offers of the flights stored for [search]. */
fun FlightSearchViewModel.clearOffers(search: Search) {
    val searchId = search.id ?: return
    flightModel.getDbHandler().getDatabase().openHelper.writableDatabase
        .delete("Offer", "flightId IN (SELECT flightId FROM Flight WHERE searchId = ?)", arrayOf(searchId))
}
