/*
 * Routes values that the search form observes into navigation, view model calls or view changes,
 * with switchIndex choosing the branch for each call site. Several branches start work and observe
 * its result with a new SearchFormCallback of another index: 1 hands off to 0, 5 to 4 and 9 to 8,
 * so those index pairs must stay in step. Work started on the view model's io dispatcher writes
 * into a LiveData, and the fragment's view lifecycle owner governs when the follow-up branch runs.
 * Most branches cast obj unchecked, so each index expects exactly one value type.
 */
package app.nav

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.deals.leadout.AdLeadoutData
import app.flight.deals.FlightDeal2
import app.flight.search.requestAirportSelection
import app.flight.search.requestEndpointsFromNetwork
import app.flight.search.SearchHistorySelector
import app.flight.search.SearchRouteEvent
import app.history.SearchHistoryItem
import app.livedata.ObserverLiveData
import app.livedata.observeData
import app.pricealert2.FlightOrigin
import app.pricealert2.SearchOrigin
import app.search2.ReturnArrivalGroup
import app.search2.ReturnDepartureGroup
import app.search2.StartArrivalGroup
import app.search2.StartDepartureGroup
import app.shell.BaseActivity
import de.zalmebex.android.flight.R
import ui.fragment.NavControllerFinder
import app.util2.AppUtils
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment
import de.zalmebex.android.flight.ui.search.models.AirportField
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * The follow-up callbacks created inside invoke reuse the same fragment, so they act on the same
 * view models and NavController as this one.
 */
