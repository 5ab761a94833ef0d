/*
 * Roles of app/ui/click/ClickDispatcher.kt that nothing in the program creates and whose types no
 * file of the tree holds: kind 11 (a filter.FilterHolder callback) and the else branch (every kind
 * outside 0..24 dismissing a popup.PopupView of a bottom-sheet holder; app.consent.BottomSheetHolder
 * is the flight database's FlightSegment DAO and has no popup). Moved here unchanged with their
 * imports; this file stays out of the build.
 */
package app.ui.click

import android.view.View
import app.consent.BottomSheetHolder
import filter.FilterHolder
import popup.PopupView

internal abstract class LibraryOutlines {

    /** ClickDispatcher's outlined kinds; target and kind are as there. */
    abstract class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            11 -> (target as FilterHolder).callbackHolder?.let { it.callback.invoke(null) }
            else -> {
                // Every kind outside 0 to 24 is treated as a bottom sheet; the popup is dismissed
                // only while it is VISIBLE (0).
                val popup = (target as BottomSheetHolder).popup as PopupView?
                if (popup != null && popup.visibility == 0) {
                    ((target as BottomSheetHolder).popup as PopupView?)?.dismiss()
                }
            }
        }
    }
    }
}
