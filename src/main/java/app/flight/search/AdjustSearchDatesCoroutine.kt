package app.flight.search

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * Coroutine that ensures the stored search dates are valid (not in the
 * past).  If the outbound date lies before today, it resets to "today"
 * (plus a week for the return unless [isOneWay] applies) and persists the
 * adjusted search.  In every case it then posts the search with the
 * current airport labels to the activity as a `SearchRouteEvent`.
 */
class AdjustSearchDatesCoroutine(
    private val caller: FlightSearchFormViewModel,
    private val host: Context,
) {

    suspend operator fun invoke() {
        val search = caller.searchRepository.buildSearch(host)

        val startDate = LocalDateTime.fromDateFields(search.outboundStartDate)
        // Day of year never exceeds 366, so two different days never give the same year * 1000 +
        // day value. Year Y, day 60 gives Y * 1000 + 60.
        val startDay = startDate.withTime(0, 0, 0, 0)
        // Days are compared as year * 1000 + day of year.
        val hasChanged = startDay.yearOfEra().get() * 1000 + startDay.dayOfYear().get() !=
                         LocalDateTime.now().withTime(0, 0, 0, 0)
                                 .yearOfEra().get() * 1000 +
                         LocalDateTime.now().withTime(0, 0, 0, 0).dayOfYear().get()

        if (hasChanged) {
            // The same-day case is already excluded above. So in practice only outbound dates on
            // an earlier day than today are reset.
            val isInPast = startDate.isBefore(LocalDateTime.now().withTime(0, 0, 0, 0)) ||
                    startDate.isEqual(LocalDateTime.now().withTime(0, 0, 0, 0))

            if (isInPast) {
                // Both dates reset to today's midnight, and the return becomes today plus one
                // week. One-way searches keep their return date untouched. The search is saved
                // only when it was reset.
                search.outboundStartDate = LocalDateTime.now().withTime(0, 0, 0, 0).toDate()
                val isOneWay = search.isOneWay
                if (!isOneWay) {
                    search.returnStartDate = LocalDateTime.now().withTime(0, 0, 0, 0)
                            .plusWeeks(1).toDate()
                }
                caller.searchRepository.saveSearch(host, search, null)
            }
        }

        // Labels are read after any save. The event is posted in every case, with either the
        // adjusted or the unchanged search.
        val labels = caller.searchRepository.readFormState(host)
        val routeEvent = SearchRouteEvent(
                search = search,
                outboundFrom = labels.outboundDeparture,
                outboundTo = labels.outboundArrival,
                returnFrom = labels.returnDeparture,
                returnTo = labels.returnArrival,
                caller = caller,
        )

        withContext(Dispatchers.Main) {
            caller.routeEvents.value = routeEvent
        }
    }
}
