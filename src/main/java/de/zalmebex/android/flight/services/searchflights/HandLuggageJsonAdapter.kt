/*
 * Converts HandLuggage to and from JSON by reading and writing its thirteen keys directly, without
 * reflecting over the properties. fromJson looks up each key's index in options and decodes its
 * value with one of three shared delegate adapters. It records in a bit mask which properties
 * arrived. The mask then picks between the plain constructor, used when every key was seen, and
 * the synthetic defaults constructor, which is found once by reflection and cached in
 * constructorRef. toJson writes the same keys in the same order, so reading and writing rely on
 * one key list.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HandLuggageJsonAdapter(moshi: Moshi) : JsonAdapter<HandLuggage>() {
    /**
     * Key order here fixes the index that selectName returns, so index 0 is "iata" and 12 is
     * "url_en"; the when branches in fromJson and their mask bits depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iata", "name", "clicks",
            "percentage", "flightClass", "size", "length", "height", "width", "sizeSum", "weight",
            "url_de", "url_en")

    /**
     * One nullable delegate serves all six string properties, so a JSON null is accepted and
     * stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "airlineCode")

    /**
     * The boxed Int type lets the delegate return null for a JSON null; it handles clicks, length,
     * height, width, sizeSum and weight.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "clicks")

    /**
     * Only percentage uses this Double delegate.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "percentage")

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(HandLuggage)", which is 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HandLuggage").append(')')
    }

    /**
     * The cached defaults constructor is looked up on the first decode that lacks a key. Volatile
     * lets other threads see the stored reference, and a race only causes a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HandLuggage>? =
            null

    override fun fromJson(reader: JsonReader): HandLuggage {
        reader.beginObject()
        var airlineCode: String? = null
        var airlineName: String? = null
        var clicks: Int? = null
        var percentage: Double? = null
        var flightClass: String? = null
        var measures: String? = null
        var length: Int? = null
        var height: Int? = null
        var width: Int? = null
        var sizeSum: Int? = null
        var weight: Int? = null
        var urlDE: String? = null
        var urlEN: String? = null
        // Starts with all bits set, and each key found clears its bit, so bit n still being set
        // means the property at index n was absent. A key that is present with a JSON null still
        // clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored; a repeated known key simply overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    airlineCode = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    airlineName = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    clicks = integerAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    percentage = doubleAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    flightClass = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    measures = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    length = integerAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    height = integerAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    width = integerAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    sizeSum = integerAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    weight = integerAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    urlDE = stringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    urlEN = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // All 13 bits cleared means every property was present; otherwise the
        // synthetic constructor fills in the defaults for the missing ones.
        return if (mask == -8192) {
            HandLuggage(airlineCode, airlineName,
                    clicks, percentage, flightClass, measures, length, height, width, sizeSum, weight,
                    urlDE, urlEN)
        } else {
            // Missing-key path: the constructor signature is the thirteen property types followed
            // by an int mask and a DefaultConstructorMarker. For example, if only "size" was
            // absent, bit 0x20 stays set, the mask is -8192 or 0x20 = -8160, and the constructor
            // applies the default for measures only.
            val constructorRef = this.constructorRef ?:
            HandLuggage::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter. Since every default is null, a missing
            // key and a JSON null give the same result.
            constructorRef.newInstance(airlineCode, airlineName, clicks, percentage, flightClass,
                    measures, length, height, width, sizeSum, weight, urlDE, urlEN, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HandLuggage?) {
        // Only non-null instances are written here; writing a nullable value is left to a
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written for every value, in the same order as options; null
        // properties are handed to the delegates as null.
        writer.beginObject()
        writer.name("iata")
        stringAdapter.toJson(writer, value.airlineCode)
        writer.name("name")
        stringAdapter.toJson(writer, value.airlineName)
        writer.name("clicks")
        integerAdapter.toJson(writer, value.clicks)
        writer.name("percentage")
        doubleAdapter.toJson(writer, value.percentage)
        writer.name("flightClass")
        stringAdapter.toJson(writer, value.flightClass)
        writer.name("size")
        stringAdapter.toJson(writer, value.measures)
        writer.name("length")
        integerAdapter.toJson(writer, value.length)
        writer.name("height")
        integerAdapter.toJson(writer, value.height)
        writer.name("width")
        integerAdapter.toJson(writer, value.width)
        writer.name("sizeSum")
        integerAdapter.toJson(writer, value.sizeSum)
        writer.name("weight")
        integerAdapter.toJson(writer, value.weight)
        writer.name("url_de")
        stringAdapter.toJson(writer, value.urlDE)
        writer.name("url_en")
        stringAdapter.toJson(writer, value.urlEN)
        writer.endObject()
    }
}
