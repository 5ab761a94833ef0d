package app.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.TrackerDispatcher
import app.consent.MultiPurposeHandler
import app.flight.search.BaseSearchViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.shell.BaseActivity
import app.util2.AppUtils
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterListView
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.BaseFragment
import ui.fragment.FilterFragmentContract
import javax.inject.Inject

/**
 * Payment filter screens (over the results and from the offers): the shared filter list layout, the
 * payment rows of the subclass's view model with AirlineFilterLambda as their change handler, and
 * the submit button, which the subclass binds.
 */
abstract class SearchFilterFragment : BaseFragment(), FilterFragmentContract {

    @Inject
    lateinit var analytics: TrackerDispatcher

    abstract fun getFilterViewModel(): BaseSearchViewModel

    abstract fun bindSubmitButton(
        submitButton: SubmitButton,
        viewModelMain: FlightResultListViewModel,
        filterListPaymentsViewModel: BaseSearchViewModel,
        filterViewModel: FlightSearchViewModel
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_filter_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelMain = viewModelProvider.get(FlightResultListViewModel::class.java)
        val filterViewModel = viewModelProvider.get(FlightSearchViewModel::class.java)
        val paymentsViewModel = getFilterViewModel()

        val toolbar = view.findViewById<Toolbar>(R.id.filterAirportsToolbar)
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity) { (activity as FilterFragmentContract?)?.backToResults() }

        viewModelMain.filterData.observe(viewLifecycleOwner, paymentsViewModel)
        val listView = view.findViewById<FilterListView>(R.id.filterShopsList)
        paymentsViewModel.results.observe(viewLifecycleOwner, listView)
        listView.listener = MultiPurposeHandler(listView, AirlineFilterLambda(viewModelMain, view, filterViewModel, paymentsViewModel))

        bindSubmitButton(view.findViewById(R.id.filterAirportsSubmit), viewModelMain, paymentsViewModel, filterViewModel)
    }
}
