package util

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/** Date helpers of the hotel screens: dates are Joda LocalDateTime, stored as their ISO text. */
object DateUtils {

    @JvmStatic
    fun toDate(dateTime: LocalDateTime): LocalDate = dateTime.toLocalDate()

    /** The ISO text of a LocalDateTime back as one; null when the text is null or no such date. */
    @JvmStatic
    fun parseLocalDateTime(text: String?): LocalDateTime? = try {
        text?.let { LocalDateTime.parse(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
}

fun LocalDateTime.withTimeAtStartOfDay(): LocalDateTime = withMillisOfDay(0)

fun String?.parseDateTime(): LocalDateTime? = DateUtils.parseLocalDateTime(this)

fun LocalDateTime.isFuture(): Boolean = isAfter(LocalDateTime.now())
