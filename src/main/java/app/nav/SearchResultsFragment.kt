/*
 * Drives the flight results screen by binding a toolbar and a FlightResultListLayout to
 * activity-scoped view models. It turns their LiveData streams and the list's callbacks into view
 * model calls, and starts a search from the fragment arguments. onViewCreated wires everything and
 * must run before onResume, which reads the toolbar and starts loading results. A deep link either
 * resolves a tiny id, then validates and prepares results through requestResults and startSearch,
 * or builds a search from explicit dates and runs it directly. A RECREATE flag saved in the
 * instance state triggers a favorites refresh after recreation.
 */
package app.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import app.analytics.TrackerDispatcher
import app.analytics2.RemoteTrackingData
import app.auth2.SsoLoginViewModel
import app.progress.ProgressData as SaveFavoritesActionState
import app.flight.search.EventViewModel
import app.flight.search.FlightDetailViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.FlightSearchFormViewModel
import app.flight.search.SearchViewModelHolder
import app.flight.search.VisualMode
import app.logging.Logger2
import app.pricealert2.PriceAlertFragment
import app.search2.NavRoute
import app.search2.ResultContentHeaderEvent
import app.search2.SearchFactory.createSearch
import app.shared.SharedViewModel
import app.util2.setUpButtonClickListener
import ui.fragment.NavControllerFinder
import de.zalmebex.android.flight.R
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.MainActivity
import de.zalmebex.android.flight.ui.content.FlightContentFragment
import de.zalmebex.android.flight.ui.search.fragments.navigateToPath
import de.zalmebex.android.flight.ui.search.views.FlightResultListLayout
import de.zalmebex.android.flight.ui.search.views.ResultListObserverToolbar
import javax.inject.Inject
import org.joda.time.LocalDateTime

/**
 * Encapsulates all logic needed to display the results list
 */
