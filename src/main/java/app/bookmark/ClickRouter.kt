package app.bookmark

import app.selretra.handlers.CreateAccountCancelLambda
import account.SearchNavigationArgs
import account.TermsOfServiceArgs

import anim.ViewAnimations

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections

import app.calendar.CalendarDayItem
import app.calendar.CalendarItem

import com.google.android.material.checkbox.MaterialCheckBox

import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper
import de.zalmebex.android.core.ui.deals.views.FilterContainer
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment
import de.zalmebex.android.core.ui.selretra.views.TermsOfUseView
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.calendar.pricefinder.PriceFinderGrid
import de.zalmebex.android.flight.ui.search.views.FilterListView
import de.zalmebex.android.flight.ui.search.views.FlightOffersLayout

import events.TrackingEvent

import app.flight.results.FilterListAdapter
import app.flight.results.FilterListViewItem

import app.filter.FilterItem

import filter.adapter.SwitchItemViewHolder

import flights.OfferRowData

import navactions.NavigateAction

import app.calendar2.PriceFinderAdapter

import session.LogoutCallback
import app.auth2.LogoutHandler
import session.UserSessionViewModel

// kind wählt die Klick-Aktion; first/second/third sind die dafür nötigen Objekte
class ClickRouter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Each kind casts first, second and third to fixed types, so a mismatch throws
     * ClassCastException at click time. Any kind outside 0..5 takes the offer-row branch.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = first as WatchlistSearchesAdapter
                val item = second as FlightItemBase
                val holder = third as WatchlistSearchViewHolder
                // Set before the popup shows, because the adapter is also the menu listener and
                // needs to know which item the chosen entry applies to.
                adapter.selectedItem = item
                val context = holder.itemView.context
                val anchor = holder.menuAnchor
                val themedContext = ContextThemeWrapper(context, 2131951990)
                val popup = PopupMenu(themedContext, anchor)
                (popup.menu as? MenuBuilder)?.setOptionalIconsVisible(true)
                SupportMenuInflater(themedContext).inflate(2131558405, popup.menu)
                popup.setOnMenuItemClickListener(adapter)
                popup.show()
            }
            1 -> {
                val grid = first as PriceFinderGrid
                val item = second as CalendarItem
                val adapter = third as PriceFinderAdapter
                val listener = grid.onDateClickListener
                // With no listener, the click is ignored. The item must be a CalendarDayItem.
                if (listener != null) {
                    (listener.callback as DateSelectionCallback).invoke(
                        (item as CalendarDayItem).date,
                        adapter.isReturnDate
                    )
                }
            }
            2 -> {
                val holder = first as SwitchItemViewHolder
                val container = second as FilterContainer
                val item = third as FilterItem
                val toggle = holder.switchView
                // The switch is flipped here in code. The state is read only after the flip, so
                // the colour and callback use the new value.
                toggle.setChecked(!toggle.isChecked)
                val checked = toggle.isChecked
                val label = holder.label
                val context = container.context
                if (checked) {
                    label.setTextColor(ContextCompat.getColor(context, 2131099702))
                } else {
                    label.setTextColor(ContextCompat.getColor(context, 2131099825))
                }
                container.onItemSelected?.onFilterToggled(toggle.isChecked, item)
            }
            3 -> {
                val fragment = first as SelreTraAccountFragment
                val viewModel = second as UserSessionViewModel
                // Sign-out is tracked before either logout path runs.
                fragment.analytics.track(TrackingEvent("user_sign_out"))
                val targetView = SearchNavigationArgs(third as View, 0)
                // The setting picks the logout path. Both paths get the clicked view wrapped in
                // targetView.
                if (viewModel.settings.logoutViaApi) {
                    viewModel.signOut(
                        CreateAccountCancelLambda(4, viewModel, targetView)
                    )
                } else {
                    val callback = LogoutCallback(targetView, 1)
                    viewModel.authClient.logout(LogoutHandler(viewModel, callback, null))
                }
            }
            4 -> {
                val fragment = second as SelreTraTermsOfServiceFragment
                val termsOfUseView = first as TermsOfUseView
                if (termsOfUseView.termsAccepted) {
                    val directions = ActionOnlyNavDirections(R.id.action_termsofserviceFragment_to_registerFragment)
                    val loginViewModel = fragment.viewModel
                    // A fresh LiveData is created per click and observed with the view lifecycle,
                    // so the observer ends with the fragment's view.
                    val signUpResult = MutableLiveData<Any?>()
                    loginViewModel.signUpResult = signUpResult
                    signUpResult.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(NavigateAction(7, fragment, directions), 11)
                    )
                    val signUpRequest = (fragment.navArgs.value as TermsOfServiceArgs).signInResults
                    // Sign-in runs only when the nav args carry signInResults. Otherwise the
                    // observer is registered without a request.
                    if (signUpRequest != null) {
                        val loginViewModel2 = fragment.viewModel
                        loginViewModel2.signIn(signUpRequest, SSOSocialLoginHelper.SSOAction.REGISTER)
                    }
                } else {
                    val ctx = (third as View).context
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(ctx, 2131886892, 0).show()
                }
            }
            5 -> {
                val item = first as FilterListViewItem
                val listView = second as FilterListView
                val adapter = third as FilterListAdapter
                // The clicked view must be a MaterialCheckBox, and the item mirrors its checked
                // state.
                item.selected = (view as MaterialCheckBox).isChecked
                listView.filterListener?.onFilterChanged(adapter.filter, false, false, true)
                val selectAllView = listView.selectAllView
                // Select-all toggles from state 0 when an item is deselected, and from state 1
                // when one is selected. Other states stay as they are.
                when (selectAllView.state.ordinal) {
                    0 -> {
                        if (!item.selected) selectAllView.toggleState()
                    }
                    1 -> {
                        if (item.selected) selectAllView.toggleState()
                    }
                }
            }
            else -> {
                val layout = second as FlightOffersLayout
                val offerData = third as OfferRowData
                val offerView = first as View
                val flightDetails = offerView.findViewById<LinearLayout>(R.id.flightDetails)
                // Visibility 0 is View.VISIBLE, so visible details count as expanded.
                val isExpanded = flightDetails.visibility == 0
                val expandedIds = layout.expandedIds
                if (isExpanded) {
                    // expandedIds tracks open rows by offer id and must match what is shown.
                    expandedIds.remove(offerData.id)
                    ViewAnimations.collapse(flightDetails)
                    val arrow = offerView.findViewById<View>(R.id.expandDetailsArrow)
                    ViewAnimations.collapse(arrow)
                } else {
                    expandedIds.add(offerData.id)
                    // onExpand fires before the expansion, and only when it is set.
                    layout.onExpand?.invoke()
                    layout.expand(flightDetails, offerData, offerView)
                }
            }
        }
    }
}
