package app.bookmark

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelKt
import app.account.AuthEvent
import app.attach.AttachTarget
import app.bindings.ItemBinding
import app.calendar.CalendarDayItem
import app.coroutines.BuildersKt
import app.coroutines.Dispatchers
import app.dealviews.FilterHolder
import app.details.FlightDetailsFragment
import app.dialogs.WarningDialogHelper
import app.filter.Filter2
import app.filteractions.FilterClickAction
import app.flight.deals.FlightDeal2
import app.flight.results.PriceMatrixCaptionsData
import app.flight.search.FlightFilterCoroutine
import app.flight.search.FlightListViewModel
import app.flight.search.FlightOfferData
import app.flight.search.FlightSearchViewModel3
import app.flight.search.ResultsViewMode
import app.flight.search.SearchUpdateJob
import app.flight.search.SearchViewModel2
import app.listeners.ListenerHolder
import ui.fragment.NavControllerFinder
import app.navigation.NavUtils
import app.network.Utils2
import app.offers.HandLuggageData
import app.onboarding.OverviewNextAction
import app.pricematrix.TrackAction
import app.recycler.ItemViewHolder
import app.search2.ResultsFilterTarget
import app.searches.SearchReloadJob
import app.sectionmodel.Section
import app.sections.SectionAdapter
import app.sections.SectionClickHook
import app.snackbar.Snackbar2
import suggester.SuggesterAdapter
import app.suggester2.SuggesterLastArrivalSearches
import app.suggester2.SuggesterLastDepartureSearches
import app.suggester2.SuggesterLastSearches
import app.suggester2.SuggesterServiceNearbyAirports
import app.util2.AppUtils
import app.viewmodel.StateViewModel
import de.zalmebex.android.core.ui.deals.views.FilterContainer
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment
import de.zalmebex.android.flight.ui.BaseActivityFlight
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
        // Any kind not listed, including out-of-range values, falls through to the last-search
        // handler. If target or payload does not match the kind, the cast throws
        // ClassCastException.
        when (kind) {
            0 -> invokeWatchlistOpenClick(target as WatchlistSearchesView, payload as WatchlistSearchItem)
            1 -> invokeNavigateUpIfAllowed(target as () -> Boolean, payload as NavControllerFinder)
            2 -> invokeRecyclerViewSelectionClick(target as ItemViewHolder, payload as AttachTarget)
            3 -> invokeCalendarGridDateClick(target as CalendarGrid, payload as CalendarDayItem)
            4 -> invokeRetrySnackbarClick(target as StateViewModel?, payload as Snackbar2)
            5 -> invokeOnboardingSkipClick(target as OnboardingUSPFragment, payload as View)
            6 -> invokePriceAlertRotateClick(target as PriceAlertHistoryView, payload as View)
            7 -> invokeFilterContainerSelectClick(target as FilterContainer, payload as Filter2)
            8 -> invokeFlightListModeToggleClick(target as FlightListViewModel, payload as FlightSearchViewModel3)
            9 -> invokePriceMatrixGridRetryClick(target as SearchViewModel2, payload as PriceMatrixFragment)
            10 -> invokeCancellationTermsClick(target as FlightDetailsFragment, payload as View)
            11 -> invokeOpenDealClick(target as FilterHolder, payload as FlightDeal2)
            12 -> invokeForgotPasswordClick(target as SelreTraLoginFragment, payload as View)
            13 -> invokeHandLuggageWeightClick(target as FlightOffersLayout, payload as HandLuggageData)
            14 -> invokeFlightOffersContinueClick(target as FlightOffersLayout, payload as FlightOfferData)
            // Only this handler gets the clicked view, which is the track button it hides.
            15 -> invokePriceMatrixCaptionTrackToggleClick(target as PriceMatrixCaptionsLayout, payload as PriceMatrixCaptionsData, view)
            16 -> invokeNearbyAirportClick(target as SuggesterAdapter, payload as SuggesterServiceNearbyAirports)
            17 -> invokeLastArrivalSearchClick(target as SuggesterAdapter, payload as SuggesterLastArrivalSearches)
            18 -> invokeLastDepartureSearchClick(target as SuggesterAdapter, payload as SuggesterLastDepartureSearches)
            else -> invokeLastSearchClick(target as SuggesterAdapter, payload as SuggesterLastSearches)
        }
    }

    private fun invokeWatchlistOpenClick(view: WatchlistSearchesView, item: WatchlistSearchItem) {
        // With no listener set, the click does nothing.
        val listener = view.watchlistSearchesViewListener ?: return
        val fragment = (listener as ListenerHolder).target as BookmarkedSearchesFragment
        // When offline, only the warning shows and nothing is opened or reloaded.
        if (!fragment.networkActivityManager.isConnected) {
            WarningDialogHelper.showWarning(
                fragment.warningDialogHelper,
                fragment.requireActivity(),
                null,
                2131886737,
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
            return
        }
        val bookmarkedSearchItem = item as BookmarkedSearchItem
        val baseActivity = fragment.requireActivity() as BaseActivityFlight
        // A reload runs only if the item is both stale and refreshable. Otherwise the stored
        // search opens as it is.
        if (item.needsRefresh() && item.canRefresh()) {
            val searchViewModel = fragment.getSearchViewModel()
            val callback = BookmarkSearchCallback(fragment, baseActivity, item, 0)
            val search = bookmarkedSearchItem.originalSearch
            val scope = ViewModelKt.getViewModelScope(searchViewModel)
            // The reload runs in the search view model's scope, so it ends when that view model is
            // cleared, not with the fragment's view.
            BuildersKt.launch(scope, Dispatchers.a, SearchReloadJob(search, searchViewModel, callback, null), 2)
        } else {
            fragment.getWatchlistViewModel().openSearch(baseActivity, item)
        }
    }

    private fun invokeNavigateUpIfAllowed(
        hasPendingNavigation: () -> Boolean,
        navControllerFinder: NavControllerFinder,
    ) {
        // Navigates up only when the supplied check returns true. Otherwise the click is ignored.
        if (hasPendingNavigation()) {
            navControllerFinder.navController.navigateUp()
        }
    }

    private fun invokeRecyclerViewSelectionClick(
        holder: ItemViewHolder,
        attachTarget: AttachTarget,
    ) {
        val itemView = holder.itemView
        val adapter = itemView.getTag(2131296710) as? SectionAdapter ?: return
        val position = holder.position()
        // -1 means the holder has no position, so return before the adapter is indexed.
        if (position == -1) return
        itemView.getTag(2131296709) as? ItemBinding ?: return
        attachTarget as SectionClickHook
        var section: Section? = null
        if (position >= 0 && position < adapter.itemCount) {
            // the section starting at or before the clicked position
            val sections = adapter.sections
            val index = sections.indexOfKey(position)
            // A negative index is the complement of the insertion point, so inv() - 1 picks the
            // nearest section key below the position. With sections keyed at 0, 5 and 12, position
            // 7 gives -3, then 2 - 1 = 1, which is the section at key 5.
            section = sections.valueAt(if (index < 0) index.inv() - 1 else index) as Section?
        }
        if (section != null) {
            val iterator = adapter.clickListeners.values.iterator()
            if (iterator.hasNext()) {
                throw Utils2.castFailure(iterator)
            }
        }
    }

    private fun invokeCalendarGridDateClick(view: CalendarGrid, day: CalendarDayItem) {
        val listener = view.dayClickListener ?: return
        listener.onDayClick.invoke(day.date)
    }

    private fun invokeRetrySnackbarClick(viewModel: StateViewModel?, snackbar: Snackbar2) {
        // Without a view model no retry is emitted, but the snackbar is still dismissed.
        viewModel?.retryRequested?.emit(true)
        snackbar.dispatchDismiss(3)
    }

    private fun invokeOnboardingSkipClick(fragment: OnboardingUSPFragment, view: View) {
        // The skip is tracked before navigation, so it is recorded even if navigation fails.
        fragment.analytics.track(OverviewNextAction.SOURCE)
        NavUtils.findNavController(view).navigate(2131296330, Bundle(), null)
    }

    private fun invokePriceAlertRotateClick(view: PriceAlertHistoryView, button: View) {
        ObjectAnimator.ofFloat(button, "rotation", view.minValue, view.maxValue).start()
        // Swaps the bounds after the animation has started with the old ones. With min 0 and max
        // 180, this click rotates 0→180 and leaves min 180, max 0, so the next click rotates back.
        view.maxValue = view.minValue.also {
            view.minValue = view.maxValue
        }
        val chart = view.chart
        // 0 is View.VISIBLE, so each click flips the chart between shown and hidden.
        if (chart.visibility == 0) {
            AppUtils.hideView(chart)
        } else {
            AppUtils.showView(chart)
        }
    }

    private fun invokeFilterContainerSelectClick(view: FilterContainer, filter: Filter2) {
        view.filterClickHandler?.let { (it.onFilterClick as FilterClickAction).invoke(filter) }
    }

    private fun invokeFlightListModeToggleClick(
        viewModel: FlightListViewModel,
        searchVM: FlightSearchViewModel3,
    ) {
        // Toggles between ALLIANCES and LIST. The shared VIEW_MODE_TOGGLE constant gets 0 (to
        // list) or 1 (to alliances) before tracking, so the event carries the direction.
        val nextMode: ResultsViewMode = if (viewModel.viewMode == ResultsViewMode.ALLIANCES) {
            ResultsFilterTarget.VIEW_MODE_TOGGLE.value = 0
            viewModel.analytics.track(ResultsFilterTarget.VIEW_MODE_TOGGLE)
            ResultsViewMode.LIST
        } else {
            ResultsFilterTarget.VIEW_MODE_TOGGLE.value = 1
            viewModel.analytics.track(ResultsFilterTarget.VIEW_MODE_TOGGLE)
            ResultsViewMode.ALLIANCES
        }
        // The mode is set before the filter coroutine launches, so that run sees the new mode.
        viewModel.viewMode = nextMode
        val filters = searchVM.getFilters()
        val scope = ViewModelKt.getViewModelScope(viewModel)
        BuildersKt.launch(scope, Dispatchers.b, FlightFilterCoroutine(viewModel, filters, null), 2)
    }

    private fun invokePriceMatrixGridRetryClick(
        viewModel: SearchViewModel2,
        fragment: PriceMatrixFragment,
    ) {
        val baseActivity = fragment.activity as BaseActivityFlight
        val scope = ViewModelKt.getViewModelScope(viewModel)
        BuildersKt.launch(scope, Dispatchers.b, SearchUpdateJob(viewModel, baseActivity, null), 2)
    }

    private fun invokeCancellationTermsClick(fragment: FlightDetailsFragment, view: View) {
        val viewModel = fragment.getViewModel()
        val link = viewModel.linkResolver.resolve(viewModel.linkTarget)
        val args = HashMap<String, Any>()
        // A missing link aborts the click with an exception instead of navigating without a url.
        if (link == null) {
            throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
        args["url"] = link
        args["title"] = ""
        val navController = NavUtils.findNavController(view)
        val bundle = Bundle()
        // Both keys are always put into args just above, so both strings always reach the bundle.
        if (args.containsKey("url")) {
            bundle.putString("url", args["url"] as String?)
        }
        if (args.containsKey("title")) {
            bundle.putString("title", args["title"] as String?)
        }
        navController.navigate(2131296404, bundle, null)
    }

    private fun invokeOpenDealClick(filterHolder: FilterHolder, item: FlightDeal2) {
        filterHolder.itemClickHandler?.let { it.onItemClick.invoke(item) }
    }

    private fun invokeForgotPasswordClick(fragment: SelreTraLoginFragment, view: View) {
        fragment.getAnalytics().track(AuthEvent("user_sign_in_forgot_pw"))
        val title = view.context.getString(2131886551)
        val viewModel = fragment.getViewModel()
        val args = HashMap<String, Any>()
        // Same rule as the cancellation-terms link: a null reset url throws before navigation.
        val recoveryUrl = viewModel.passwordResetUrl
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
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
        navController.navigate(2131296368, bundle, null)
    }

    private fun invokeHandLuggageWeightClick(layout: FlightOffersLayout, data: HandLuggageData) {
        layout.onHandLuggageClick?.invoke(data.details)
    }

    private fun invokeFlightOffersContinueClick(layout: FlightOffersLayout, data: FlightOfferData) {
        layout.onOfferClick?.invoke(data)
    }

    private fun invokePriceMatrixCaptionTrackToggleClick(
        layout: PriceMatrixCaptionsLayout,
        data: PriceMatrixCaptionsData,
        trackButton: View,
    ) {
        // 8 is View.GONE. The track button hides and the progress layout (0, visible) takes its
        // place until the track action completes.
        trackButton.visibility = 8
        val progressLayout = layout.findViewById<View>(2131297515)
        progressLayout.visibility = 0
        // The progress text depends on the tracked state before the toggle, because the action is
        // invoked only afterwards.
        progressLayout.findViewById<TextView>(2131297514).text = if (data.tracked) {
            layout.context.getString(2131886468)
        } else {
            layout.context.getString(2131886469)
        }
        layout.trackClickListener?.let { (it.onTrack as TrackAction).invoke() }
    }

    private fun invokeNearbyAirportClick(
        adapter: SuggesterAdapter,
        item: SuggesterServiceNearbyAirports,
    ) {
        adapter.onNearbyAirportClick.invoke(item.airport)
    }

    private fun invokeLastArrivalSearchClick(
        adapter: SuggesterAdapter,
        item: SuggesterLastArrivalSearches,
    ) {
        val route = item.suggestion.route
        // Arrival suggestions pass both code and name, departure passes only the code, and last
        // searches pass only the name.
        adapter.onLastArrivalSearchClick.invoke(route.code, route.name)
    }

    private fun invokeLastDepartureSearchClick(
        adapter: SuggesterAdapter,
        item: SuggesterLastDepartureSearches,
    ) {
        val code = item.suggestion.route.code
        adapter.onLastDepartureSearchClick.invoke(code)
    }

    private fun invokeLastSearchClick(
        adapter: SuggesterAdapter,
        item: SuggesterLastSearches,
    ) {
        val name = item.suggestion.route.name
        adapter.onLastSearchClick.invoke(name)
    }
}
