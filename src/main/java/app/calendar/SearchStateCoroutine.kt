package app.calendar

import android.content.Context
import de.zalmebex.android.flight.ui.search.models.FlightType
import org.joda.time.LocalDateTime

internal class SearchStateCoroutine(
    private val model: SearchViewModel2,
    private val context: Context,
    private val date: LocalDateTime,
) {
    suspend operator fun invoke() {
        val search = model.searchRepository.buildSearch(context)
        // One-way searches always set the outbound date and never change direction.
        if (search.flightType == FlightType.ONEWAY) {
            val success = SearchViewModel2.setOutboundDate(model, date, context)
            if (success) model.logger.track(CalendarClickTracking.CLICK_OUTBOUND)
            return
        }
        when (model.direction) {
            TripDirection.OUTBOUND -> {
                val success = SearchViewModel2.setOutboundDate(model, date, context)
                if (success) model.logger.track(CalendarClickTracking.CLICK_OUTBOUND)
                // Direction flips to RETURN even if the outbound date was rejected, so the next
                // tap picks a return date.
                model.direction = TripDirection.RETURN
            }
            TripDirection.RETURN -> {
                val success = SearchViewModel2.setReturnDate(model, date, context)
                if (success) {
                    model.logger.track(CalendarClickTracking.CLICK_RETURN)
                    model.direction = TripDirection.OUTBOUND
                } else {
                    // A rejected return date is used as a new outbound date instead. Direction is
                    // OUTBOUND during that call and ends as RETURN, so the next tap again picks a
                    // return date.
                    model.direction = TripDirection.OUTBOUND
                    SearchViewModel2.setOutboundDate(model, date, context)
                    model.direction = TripDirection.RETURN
                }
            }
        }
    }
}
