/*
 * Reads and writes DirectFlightDate as a JSON object whose only known key is "date", using Moshi's
 * String adapter for the value. Reading loops until the object ends and only afterwards checks
 * that a date was found.
 */
package de.zalmebex.android.flight.services.calendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectFlightDateJsonAdapter(moshi: Moshi) : JsonAdapter<DirectFlightDate>() {
    private val options = JsonReader.Options.of("date")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "date"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DirectFlightDate)"

    override fun fromJson(reader: JsonReader): DirectFlightDate? {
        return reader.run {
            var date: String? = null
            beginObject()
            while (hasNext()) {
                // Index 0 means "date", and -1 means any other key, which is skipped together with
                // its value; if "date" appears twice, the last value wins.
                when (selectName(options)) {
                    0 -> date = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "date", "date", this
                        )
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A missing "date" key throws here, while an explicit JSON null already threw earlier
            // through unexpectedNull.
            DirectFlightDate(
                date = date ?: throw Util.missingProperty("date", "date", this)
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DirectFlightDate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
