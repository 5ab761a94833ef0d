/*
 * When a tag name is chosen, tracks the FilterAction type whose key matches it, plus an extra
 * event for accommodation, then navigates to the selection screen for that name.
 */
package de.zalmebex.android.hotelkit.ui.filter

import android.content.Context
import android.view.View
import androidx.navigation.findNavController
import bf.BaseFilterTagAdapter
import bf.FilterAction
import bf.FilterSelectionDirection
import qb.TrackingEvent

class FilterTagAdapter(val view: View, val fragment: FilterFragment, context: Context)
    : BaseFilterTagAdapter(context) {

    override fun onFilterNameSelected(filterName: String) {
        // A name with no matching key sends no tracking events, but navigation still happens
        // below.
        val items = FilterAction.Type.values().firstOrNull { it.key == filterName }
        if (items != null) {
            fragment.analytics.track(FilterAction(items))
            if (items == FilterAction.Type.ACCOMMODATION) {
                fragment.analytics.track(TrackingEvent(19))
            }
        }
        view.findNavController().navigate(FilterSelectionDirection(filterName))
    }
}
