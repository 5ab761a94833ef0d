package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import de.zalmebex.android.flight.app.FlightApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PriceAlertDateAdapter(private val locale: Locale, context: FlightApplication) : JsonAdapter<Date>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        // A new format on each call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between calls.
        val format = SimpleDateFormat("yyyy-MM-dd", locale)
        return try {
            val dateText = reader.nextString()
            synchronized(format) {
                format.parse(dateText)
            }
        } catch (e: Exception) {
            // A value that is not a string or does not parse gives null instead of an exception.
            null
        }

    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        val format = SimpleDateFormat("yyyy-MM-dd", locale)
        value?.let {
            synchronized(format) {
                writer.value(format.format(it))
            }
        } ?: writer.value("")
    }

}
