package app.flight.search

import app.flight.results.FilterListViewItemAirline
import app.locale.LocaleHelper
import app.offers.FareOffer
import app.search.SearchOffersTask
import app.util.AppUtils
import constraints.FilterMap
import java.text.NumberFormat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds the airline filter rows of [viewModel] for [filters]: each airline of the search's
 * segments with its lowest price, active when it still has results under the other filters
 * (SearchOffersTask stage 0), posted through PostListLambda. The continuation argument is the one
 * the Java launch form passes; it is not used.
 */
class AirlineFilterCoroutine(
    private val viewModel: FlightListViewModel,
    private val filters: FilterMap?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val search = viewModel.repository.buildSearch(viewModel.application.baseContext)
        val fares = SearchOffersTask(search, viewModel.dispatcher.getSearchDao(), filters, 0).invoke() as List<FareOffer>? ?: return
        val format = NumberFormat.getCurrencyInstance(LocaleHelper.resolveLocale(viewModel.application))
        // Prices are shown in whole currency units, as in the shops list.
        format.maximumFractionDigits = 0
        val items = fares.map {
            FilterListViewItemAirline(it.option.name ?: it.option.code, it.option.code, format.format(it.fromPrice), AppUtils.buildAirlineIconUrl(it.option.code), it.active)
        }
        withContext(Dispatchers.Main) { PostListLambda(viewModel, ArrayList(items), null).invokeSuspend(Unit) }
    }
}
