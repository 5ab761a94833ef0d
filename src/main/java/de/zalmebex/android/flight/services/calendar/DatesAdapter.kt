/*
 * Moshi adapter that converts between the JSON date wrapper and a Joda LocalDateTime; writing
 * keeps only the date, so the time of day is lost.
 */
package de.zalmebex.android.flight.services.calendar

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDateTime

class DatesAdapter {

    @FromJson
    fun fromJson(date: DirectFlightDate): LocalDateTime {
        return LocalDateTime.parse(date.date)
    }

    @ToJson
    fun toJson(date: LocalDateTime): DirectFlightDate {
        return DirectFlightDate(date.toString("yyyy-MM-dd"))
    }
}
