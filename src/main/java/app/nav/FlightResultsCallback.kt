/*
 * Provides a single function object for the flight result screen whose integer code picks one of
 * many reactions to the value passed in. Each branch casts that value to the type it expects, then
 * acts through the fragment and its view models. These reactions include starting or restarting
 * searches, handling price alerts, applying sorts, showing deal and error dialogs, toggling
 * favorites and navigating to details or deals. Some branches hand out new instances of the same
 * class with another code as completion callbacks. For example, code 1 passes code 0 and code 10
 * passes code 9, so one result feeds the next step.
 */
package app.nav

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.deals.DealCategoryStyle
import app.flight.deals.FlightDeal
import app.flight.results.AddUpViewData
import app.flight.results.DealsViewData
import app.flight.search.FlightOfferItem
import app.flight.search.ResultDialogCallbacks
import app.flight.search.ResultListViewModelAction
import app.flight.search.SearchExpiredException
import app.flight.search.SearchFailedException
import app.flight.search.SearchUnavailableException
import app.flight.tracking.AlternateModeOfferClickEvent
import app.flight.tracking.ListModeOfferClickEvent
import app.flight.tracking.OfferSelectedEvent
import app.flight.tracking.PrimarySortEvent
import app.flight.tracking.SecondarySortEvent
import app.navigation.navigateSafely
import app.pricealert.PriceAlert
import app.pricealert2.PriceAlertDialogs
import app.pricealert2.SearchOrigin
import app.shell.BaseActivity as BaseActivityFlight
import app.sorting.SortOption
import app.tracking.TrackingEvent
import app.ui.dialogs.findDialogFragment
import de.zalmebex.android.core.services.network.ServiceInvoker
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin
import de.zalmebex.android.flight.ui.search.models.Search
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData
import java.net.UnknownHostException

/**
 * Callback shared by the flight result screen; [action] selects what it does with the value it receives.
 */
