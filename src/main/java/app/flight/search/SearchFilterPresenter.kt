package app.flight.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.flight.results.FilterListViewItem
import app.flight.results.FilterListViewItemShop
import app.locale.LocaleHelper
import app.offers.ShopFare
import app.search.SearchRepository
import app.search2.SearchFormRepository
import de.zalmebex.android.flight.app.FlightApplication
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The shops filter screen's view model: each list load (FilterObserverData) rebuilds the shop rows,
 * each with the lowest price of its offers.
 */
class SearchFilterPresenter(
    @JvmField val config: TrackerDispatcher,
    @JvmField val preferences: LocaleHelper,
    @JvmField val dispatcher: SearchRepository,
    @JvmField val application: FlightApplication,
    @JvmField val repository: SearchFormRepository,
) : ViewModel(), Observer<Any?> {

    @JvmField val results = MutableLiveData<List<FilterListViewItem>>()

    override fun onChanged(value: Any?) {
        val data = value as FilterObserverData
        viewModelScope.launch(Dispatchers.IO) { ShopFilterUpdateCoroutine(this@SearchFilterPresenter, data).update() }
    }

    fun createItem(fare: ShopFare, format: NumberFormat): FilterListViewItem =
        FilterListViewItemShop(fare.active, fare.shop.name, format.format(fare.fromPrice), fare.shop.logo ?: "")
}
