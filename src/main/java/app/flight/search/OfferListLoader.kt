package app.flight.search

import androidx.lifecycle.viewModelScope
import app.format.FormatFactory
import app.shell.BaseActivity
import app.util.AppUtils
import de.zalmebex.android.flight.ui.search.models.Flight
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The offers screen's content for [flight]: its shops' offers under the results' filters, each as a
 * [SearchUiModel], with the route summary and the hand-luggage hint in a [SearchSnapshot];
 * [OfferListCoroutine] publishes both to [FlightDetailViewModel.details].
 */
fun FlightDetailViewModel.loadOffers(activity: BaseActivity, flight: Flight) {
    val filters = activity.viewModelProvider.get(FlightResultListViewModel::class.java).filterState.value ?: return
    viewModelScope.launch(Dispatchers.IO) {
        val search = repository.buildSearch(activity)
        val labels = repository.readFormState(activity)
        val offers = sessionRepository.loadFilteredOffers(flight, filters)
        val models = offers.mapTo(ArrayList()) {
            val format = FormatFactory.currencyFormatForCode(analytics, it.offer.currencyCode)
            SearchUiModel(search, it.offer, it.shop, it.shop.name, it.offer.totalPrice, format, null,
                it.offers, this@loadOffers, activity, null, sessionId).apply { source = "results" }
        }
        val airlines = listOfNotNull(flight.outboundAirlineId, flight.returnAirlineId).distinct()
            .map { AppUtils.buildAirlineIconUrl(it) }
        val hasOffers = Ref.BooleanRef().apply { element = models.isNotEmpty() }
        val origin = FlightDetailViewModel.resolveLabel(this@loadOffers, flight.outboundStartAirportIata, search, labels)
        val destination = FlightDetailViewModel.resolveLabel(this@loadOffers, flight.outboundArrivalAirportIata, search, labels)
        // The airlines' cabin bag allowances are fetched again once a day (the hint below reads them).
        sessionRepository.refreshLuggageIfStale()
        val snapshot = SearchSnapshot(origin.ifEmpty { flight.outboundStartAirportIata },
            destination.ifEmpty { flight.outboundArrivalAirportIata }, flight, airlines,
            sessionRepository.buildLuggageHint(flight), hasOffers, search)
        withContext(Dispatchers.Main) { OfferListCoroutine(this@loadOffers, snapshot, models, null).invokeSuspend(Unit) }
    }
}
