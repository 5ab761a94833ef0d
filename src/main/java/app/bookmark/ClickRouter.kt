/*
 * Routes a view click to one of several fixed actions chosen by kind, using its three constructor
 * objects as the collaborators for that action. The branches open a popup menu for a watchlist
 * row, pass a calendar day to the price finder's date callback, flip a filter switch and recolor
 * its title, sign the user out, and sync a filter list after a checkbox change. No state is kept
 * between clicks; every branch works only on the objects passed in at construction.
 */
package app.bookmark

import app.selretra.handlers.CreateAccountCancelLambda
import app.selretra.handlers.NavigateOrToastLambda as SearchNavigationArgs

import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import app.calendar.CalendarDayItem
import app.calendar.CalendarItem

import com.google.android.material.checkbox.MaterialCheckBox

import de.zalmebex.android.core.ui.deals.views.FilterContainer
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.calendar.pricefinder.PriceFinderGrid
import de.zalmebex.android.flight.ui.search.views.FilterListView

import app.account.AuthEvent as TrackingEvent

import app.flight.results.FilterListAdapter
import app.flight.results.FilterListViewItem

import app.filter.FilterItem

import filter.adapter.SwitchItemViewHolder

import app.calendar2.PriceFinderAdapter

import app.auth2.ActionWrapper as LogoutCallback
import app.auth2.LogoutHandler
import kotlinx.coroutines.CoroutineScope
import app.auth2.SsoLoginViewModel as UserSessionViewModel

// kind wählt die Klick-Aktion; first/second/third sind die dafür nötigen Objekte
class ClickRouter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Each kind casts first, second and third to fixed types, so a mismatch throws
     * ClassCastException at click time. Any kind outside 0..5 does nothing.
     */
    override fun onClick(view: View?) {
        // Only 0, 1, 2, 3 and 5 have branches; kind 4 matches none, so its click is ignored.
        when (kind) {
            0 -> {
                val adapter = first as WatchlistSearchesAdapter
                val item = second as FlightItemBase
                val holder = third as FlightItemContract
                // The row is stored on the adapter before the popup opens because the adapter is
                // also the menu's click listener, and a menu click callback receives only the menu
                // item.
                adapter.selectedItem = item
                val context = holder.itemView.context
                val anchor = holder.menuButton
                val themedContext = ContextThemeWrapper(context, R.style.themed_context)
                val popup = PopupMenu(themedContext, anchor)
                (popup.menu as? MenuBuilder)?.setOptionalIconsVisible(true)
                SupportMenuInflater(themedContext).inflate(R.menu.click_router, popup.menu)
                popup.setOnMenuItemClickListener(adapter)
                popup.show()
            }
            1 -> {
                val grid = first as PriceFinderGrid
                val item = second as CalendarItem
                val adapter = third as PriceFinderAdapter
                // With no dateRangeState the tap is dropped; otherwise its source must be a
                // two-argument function and the item a CalendarDayItem, or the casts throw.
                val listener = grid.dateRangeState
                if (listener != null) {
                    (listener.source as (Any?, Any?) -> Any?).invoke(
                        (item as CalendarDayItem).dateTime,
                        adapter.outbound
                    )
                }
            }
            2 -> {
                val holder = first as SwitchItemViewHolder
                val container = second as FilterContainer
                val item = third as FilterItem
                val toggle = holder.toggle
                // The state is flipped in code and read back afterwards, so the title color and
                // the listener both see the new value.
                toggle.setChecked(!toggle.isChecked)
                val checked = toggle.isChecked
                val label = holder.title
                val context = container.context
                if (checked) {
                    label.setTextColor(ContextCompat.getColor(context, R.color.background_tint_list))
                } else {
                    label.setTextColor(ContextCompat.getColor(context, R.color.subtitle))
                }
                // A null onItemSelected skips the notification, but the switch and the title color
                // have already changed.
                container.onItemSelected?.onFilterToggled(toggle.isChecked, item)
            }
            3 -> {
                val fragment = first as SelreTraAccountFragment
                val viewModel = second as UserSessionViewModel
                // The event is tracked before either logout path, so it is sent whichever branch
                // runs.
                fragment.analytics.track(TrackingEvent("user_sign_out"))
                val targetView = SearchNavigationArgs(third as View, 0)
                if (viewModel.isSignInAvailable) {
                    viewModel.signOut(
                        CreateAccountCancelLambda(4, viewModel, targetView)
                    )
                } else {
                    val callback = LogoutCallback(targetView, 1)
                    viewModel.ssoGateway.logout(LogoutHandler(viewModel, callback, null) as suspend (CoroutineScope, de.zalmebex.android.core.services.sso.SSOConnector.LogoutResults?) -> Unit)
                }
            }
            5 -> {
                val item = first as FilterListViewItem
                val listView = second as FilterListView
                val adapter = third as FilterListAdapter
                // Here the clicked view itself must be a MaterialCheckBox; its new checked state
                // becomes the item's enabled flag before the whole adapter list is dispatched.
                item.enabled = (view as MaterialCheckBox).isChecked
                listView.listener?.dispatchSelection(adapter.items, false, false, true)
                val selectAllView = listView.checkboxLayout
                // The select-all control goes indeterminate when this change breaks its state: at
                // ordinal 0 when the item was just unchecked, or at ordinal 1 when it was just
                // checked. For example, at ordinal 1, checking one more item makes it
                // indeterminate; any other ordinal leaves it unchanged.
                when (selectAllView.getState().ordinal) {
                    0 -> {
                        if (!item.enabled) selectAllView.setStateIndeterminate()
                    }
                    1 -> {
                        if (item.enabled) selectAllView.setStateIndeterminate()
                    }
                }
            }
        }
    }
}
