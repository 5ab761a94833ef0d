/*
 * Converts FlightDeal to and from a JSON object with Moshi, using three shared delegate adapters:
 * one for every nullable Int, one for every nullable String and one for both prices. fromJson
 * reads keys in any order, keeps each known value in a local and clears that key's bit in an
 * 18-bit mask. If all eighteen keys appeared, it calls the constructor directly. Otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, looked up once and cached in a
 * volatile field. toJson writes every property back under the same keys, including the four
 * renamed ones.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlightDealJsonAdapter(moshi: Moshi) : JsonAdapter<FlightDeal>() {
    /**
     * selectName returns a position in this list, and each position must match its when branch and
     * mask bit: index n clears bit 1 shl n, so "go_stops" at index 12 clears 4096.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "source",
        "sourceName",
        "sourceCountry",
        "destination",
        "destinationName",
        "destinationCountry",
        "newPrice",
        "oldPrice",
        "percentSaving",
        "dateBegin",
        "dateReturn",
        "go_stops",
        "ret_stops",
        "go_airline",
        "go_airline_name",
        "baggageInfo",
        "currency",
    )

    /**
     * Shared by id, percentSaving, outboundStops and returnStops; javaObjectType selects the boxed
     * Integer adapter to match these nullable Int properties.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * Shared by all twelve String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "source")
    /**
     * Shared by newPrice and oldPrice, the only Float properties.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "newPrice")

    /**
     * The capacity of 32 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(FlightDeal)") }

    /**
     * Each local stays null until its key is read, so a key that is never read ends up null, which
     * matches its default.
     */
    override fun fromJson(reader: JsonReader): FlightDeal {
        var id: Int? = null

        var source: String? = null

        var sourceName: String? = null

        var sourceCountry: String? = null

        var destination: String? = null

        var destinationName: String? = null

        var destinationCountry: String? = null

        var newPrice: Float? = null

        var oldPrice: Float? = null

        var percentSaving: Int? = null

        var dateBegin: String? = null

        var dateReturn: String? = null

        var outboundStops: Int? = null

        var returnStops: Int? = null

        var outboundAirlineCode: String? = null

        var outboundAirlineName: String? = null

        var baggageInfo: String? = null

        var currency: String? = null

        reader.beginObject()

        // Bit n stays set until the key at options index n is read; the eighteen keys use bits 0
        // to 17.
        var mask0 = -1
        // A repeated key overwrites the earlier value and clears the same bit again, so it has no
        // other effect.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested objects included, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because the mask tracks
                    // only whether the key was present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    source = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    sourceName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    sourceCountry = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    destination = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    destinationName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    destinationCountry = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    newPrice = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    oldPrice = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    // percentSaving reuses the Int adapter that was looked up for id.
                    percentSaving = idAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    dateBegin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    dateReturn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    // The JSON key "go_stops" fills outboundStops, as the @Json name on the
                    // property requires.
                    outboundStops = idAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    returnStops = idAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    outboundAirlineCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    outboundAirlineName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    baggageInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    currency = stringAdapter.fromJson(reader)
                    // The last key uses bit 17 (131072), the highest bit the mask uses.
                    mask0 = mask0 and 131072.inv()
                }
            }
        }
        reader.endObject()

        // -262144 is -1 with bits 0 to 17 cleared, which happens only when all eighteen keys were
        // read. Example: a body with just "id" and "newPrice" leaves mask0 at -1 & ~1 & ~128 =
        // -130, so the reflective path below runs.
        if (mask0 == -262144) {
            // Every property was present in the JSON, so use the constructor
            // directly
            return FlightDeal(
                id = id,
                source = source,
                sourceName = sourceName,
                sourceCountry = sourceCountry,
                destination = destination,
                destinationName = destinationName,
                destinationCountry = destinationCountry,
                newPrice = newPrice,
                oldPrice = oldPrice,
                percentSaving = percentSaving,
                dateBegin = dateBegin,
                dateReturn = dateReturn,
                outboundStops = outboundStops,
                returnStops = returnStops,
                outboundAirlineCode = outboundAirlineCode,
                outboundAirlineName = outboundAirlineName,
                baggageInfo = baggageInfo,
                currency = currency
            )
        }

        // Reflectively invoke the synthetic defaults constructor (from the source model)
        // with our default mask and marker
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<FlightDeal> =
            this.cachedConstructor ?: FlightDeal::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

        // The parameter types given to getDeclaredConstructor must list the eighteen boxed types
        // in declaration order, then int and the marker class, or the lookup throws
        // NoSuchMethodException. Here the values follow that order, then mask0, then null in the
        // marker slot. With mask0 = -130, every property except id and newPrice takes its default
        // of null.
        return localConstructor.newInstance(
            id,
            source,
            sourceName,
            sourceCountry,
            destination,
            destinationName,
            destinationCountry,
            newPrice,
            oldPrice,
            percentSaving,
            dateBegin,
            dateReturn,
            outboundStops,
            returnStops,
            outboundAirlineCode,
            outboundAirlineName,
            baggageInfo,
            currency,
            mask0,
            null
        )
    }

    @Volatile
    private var cachedConstructor: Constructor<FlightDeal>? =
        null

    override fun toJson(
        writer: JsonWriter,
        value_: FlightDeal?
    ) {
        // Only the top-level value is checked; null properties go to the delegate adapters, and
        // the writer's serializeNulls setting decides whether those keys appear.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Key names and order match options, so the output of toJson reads back through fromJson
        // into the same properties.
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("source")
        stringAdapter.toJson(writer, value_.source)

        writer.name("sourceName")
        stringAdapter.toJson(writer, value_.sourceName)

        writer.name("sourceCountry")
        stringAdapter.toJson(writer, value_.sourceCountry)

        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)

        writer.name("destinationName")
        stringAdapter.toJson(writer, value_.destinationName)

        writer.name("destinationCountry")
        stringAdapter.toJson(writer, value_.destinationCountry)

        writer.name("newPrice")
        floatAdapter.toJson(writer, value_.newPrice)

        writer.name("oldPrice")
        floatAdapter.toJson(writer, value_.oldPrice)

        writer.name("percentSaving")
        idAdapter.toJson(writer, value_.percentSaving)

        writer.name("dateBegin")
        stringAdapter.toJson(writer, value_.dateBegin)

        writer.name("dateReturn")
        stringAdapter.toJson(writer, value_.dateReturn)

        // Renamed properties are written under their JSON names, so outboundStops goes out as
        // "go_stops".
        writer.name("go_stops")
        idAdapter.toJson(writer, value_.outboundStops)

        writer.name("ret_stops")
        idAdapter.toJson(writer, value_.returnStops)

        writer.name("go_airline")
        stringAdapter.toJson(writer, value_.outboundAirlineCode)

        writer.name("go_airline_name")
        stringAdapter.toJson(writer, value_.outboundAirlineName)

        writer.name("baggageInfo")
        stringAdapter.toJson(writer, value_.baggageInfo)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.endObject()
    }
}