class FlightResultsCallback(
    @JvmField val fragment: BaseFlightResultFragment,
    @JvmField val action: Int
) : (Any?) -> Unit {

    /**
     * The value's type depends on action; a value of another type, or null where a non-null type
     * is cast, makes the cast throw.
     */
    override fun invoke(value: Any?) {
        // Codes 0 to 16 have their own branches; every other code, negatives included, falls to
        // else and treats the value as a Throwable.
        when (action) {
            0 -> {
                val enabled = value as Boolean
                // requireActivity throws if the fragment is not attached, so this runs only while
                // the screen is shown.
                fragment.startSearch(fragment.requireActivity(), enabled)
            }
            1 -> {
                val search = value as Search
                val origin = SearchOrigin(search)
                // The request is made only when the view model allows it; its Boolean result comes
                // back through code 0 and starts a search with that flag.
                if (fragment.priceAlertViewModel.canRequestPriceAlert(origin)) {
                    fragment.requestPriceAlert(origin, FlightResultsCallback(fragment, 0))
                }
            }
            2 -> if (value as Boolean) {
                val viewModel = fragment.flightResultListViewModel
                val activity = fragment.activity as BaseActivityFlight
                // The refresh and timeout timers and the search job are cancelled before p() is
                // called on the nav controller; ?. skips any that is null.
                viewModel.refreshTimer?.cancel()
                viewModel.timeoutTimer?.cancel()
                viewModel.searchJob?.cancel(null)
                activity.navController().p()
            }
            3 -> if (value as Boolean) {
                val viewModel = fragment.flightResultListViewModel
                val activity = fragment.activity as BaseActivityFlight
                viewModel.restartSearch(activity)
            }
            4 -> {
                // A null sort option is allowed: tracking is skipped, but null is still passed on
                // to applySortOption and the selected sort.
                val sortOption = value as SortOption?
                if (sortOption != null) {
                    // Tracking goes by the mode's ordinal: 0 sends the primary event, 1 the
                    // secondary one, and any other ordinal sends nothing.
                    when (sortOption.mode.ordinal) {
                        0 -> fragment.tracker.track(PrimarySortEvent)
                        1 -> fragment.tracker.track(SecondarySortEvent)
                    }
                }
                val viewModel = fragment.flightResultListViewModel
                viewModel.applySortOption(fragment.requireContext(), sortOption)
                fragment.sortViewModel.selectedSort.j(sortOption)
            }
            5 -> {
                val deal = value as FlightDeal
                val viewModel = fragment.flightResultListViewModel
                val activity = fragment.activity as BaseActivityFlight
                // The source is set before the dialog opens; code 16 later copies dealTrackedFrom
                // into the details arguments.
                viewModel.dealTrackedFrom = "results"
                viewModel.tracker.track(TrackingEvent("result_deals_leadout"))
                // The positive button runs an action that carries the chosen deal, and the
                // negative one uses the shared lead-out dismissal callback.
                viewModel.dialogs.show(
                    activity,
                    message = 2131886475,
                    positiveButton = 2131886949,
                    onPositive = FlightResultsDealAction(8, viewModel, deal),
                    negativeButton = 2131886739,
                    onNegative = ResultDialogCallbacks.dealLeadOutDismissed
                )
            }
            6 -> {
                val (deal, dialogInterface) = value as Pair<FlightDeal, DialogInterface>
                // The deal is opened only if a dialog fragment with a live dialog is found;
                // otherwise the call does nothing.
                val dialog = findDialogFragment(fragment.requireActivity())?.dialog
                if (dialog != null) {
                    val viewModel = fragment.flightResultListViewModel
                    val activity = fragment.activity as BaseActivityFlight
                    // This cast throws if the interface passed in is not an AlertDialog.
                    val alertDialog = dialogInterface as AlertDialog
                    viewModel.openFlightDeal(deal, activity, dialog, alertDialog)
                }
            }
            7 -> {
                // The origin is ignored; only true clears the alert manager and opens the
                // notification settings.
                val (enabled, _) = value as Pair<Boolean, PriceAlertOrigin>
                if (enabled) {
                    fragment.priceAlertViewModel.priceAlertManager.clear()
                    PriceAlertDialogs.showNotificationSettings(fragment.requireActivity())
                }
            }
            8 -> if (value as Boolean) {
                // Unlike code 0, this one always passes false and needs the hosting activity to be
                // a BaseActivityFlight.
                fragment.startSearch(fragment.activity as BaseActivityFlight, false)
            }
            9 -> {
                // The cast only checks the type; the alert itself is unused, and results are
                // reloaded with true.
                value as PriceAlert
                fragment.loadResults(true)
            }
            10 -> {
                val (accepted, search) = value as Pair<Boolean, Search>
                if (accepted) {
                    // Code 9 is the completion step, so a successful subscription reloads the
                    // results.
                    fragment.priceAlertViewModel.subscribeSearch(search, FlightResultsCallback(fragment, 9))
                }
            }
            // False marks the list as complete, and true does nothing.
            11 -> if (!(value as Boolean)) {
                val offerList = fragment.offerList
                offerList.allResultsLoaded = true
                val adapter = offerList.offerAdapter
                // Drop the "load more" placeholder once no further results follow
                val index = adapter.currentList.indexOfFirst { it is AddUpViewData }
                if (index >= 0) {
                    // The current list is copied, changed and submitted as a new list rather than
                    // edited in place.
                    val items = adapter.currentList.toMutableList()
                    items.removeAt(index)
                    adapter.submitList(items)
                }
            }
            12 -> {
                val search = value as Search
                // A price-alert search opens the alert once complete and otherwise reloads results
                // with false. Any other search updates the start date unless it is fixed, then
                // starts a search.
                if (search.isPriceAlertSearch) {
                    if (search.isComplete()) {
                        fragment.openPriceAlert(SearchOrigin(search))
                    } else {
                        fragment.loadResults(false)
                    }
                } else {
                    if (!fragment.startDateFixed) {
                        fragment.priceAlertViewModel.priceAlertManager.updateStartDate(search.startDate)
                    }
                    fragment.startSearch(fragment.requireActivity(), false)
                }
            }
            13 -> {
                val search = value as Search
                if (search.isComplete() && search.priceHistoryHigh != null) {
                    // The nullable value is read into a local so the comparison below can use it
                    // as non-null.
                    val priceHistoryHigh = search.priceHistoryHigh
                    // The info shows only when the cheapest price is more than 5 above the history
                    // high. With a high of 100, a cheapest price of 105 does not trigger it but
                    // 106 does. The flag keeps it to once while it stays true.
                    if (priceHistoryHigh != null && search.cheapestPrice > priceHistoryHigh + 5 && !fragment.priceAlertInfoShown) {
                        fragment.priceAlertInfoShown = true
                        fragment.showPriceAlertInfo()
                    }
                }
            }
            14 -> {
                val item = value as FlightOfferViewData
                val viewModel = fragment.flightResultListViewModel
                val activity = fragment.activity as BaseActivityFlight
                // The selection is tracked before navigating with the offer wrapped in its details
                // action.
                viewModel.tracker.track(OfferSelectedEvent)
                activity.navController().o(ToFlightDetailsAction(item))
            }
            15 -> {
                val data = value as FlightOfferViewData
                // Only FlightOfferItem data is handled; any other view data is ignored.
                if (data is FlightOfferItem) {
                    val id = data.id
                    if (id != null) {
                        val adapter = fragment.offerList.offerAdapter
                        // The row whose id matches is redrawn at its current position; an item
                        // without an id skips the redraw but still has its favorite state toggled.
                        val item = adapter.currentList.firstOrNull { it.id == id }
                        if (item != null) {
                            adapter.notifyItemChanged(adapter.currentList.indexOf(item))
                        }
                    }
                    val flight = data.flight
                    val favoritesViewModel = fragment.favoritesViewModel
                    // This toggles the favorite: a favorite is removed with completion code 25,
                    // and any other flight is added with the current search and code 26.
                    if (flight.isFavorite) {
                        favoritesViewModel.removeFavorite(
                            fragment.context as BaseActivityFlight,
                            flight,
                            FlightResultsAction(fragment, 25)
                        )
                    } else {
                        favoritesViewModel.addFavorite(
                            fragment.context as BaseActivityFlight,
                            flight,
                            fragment.flightResultListViewModel.currentSearch(),
                            FlightResultsAction(fragment, 26)
                        )
                    }
                }
            }
            16 -> {
                val data = value as FlightOfferViewData
                if (data is DealsViewData) {
                    fragment.tracker.track(TrackingEvent("result_deals_banner"))
                    val viewModel = fragment.flightResultListViewModel
                    val activity = fragment.activity as BaseActivityFlight
                    // The loaded deals are wrapped in a category with id 0 whose count is the list
                    // size, then shown in the deals bottom sheet.
                    val deals = viewModel.dealsLoader.result.data as List<FlightDeal>
                    val title = activity.getString(2131886345)
                    val category = FlightDealCategory(0, title, deals.size, DealCategoryStyle(), deals)
                    activity.navController().navigateSafely(ToDealsBottomSheetAction(category))
                } else {
                    val viewModel = fragment.flightResultListViewModel
                    val activity = fragment.activity as BaseActivityFlight
                    val visualMode = fragment.currentVisualMode
                    if (data is FlightOfferItem) {
                        val tracker = viewModel.tracker
                        // The click is tracked by the visual mode's ordinal: 0 is the list mode, 1
                        // the alternate mode, and other ordinals are not tracked.
                        when (visualMode.ordinal) {
                            0 -> tracker.track(ListModeOfferClickEvent)
                            1 -> tracker.track(AlternateModeOfferClickEvent)
                        }
                        val args = HashMap<String, Any>()
                        args["flight"] = data.flight
                        // A null dealTrackedFrom is stored as an empty string so the argument map
                        // holds only non-null values.
                        args["dealTrackedFrom"] = viewModel.dealTrackedFrom ?: ""
                        // View data that is neither a deals banner nor an offer item leads to no
                        // navigation.
                        activity.navController().l(2131296809, FlightDetailsArgs(args).toBundle(), null)
                    }
                }
            }
            else -> {
                val error = value as Throwable
                val viewModel = fragment.flightResultListViewModel
                val activity = fragment.activity as BaseActivityFlight
                // Network errors get a retry dialog whose positive action is code 3 on the view
                // model. An expired search uses code 4 with a dismiss callback, a failed search
                // uses code 5, and an unavailable search gets a dialog with only a title and
                // message. Any other Throwable shows nothing.
                if (error is UnknownHostException || error is ServiceInvoker.NetworkIsUnavailable) {
                    viewModel.dialogs.show(
                        activity,
                        title = 2131886737,
                        onPositive = ResultListViewModelAction(viewModel, 3)
                    )
                } else if (error is SearchExpiredException) {
                    viewModel.dialogs.show(
                        activity,
                        title = 2131886294,
                        message = 2131886293,
                        positiveButton = 2131886291,
                        onPositive = ResultListViewModelAction(viewModel, 4),
                        negativeButton = 2131886292,
                        onNegative = ResultDialogCallbacks.expiredDismissed
                    )
                } else if (error is SearchFailedException) {
                    viewModel.dialogs.show(
                        activity,
                        title = 2131886450,
                        message = 2131886449,
                        positiveButton = 2131886291,
                        onPositive = ResultListViewModelAction(viewModel, 5)
                    )
                } else if (error is SearchUnavailableException) {
                    viewModel.dialogs.show(
                        activity,
                        title = 2131886450,
                        message = 2131886441
                    )
                }
            }
        }
    }
}
