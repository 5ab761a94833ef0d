/*
 * Converts a Top10Destinations.TopDestination to and from a JSON object with the keys site,
 * destination, month and searches. Reading matches each key by its index in the options table and
 * decodes values through the two delegate adapters from Moshi. The object is built only after the
 * closing brace. Writing emits the same four keys, and both directions reject null field values.
 */
package de.zalmebex.android.flight.services.suggester

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Top10Destinations_TopDestinationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Top10Destinations.TopDestination>() {
    /**
     * The order of these names fixes the indices 0 to 3 that selectName returns and that the when
     * branches in fromJson rely on, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "site", "destination", "month", "searches"
    )

    /**
     * One String adapter serves both site and destination, and one Int adapter serves both month
     * and searches.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "site"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "month")

    override fun fromJson(reader: JsonReader): Top10Destinations.TopDestination {
        reader.beginObject()
        var site: String? = null
        var destination: String? = null
        var month: Int? = null
        var searches: Int? = null

        while (reader.hasNext()) {
            val selected = reader.selectName(this.options)
            if (selected != -1) {
                when (selected) {
                    // A JSON null for a key that is present fails here with unexpectedNull,
                    // separately from an absent key.
                    0 -> site = this.stringAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("site", "site", reader)

                    1 -> destination = this.stringAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("destination", "destination", reader)

                    2 -> month = this.intAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("month", "month", reader)

                    3 -> searches = this.intAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull("searches", "searches", reader)

                }
            } else {
                // selectName returned -1 for an unknown key, so the name and its whole value,
                // nested or not, are skipped and the key is ignored.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Each required key that never appeared throws missingProperty. If a key appears twice,
        // the last value wins.
        return Top10Destinations.TopDestination(
            site = site ?: throw Util.missingProperty("site", "site", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            month = month ?: throw Util.missingProperty("month", "month", reader),
            searches = searches ?: throw Util.missingProperty("searches", "searches", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Top10Destinations.TopDestination?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("site")
        this.stringAdapter.toJson(writer, value_.site)
        writer.name("destination")
        this.stringAdapter.toJson(writer, value_.destination)
        writer.name("month")
        this.intAdapter.toJson(writer, value_.month)
        writer.name("searches")
        this.intAdapter.toJson(writer, value_.searches)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 is the exact result length: 21 characters of prefix, 32 of type name
        // and 1 closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(")
            append("Top10Destinations.TopDestination")
            append(')')
        }
    }
}
