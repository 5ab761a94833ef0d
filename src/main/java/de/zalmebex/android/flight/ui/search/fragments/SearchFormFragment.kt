/*
 * Runs the main flight search form, with trip type, dates, filters, search history, top
 * destinations, deals and an ad banner. View models scoped to the activity and to the parent
 * fragment feed the views through LiveData observers registered in onViewCreated. View callbacks
 * built from SearchFormCallback, SearchFormLambda and SearchFormSwitchLambda carry user actions
 * back. Views are looked up once in onCreateView. Deep-link and price-alert arguments are applied
 * in onViewCreated and guarded against being applied again when the view is recreated, while
 * onResume refreshes dates, destinations and history each time the screen returns.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.coroutines.ListenerAdapter
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import common.AppViewModel
import de.zalmebex.android.core.ui.deals.views.FlightOverviewCategoryLayout
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView
import de.zalmebex.android.flight.ui.MainActivity
import de.zalmebex.android.flight.ui.search.models.Search
import de.zalmebex.android.flight.ui.search.views.SearchForm
import de.zalmebex.android.flight.ui.search.views.SearchFormSearchHistory
import de.zalmebex.android.flight.ui.search.views.SearchFormTopDestinations
import heartbeat.SharedUtils
import app.network.NetworkMonitor
import org.joda.time.LocalDateTime
import app.pricealert2.PriceAlertViewModel
import app.nav.SearchFormFragmentArgs
import app.search2.NavRoute
import app.search2.SearchFactory
import app.analytics2.RemoteTrackingData
import app.shell.BaseActivity as BaseActivityFlight
import ui.fragment.BaseFragment
import app.util2.AppUtils
import app.flight.search.AirportPinData
import app.flight.search.ResultsViewModel
import app.flight.search.SearchItemViewModel
import app.flight.search.FlightSearchFormViewModel
import app.launcher.ActionRunnable
import app.nav.SearchFormCallback
import app.nav.SearchFormLambda
import app.nav.SearchFormSwitchLambda
import callback.Callback2
import de.zalmebex.android.flight.ui.search.models.FlightType

class SearchFormFragment : BaseFragment() {
    lateinit var analytics: TrackerDispatcher
    lateinit var warningDialogHelper: SharedUtils
    lateinit var deepLinkHelper: NetworkMonitor

    /**
     * These view references are filled in onCreateView, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var frameContainer: FrameLayout
    lateinit var toolbar: Toolbar
    lateinit var searchForm: SearchForm
    lateinit var addUpBanner: AddUpBannerView
    lateinit var searchFormSearchHistory: SearchFormSearchHistory
    lateinit var searchFormTopDestinations: SearchFormTopDestinations
    lateinit var searchFormDeals: FlightOverviewCategoryLayout

    /**
     * Owned by the parent fragment, so it is shared with that parent's other children;
     * requireParentFragment throws if this fragment is not nested in a parent fragment.
     */
    private val appViewModel: AppViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    /**
     * Activity-scoped, so these instances are shared with any other fragment of the host activity
     * that asks for the same class.
     */
    val historyViewModel: SearchItemViewModel by activityViewModels { factory }
    val topDestinationsViewModel: ResultsViewModel by activityViewModels { factory }
    val searchFormViewModel: FlightSearchFormViewModel by activityViewModels { factory }
    private val priceAlertViewModel: PriceAlertViewModel by activityViewModels { factory }

    var searchFormState: AirportPinData? = null

    /**
     * Whether the deep-link arguments were already applied. It starts true when the fragment is
     * restored from saved state and is set true after the first onViewCreated, so a view recreated
     * from the back stack does not apply the deep link again.
     */
    private var deepLinkHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deepLinkHandled = savedInstanceState != null
        analytics.track(NavRoute.START)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_form, container, false).apply {
            searchFormDeals = findViewById(R.id.search_form_deals)
            frameContainer = findViewById(R.id.frameContainer)
            toolbar = findViewById(R.id.toolbar)
            searchForm = findViewById(R.id.search_form)
            addUpBanner = findViewById(R.id.add_up_banner)
            searchFormSearchHistory = findViewById(R.id.search_form_search_history)
            searchFormTopDestinations = findViewById(R.id.search_form_top_destinations)
        }

    /**
     * Runs on every resume, not only the first, so dates are readjusted and destinations and
     * recent searches reloaded each time the screen comes back; all three are skipped while the
     * fragment has no context.
     */
    override fun onResume() {
        super.onResume()
        val ctx = context
        if (ctx != null) {
            searchFormViewModel.adjustSearchDates(ctx)
            topDestinationsViewModel.loadTopDestinations(ctx)
            historyViewModel.loadRecentSearches(ctx)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removes the up arrow, so this screen shows no navigation icon.
        toolbar.navigationIcon = null

        searchForm.run {
            onOnewayButtonSelected = {
                searchFormViewModel.setFlightType(view.context, FlightType.ONEWAY)
            }
            onReturnButtonSelected = {
                searchFormViewModel.setFlightType(view.context, FlightType.RETURN)
            }
            onOpenjawButtonSelected = {
                searchFormViewModel.setFlightType(view.context, FlightType.OPENJAW)
            }
            searchFormViewModel.run {
                lastSelectedTab.observe(viewLifecycleOwner, searchForm.lastSelectedTabObserver)
            }
            filterPopup = Callback2(SearchFormCallback(this@SearchFormFragment, 9))
            onewaySelectionListener = ActionRunnable(SearchFormSwitchLambda(this@SearchFormFragment, 2), 17)
            returnSelectionListener = ActionRunnable(SearchFormSwitchLambda(this@SearchFormFragment, 3), 18)
            openjawSelectionListener = ActionRunnable(SearchFormSwitchLambda(this@SearchFormFragment, 1), 19)
            dateSelectionListener = ListenerAdapter(SearchFormLambda(this@SearchFormFragment, view, 1))
        }

        searchFormViewModel.run {
            // Every error event shows the warning dialog, whatever value it carries.
            errorEvent.observe(viewLifecycleOwner) {
                showWarningDialog(this@SearchFormFragment)
            }
            // Any change in the parent-scoped liveData readjusts the search dates, and a detached
            // fragment skips it.
            appViewModel.liveData.observe(viewLifecycleOwner) {
                context?.let { adjustSearchDates(it) }
            }
            routeEvents.observe(viewLifecycleOwner, searchForm)
            // A second observer on routeEvents: on every change, whatever the value, the form is
            // handed to appViewModel.
            routeEvents.observe(viewLifecycleOwner) {
                appViewModel.resultsAvailableListener(searchForm)
            }
            // The form's route picks the ad banner's page.
            routeEvents.observe(viewLifecycleOwner, SearchFormCallback(this@SearchFormFragment, 3))
            adHtml.observe(viewLifecycleOwner, SearchFormCallback(this@SearchFormFragment, 11))
        }

        // The deals list is shown here without its footer.
        AppUtils.hideView(searchFormDeals.footerView)

        searchFormDeals.run {
            // A new SearchFormCallback is built for each tapped deal and invoked with that deal.
            setItemListener { deal -> SearchFormCallback(this@SearchFormFragment, 5).invoke(deal) }
        }

        searchFormSearchHistory.run {
            onSelect = Callback2(SearchFormCallback(this@SearchFormFragment, 6))
        }

        historyViewModel.run {
            searchHistoryLiveData.observe(viewLifecycleOwner, searchFormSearchHistory)
        }

        searchFormTopDestinations.run {
            onSelect = Callback2(SearchFormLambda(this@SearchFormFragment, view, 0))
        }

        topDestinationsViewModel.run {
            results.observe(viewLifecycleOwner, searchFormTopDestinations)
            // The start fills the airport table that the destinations are read from: while it runs, they load again
            // when it is done (once it is done, onResume's load is the only one).
            (activity as? MainActivity)?.sessionViewModel?.ready?.takeIf { it.value != true }
                ?.observe(viewLifecycleOwner) { if (it) loadTopDestinations(view.context) }
        }

        searchFormViewModel.run {
            // Null search events are ignored, and each non-null Search is passed to startSearch
            // with the fragment's context.
            searchEvent.observe(viewLifecycleOwner) { search ->
                if (search != null) startSearch(requireContext(), search)
            }
        }

        val args = arguments
        if (args != null) {
            val activity = activity as BaseActivityFlight
            val navArgs = SearchFormFragmentArgs.fromBundle(args)

            // The flag is read before it is set, so firstView is true only on the first view of a
            // freshly created fragment; both deep-link branches depend on it.
            val firstView = !deepLinkHandled
            deepLinkHandled = true
            // A tinyId takes precedence over explicit dates: when both are present, only
            // loadFromTinyId runs.
            if (firstView && navArgs.tinyId != null) {
                searchFormViewModel.loadFromTinyId(view.context, navArgs.tinyId!!) {}
                searchFormViewModel.trackRemoteDeepLink(activity, RemoteTrackingData(
                    navArgs.deeplinkUri, null, null, null, 0))
            } else if (firstView && navArgs.outboundStart != null && navArgs.outboundEnd != null) {
                // Builds the search from the route and date arguments; a null endDate passes a
                // null end, and a badly formatted date makes LocalDateTime.parse throw
                // IllegalArgumentException.
                val search: Search = SearchFactory.createSearch(
                    navArgs.outboundStart!!,
                    navArgs.outboundEnd!!,
                    navArgs.returnStart,
                    navArgs.returnEnd,
                    navArgs.adults,
                    navArgs.children,
                    navArgs.infants,
                    navArgs.comfortClass,
                    LocalDateTime.parse(navArgs.startDate),
                    if (navArgs.endDate == null) null
                    else LocalDateTime.parse(navArgs.endDate)
                )
                searchFormViewModel.saveSearch(view.context, search)
                // Tracked with only the deep-link URI filled in, as in the tinyId branch.
                searchFormViewModel.trackRemoteDeepLink(activity, RemoteTrackingData(
                    navArgs.deeplinkUri, null, null, null, 0))
            }

            // open the price alert passed in the arguments
            args.getString("priceAlertId")?.let {
                // args is the same Bundle as arguments, so removing the key stops a recreated view
                // from opening the alert again, while the two keys read next are still there.
                arguments?.remove("priceAlertId")
                val visitorId = args.getString("priceAlertVisitorId")
                val idCamp = args.getString("priceAlertIdCamp")
                val remoteData = RemoteTrackingData(null,
                    idCamp, visitorId, null, 0)
                // Tracked only when both ids are non-empty; for example, an empty visitor id skips
                // tracking, but the alert below is still loaded.
                if (remoteData.priceAlertVisitorId?.isNotEmpty() == true
                    && remoteData.priceAlertIdCamp?.isNotEmpty() == true) {
                    searchFormViewModel.trackRemoteDeepLink(activity, remoteData)
                }
                // Once loaded, the alert is handed to the search form view model to open.
                priceAlertViewModel.loadPriceAlert(it) { priceAlert ->
                    searchFormViewModel.openPriceAlert(requireContext(), priceAlert)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showWarningDialog(fragment: SearchFormFragment) {
            fragment.warningDialogHelper.showDialogIfNeeded(fragment.requireActivity(),
                R.string.title_wrong_device_warning, null, R.string.ok, null)
        }
    }
}