class SearchFormCallback(val fragment: SearchFormFragment, val switchIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (switchIndex) {
            // The cast still requires obj to be a Search and throws ClassCastException otherwise,
            // although navigation passes no arguments.
            0 -> {
                val search = obj as Search
                fragment.findNavController().navigate(R.id.action_search_form_callback, null, null)
            }

            1 -> {
                val option = obj as PriceAlertOrigin
                // A search origin is saved with the view model before the observer is fetched, and
                // the fetched value goes to branch 0, which navigates.
                if (option is SearchOrigin) {
                    val viewModel = fragment.searchFormViewModel
                    val requireContext = fragment.requireContext()
                    viewModel.saveSearch(requireContext, option.search)
                    val viewModel2 = fragment.searchFormViewModel
                    val baseActivity = fragment.requireActivity() as BaseActivity
                    val asyncLiveData = viewModel2.fetchObserver(baseActivity)
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    observeData(asyncLiveData, viewLifecycleOwner, SearchFormCallback(fragment, 0))
                    return
                }
                // A flight origin opens the deal screen with the flight in the bundle and an empty
                // dealTrackedFrom; any other origin type does nothing.
                if (option is FlightOrigin) {
                    val availablePrices = option.flight
                    val adData = bundleOf(Pair("flight", availablePrices), Pair("dealTrackedFrom", ""))
                    fragment.findNavController().navigate(R.id.action_coroutine_suspended, adData, null)
                    return
                }
                return
            }

            2 -> {
                // obj must be a String; it is wrapped in AdLeadoutData and navigated to through
                // LeadoutActionArgs.
                val leadoutActionArgs = LeadoutActionArgs(AdLeadoutData(obj as String))
                fragment.findNavController().navigate(leadoutActionArgs)
                return
            }

            3 -> {
                val airportSelectionChangedEvent = obj as SearchRouteEvent
                val search2 = airportSelectionChangedEvent.search
                val outboundAirportStartIata = search2.outboundAirportStartIata
                var str = search2.returnAirportStartIata
                // Null and empty are treated alike: with returnAirportStartIata null or "",
                // trimmed stays null and the outbound arrival is used; with "ABC" it is "ABC".
                if (str == null) str = ""
                var trimmed: String? = null
                if (str.length != 0) {
                    trimmed = str
                }
                if (trimmed == null) trimmed = airportSelectionChangedEvent.search.outboundAirportArrivalIata
                val viewModel3 = fragment.searchFormViewModel
                val requireContext2 = fragment.requireContext()
                // The ad is loaded for the outbound start airport and whichever airport was chosen
                // above.
                viewModel3.loadAd(outboundAirportStartIata, trimmed)
                return
            }

            4 -> {
                val search3 = obj as Search
                val map = HashMap<String, Any>()
                map["dealTrackedFrom"] = "search"
                val journeyArgs = FlightResultListFragmentArgs(map).toBundle()
                fragment.findNavController().navigate(R.id.action_search_form_callback, journeyArgs, null)
                return
            }

            5 -> {
                val flightDeal2 = obj as FlightDeal2?
                if (!fragment.deepLinkHelper.connected) {
                    SearchFormFragment.showWarningDialog(fragment)
                    return
                } else if (flightDeal2 == null) {
                    return
                } else {
                    val viewModel4 = fragment.searchFormViewModel
                    val baseActivity2 = fragment.activity as BaseActivity
                    val liveData = ObserverLiveData()
                    // Endpoints are requested on the io dispatcher and written into liveData;
                    // branch 4 navigates to the result list with dealTrackedFrom "search" once a
                    // value is observed.
                    viewModel4.viewModelScope.launch(viewModel4.dispatchers.io) { viewModel4.requestEndpointsFromNetwork(flightDeal2, baseActivity2, liveData) }
                    observeData(liveData, fragment.viewLifecycleOwner, SearchFormCallback(fragment, 4))
                    return
                }
            }

            6 -> {
                val searchHistoryItem = obj as SearchHistoryItem
                // Same connectivity check as branch 5; when connected, the history item is
                // selected on the io dispatcher and no result is observed here.
                if (!fragment.deepLinkHelper.connected) {
                    SearchFormFragment.showWarningDialog(fragment)
                    return
                }
                val viewModel5 = fragment.historyViewModel
                val baseActivity3 = fragment.activity as BaseActivity
                viewModel5.viewModelScope.launch(viewModel5.dispatchers.io) { SearchHistorySelector.select(viewModel5, baseActivity3, searchHistoryItem) }
                return
            }

            7 -> {
                // A null pair hides both the container and the deal list; otherwise the container
                // is VISIBLE (0) for true and GONE (8) for false, and the category is pushed into
                // the deals view model before the list is shown.
                val pair = obj as Pair<FlightDealCategory, Boolean>?
                if (pair != null) {
                    val category = pair.component1() as FlightDealCategory
                    val booleanValue = pair.component2() as Boolean

                    val frameContainer = fragment.frameContainer
                    frameContainer.setVisibility(if (booleanValue) 0 else 8)
                    val searchFormDeals = fragment.searchFormDeals
                    val viewModel6 = searchFormDeals.viewModel
                    val liveData2 = viewModel6.liveData
                    liveData2.value = category
                    AppUtils.showView(fragment.searchFormDeals)
                    return
                }
                AppUtils.hideView(fragment.frameContainer)
                AppUtils.hideView(fragment.searchFormDeals)
                return
            }

            8 -> {
                val airport = obj as SearchFormToSuggesterDirections?
                val navController = fragment.findNavController()
                // A non-null value is required here; the !! throws NullPointerException if branch
                // 9's LiveData emits null.
                navController.navigate(airport!!)
                return
            }

            9 -> {
                val airportField = obj as AirportField
                val viewModel7 = fragment.searchFormViewModel
                val baseActivity4 = fragment.activity as BaseActivity
                val liveData3 = MutableLiveData<SearchFormToSuggesterDirections>()
                val tracker = viewModel7.tracker
                // Tracking follows the field's ordinal: 0 to 3 send StartDepartureGroup,
                // StartArrivalGroup, ReturnDepartureGroup and ReturnArrivalGroup in that order, so
                // reordering AirportField changes the event sent; any other ordinal sends nothing.
                when (airportField.ordinal) {
                    0 -> tracker.track(StartDepartureGroup.INSTANCE)
                    1 -> tracker.track(StartArrivalGroup.INSTANCE)
                    2 -> tracker.track(ReturnDepartureGroup.INSTANCE)
                    3 -> tracker.track(ReturnArrivalGroup.INSTANCE)
                }
                // The selection request runs on the io dispatcher and posts directions into
                // liveData3, which branch 8 turns into navigation.
                viewModel7.viewModelScope.launch(viewModel7.dispatchers.io) { viewModel7.requestAirportSelection(baseActivity4, airportField, liveData3) }
                val viewLifecycleOwner3 = fragment.viewLifecycleOwner
                observeData(liveData3, viewLifecycleOwner3, SearchFormCallback(fragment, 8))
                return
            }

            10 -> {
                val search4 = obj as Search
                val viewModel8 = fragment.searchFormViewModel
                // Unlike branch 0, this navigates through the activity's NavController, so the
                // activity must implement NavControllerFinder or the cast throws.
                val navControllerFinder2 = fragment.activity as NavControllerFinder
                navControllerFinder2.navController.navigate(R.id.action_search_form_callback, null, null)
                return
            }

            else -> {
                // Index 11 and every other unlisted index treat obj as banner HTML; a null value
                // leaves the banner unchanged.
                val lastMod = obj as String?
                if (lastMod != null) {
                    val it2 = lastMod
                    val addUpBanner2 = fragment.addUpBanner
                    addUpBanner2.setHtml(it2)
                    return
                }
                return
            }
        }
    }
}
