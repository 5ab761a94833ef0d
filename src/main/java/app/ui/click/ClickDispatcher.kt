/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer kind, and onClick casts target to the class that kind expects, then
 * runs that class's callback, navigation step or tracking step. The cast is chosen only by kind,
 * so each instance must be built with a target of the matching type, or onClick throws
 * ClassCastException. A kind with no branch does nothing, and only kinds 3 and 16 read the clicked
 * view.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.calendar.CalendarApplyTracking
import app.calendar.PriceFinderApplyTracking
import androidx.navigation.Navigation
import app.coroutines.ListenerAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import de.zalmebex.android.flight.R
import screens.ActionLink as ConsentHolder
import de.zalmebex.android.core.ui.ConsentManager
import de.zalmebex.android.core.ui.common.TitledWebViewFragment
import de.zalmebex.android.core.ui.deals.views.FilterPanel
import de.zalmebex.android.core.ui.deals.views.FilteredPririDexLayout
import de.zalmebex.android.core.ui.deals.views.FlightOverviewCategoryLayout
import de.zalmebex.android.core.ui.deals.views.FlightOverviewLayout
import de.zalmebex.android.core.ui.deals.views.SubmitButton
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment
import de.zalmebex.android.flight.ui.MainActivity
import de.zalmebex.android.flight.ui.calendar.CalendarFragment
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity
import de.zalmebex.android.flight.ui.search.views.FilterAtmosfairView
import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView
import de.zalmebex.android.flight.ui.search.views.FilterPreview
import de.zalmebex.android.flight.ui.search.views.FilterSpecificFlightInfo
import de.zalmebex.android.flight.ui.search.views.FilterTimesListView
import de.zalmebex.android.flight.ui.search.views.FlightResultListLayout
import de.zalmebex.android.flight.ui.search.views.TriStateCheckboxLayout
import filter.adapter.CategorySelectionListener
import heartbeat.SharedUtils
import suggester.SuggesterAdapter

// One click listener shared by many screens; kind selects the action run on target.
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Finds the NavController that owns the fragment and pops its back stack, returning to
            // the previous destination.
            0 -> androidx.navigation.fragment.NavHostFragment.findNavController(target as TitledWebViewFragment).popBackStack()
            1 -> (target as ConsentHolder).onAction.invoke()
            // Tracking is recorded before loadSearch runs, and activity must be a MainActivity or
            // the cast throws.
            2 -> with (target as CalendarFragment) {
                analytics.track(CalendarApplyTracking.INSTANCE)
                calendarViewModel.loadSearch(activity as MainActivity)
            }
            3 -> with (target as CalendarPricefinderFragment) {
                // A disabled view makes the click a no-op. Page 0 tracks the calendar event and
                // page 1 the price finder event. Any other page tracks nothing but still starts
                // the search.
                if (view.isEnabled) {
                    when (viewpager.getCurrentItem()) {
                        0 -> analytics.track(CalendarApplyTracking.INSTANCE)
                        1 -> analytics.track(PriceFinderApplyTracking.INSTANCE)
                    }
                    calendarViewModel.loadSearch(activity as MainActivity)
                }
            }
            4 -> (target as Snackbar).dismiss()
            5 -> LeadoutActivity.handleBackPress(target as LeadoutActivity)
            // With ?.run, a null callback leaves the click without effect. Kinds 7, 8, 10, 18 and
            // 22 follow the same pattern.
            6 -> (target as FilterPanel).onToggle?.run()
            7 -> (target as FilteredPririDexLayout).callbackHolder?.run()
            8 -> (target as FlightOverviewCategoryLayout).contentHolder?.run()
            9 -> with (target as FlightOverviewLayout) {
                // Runs only when dealCategoryLoader is set, which must then be a
                // CategorySelectionListener; it is passed null and 3.
                dealCategoryLoader?.let { CategorySelectionListener.selectCategory(it as CategorySelectionListener, null, 3) }
            }
            10 -> (target as SubmitButton).listener?.run()
            // Navigates up using the NavController found from the toolbar's view hierarchy; kind
            // 13 does the same from any view.
            12 -> Navigation.findNavController(target as Toolbar).navigateUp()
            13 -> Navigation.findNavController(target as View).navigateUp()
            14 -> with (target as SelreTraAccountFragment) {
                // Shows the dialog through warningDialogHelper with two string resources, passing
                // null for every optional argument.
                SharedUtils.showDialogIfNeeded(warningDialogHelper, requireActivity(), R.string.click_dispatcher_2, R.string.click_dispatcher, null, null, null, null, null, null, null, null, 4088)
            }
            15 -> with (target as SelreTraSettingsFragment) {
                // If the site is not connected, only the warning shows. Otherwise consent is
                // requested only when it is missing, so a tap after consent is given does nothing.
                if (!siteSettings.connected) {
                    showWarningDialog()
                } else {
                    val consentManager = activity as ConsentManager
                    if (!consentManager.hasConsent()) {
                        consentManager.requestConsent(true)
                    }
                }
            }
            // The listener must be a ListenerAdapter whose target is a one-argument function; it
            // receives the switch's new checked state.
            16 -> (target as FilterAtmosfairView).listener?.let {
                ((it as ListenerAdapter).target as (Any?) -> Any?).invoke((view as SwitchMaterial).isChecked)
            }
            17 -> with (target as FilterDurationsListView) {
                val button = showLongFlightsCheckBox
                // The click flips the checkbox itself. Example: if it was checked, it becomes
                // unchecked, and the callback gets false plus true if any of the three flags is
                // set.
                button.isChecked = !button.isChecked
                onShowLongFlightsSelected.invoke(button.isChecked, hasOutbound || hasReturn || showLongFlights)
            }
            18 -> (target as FilterPreview).formatter?.run()
            19 -> (target as FilterSpecificFlightInfo).onResetBtnClicked.invoke()
            20 -> with (target as FilterTimesListView) {
                // Same toggle-then-notify pattern as kind 17, but the second argument is true if
                // any of the four time filters is set.
                val button = nonStopCheckBox
                button.isChecked = !button.isChecked
                (onNightFlightsSelected as (Any?, Any?) -> Any?).invoke(button.isChecked, hasOutboundDepartureSet || hasOutboundArrivalSet || hasThirdSet || hasFourthSet)
            }
            21 -> (target as FlightResultListLayout).onPriceMatrixTriggered.invoke()
            22 -> (target as de.zalmebex.android.flight.ui.search.views.SubmitButton).submitState?.run()
            23 -> with (target as TriStateCheckboxLayout) {
                // state ordinal 0 unchecks everything, ordinals 1 and 2 check everything
                when (checkbox.state.ordinal) {
                    0 -> {
                        // The uncheck action runs through the lambda handed to setUnchecked, while
                        // the label text is set directly in this branch.
                        doOnUncheckAll?.let { action -> checkbox.setUnchecked { action.run() } }
                        label.setText(context.getString(R.string.click_dispatcher_3))
                    }
                    1, 2 -> {
                        doOnCheckAll?.let { action -> checkbox.setChecked { action.run() } }
                        label.setText(context.getString(R.string.click_dispatcher_4))
                    }
                }
            }
            // onRecentClick must be a function with no arguments; its return value is ignored.
            24 -> ((target as SuggesterAdapter).onRecentClick as () -> Any?).invoke()
        }
    }
}
