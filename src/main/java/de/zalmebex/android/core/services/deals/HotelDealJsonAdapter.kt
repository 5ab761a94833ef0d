/*
 * Converts HotelDeal objects to and from JSON objects with Moshi, using one key per constructor
 * property. fromJson reads keys in any order into local variables and records in two bit masks
 * which properties with defaults were present. It then either calls the constructor directly or,
 * when any of those keys was absent, calls the Kotlin synthetic defaults constructor by reflection
 * and caches that constructor in a volatile field. toJson writes all 33 properties in declaration
 * order through the same per-type delegate adapters, which are built once when the adapter is
 * created.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, the adapter keeps no mutable state between calls, so one
 * instance can serve many reads and writes.
 */
class HotelDealJsonAdapter(moshi: Moshi) : JsonAdapter<HotelDeal>() {

    /**
     * Key table for selectName. Each name's position is the index that fromJson switches on and
     * also fixes the bit assigned to that property, so this order must match the when branches;
     * inserting a name in the middle shifts every later index.
     */
    private val options = JsonReader.Options.of(
            "id", "statisticSearchId", "uniqueOfferId",
            "hotelId", "hotelName",
            "cityId", "cityName",
            "countryName", "locationName",
            "star", "rating",
            "arrival", "departure",
            "nights", "occupancy",
            "rooms", "beds",
            "breakfast", "storno",
            "offerTitle", "adults", "children",
            "oldPrice", "countOldPrice",
            "newPrice", "percentSaving",
            "shopId", "shopName",
            "deal", "prepayment",
            "board", "site",
            "currency"
    )

    /**
     * Shared by every nullable Int property; the name passed is only the first property that uses
     * it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Non-null String adapter used only for statisticSearchId. It can still return null for a JSON
     * null, which fromJson turns into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statisticSearchId")

    /**
     * Shared by every nullable String property; a JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uniqueOfferId")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "breakfast")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "oldPrice")

    /**
     * Filled on the first read that leaves out some defaultable key, and volatile so other threads
     * see the stored reference. Two threads racing on the first lookup each store an equivalent
     * constructor, and whichever write lands last is used.
     */
    @Volatile
    private var constructor: Constructor<HotelDeal>? = null

