package app.flight.search

import app.flight.results.FilterListViewItemPayment
import app.locale.LocaleHelper
import app.offers.CheapestFare
import app.search.SearchOffersTask
import de.zalmebex.android.flight.R
import java.text.NumberFormat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds the payment filter rows of [viewModel] for the filters in [state]: each payment option of
 * the search's offers (SearchOffersTask stage 1), active while it still has results under the other
 * filters, posted through SearchListCoroutine. The continuation argument is the one the Java launch
 * form passes; it is not used.
 */
class PaymentFilterLoader(
    private val state: FilterObserverData,
    private val viewModel: BaseSearchViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val search = viewModel.repository.buildSearch(viewModel.application.baseContext)
        val options = SearchOffersTask(search, viewModel.dispatcher.getSearchDao(), state.filters, 1).invoke() as List<CheapestFare>? ?: return
        val format = NumberFormat.getCurrencyInstance(LocaleHelper.resolveLocale(viewModel.application))
        // Prices are shown in whole currency units, as in the shops list.
        format.maximumFractionDigits = 0
        // The data names no payment icons: each row shows the placeholder (the list's icon loader needs an address).
        val icon = "android.resource://${viewModel.application.packageName}/${R.drawable.payment_method_placeholder}"
        val items = options.map {
            FilterListViewItemPayment(it.station.name, it.station.name, format.format(it.fromPrice), icon, it.active, it.active)
        }
        withContext(Dispatchers.Main) { SearchListCoroutine(viewModel, ArrayList(items), null).invokeSuspend(Unit) }
    }
}
