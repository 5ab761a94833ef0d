package app.bookmark

import analytics.Analytics

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.shell.BaseActivity

import chart.PricePoint

import concurrency.DispatcherProvider

import de.zalmebex.android.flight.app.FlightApplication
import de.zalmebex.android.flight.ui.search.models.Search

import format.PriceFormats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.startup.UserSettings

import pricealert.PriceAlertApi
import pricealert.PriceAlertNotifications
import pricealert.PriceQuery

import repository.FlightSearchRepository
import repository.OfferRepository

import searches.SavedSearchRepository

import util.SearchFormatting

class PriceAlertViewModel(
    val flightRepository: FlightSearchRepository,
    val priceHistoryRepository: SavedSearchRepository,
    val offerRepository: OfferRepository,
    val userSettings: UserSettings,
    val analytics: Analytics,
    val notificationManager: PriceAlertNotifications,
    val priceAlertApi: PriceAlertApi,
    val application: FlightApplication,
    val priceFormatter: PriceFormats
) : ViewModel() {

    val launcher = DispatcherProvider(22)
    val alertsLiveData = MutableLiveData<List<FlightItemBase>>()

    /**
     * Builds one item per saved search, in repository order. Every search triggers a current-price
     * request, while history is fetched only for searches with a price alert id.
     */
    suspend fun buildPriceAlertItems(): List<FlightItemBase> {
        val formatter = priceFormatter.getCurrencyFormat(application)
        return buildList {
            priceHistoryRepository.getSavedSearches().forEach { search ->
                val label = SearchFormatting.routeLabel(search, search.origin, search.destination)
                val alertId = search.priceAlertId
                // Preisverlauf nur für Suchen mit Preisalarm; Einträge ohne Datum fallen weg
                val history = if (alertId != null) {
                    // A null response leaves history null, which differs from an empty list where
                    // every point lacked a date.
                    priceAlertApi.getPriceHistory(alertId)?.mapNotNull { item ->
                        item.date?.let { date -> PricePoint(date.time, item.price) }
                    }
                } else {
                    null
                }
                // When there is no current price, the item gets a null price.
                val currentPrice = priceAlertApi.getCurrentPrice(PriceQuery(search))
                add(WatchlistSearchItem(search, this@PriceAlertViewModel, label, formatter, currentPrice?.price, history))
            }
        }
    }
    fun createPriceAlert(context: Context, search: Search) {
        viewModelScope.launch(Dispatchers.IO) {
            priceAlertApi.create(context, search)
        }
    }
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this runs on IO, not the main thread. A later post
            // replaces one that has not yet been delivered.
            alertsLiveData.postValue(buildPriceAlertItems())
        }
    }
    fun navigateToSearch(host: BaseActivity, offerItem: FlightItemBase) {
        // Runs on IO. SearchNavigation switches to Main itself before navigating.
        viewModelScope.launch(Dispatchers.IO) {
            SearchNavigation(offerItem, this@PriceAlertViewModel, host).navigate()
        }
    }
}
