/*
 * Converts between a JSON object with the string keys name and id and OffersParser.Shop using
 * Moshi. Both keys are required and non-null, unknown keys are skipped, and toJson writes the two
 * keys back in the same order.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class OffersParser_ShopJsonAdapter(moshi: Moshi) :
    JsonAdapter<OffersParser.Shop>() {
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("OffersParser.Shop")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    /**
     * Explicit null for either key fails at once; a key missing from the object fails after
     * endObject through missingProperty.
     */
    override fun fromJson(reader: JsonReader): OffersParser.Shop? {
        var name: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is name and index 1 is id, matching the order of the options list.
            when (reader.selectName(this.options)) {
                0 -> name = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)
                1 -> id = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Positional arguments: name first, then id, which must follow the Shop constructor's
        // parameter order.
        return OffersParser.Shop(
                name ?: throw missingProperty("name", "name", reader),
                id ?: throw missingProperty("id", "id", reader)
        )

            }

    /**
     * A null Shop is rejected rather than written as JSON null; wrapping the adapter with
     * nullSafe() handles null.
     */
    override fun toJson(writer: JsonWriter, value: OffersParser.Shop?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        else {
            writer.beginObject()
            writer.name("name")
            this.nullableStringAdapter.toJson(writer, value.name)
            writer.name("id")
            this.nullableStringAdapter.toJson(writer, value.id)
            writer.endObject()
        }
    }
}
