/*
 * Converts the JSON of a price alert's search criteria to and from PriceAlertParser.SearchCriteria
 * with Moshi, sharing one adapter each for String, Boolean and Int values. fromJson matches each
 * key to its index in options and stores the value in a nullable local. A bit mask records which
 * of the four defaulted properties (pid, device, market, userCountry) appeared. After the object
 * ends, the mask decides between the primary constructor and a cached reflective constructor that
 * fills in defaults. The order of options, the when branches and the mask bits must all stay
 * aligned.
 */
package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter that reads and writes the search criteria of a price alert.
 */
class PriceAlertParser_SearchCriteriaJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceAlertParser.SearchCriteria>() {

    /**
     * selectName returns a key's position in this list, so tinyId is 0 and userCountry is 17. The
     * when branches in fromJson and the mask bits for positions 14 to 17 depend on this order, so
     * inserting or reordering a name breaks the mapping.
     */
    @JvmField
    val options = JsonReader.Options.of("tinyId", "departAirport_1", "arriveAirport_1", "departDate_1", "departAirport_2", "arriveAirport_2", "departDate_2", "directFlight", "returnFlight", "jawFlight", "adults", "children", "infants", "comfortClass", "pid", "device", "market", "userCountry")
    /**
     * Resolved once from moshi and reused for all eleven String properties; tinyId is simply the
     * first of them.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tinyId")
    /**
     * Built for the primitive boolean type and shared by directFlight, returnFlight and jawFlight.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "directFlight")
    /**
     * Primitive int adapter shared by adults, children, infants and comfortClass.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "adults")

    /**
     * The capacity 53 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(PriceAlertParser.SearchCriteria)") }
    /**
     * Reads one JSON object in a single pass; a key that appears twice simply overwrites the
     * earlier value. A JSON null for any known key throws unexpectedNull at once. A key that never
     * appears is reported only after the object ends, via missingProperty, and only for the
     * fourteen properties without defaults.
     */
    override fun fromJson(reader: JsonReader): PriceAlertParser.SearchCriteria? {
        var tinyId: String? = null
        var departureAirportCode1: String? = null
        var arriveAirportCode1: String? = null
        var departureDate1: String? = null
        var departureAirportCode2: String? = null
        var arriveAirportCode2: String? = null
        var departureDate2: String? = null
        var directFlight: Boolean? = null
        var returnFlight: Boolean? = null
        var jawFlight: Boolean? = null
        var adults: Int? = null
        var children: Int? = null
        var infants: Int? = null
        var comfortClass: Int? = null
        var pid: String? = null
        var device: String? = null
        var market: String? = null
        var userCountry: String? = null
        // Each bit of a property with a default value (pid, device, market, userCountry) is cleared once it was read
        var mask = -1
        // The input must be an object; beginObject fails on any other JSON token.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested content
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Like every branch, this throws on a JSON null instead of leaving the local
                    // null.
                    tinyId = this.stringAdapter.fromJson(reader)
                    if (tinyId == null) {
                        throw Util.unexpectedNull("tinyId", "tinyId", reader)
                    }
                }

                1 -> {
                    departureAirportCode1 = this.stringAdapter.fromJson(reader)
                    if (departureAirportCode1 == null) {
                        throw Util.unexpectedNull("departureAirportCode1", "departAirport_1", reader)
                    }
                }

                2 -> {
                    arriveAirportCode1 = this.stringAdapter.fromJson(reader)
                    if (arriveAirportCode1 == null) {
                        throw Util.unexpectedNull("arriveAirportCode1", "arriveAirport_1", reader)
                    }
                }

                3 -> {
                    departureDate1 = this.stringAdapter.fromJson(reader)
                    if (departureDate1 == null) {
                        throw Util.unexpectedNull("departureDate1", "departDate_1", reader)
                    }
                }

                4 -> {
                    departureAirportCode2 = this.stringAdapter.fromJson(reader)
                    if (departureAirportCode2 == null) {
                        throw Util.unexpectedNull("departureAirportCode2", "departAirport_2", reader)
                    }
                }

                5 -> {
                    arriveAirportCode2 = this.stringAdapter.fromJson(reader)
                    if (arriveAirportCode2 == null) {
                        throw Util.unexpectedNull("arriveAirportCode2", "arriveAirport_2", reader)
                    }
                }

                6 -> {
                    departureDate2 = this.stringAdapter.fromJson(reader)
                    if (departureDate2 == null) {
                        throw Util.unexpectedNull("departureDate2", "departDate_2", reader)
                    }
                }

                7 -> {
                    // A JSON null here throws; it never turns into false.
                    directFlight = this.booleanAdapter.fromJson(reader)
                    if (directFlight == null) {
                        throw Util.unexpectedNull("directFlight", "directFlight", reader)
                    }
                }

                8 -> {
                    returnFlight = this.booleanAdapter.fromJson(reader)
                    if (returnFlight == null) {
                        throw Util.unexpectedNull("returnFlight", "returnFlight", reader)
                    }
                }