abstract class SearchResultsFragment(val config: VisualMode) : PriceAlertFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity asking through activityViewModels
     * gets this same instance and its state.
     */
    val flightResultListViewModel: FlightResultListViewModel by activityViewModels()
    private val argsViewModel: FlightDetailViewModel by activityViewModels()
    private val filterViewModel: EventViewModel by activityViewModels()
    private val priceMatrixViewModel: SearchViewModelHolder by activityViewModels()
    val searchProcessViewModel: FlightSearchFormViewModel by activityViewModels()
    private val bookingViewModel: SsoLoginViewModel by activityViewModels()
    private val resumeViewModel: FlightSearchViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so requireParentFragment throws IllegalStateException when
     * this fragment is not nested in another at the time the model is first read in onViewCreated.
     */
    private val sharedViewModel: SharedViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @Inject
    lateinit var analytics: TrackerDispatcher

    /**
     * Set to true by retry, more options, filter events, price-matrix state, errors and invalid
     * validation. It is cleared by no-results, navigation, filter state, text updates, the up
     * button, showDetail and a valid validation.
     */
    var pendingSearch = false
    var resumed = false

    /**
     * Both are assigned in onViewCreated. Reading them earlier, for example through
     * onNavigationRequested before the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: ResultListObserverToolbar
    lateinit var offerList: FlightResultListLayout

    /**
     * Each of the three known ids either scrolls the list to its top or navigates to its mapped
     * destination, whichever the list decides; any other id is ignored. The host activity must
     * implement NavControllerFinder or the cast throws ClassCastException.
     */
    fun onNavigationRequested(id: Int) {
        when (id) {
            R.id.bache -> {
                offerList.scrollToTopOrNavigate(activity as NavControllerFinder, R.id.fraka)
            }
            R.id.remov -> {
                offerList.scrollToTopOrNavigate(activity as NavControllerFinder, R.id.starte)
            }
            R.id.bachr -> {
                offerList.scrollToTopOrNavigate(activity as NavControllerFinder, R.id.fbooking)
            }
        }
    }

    /**
     * Logs the analytics event for this screen.
     * @param savedInstanceState passed on to super
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs for every new fragment instance, so a fragment recreated by the system tracks the
        // screen again.
        analytics.track(NavRoute.RESULTS)
    }

    /**
     * Inflate view layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.result, container, false)
    }

    override fun onResume() {
        super.onResume()

        // LiveData ignores a repeated observe with the same observer and owner, so resuming again
        // on the same view does not stack toolbar observers.
        flightResultListViewModel.screenState.observe(viewLifecycleOwner, toolbar)

        flightResultListViewModel.loadResults(requireContext())

        bookingViewModel.pendingValue = null
        flightResultListViewModel.showDetail(requireContext()) {
            pendingSearch = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated: only a restored fragment gets a non-null bundle carrying
        // true there.
        outState.putBoolean("RECREATE", true)
    }

    /**
     * Sets up the toolbar, the result list and all observers, then starts what the arguments ask for.
     * @param view the inflated fragment view
     * @param savedInstanceState Bundle of current saved instance
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.dfcontrols)
        // A toolbar item opens the destination of its id, as MainActivity does with its options menu.
        toolbar.setOnMenuItemClickListener { it.onNavDestinationSelected(view.findNavController()) }
        // setOptionalIconsVisible exists only on MenuBuilder, so menus of other types keep their
        // default icon behaviour.
        if (toolbar.menu is MenuBuilder) {
            (toolbar.menu as MenuBuilder).setOptionalIconsVisible(true)
        }

        offerList = view.findViewById(R.id.pickerNext)
        view.findViewById<TextView>(R.id.retry).setOnClickListener { pendingSearch = true }

        // Null without arguments; then currencyCode becomes null, compareResultsWithPriceAlert
        // false, and no search is started at the end.
        val fragmentArgs = arguments?.let { FlightResultListFragmentArgs.fromBundle(it) }
        toolbar.setUpButtonClickListener(activity as BaseActivityFlight) {
            pendingSearch = false
        }

        flightResultListViewModel.currencyCode = fragmentArgs?.dealTrackedFrom

        val compareResultsWithPriceAlert = fragmentArgs?.compareResultsWithPriceAlert ?: false

        // A new holder per view replaces the view model's earlier one. Because it starts with a
        // value, both observers below receive that value once the view lifecycle starts, so the
        // branch at the second observer runs once even before the view model posts anything.
        val refreshFavoritesHolder = MutableLiveData(SaveFavoritesActionState(8, 0))
        flightResultListViewModel.refreshFavoritesHolder = refreshFavoritesHolder
        @Suppress("UNCHECKED_CAST")
        refreshFavoritesHolder.observe(
            viewLifecycleOwner,
            view.findViewById<View>(R.id.updateSort) as Observer<SaveFavoritesActionState>
        )
        refreshFavoritesHolder.observe(viewLifecycleOwner) {
            // Fixed once per view from the arguments: when true every value opens the bookmark
            // comparison, otherwise favorite saving is ended.
            if (compareResultsWithPriceAlert)
                flightResultListViewModel.onCompareBookmarkedItemsClicked(requireActivity())
            else
                flightResultListViewModel.endSavingFavorites()
        }

        offerList.onMoreOptionsClicked = { pendingSearch = true }
        offerList.onFlightBookmarkSelected = { flightResultListViewModel.onFlightBookmarksSelected(requireActivity()) }
        offerList.onOfferSelected = { flightResultListViewModel.onBookmarkedItemsClicked(requireActivity(), it) }
        // Passes the filters last stored in activeFilters, which is null if none were ever set.
        offerList.onPriceMatrixTriggered = {
            val lastAppliedFilters = flightResultListViewModel.activeFilters.value
            flightResultListViewModel.fetchPriceMatrixFor(requireActivity(), lastAppliedFilters)
        }
        // The list's route header opens the route's content, its prices and its destination (ResultContentHeaderEvent).
        view.findViewById<View>(R.id.tv_results_route).setOnClickListener {
            analytics.track(ResultContentHeaderEvent.RESULT_CONTENT_HEADER)
            (activity as BaseActivityFlight).navigateToPath<FlightContentFragment>()
        }

        flightResultListViewModel.offerListData.observe(viewLifecycleOwner, offerList)

        // Observers still bound to the fragment itself would outlive the view
        flightResultListViewModel.noResultsEvent.removeObservers(this)
        flightResultListViewModel.noResultsEvent.observe(viewLifecycleOwner) {
            pendingSearch = false
        }
        flightResultListViewModel.navigationEvent.observe(viewLifecycleOwner) {
            pendingSearch = false
        }
        flightResultListViewModel.filterState.observe(viewLifecycleOwner) {
            pendingSearch = false
        }
        filterViewModel.events.observe(viewLifecycleOwner) {
            pendingSearch = true
        }
        priceMatrixViewModel.searchState.observe(viewLifecycleOwner) {
            pendingSearch = true
        }
        flightResultListViewModel.errorEvent.observe(viewLifecycleOwner) {
            pendingSearch = true
        }

        // Each of the three alert streams of the inherited viewModel invalidates the options menu
        // so the activity rebuilds it with the current alert state.
        viewModel.alertsState.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.alertsError.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.alertsLoading.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }

        sharedViewModel.textUpdates.observe(viewLifecycleOwner) {
            pendingSearch = false
        }
        // Each emitted destination id is navigated with the NavController found from this
        // fragment's view.
        sharedViewModel.navigationTargets.observe(viewLifecycleOwner) { navId ->
            Navigation.findNavController(view).navigate(navId)
        }

        // Null on first creation, so refreshFavorites only runs after the system restores the
        // fragment from saved state.
        if (savedInstanceState?.getBoolean("RECREATE", false) == true) {
            flightResultListViewModel.refreshFavorites(view.context)
        }

        if (fragmentArgs != null) {
            // Order matters: the deals check must come before the plain tiny id branch, which
            // would otherwise take every tiny id. With neither a tiny id nor both outbound dates,
            // nothing is started.
            when {
                fragmentArgs.tinyId != null && fragmentArgs.dealTrackedFrom == "deals" -> {
                    // Removes the tiny id from the bundle, so a later onViewCreated on this
                    // fragment does not load the same link again.
                    arguments?.clear()
                    // Deal links pass true, so startSearch skips invalidating the options menu;
                    // the plain tiny id branch passes false.
                    searchProcessViewModel.loadFromTinyId(view.context, fragmentArgs.tinyId!!) {
                        requestResults(true)
                    }
                    // Tracking and tiny id resolution start right away, without waiting for
                    // loadFromTinyId to call back.
                    searchProcessViewModel.trackRemoteDeepLink(
                        activity as BaseActivityFlight,
                        RemoteTrackingData(fragmentArgs.deeplinkUri, null, null, null, 0)
                    )
                    flightResultListViewModel.resolveTinyId(fragmentArgs.tinyId!!, activity as BaseActivityFlight)
                }
                fragmentArgs.tinyId != null -> {
                    arguments?.clear()
                    searchProcessViewModel.loadFromTinyId(view.context, fragmentArgs.tinyId!!) {
                        requestResults(false)
                    }
                    searchProcessViewModel.trackRemoteDeepLink(
                        activity as BaseActivityFlight,
                        RemoteTrackingData(fragmentArgs.deeplinkUri, null, null, null, 0)
                    )
                    flightResultListViewModel.resolveTinyId(fragmentArgs.tinyId!!, activity as BaseActivityFlight)
                }
                fragmentArgs.outboundStart != null && fragmentArgs.outboundEnd != null -> {
                    // The return dates are passed on as they are, nulls included, and a missing
                    // endDate becomes null rather than a LocalDateTime.
                    val search = createSearch(
                        fragmentArgs.outboundStart!!,
                        fragmentArgs.outboundEnd!!,
                        fragmentArgs.returnStart,
                        fragmentArgs.returnEnd,
                        fragmentArgs.adults,
                        fragmentArgs.children,
                        fragmentArgs.infants,
                        fragmentArgs.comfortClass,
                        LocalDateTime(fragmentArgs.startDate),
                        fragmentArgs.endDate?.let { LocalDateTime(it) }
                    )
                    searchProcessViewModel.saveSearch(view.context, search)
                    searchProcessViewModel.trackRemoteDeepLink(
                        activity as BaseActivityFlight,
                        RemoteTrackingData(fragmentArgs.deeplinkUri, null, null, null, 0)
                    )
                    Logger2.log("RAPPFA-1278: flightResultListViewModel.launchSearchProcess() 3")
                    flightResultListViewModel.runSearch(search, activity as BaseActivityFlight, null)
                }
            }
        }
    }

    /**
     * The callback reads isValid, so validateResults has to set it before calling back. A valid
     * result clears pendingSearch and calls startSearch, while an invalid one sets pendingSearch.
     */
    fun requestResults(ignoreResults: Boolean) {
        flightResultListViewModel.validateResults(requireContext()) {
            if (flightResultListViewModel.isValid) {
                pendingSearch = false
                startSearch(requireActivity(), ignoreResults)
            } else {
                pendingSearch = true
            }
        }
    }

    /**
     * The activity is only used to invalidate the options menu after prepareResults calls back,
     * and only when ignoreResults is false. For example, a plain tiny id link refreshes the menu,
     * but a deals link does not.
     */
    fun startSearch(activity: FragmentActivity, ignoreResults: Boolean) {
        flightResultListViewModel.prepareResults(requireContext()) {
            if (!ignoreResults) {
                activity.invalidateOptionsMenu()
            }
        }
    }
}
