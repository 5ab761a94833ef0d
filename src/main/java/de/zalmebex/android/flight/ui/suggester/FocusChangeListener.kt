/*
 * Reacts to a search field gaining focus by making it the active field. It tracks a focus event,
 * swaps the two fields' on/off backgrounds, sets the view model's queryMode, clears that side's
 * chosen airport and text, and reloads suggestions for an empty query. Mode 0 serves the departure
 * field (queryMode 1, location suggestions) and mode 1 the arrival field (queryMode 2, term
 * suggestions).
 */
package de.zalmebex.android.flight.ui.suggester

import android.view.View
import app.flight.client.core.ui.suggester.SearchFocusEvent
import de.zalmebex.android.flight.R

class FocusChangeListener(private val mode: Int, private val activity: SuggesterActivity)
    : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                // Losing focus is ignored, so the field being left keeps its text and airport
                // until it is focused again.
                if (hasFocus) {
                    activity.trackingManager.track(SearchFocusEvent)
                    (activity.departureSearchView)
                        ?.setBackgroundResource(R.drawable.searchview_on_focus_background)
                    (activity.arrivalSearchView)
                        ?.setBackgroundResource(R.drawable.searchview_off_focus_background)
                    activity.viewModel?.let {
                        it.queryMode = 1
                        it.departureAirport = null
                    }

                    activity.departureSearchView?.setQuery("", false)
                    activity.searchSuggestionsAt("", null)
                }
            }

            1 -> {
                if (hasFocus) {
                    activity.trackingManager.track(SearchFocusEvent)
                    (activity.arrivalSearchView)
                        ?.setBackgroundResource(R.drawable.searchview_on_focus_background)
                    (activity.departureSearchView)
                        ?.setBackgroundResource(R.drawable.searchview_off_focus_background)
                    activity.viewModel?.let {
                        it.queryMode = 2
                        it.arrivalAirport = null
                    }

                    activity.arrivalSearchView?.setQuery("", false)
                    activity.searchArrivalSuggestions("")
                }
            }
        }
    }
}