    /**
     * Parses one JSON object into a HotelDeal. The reader must be positioned at the start of an
     * object and ends just past its closing brace.
     */
    override fun fromJson(reader: JsonReader): HotelDeal {
        reader.beginObject()
        // Both masks start with every bit set, meaning use the default, and reading a key clears
        // its bit. mask0 bit n covers index n from 0 to 31, and mask1 bit 0 covers index 32. Bit 1
        // belongs to statisticSearchId, which has no default, so it is never cleared.
        var mask0 = -1
        var mask1 = -1
        // A null local for a property with a default is passed on only if its bit shows the key
        // was read; otherwise the constructor substitutes its own default.
        var id: Int? = null
        var statisticSearchId: String? = null
        var uniqueOfferId: String? = null
        var hotelId: Int? = null
        var hotelName: String? = null
        var cityId: String? = null
        var cityName: String? = null
        var countryName: String? = null
        var locationName: String? = null
        var star: Int? = null
        var rating: Float? = null
        var arrival: String? = null
        var departure: String? = null
        var nights: Int? = null
        var occupancy: Int? = null
        var rooms: Int? = null
        var beds: Int? = null
        var breakfast: Boolean? = null
        var storno: Boolean? = null
        var offerTitle: String? = null
        var adults: Int? = null
        var children: Int? = null
        var oldPrice: Double? = null
        var countOldPrice: Double? = null
        var newPrice: Double? = null
        var percentSaving: Int? = null
        var shopId: String? = null
        var shopName: String? = null
        var deal: String? = null
        var prepayment: Boolean? = null
        var board: String? = null
        var site: String? = null
        var currency: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table. A
            // repeated key is read again and overwrites the earlier value, and clearing its bit a
            // second time changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // Example: id at index 0 clears bit 0, so -1 becomes 0xFFFFFFFE. A JSON null
                    // still clears the bit, so an explicit null and an absent key both end up as
                    // null here.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                // A JSON null for the one required property fails at once, naming the key and the
                // reader path, instead of storing null.
                1 -> statisticSearchId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statisticSearchId", "statisticSearchId", reader)
                2 -> {
                    uniqueOfferId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    hotelId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    hotelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    cityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    countryName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    star = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    arrival = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    departure = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    nights = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    occupancy = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    rooms = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    beds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    breakfast = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    storno = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    offerTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    adults = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    children = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    oldPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    countOldPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    newPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    percentSaving = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    shopName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    deal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    prepayment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    board = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
                31 -> {
                    site = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit; 0x7FFFFFFF already fits in an Int, so no toInt
                    // conversion is needed.
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    // currency, at index 32, does not fit in mask0 and takes bit 0 of mask1.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key and skipValue discards its entire value,
                    // nested arrays or objects included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which the reader has reached once hasNext returns false.
        reader.endObject()
        // This test passes only when all 32 defaultable keys were read: mask0 then keeps just the
        // required bit and mask1 has only bit 0 cleared, so the plain constructor receives every
        // value. Example: JSON holding only statisticSearchId and hotelName leaves mask0 at
        // 0xFFFFFFEF, which fails the test and takes the reflective path.
        if (mask0 == 0x00000002 && mask1 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return HotelDeal(id, statisticSearchId ?: throw Util.missingProperty("statisticSearchId", "statisticSearchId", reader),
                    uniqueOfferId, hotelId, hotelName, cityId, cityName, countryName, locationName, star, rating,
                    arrival, departure, nights, occupancy, rooms, beds, breakfast, storno, offerTitle, adults, children,
                    oldPrice, countOldPrice, newPrice, percentSaving, shopId, shopName, deal, prepayment, board, site, currency)
        } else {
            // Reflectively invoke the synthetic defaults constructor, which we cache after first invocation
            val localConstructor = this.constructor ?: kotlin.run {
                // The parameter list is the 33 property types in declaration order, then one
                // primitive int per mask and the default-constructor marker type. It must match
                // the declared properties, or the lookup throws NoSuchMethodException.
                val declaredConstructor = HotelDeal::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Float::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Cached so later reads skip the reflective lookup.
                this.constructor = declaredConstructor
                declaredConstructor
            }
            // A missing statisticSearchId throws here, before anything is constructed. For the
            // other properties, set mask bits make the synthetic constructor use the property
            // default and cleared bits take the passed value; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(id, statisticSearchId ?: throw Util.missingProperty("statisticSearchId", "statisticSearchId", reader),
                    uniqueOfferId, hotelId, hotelName, cityId, cityName, countryName, locationName, star, rating,
                    arrival, departure, nights, occupancy, rooms, beds, breakfast, storno, offerTitle, adults, children,
                    oldPrice, countOldPrice, newPrice, percentSaving, shopId, shopName, deal, prepayment, board, site,
                    currency, mask0, mask1, null)
        }
    }

    /**
     * Writes one object with the keys in declaration order. The delegate adapters decide how each
     * value is written, and whether null-valued keys appear at all depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: HotelDeal?) {
        // A null HotelDeal is rejected rather than written as JSON null; callers that need that
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("statisticSearchId")
        stringAdapter.toJson(writer, value_.statisticSearchId)
        writer.name("uniqueOfferId")
        nullableStringAdapter.toJson(writer, value_.uniqueOfferId)
        writer.name("hotelId")
        nullableIntAdapter.toJson(writer, value_.hotelId)
        writer.name("hotelName")
        nullableStringAdapter.toJson(writer, value_.hotelName)
        writer.name("cityId")
        nullableStringAdapter.toJson(writer, value_.cityId)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, value_.countryName)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("star")
        nullableIntAdapter.toJson(writer, value_.star)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value_.rating)
        writer.name("arrival")
        nullableStringAdapter.toJson(writer, value_.arrival)
        writer.name("departure")
        nullableStringAdapter.toJson(writer, value_.departure)
        writer.name("nights")
        nullableIntAdapter.toJson(writer, value_.nights)
        writer.name("occupancy")
        nullableIntAdapter.toJson(writer, value_.occupancy)
        writer.name("rooms")
        nullableIntAdapter.toJson(writer, value_.rooms)
        writer.name("beds")
        nullableIntAdapter.toJson(writer, value_.beds)
        writer.name("breakfast")
        nullableBooleanAdapter.toJson(writer, value_.breakfast)
        writer.name("storno")
        nullableBooleanAdapter.toJson(writer, value_.storno)
        writer.name("offerTitle")
        nullableStringAdapter.toJson(writer, value_.offerTitle)
        writer.name("adults")
        nullableIntAdapter.toJson(writer, value_.adults)
        writer.name("children")
        nullableIntAdapter.toJson(writer, value_.children)
        writer.name("oldPrice")
        nullableDoubleAdapter.toJson(writer, value_.oldPrice)
        writer.name("countOldPrice")
        nullableDoubleAdapter.toJson(writer, value_.countOldPrice)
        writer.name("newPrice")
        nullableDoubleAdapter.toJson(writer, value_.newPrice)
        writer.name("percentSaving")
        nullableIntAdapter.toJson(writer, value_.percentSaving)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value_.shopId)
        writer.name("shopName")
        nullableStringAdapter.toJson(writer, value_.shopName)
        writer.name("deal")
        nullableStringAdapter.toJson(writer, value_.deal)
        writer.name("prepayment")
        nullableBooleanAdapter.toJson(writer, value_.prepayment)
        writer.name("board")
        nullableStringAdapter.toJson(writer, value_.board)
        writer.name("site")
        nullableStringAdapter.toJson(writer, value_.site)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    /**
     * A capacity of 31 equals the length of the fixed text GeneratedJsonAdapter(HotelDeal).
     */
    override fun toString(): String {
        return buildString (31) {
            append("GeneratedJsonAdapter(").append("HotelDeal").append(')')
        }
    }
}
