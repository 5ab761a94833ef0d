/*
 * Converts between a JSON object and OffersParser.Offer with Moshi; eight keys are required and
 * six may be absent. fromJson reads keys in any order into locals and clears one bit of an int
 * mask for each optional key it sees. After the object closes, the mask decides how the Offer is
 * built. If all six optional keys appeared, the primary constructor is called with named
 * arguments. Otherwise a constructor taking the mask and a marker is found once by reflection,
 * cached in constructorRef, and invoked so the Offer's own defaults fill the gaps; toJson writes
 * all fourteen keys.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class OffersParser_OfferJsonAdapter(moshi: Moshi) : JsonAdapter<OffersParser.Offer>() {
    @Volatile
    private var constructorRef: Constructor<OffersParser.Offer>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("OffersParser.Offer")
        append(')')
    }

    /**
     * List position equals the when branch number: 0 to 7 are the required keys, and 8 to 13 are
     * the optional ones, whose mask bits are 0x100 to 0x2000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookingId", "clusterKeySmall",
                "total_price", "currency", "shop", "clusterKey", "deeplinkOffer", "outbound",
                "type", "return", "prices_payment", "co2Emission", "baggageInfo", "virtualInterlining")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "bookingId")

    private val nullableShopAdapter: JsonAdapter<OffersParser.Shop?> = moshi.adapter<OffersParser.Shop?>(OffersParser.Shop::class.java, emptySet(), "shop")

    private val nullableFlightSegmentAdapter: JsonAdapter<OffersParser.FlightSegment?> = moshi.adapter<OffersParser.FlightSegment?>(OffersParser.FlightSegment::class.java, emptySet(), "outbound")

    /**
     * Decodes type as whatever JSON value appears, giving Moshi's standard objects: Map, List,
     * String, Double, Boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Object::class.java, emptySet(), "type")

    /**
     * A second FlightSegment adapter, used for the return key; unlike outbound, its result is
     * stored even when it is null.
     */
    private val returnFlightSegmentAdapter: JsonAdapter<OffersParser.FlightSegment?> = moshi.adapter<OffersParser.FlightSegment?>(OffersParser.FlightSegment::class.java, emptySet(), "return_")

    /**
     * Reads prices_payment as a string-keyed map whose values come from Moshi's Object adapter, so
     * numbers arrive as Double.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Object::class.java), emptySet(), "pricesPayment")

    /**
     * javaObjectType asks for the boxed Double, whose standard adapter turns JSON null into null
     * instead of failing; the Boolean adapter below works the same way.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "co2Emission")

    private val nullableStringNullableAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "baggageInfo")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "virtualInterlining")

    /**
     * Required keys fail with unexpectedNull on explicit null and with missingProperty when
     * absent. Optional keys accept null and still clear their bit. For input containing "type":
     * null, the mask loses 0x100 and the Offer receives null for type rather than its default.
     */
    override fun fromJson(reader: JsonReader): OffersParser.Offer? {
        var bookingId: String? = null
        var clusterKeySmall: String? = null
        var totalPrice: String? = null
        var currency: String? = null
        var shop: OffersParser.Shop? = null
        var clusterKey: String? = null
        var deeplinkOffer: String? = null
        var outbound: OffersParser.FlightSegment? = null
        var type: Any? = null
        var returnSegment: OffersParser.FlightSegment? = null
        var pricesPayment: Map<String, Any>? = null
        var co2Emission: Double? = null
        var baggageInfo: String? = null
        var virtualInterlining: Boolean? = null
        // Bits 8 to 13 stay set while the matching optional field was not read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys reach the -1 branch, where the unread name and then its full value are
            // skipped.
            when (reader.selectName(this.options)) {
                0 -> bookingId = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookingId", "bookingId", reader)
                1 -> clusterKeySmall = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("clusterKeySmall", "clusterKeySmall", reader)
                2 -> totalPrice = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("totalPrice", "total_price", reader)
                3 -> currency = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("currency", "currency", reader)
                4 -> shop = this.nullableShopAdapter.fromJson(reader)
                        ?: throw unexpectedNull("shop", "shop", reader)
                5 -> clusterKey = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("clusterKey", "clusterKey", reader)
                6 -> deeplinkOffer = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("deeplinkOffer", "deeplinkOffer", reader)
                7 -> outbound = this.nullableFlightSegmentAdapter.fromJson(reader)
                        ?: throw unexpectedNull("outbound", "outbound", reader)
                // Clearing 0x100 records that type was present. Branches 9 to 13 do the same with
                // 0x200, 0x400, 0x800, 0x1000 and 0x2000, one bit per optional key, while bits 0
                // to 7 of the starting -1 are never cleared.
                8 -> {
                    type = this.nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    returnSegment = this.returnFlightSegmentAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    pricesPayment = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    co2Emission = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    baggageInfo = this.nullableStringNullableAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    virtualInterlining = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional fields were read, so the primary constructor can be called directly
        if (mask == -16129) {
            // The test against -16129 holds only when all six optional bits were cleared: 0x100
            // through 0x2000 add up to 0x3F00, which is 16128, and -1 with those bits removed is
            // -16129. If a single key such as baggageInfo is missing, 0x1000 stays set, the mask
            // is -12033, and the reflective path runs.
            return OffersParser.Offer(
                    bookingId = bookingId ?: throw missingProperty("bookingId", "bookingId", reader),
                    clusterKeySmall = clusterKeySmall ?: throw missingProperty("clusterKeySmall", "clusterKeySmall", reader),
                    totalPrice = totalPrice ?: throw missingProperty("totalPrice", "total_price", reader),
                    currency = currency ?: throw missingProperty("currency", "currency", reader),
                    shop = shop ?: throw missingProperty("shop", "shop", reader),
                    clusterKey = clusterKey ?: throw missingProperty("clusterKey", "clusterKey", reader),
                    deeplinkOffer = deeplinkOffer ?: throw missingProperty("deeplinkOffer", "deeplinkOffer", reader),
                    outbound = outbound ?: throw missingProperty("outbound", "outbound", reader),
                    type = type,
                    return_ = returnSegment,
                    pricesPayment = pricesPayment,
                    co2Emission = co2Emission,
                    baggageInfo = baggageInfo,
                    virtualInterlining = virtualInterlining
            )
        } else {
            // Missing optional fields get their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<OffersParser.Offer> = this.constructorRef
                    ?: OffersParser.Offer::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            OffersParser.Shop::class.java, String::class.java, String::class.java,
                            OffersParser.FlightSegment::class.java, Any::class.java,
                            OffersParser.FlightSegment::class.java, Map::class.java,
                            Double::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments go in parameter order, followed by the mask and a null marker. A set bit
            // tells the synthetic constructor to use the default for the parameter at that
            // position, so bit 12 (0x1000) makes baggageInfo take its default, and the null passed
            // for it is ignored. The type list in the lookup above must match this constructor
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            return localConstructor.newInstance(
                    bookingId ?: throw missingProperty("bookingId", "bookingId", reader),
                    clusterKeySmall ?: throw missingProperty("clusterKeySmall", "clusterKeySmall", reader),
                    totalPrice ?: throw missingProperty("totalPrice", "total_price", reader),
                    currency ?: throw missingProperty("currency", "currency", reader),
                    shop ?: throw missingProperty("shop", "shop", reader),
                    clusterKey ?: throw missingProperty("clusterKey", "clusterKey", reader),
                    deeplinkOffer ?: throw missingProperty("deeplinkOffer", "deeplinkOffer", reader),
                    outbound ?: throw missingProperty("outbound", "outbound", reader),
                    type,
                    returnSegment,
                    pricesPayment,
                    co2Emission,
                    baggageInfo,
                    virtualInterlining,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes all fourteen keys in table order, optional ones included; a null value is written as
     * JSON null or dropped, according to the writer's serializeNulls setting. return_ is written
     * as return and pricesPayment as prices_payment, the names fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value: OffersParser.Offer?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("bookingId")
            this.nullableStringAdapter.toJson(writer, value.bookingId)
            writer.name("clusterKeySmall")
            this.nullableStringAdapter.toJson(writer, value.clusterKeySmall)
            writer.name("total_price")
            this.nullableStringAdapter.toJson(writer, value.totalPrice)
            writer.name("currency")
            this.nullableStringAdapter.toJson(writer, value.currency)
            writer.name("shop")
            this.nullableShopAdapter.toJson(writer, value.shop)
            writer.name("clusterKey")
            this.nullableStringAdapter.toJson(writer, value.clusterKey)
            writer.name("deeplinkOffer")
            this.nullableStringAdapter.toJson(writer, value.deeplinkOffer)
            writer.name("outbound")
            this.nullableFlightSegmentAdapter.toJson(writer, value.outbound)
            writer.name("type")
            this.nullableAnyAdapter.toJson(writer, value.type)
            writer.name("return")
            this.returnFlightSegmentAdapter.toJson(writer, value.return_)
            writer.name("prices_payment")
            this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value.pricesPayment)
            writer.name("co2Emission")
            this.nullableDoubleAdapter.toJson(writer, value.co2Emission)
            writer.name("baggageInfo")
            this.nullableStringNullableAdapter.toJson(writer, value.baggageInfo)
            writer.name("virtualInterlining")
            this.nullableBooleanAdapter.toJson(writer, value.virtualInterlining)
            writer.endObject()
        }
    }
}
