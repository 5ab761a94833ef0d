package app.search

import app.model.DateOption
import de.zalmebex.android.flight.ui.search.models.Search
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * FlightEnricher.populateDateOptions of another version, moved here unchanged: it fills date
 * options (cheapest daytime and any-time prices per date) through a date-option session and DAOs
 * (DateOption, timeRangeDao, dateOptionDao) that this version's database has no table for, and
 * nothing calls it. This file stays out of the build.
 */
private class FlightEnricherDateOptions(private val service: FlightSearchViewModel?) {
    suspend fun populateDateOptions(search: Search) {
        // Each callback must resume exactly once, because a second resume throws
        // IllegalStateException. A null session returns without writing.
        val dateOptionsSession = service?.let { session ->
            suspendCoroutine<DateOptionsSession?> { continuation ->
                session.requestDateOptionsSession { _, result -> continuation.resume(result) }
            }
        } ?: return

        val options = suspendCoroutine<List<DateOption>> { continuation ->
            dateOptionsSession.loadDateOptions(search) { _, result -> continuation.resume(result) }
        }
        if (options.isEmpty()) return

        val timeRangeDao = dateOptionsSession.component.dataComponent().repository().timeRangeDao()
        // Every option must carry an id, because a null id throws.
        options.forEach { option ->
            // 08:00 to 22:00, in ms since midnight
            val daytime = timeRangeDao.findCheapestInRange(option.id!!, 28800000, 79200000)
            option.daytimeReference = daytime?.reference
            // whole day, 00:00 to 23:59
            val anyTime = timeRangeDao.findCheapestInRange(option.id!!, 0, 86340000)
            option.anyTimeReference = anyTime?.reference
            // The daytime price is preferred; the any-time price is used only when no daytime row
            // is found.
            option.lowestPrice = daytime?.price ?: anyTime?.price
        }

        service?.component?.dataComponent()?.repository()?.dateOptionDao()?.insertAll(options)
    }
}
