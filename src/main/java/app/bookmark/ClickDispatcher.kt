/*
 * Routes one click to a handler chosen by the integer kind, so a single listener class can serve
 * watchlist, calendar, onboarding, login, price alert, price matrix, flight result and suggester
 * views. onClick casts target and payload to the types that kind expects and hands them to a
 * private handler. Most handlers just forward the object to a callback stored on the view or
 * adapter. The others track an analytics event, navigate, swap view state, or launch a coroutine
 * in a view model's scope. Instances hold no state besides the three constructor fields.
 */
package app.bookmark

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.account.AuthEvent
import app.calendar.CalendarDayItem
import de.zalmebex.android.flight.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filter.Filter2
import app.flight.results.PriceMatrixCaptionsData
import app.flight.search.AirlineFilterCoroutine
import app.flight.search.FlightListViewModel
import app.flight.search.SearchUiModel
import app.flight.search.FlightResultListViewModel
import app.flight.search.ResultsViewMode
import app.flight.search.searchUpdateJob
import app.flight.search.PriceMatrixViewModel
import library.version.MultiHolder
import ui.fragment.NavControllerFinder
import androidx.navigation.Navigation
import app.onboarding.OverviewNextAction
import app.search2.ResultsFilterTarget
import app.searches.SearchReloadJob
import com.google.android.material.snackbar.Snackbar
import heartbeat.SharedUtils
import suggester.SuggesterAdapter
import app.suggester2.SuggesterLastArrivalSearches
import app.suggester2.SuggesterLastDepartureSearches
import app.suggester2.SuggesterLastSearches
import app.suggester2.SuggesterServiceNearbyAirports
import app.util2.AppUtils
import app.viewmodel.StateViewModel
import de.zalmebex.android.core.ui.deals.views.FilterContainer
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.calendar.CalendarGrid
import de.zalmebex.android.flight.ui.onboarding.OnboardingUSPFragment
import de.zalmebex.android.flight.ui.pricealert.PriceAlertHistoryView
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment
import de.zalmebex.android.flight.ui.search.views.FlightOffersLayout
import de.zalmebex.android.flight.ui.search.views.PriceMatrixCaptionsLayout
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment
import de.zalmebex.android.flight.ui.watchlist.searches.WatchlistSearchesView
import java.util.HashMap

