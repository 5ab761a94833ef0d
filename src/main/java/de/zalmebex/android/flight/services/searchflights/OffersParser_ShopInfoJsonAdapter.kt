/*
 * Converts between a JSON object and OffersParser.ShopInfo with Moshi and requires all five keys:
 * id, name, logoName, weight and creditcards. fromJson collects values into locals in any order
 * and builds the object after the closing brace, and toJson writes the same five keys back.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class OffersParser_ShopInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OffersParser.ShopInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logoName", "weight","creditcards")

    /**
     * Int::class.java and Double::class.java are Kotlin's primitive classes; one string adapter
     * serves both name and logoName.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, setOf(), "weight")
    /**
     * Types.newParameterizedType keeps String as the element type, so each list entry is decoded
     * as a string.
     */
    private val creditcardsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "creditcards")

    /**
     * Produces GeneratedJsonAdapter(OffersParser.ShopInfo) for debug output.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter")
        append('(')
        append("OffersParser.ShopInfo")
        append(')')
    }

    /**
     * A key present with JSON null fails with unexpectedNull, a key never seen fails with
     * missingProperty, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OffersParser.ShopInfo? {
        var id: Int? = null
        var name: String? = null
        var logoName: String? = null
        var weight: Double? = null
        var creditcards: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    // The JSON key logoName fills the ShopInfo property logo, and the error names
                    // both so a failure can be traced from either side.
                    logoName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("logo",
                            "logoName", reader)
                }
                3 -> {
                    weight = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("weight",
                            "weight", reader)
                }
                4 -> {
                    creditcards = creditcardsAdapter.fromJson(reader) ?: throw unexpectedNull("creditcards",
                            "creditcards", reader)
                }
                -1 -> {
                    // Skips an unrecognized key's name and then its entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffersParser.ShopInfo(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                logo = logoName ?: throw missingProperty("logo", "logoName", reader),
                weight = weight ?: throw missingProperty("weight", "weight", reader),
                creditcards = creditcards ?: throw missingProperty("creditcards", "creditcards", reader)
        )
    }

    /**
     * A null ShopInfo is rejected; wrap the adapter with nullSafe() to allow it. The property logo
     * is written back under logoName, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: OffersParser.ShopInfo?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logoName")
        stringAdapter.toJson(writer, value.logo)
        writer.name("weight")
        doubleAdapter.toJson(writer, value.weight)
        writer.name("creditcards")
        creditcardsAdapter.toJson(writer, value.creditcards)
        writer.endObject()
    }
}
