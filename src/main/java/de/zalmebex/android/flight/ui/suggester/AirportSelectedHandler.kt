/*
 * Turns a chosen airport into updates of the suggester screen's search fields and view model, and
 * finishes the screen once both ends of the route are set. Mode 0 prefills the departure field and
 * moves the user on to the arrival field. Mode 1 handles a tapped suggestion: it writes the
 * airport to whichever field the view model's queryMode marks as active, then tries to submit.
 * Submission reads both airports back from the view model, so it only fires after earlier calls
 * have stored both.
 */
package de.zalmebex.android.flight.ui.suggester

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.flight.client.core.data.model.Airport
import de.zalmebex.android.flight.R

class AirportSelectedHandler(private val mode: Int, private val activity: SuggesterActivity)
    : (Airport) -> Unit {

    override fun invoke(airport: Airport) {
        when (mode) {
            0 -> {
                // Focus is dropped before setQuery because the departure text listener only
                // searches while its field has focus, so the formatted airport text starts no
                // location search.
                activity.departureSearchView?.clearFocus()
                activity.departureSearchView?.setQuery(activity.getString(R.string.from_airport_text, airport.name, airport.iata), false)
                activity.viewModel?.
                        departureAirport = airport
                activity.arrivalSearchView?.requestFocus()
                activity.searchArrivalSuggestions("")
                activity.showKeyboard(activity.arrivalSearchView)
            }

            1 -> {
                // queryMode 1 means the departure field is active and 2 the arrival field. Any
                // other value stores nothing, and the submit below then succeeds only if both
                // airports were already set.
                if (activity.viewModel?.queryMode == 1) {
                    applyDepartureSelection(activity, airport)
                } else if (activity.viewModel?.queryMode == 2) {
                    applyArrivalSelection(activity, airport)
                }

                submitSelection(activity)
            }
        }
    }

    companion object {
        private fun applyArrivalSelection(activity: SuggesterActivity, airport: Airport) {
            activity.arrivalSearchView?.clearFocus()
            activity
                .arrivalSearchView
                ?.setQuery(activity.getString(R.string.from_airport_text,
                airport.name,
                airport.iata
            ), false)
            activity
                .viewModel
                ?.arrivalQuery = activity.arrivalSearchView?.query.toString()
            activity.viewModel?.arrivalAirport = airport.copy()
        }

        /**
         * Example: with both airports stored, it selects the outbound connection and sets
         * RESULT_OK. The result carries both IATA codes and echoes back the caller's
         * selected_airport_field extra, and then a back press is dispatched. If either airport is
         * null, nothing happens.
         */
        private fun submitSelection(activity: SuggesterActivity) {
            with(activity.viewModel) {
                if (this?.departureAirport != null && this?.arrivalAirport != null) {
                    val departureIata = this?.departureAirport?.iata
                    val arrivalIata = this?.arrivalAirport?.iata
                    if (departureIata != null && arrivalIata != null) {
                        this?.selectOutboundConnection(departureIata, arrivalIata)
                    }

                    val itemSelectedIntentData: Bundle = Bundle().apply {
                        putString("SUGGESTER_SELECTED_DEPARTURE_IATA",
                            activity.viewModel?.departureAirport?.iata)
                        putString("SUGGESTER_SELECTED_ARRIVAL_IATA",
                            activity.viewModel?.arrivalAirport?.iata)
                        putSerializable("selected_airport_field",
                            activity.intent.getSerializableExtra("selected_airport_field"))
                    }
                    activity.navigator
                    activity.setResult(Activity.RESULT_OK, Intent().putExtras(itemSelectedIntentData))
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        private fun applyDepartureSelection(activity: SuggesterActivity, airport: Airport) {
            activity.departureSearchView?.clearFocus()
            activity.
                departureSearchView
                ?.setQuery(activity.getString(R.string.from_airport_text,
                airport.name,
                airport.iata
            ), false)
            activity.viewModel?.departureQuery = activity.departureSearchView?.query.toString()
            activity.viewModel?.departureAirport = airport.copy()
            // Moves on to the arrival field only when no arrival is stored yet; otherwise the
            // submitSelection call that follows can finish the screen at once.
            if (activity.viewModel?.arrivalAirport == null) {
                activity.arrivalSearchView?.requestFocus()
                activity.searchArrivalSuggestions("")
                activity.showKeyboard(activity.arrivalSearchView)
            }
        }
    }
}
