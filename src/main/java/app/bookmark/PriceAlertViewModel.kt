/*
 * Turns every saved search from the settings database into a watchlist row. Each row carries a
 * route label, a shared currency formatter and the current price, plus a price history for
 * searches that have a price alert. refresh builds the rows on the IO dispatcher and posts them to
 * alertsLiveData, which SearchNavigation later reads to find a clicked row's position.
 * navigateToSearch hands a clicked row to SearchNavigation.
 */
package app.bookmark

import app.analytics.TrackerDispatcher as Analytics

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.shell.BaseActivity

import app.pricealert2.PriceAlertHistoryChartItem as PricePoint

import app.coroutines.CoroutineLauncher as DispatcherProvider

import de.zalmebex.android.flight.app.FlightApplication
import de.zalmebex.android.flight.ui.search.models.Search

import app.format.FormatFactory as PriceFormats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.search.labels.SearchShareHelper as UserSettings

import app.pricealert.PriceAlertRepository2 as PriceAlertApi
import app.pricealert.PriceAlertRepository as PriceAlertNotifications
import app.pricealert.SearchAlert as PriceQuery

import app.search2.SearchFormRepository as FlightSearchRepository
import app.search2.FilterChain as OfferRepository

import app.search.results.SearchResultsLoader as SavedSearchRepository

import app.common.buildRouteLabel

class PriceAlertViewModel(
    val flightRepository: FlightSearchRepository,
    val priceHistoryRepository: SavedSearchRepository,
    @JvmField val searchPredicate: OfferRepository,
    val userSettings: UserSettings,
    val analytics: Analytics,
    @JvmField val alertRepository: PriceAlertNotifications,
    val priceAlertApi: PriceAlertApi,
    val application: FlightApplication,
    val priceFormatter: PriceFormats
) : ViewModel() {

    val dispatchers = DispatcherProvider(22)
    /**
     * Holds the most recently built rows; its value is null until the first refresh posts.
     */
    val alertsLiveData = MutableLiveData<List<FlightItemBase>>()

    suspend fun buildPriceAlertItems(): List<FlightItemBase> {
        // Built once per call and shared by every row created in it.
        val formatter = PriceFormats.currencyFormat(priceFormatter, application)
        return buildList {
            priceHistoryRepository.facade.dbHandler.database.getSettingsDao().savedSearches.forEach { search ->
                val label = buildRouteLabel(search, search.outboundAirportStartIata, search.outboundAirportArrivalIata, search.returnAirportStartIata ?: "", search.returnAirportArrivalIata ?: "")
                val alertId = search.priceAlertId
                // Preisverlauf nur für Suchen mit Preisalarm; Einträge ohne Datum fallen weg
                val history = if (alertId != null) {
                    // A null result leaves history null, the same as for a search without an alert
                    // id; each kept point pairs date.time with the price.
                    priceAlertApi.removePriceAlert(alertId)?.mapNotNull { item ->
                        item.timestamp?.let { date -> PricePoint(date.time, item.price) }
                    }
                } else {
                    null
                }
                // Queried for every search, whether or not it has an alert; a null response or a
                // null price gives a null current price.
                val currentPrice = priceAlertApi.checkPriceAlert(PriceQuery(search))
                add(WatchlistSearchItem(search, this@PriceAlertViewModel, label, formatter, currentPrice?.price?.toDouble(), history))
            }
        }
    }
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread; the rows arrive in the
            // order of savedSearches.
            alertsLiveData.postValue(buildPriceAlertItems())
        }
    }
    fun navigateToSearch(host: BaseActivity, offerItem: FlightItemBase) {
        viewModelScope.launch(Dispatchers.IO) {
            // Launched in viewModelScope, so clearing the ViewModel cancels a pending navigation;
            // the final navigate call switches to Main on its own.
            SearchNavigation(offerItem, this@PriceAlertViewModel, host).navigate()
        }
    }
}
