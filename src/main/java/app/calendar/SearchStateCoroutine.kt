/*
 * Applies a tapped calendar date to the search, using model.direction to decide whether it sets
 * the outbound or the return date in two-way searches, and tracks each successful selection.
 */
package app.calendar

import android.content.Context
import de.zalmebex.android.flight.ui.search.models.FlightType
import org.joda.time.LocalDateTime

internal class SearchStateCoroutine(
    private val model: DateSelectionViewModel,
    private val context: Context,
    private val date: LocalDateTime,
) {
    suspend operator fun invoke() {
        val search = model.searchRepository.buildSearch(context)
        // One-way searches only set the outbound date and leave direction untouched.
        if (search.flightType == FlightType.ONEWAY) {
            val success = model.setOutboundDate(date, context)
            if (success) model.logger.track(CalendarClickTracking.CLICK_OUTBOUND)
            return
        }
        when (model.direction) {
            SearchDirection.OUTBOUND -> {
                val success = model.setOutboundDate(date, context)
                if (success) model.logger.track(CalendarClickTracking.CLICK_OUTBOUND)
                // Switches to RETURN even when setting the outbound date failed.
                model.direction = SearchDirection.RETURN
            }
            SearchDirection.RETURN -> {
                val success = model.setReturnDate(date, context)
                if (success) {
                    model.logger.track(CalendarClickTracking.CLICK_RETURN)
                    model.direction = SearchDirection.OUTBOUND
                } else {
                    model.direction = SearchDirection.OUTBOUND
                    model.setOutboundDate(date, context)
                    model.direction = SearchDirection.RETURN
                }
            }
        }
    }
}