                9 -> {
                    jawFlight = this.booleanAdapter.fromJson(reader)
                    if (jawFlight == null) {
                        throw Util.unexpectedNull("jawFlight", "jawFlight", reader)
                    }
                }

                10 -> {
                    // Any Int is accepted as is; no range is enforced for the passenger counts or
                    // comfortClass.
                    adults = this.intAdapter.fromJson(reader)
                    if (adults == null) {
                        throw Util.unexpectedNull("adults", "adults", reader)
                    }
                }

                11 -> {
                    children = this.intAdapter.fromJson(reader)
                    if (children == null) {
                        throw Util.unexpectedNull("children", "children", reader)
                    }
                }

                12 -> {
                    infants = this.intAdapter.fromJson(reader)
                    if (infants == null) {
                        throw Util.unexpectedNull("infants", "infants", reader)
                    }
                }

                13 -> {
                    comfortClass = this.intAdapter.fromJson(reader)
                    if (comfortClass == null) {
                        throw Util.unexpectedNull("comfortClass", "comfortClass", reader)
                    }
                }

                14 -> {
                    pid = this.stringAdapter.fromJson(reader)
                    if (pid == null) {
                        throw Util.unexpectedNull("pid", "pid", reader)
                    }
                    // The bit is cleared only after the null check passes, so a JSON null for pid
                    // throws rather than counting as read.
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    device = this.stringAdapter.fromJson(reader)
                    if (device == null) {
                        throw Util.unexpectedNull("device", "device", reader)
                    }
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    market = this.stringAdapter.fromJson(reader)
                    if (market == null) {
                        throw Util.unexpectedNull("market", "market", reader)
                    }
                    // 0xFFFEFFFF is the inverse of 1 shl 16 and clears market's bit. The literal
                    // needs toInt because it lies beyond Int's positive range and is therefore a
                    // Long in Kotlin.
                    mask = mask and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    userCountry = this.stringAdapter.fromJson(reader)
                    if (userCountry == null) {
                        throw Util.unexpectedNull("userCountry", "userCountry", reader)
                    }
                    // The same pattern for index 17: 0xFFFDFFFF clears only bit 17.
                    mask = mask and 0xFFFDFFFF.toInt()
                }
            }
        }
        // The object must be closed before any missing required property is reported.
        reader.endObject()
        // 0xFFFC3FFF is -1 with bits 14 to 17 cleared, i.e. with 0x3C000 removed. Example: if only
        // pid and market were read, mask is 0xFFFEBFFF, bits 15 and 17 are still set, and the else
        // branch runs.
        return when (mask) {
            // All properties with defaults were read: call the primary constructor directly
            0xFFFC3FFF.toInt() -> {
                // Required properties are checked in declaration order, so the first absent one in
                // that order is the one reported.
                if (tinyId == null) {
                    throw Util.missingProperty("tinyId", "tinyId", reader)
                }
                if (departureAirportCode1 == null) {
                    throw Util.missingProperty("departureAirportCode1", "departAirport_1", reader)
                }
                if (arriveAirportCode1 == null) {
                    throw Util.missingProperty("arriveAirportCode1", "arriveAirport_1", reader)
                }
                if (departureDate1 == null) {
                    throw Util.missingProperty("departureDate1", "departDate_1", reader)
                }
                if (departureAirportCode2 == null) {
                    throw Util.missingProperty("departureAirportCode2", "departAirport_2", reader)
                }
                if (arriveAirportCode2 == null) {
                    throw Util.missingProperty("arriveAirportCode2", "arriveAirport_2", reader)
                }
                if (departureDate2 == null) {
                    throw Util.missingProperty("departureDate2", "departDate_2", reader)
                }
                if (directFlight == null) {
                    throw Util.missingProperty("directFlight", "directFlight", reader)
                }
                val directFlight1 = directFlight
                if (returnFlight == null) {
                    throw Util.missingProperty("returnFlight", "returnFlight", reader)
                }
                val returnFlight1 = returnFlight
                if (jawFlight == null) {
                    throw Util.missingProperty("jawFlight", "jawFlight", reader)
                }
                val jawFlight1 = jawFlight
                if (adults == null) {
                    throw Util.missingProperty("adults", "adults", reader)
                }
                val adults1 = adults
                if (children == null) {
                    throw Util.missingProperty("children", "children", reader)
                }
                val children1 = children
                if (infants == null) {
                    throw Util.missingProperty("infants", "infants", reader)
                }
                val infants1 = infants
                if (comfortClass == null) {
                    throw Util.missingProperty("comfortClass", "comfortClass", reader)
                }
                // The casts cannot fail here. Matching the mask proves all four defaulted keys
                // were read, and each of those branches rejected null.
                PriceAlertParser.SearchCriteria(tinyId, departureAirportCode1, arriveAirportCode1, departureDate1, departureAirportCode2, arriveAirportCode2, departureDate2, directFlight1, returnFlight1, jawFlight1, adults1, children1, infants1, comfortClass, pid as String, device as String, market as String, userCountry as String
                )
            }

            // Some defaults are still needed: use the synthetic constructor that takes the mask
            else -> {
                // The reflective constructor is looked up on first need and kept in
                // constructorRef, so later parses that lack defaults skip the lookup. Its
                // parameters are the eighteen property types, then an Int mask and the marker
                // type. This is the constructor form Kotlin provides for default arguments.
                val constructorRef = this.constructorRef ?: PriceAlertParser.SearchCriteria::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
                // The same fourteen required properties are validated as in the first branch; only
                // the defaulted ones may be absent on this path.
                if (tinyId == null) {
                    throw Util.missingProperty("tinyId", "tinyId", reader)
                }
                if (departureAirportCode1 == null) {
                    throw Util.missingProperty("departureAirportCode1", "departAirport_1", reader)
                }
                if (arriveAirportCode1 == null) {
                    throw Util.missingProperty("arriveAirportCode1", "arriveAirport_1", reader)
                }
                if (departureDate1 == null) {
                    throw Util.missingProperty("departureDate1", "departDate_1", reader)
                }
                if (departureAirportCode2 == null) {
                    throw Util.missingProperty("departureAirportCode2", "departAirport_2", reader)
                }
                if (arriveAirportCode2 == null) {
                    throw Util.missingProperty("arriveAirportCode2", "arriveAirport_2", reader)
                }
                if (departureDate2 == null) {
                    throw Util.missingProperty("departureDate2", "departDate_2", reader)
                }
                if (directFlight == null) {
                    throw Util.missingProperty("directFlight", "directFlight", reader)
                }
                if (returnFlight == null) {
                    throw Util.missingProperty("returnFlight", "returnFlight", reader)
                }
                if (jawFlight == null) {
                    throw Util.missingProperty("jawFlight", "jawFlight", reader)
                }
                if (adults == null) {
                    throw Util.missingProperty("adults", "adults", reader)
                }
                if (children == null) {
                    throw Util.missingProperty("children", "children", reader)
                }
                if (infants == null) {
                    throw Util.missingProperty("infants", "infants", reader)
                }
                if (comfortClass == null) {
                    throw Util.missingProperty("comfortClass", "comfortClass", reader)
                }
                // Unread defaulted properties are passed as null. The mask's still-set bits, for
                // example bit 15 for device, tell the constructor which parameters to replace with
                // their defaults. The final null fills the marker slot.
                constructorRef.newInstance(tinyId, departureAirportCode1, arriveAirportCode1, departureDate1, departureAirportCode2, arriveAirportCode2, departureDate2, directFlight, returnFlight, jawFlight, adults, children, infants, comfortClass, pid, device, market, userCountry, mask, null)
            }
        }
    }

    /**
     * Writes all eighteen keys in the same order as options, the defaulted ones included. Reading
     * this output back therefore clears every mask bit and takes the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: PriceAlertParser.SearchCriteria?) {
        // Throws before beginObject, so nothing is written for a null value.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tinyId")
        this.stringAdapter.toJson(writer, value.tinyId)
        writer.name("departAirport_1")
        this.stringAdapter.toJson(writer, value.departureAirportCode1)
        writer.name("arriveAirport_1")
        this.stringAdapter.toJson(writer, value.arriveAirportCode1)
        writer.name("departDate_1")
        this.stringAdapter.toJson(writer, value.departureDate1)
        writer.name("departAirport_2")
        this.stringAdapter.toJson(writer, value.departureAirportCode2)
        writer.name("arriveAirport_2")
        this.stringAdapter.toJson(writer, value.arriveAirportCode2)
        writer.name("departDate_2")
        this.stringAdapter.toJson(writer, value.departureDate2)
        writer.name("directFlight")
        this.booleanAdapter.toJson(writer, value.directFlight)
        writer.name("returnFlight")
        this.booleanAdapter.toJson(writer, value.returnFlight)
        writer.name("jawFlight")
        this.booleanAdapter.toJson(writer, value.jawFlight)
        writer.name("adults")
        this.intAdapter.toJson(writer, value.adults)
        writer.name("children")
        this.intAdapter.toJson(writer, value.children)
        writer.name("infants")
        this.intAdapter.toJson(writer, value.infants)
        writer.name("comfortClass")
        this.intAdapter.toJson(writer, value.comfortClass)
        writer.name("pid")
        this.stringAdapter.toJson(writer, value.pid)
        writer.name("device")
        this.stringAdapter.toJson(writer, value.device)
        writer.name("market")
        this.stringAdapter.toJson(writer, value.market)
        writer.name("userCountry")
        this.stringAdapter.toJson(writer, value.userCountry)
        writer.endObject()
    }

    @Volatile
    @JvmField
    var constructorRef: Constructor<PriceAlertParser.SearchCriteria>? = null
}