/**
 * Click listener shared by several screens; [kind] selects the handler,
 * [target] and [payload] carry the objects it works on.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind not listed, including out-of-range values, falls through to the last-arrival
        // handler. If target or payload does not match the kind, the cast throws
        // ClassCastException.
        when (kind) {
            0 -> invokeWatchlistOpenClick(target as WatchlistSearchesView, payload as WatchlistSearchItem)
            // The cast to a function type only checks at runtime that target is a zero-argument
            // function; the Boolean result is checked when it is used.
            1 -> invokeNavigateUpIfAllowed(target as () -> Boolean, payload as NavControllerFinder)
            3 -> invokeCalendarGridDateClick(target as CalendarGrid, payload as CalendarDayItem)
            4 -> invokeRetrySnackbarClick(target as StateViewModel?, payload as Snackbar)
            5 -> invokeOnboardingSkipClick(target as OnboardingUSPFragment, payload as View)
            6 -> invokePriceAlertRotateClick(target as PriceAlertHistoryView, payload as View)
            7 -> invokeFilterContainerSelectClick(target as FilterContainer, payload as Filter2)
            8 -> invokeFlightListModeToggleClick(target as FlightListViewModel, payload as FlightResultListViewModel)
            9 -> invokePriceMatrixGridRetryClick(target as PriceMatrixViewModel, payload as PriceMatrixFragment)
            12 -> invokeForgotPasswordClick(target as SelreTraLoginFragment, payload as View)
            // Payload goes through uncast, so any value, null included, reaches the hand luggage
            // action.
            13 -> invokeHandLuggageWeightClick(target as FlightOffersLayout, payload)
            14 -> invokeFlightOffersContinueClick(target as FlightOffersLayout, payload as SearchUiModel)
            // Kind 15 is the only kind whose handler also receives the clicked view, which it
            // hides as the track button.
            15 -> invokePriceMatrixCaptionTrackToggleClick(target as PriceMatrixCaptionsLayout, payload as PriceMatrixCaptionsData, view)
            16 -> invokeNearbyAirportClick(target as SuggesterAdapter, payload as SuggesterServiceNearbyAirports)
            17 -> invokeLastSearchClick(target as SuggesterAdapter, payload as SuggesterLastSearches)
            18 -> invokeLastDepartureSearchClick(target as SuggesterAdapter, payload as SuggesterLastDepartureSearches)
            else -> invokeLastArrivalSearchClick(target as SuggesterAdapter, payload as SuggesterLastArrivalSearches)
        }
    }

    /**
     * Offline, this shows a dialog and stops. Online, it reloads items that both need and allow a
     * refresh, and opens every other item directly.
     */
    private fun invokeWatchlistOpenClick(view: WatchlistSearchesView, item: WatchlistSearchItem) {
        val listener = view.watchlistSearchesViewListener ?: return
        // The listener must be a MultiHolder whose payload is the BookmarkedSearchesFragment;
        // anything else fails the cast with ClassCastException.
        val fragment = (listener as MultiHolder).payload as BookmarkedSearchesFragment
        if (!fragment.viewModelFactory.connected) {
            SharedUtils.showDialogIfNeeded(
                fragment.searchAlertRepository,
                fragment.requireActivity(),
                null,
                R.string.flight_results_callback_title_4,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                4090,
            )
            // Returning here means an offline click neither reloads nor navigates.
            return
        }
        val bookmarkedSearchItem = item
        val baseActivity = fragment.requireActivity() as BaseActivityFlight
        // A stale item that cannot refresh still opens straight away through the else branch.
        if (item.needsRefresh() && item.canRefresh()) {
            val searchViewModel = fragment.searchViewModel
            val callback = BookmarkSearchCallback(fragment, baseActivity, item, 0)
            val search = bookmarkedSearchItem.originalSearch
            val scope = searchViewModel.viewModelScope
            // The reload runs on the Default dispatcher inside the search view model's scope, so
            // it is cancelled when that view model is cleared. BookmarkSearchCallback gets the
            // fragment, activity and item to act on the result.
            scope.launch(Dispatchers.Default, block = SearchReloadJob(search, searchViewModel, callback, null))
        } else {
            fragment.watchlistViewModel.navigateToSearch(baseActivity, item)
        }
    }

    private fun invokeNavigateUpIfAllowed(
        hasPendingNavigation: () -> Boolean,
        navControllerFinder: NavControllerFinder,
    ) {
        // Navigating up only happens when the lambda returns true; a false result leaves the click
        // with no effect.
        if (hasPendingNavigation()) {
            navControllerFinder.navController.navigateUp()
        }
    }

    private fun invokeCalendarGridDateClick(view: CalendarGrid, day: CalendarDayItem) {
        // A grid with no listener ignores the click; otherwise the listener's view field is called
        // as a one-argument function with the tapped day.
        val listener = view.listener ?: return
        (listener.view as (Any?) -> Any?).invoke(day)
    }

    private fun invokeRetrySnackbarClick(viewModel: StateViewModel?, snackbar: Snackbar) {
        // With a null view model the snackbar is still dismissed.
        viewModel?.events?.value = true
        snackbar.dismiss()
    }

    private fun invokeOnboardingSkipClick(fragment: OnboardingUSPFragment, view: View) {
        fragment.analytics.track(OverviewNextAction.SOURCE)
        // Navigation.findNavController walks up from the clicked view, so the view must sit inside
        // a navigation host or the call throws IllegalStateException.
        Navigation.findNavController(view).navigate(R.id.action_source, Bundle(), null)
    }

    private fun invokePriceAlertRotateClick(view: PriceAlertHistoryView, button: View) {
        // The button rotates from minValue to maxValue, and the two are then swapped so the next
        // click runs backwards. For example, min 0 and max 180 animate 0 to 180, then become min
        // 180 and max 0, so the next click animates 180 back to 0.
        ObjectAnimator.ofFloat(button, "rotation", view.minValue, view.maxValue).start()
        // The also block reads the old minValue first, then sets minValue to the old maxValue, and
        // finally maxValue receives the old minValue.
        view.maxValue = view.minValue.also {
            view.minValue = view.maxValue
        }
        val chart = view.chart
        // Zero is View.VISIBLE, so each click flips the chart between shown and hidden in step
        // with the rotation.
        if (chart.visibility == 0) {
            AppUtils.hideView(chart)
        } else {
            AppUtils.showView(chart)
        }
    }

    private fun invokeFilterContainerSelectClick(view: FilterContainer, filter: Filter2) {
        view.onPrimaryAction.invoke(filter)
    }

    private fun invokeFlightListModeToggleClick(
        viewModel: FlightListViewModel,
        searchVM: FlightResultListViewModel,
    ) {
        // ALLIANCES switches to LIST with target value 0, and any other mode switches to ALLIANCES
        // with value 1. The value is set before track, so the event carries the new value.
        val nextMode: ResultsViewMode = if (viewModel.mode == ResultsViewMode.ALLIANCES) {
            ResultsFilterTarget.AIRLINES_GROUP_ALLIANCES.value = 0
            viewModel.config.track(ResultsFilterTarget.AIRLINES_GROUP_ALLIANCES)
            ResultsViewMode.LIST
        } else {
            ResultsFilterTarget.AIRLINES_GROUP_ALLIANCES.value = 1
            viewModel.config.track(ResultsFilterTarget.AIRLINES_GROUP_ALLIANCES)
            ResultsViewMode.ALLIANCES
        }
        viewModel.mode = nextMode
        // Filters are read at click time and passed with the already-updated mode to the airline
        // filter coroutine on the IO dispatcher.
        val filters = searchVM.filterState.value
        val scope = viewModel.viewModelScope
        scope.launch(Dispatchers.IO, block = AirlineFilterCoroutine(viewModel, filters, null))
    }

    private fun invokePriceMatrixGridRetryClick(
        viewModel: PriceMatrixViewModel,
        fragment: PriceMatrixFragment,
    ) {
        // The activity is fetched on the click thread, before the launch, so the IO job gets it
        // already resolved.
        val baseActivity = fragment.activity as BaseActivityFlight
        val scope = viewModel.viewModelScope
        scope.launch(Dispatchers.IO) { searchUpdateJob(viewModel, baseActivity) }
    }

    private fun invokeForgotPasswordClick(fragment: SelreTraLoginFragment, view: View) {
        // The event is tracked before the URL check, so it is recorded even when the null URL
        // makes the next step throw.
        fragment.analytics.track(AuthEvent("user_sign_in_forgot_pw"))
        val title = view.context.getString(R.string.click_dispatcher_title)
        val viewModel = fragment.viewModel
        val args = HashMap<String, Any>()
        val recoveryUrl = viewModel.forgottenPasswordUrl
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        // The map carries the destination's two string arguments, url and title, and each one is
        // copied into the Bundle under the same key.
        args["url"] = recoveryUrl
        args["title"] = title
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
        val bundle = Bundle()
        if (args.containsKey("url")) {
            bundle.putString("url", args["url"] as String?)
        }
        if (args.containsKey("title")) {
            bundle.putString("title", args["title"] as String?)
        }
        // Navigation goes through the fragment's NavHostFragment controller, not the clicked view.
        navController.navigate(R.id.action_login_callback, bundle, null)
    }

    private fun invokeHandLuggageWeightClick(layout: FlightOffersLayout, data: Any?) {
        // When no action is set, the safe call turns the click into a no-op.
        layout.handLuggageInfoClickAction?.invoke(data)
    }

    private fun invokeFlightOffersContinueClick(layout: FlightOffersLayout, data: SearchUiModel) {
        layout.offerSelectAction?.invoke(data)
    }

    private fun invokePriceMatrixCaptionTrackToggleClick(
        layout: PriceMatrixCaptionsLayout,
        data: PriceMatrixCaptionsData,
        trackButton: View,
    ) {
        // The track button hides and the progress layout takes its place until the track action
        // completes.
        trackButton.visibility = View.GONE
        // The progress layout and its text view must exist under the captions layout, or
        // findViewById returns null and the access throws.
        val progressLayout = layout.findViewById<View>(R.id.click_dispatcher_progress_layout)
        progressLayout.visibility = View.VISIBLE
        // The flag data.isSearchDataValidForPricePrediction decides which of the two strings the
        // progress text shows.
        progressLayout.findViewById<TextView>(R.id.click_dispatcher_2).text = if (data.isSearchDataValidForPricePrediction) {
            layout.context.getString(R.string.click_dispatcher_5)
        } else {
            layout.context.getString(R.string.counter_view)
        }
        // The listener's target is called with no arguments. With no listener the button stays
        // hidden and the progress layout stays shown.
        layout.listener?.let { (it.target as () -> Any?).invoke() }
    }

    private fun invokeNearbyAirportClick(
        adapter: SuggesterAdapter,
        item: SuggesterServiceNearbyAirports,
    ) {
        (adapter.onNearbyClick as (Any?) -> Any?).invoke(item.airport)
    }

    private fun invokeLastArrivalSearchClick(
        adapter: SuggesterAdapter,
        item: SuggesterLastArrivalSearches,
    ) {
        val route = item.compoundAirportSearchHistory.routeDetails
        // Arrival and departure suggestions pass only their airport code, and last searches pass
        // the whole route.
        (adapter.onServiceClick as (Any?) -> Any?).invoke(route.iataArrival)
    }

    private fun invokeLastDepartureSearchClick(
        adapter: SuggesterAdapter,
        item: SuggesterLastDepartureSearches,
    ) {
        // The departure airport code, iataStart, goes to onFlightClick; arrivals go to
        // onServiceClick with iataArrival.
        val code = item.compoundAirportSearchHistory.routeDetails.iataStart
        (adapter.onFlightClick as (Any?) -> Any?).invoke(code)
    }

    private fun invokeLastSearchClick(
        adapter: SuggesterAdapter,
        item: SuggesterLastSearches,
    ) {
        // The whole compoundAirportSearchHistory object goes to the adapter's formatter callback.
        val route = item.compoundAirportSearchHistory
        (adapter.formatter as (Any?) -> Any?).invoke(route)
    }
}
