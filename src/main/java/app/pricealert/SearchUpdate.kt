package app.pricealert

import app.search.SearchRepository
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Stores a saved search's price-alert values through the repository's search update; a null
 * value leaves the stored one as it is.
 */
internal suspend fun SearchRepository.updateSearchData(
    search: Search,
    priceAlertId: String? = null,
    alertPrice: Double? = null,
    cheapestPrice: Double? = null,
    historyPriceUpdatedAt: Date? = null,
): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
    SearchRepository.`updateSearch$default`(this, search, null, null, null, cheapestPrice, null, priceAlertId, alertPrice, null, historyPriceUpdatedAt, continuation, 0)
}
