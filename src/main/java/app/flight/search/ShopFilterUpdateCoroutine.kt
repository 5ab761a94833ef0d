/*
 * Suspends until shop fares arrive from a callback-based loader, then rebuilds the presenter's
 * shop filter list from them. The new list has one item per fare, in SortComparator order. An item
 * already in the list with the same shop name is reused with only its selected flag refreshed, and
 * a fare with no such item gets a new one from the presenter. If the loader resumes with null, the
 * list is left untouched; otherwise it is replaced on the main dispatcher.
 */
package app.flight.search

import app.flight.results.FilterListViewItem
import app.flight.results.FilterListViewItemShop
import app.locale.LocaleHelper
import app.offers.ShopFare
import app.search.FlightListLoader
import app.search.SortComparator
import app.consent.ListResumeLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.util.LinkedHashMap
import kotlin.coroutines.suspendCoroutine

internal class ShopFilterUpdateCoroutine(
        private val presenter: SearchFilterPresenter,
        private val searchArgs: FilterObserverData) {

    suspend fun update() {
        val context = presenter.application.baseContext
        val search = presenter.repository.buildSearch(context)
        val flightSearchViewModel = presenter.dispatcher.getSearchDao()
        val filters = searchArgs.filters

        // Turns the callback-based loading of shop fares into a suspending call
        val shopFares = suspendCoroutine<List<ShopFare>?> { coroutineScope ->

            flightSearchViewModel.scope.launch(
                    flightSearchViewModel.errorHandler) {
                    // The loader runs in the view model's scope under its error handler, and
                    // ListResumeLambda resumes the suspended update with the loaded list.
                    FlightListLoader(
                        ListResumeLambda(coroutineScope, null, 18),
                        filters,
                        flightSearchViewModel,
                        search).load(this) }
        }

        // A null result ends the update without touching the current list.
        if (shopFares != null) {
            val locale = LocaleHelper.resolveLocale(presenter.application)
            val linkedHashMap: MutableMap<String, FilterListViewItem> = LinkedHashMap()

            @Suppress("UNCHECKED_CAST")
            val shopFilterItems = presenter.results.value as List<FilterListViewItem>?

            if (shopFilterItems != null) {
                // Every current item must be a FilterListViewItemShop, or the cast throws. When
                // two items share a name, the later one wins the map slot.
                for (shopFilterListViewItem in shopFilterItems) {
                    val e: FilterListViewItemShop = shopFilterListViewItem as FilterListViewItemShop
                    linkedHashMap[e.name] = e
                }
            }

            // With no fraction digits, a price such as 123.45 is shown as a whole currency amount.
            val currencyInstance = NumberFormat.getCurrencyInstance(locale)
            currencyInstance.maximumFractionDigits = 0
            val itemList = shopFares
                    .sortedWith(SortComparator(locale, 2))
                    .map {
                        // An empty map means there were no current items, so every fare gets a new
                        // item.
                        if (linkedHashMap.isEmpty()) {
                            presenter.createItem(it, currencyInstance)
                        } else {
                            // Items are keyed by shop name. A match reuses the existing item and
                            // only refreshes selected. A shop with no match gets a new item.
                            linkedHashMap[it.shop.name]?.apply {
                                selected = it.active
                            }
                                    ?: presenter.createItem(it, currencyInstance)
                        }
                    }

            // Current items whose shop matches no fare drop out, because the list is rebuilt from
            // the fares alone.
            withContext(Dispatchers.Main) { presenter.results.value = itemList }
        }
    }
}
