package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import de.zalmebex.android.flight.app.FlightApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PriceAlertDateAdapter(private val locale: Locale, context: FlightApplication) : JsonAdapter<Date>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        // A new format on each call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between calls.
        val format = SimpleDateFormat("yyyy-MM-dd", locale)
        // A null or a value of another type is skipped, so the reader stays in step for the
        // next field; the timestamp is then null, which the alert checks treat as unknown.
        if (reader.peek() != JsonReader.Token.STRING) {
            reader.skipValue()
            return null
        }
        return try {
            val dateText = reader.nextString()
            synchronized(format) {
                format.parse(dateText)
            }
        } catch (e: ParseException) {
            // A string that does not parse, such as the empty one toJson writes for null, gives
            // null.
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
