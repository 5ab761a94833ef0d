/*
 * Moshi adapter that turns a price alert creation payload into JSON and back. fromJson reads the
 * five known names into locals and skips any other name. It then builds the object in one of two
 * ways. If "id" was present, it calls the plain constructor. If "id" was absent, it calls the
 * defaults constructor, which lets the class default fill id. That constructor is looked up once
 * by reflection and cached in a field. toJson always writes all five names.
 */
package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceAlertParser_Data4CreatePriceAlertJsonAdapter(moshi: Moshi) : JsonAdapter<PriceAlertParser.Data4CreatePriceAlert>() {

    /**
     * The index of each name here is the case number matched in fromJson, so the order must stay
     * in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "offerClusterKey", "user", "criteria")
    /**
     * The id adapter is nullable, so an explicit JSON null for id is accepted, while a null for
     * any of the other four fields throws.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    private val priceAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet<Annotation>(), "price")
    private val offerClusterKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "offerClusterKey")
    private val userAdapter: JsonAdapter<PriceAlertParser.User> = moshi.adapter(PriceAlertParser.User::class.java, emptySet<Annotation>(), "user")
    private val searchCriteriaAdapter: JsonAdapter<PriceAlertParser.SearchCriteria> = moshi.adapter(PriceAlertParser.SearchCriteria::class.java, emptySet<Annotation>(), "searchCriteria")

    @Volatile
    private var constructor: Constructor<PriceAlertParser.Data4CreatePriceAlert>? = null

    override fun fromJson(reader: JsonReader): PriceAlertParser.Data4CreatePriceAlert {
        var price: Float? = null
        var id: String? = null
        var offerClusterKey: String? = null
        var user: PriceAlertParser.User? = null
        var searchCriteria: PriceAlertParser.SearchCriteria? = null
        // Bit 0 of the mask marks id as unset. -1 means every bit is set, so id takes its default.
        // Clearing bit 0 gives -2, which means id was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // Clearing the bit also happens for an explicit null id. For example,
                    // {"id":null,...} ends with mask -2 and passes null to the constructor instead
                    // of the default.
                    mask = mask and -2
                }
                1 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                2 -> offerClusterKey = offerClusterKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "offerClusterKey", "offerClusterKey", reader)
                3 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "user", "user", reader)
                // The JSON name is "criteria", but the property and error messages use
                // searchCriteria.
                4 -> searchCriteria = searchCriteriaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "searchCriteria", "criteria", reader)
            }
        }
        reader.endObject()
        // Here every field was read from the JSON, so the plain constructor is called and no
        // reflection is needed.
        if (mask == -2) {
            return PriceAlertParser.Data4CreatePriceAlert(
                id,
                price ?: throw Util.missingProperty("price", "price", reader),
                offerClusterKey ?: throw Util.missingProperty("offerClusterKey", "offerClusterKey", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                searchCriteria ?: throw Util.missingProperty("searchCriteria", "criteria", reader)
            )
        }
        val localConstructor: Constructor<PriceAlertParser.Data4CreatePriceAlert>? = constructor
        val localMask = mask
        val resultInstance = if (localConstructor == null) {
            // The parameters are the five fields, then an int mask, then Moshi's marker type. This
            // matches the synthetic constructor Kotlin generates for default arguments.
            val constructor = PriceAlertParser.Data4CreatePriceAlert::
                class.java.getDeclaredConstructor(String::class.java, Float::class.javaPrimitiveType, String::class.java, PriceAlertParser.User::class.java, PriceAlertParser.SearchCriteria::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructor = constructor
            constructor
        } else {
            localConstructor
        }
        // The mask value tells the defaults constructor to ignore the passed id and use its
        // default. The trailing null fills the marker parameter.
        val newInstance: PriceAlertParser.Data4CreatePriceAlert = resultInstance.newInstance(
            id,
            price ?: throw Util.missingProperty("price", "price", reader),
            offerClusterKey ?: throw Util.missingProperty("offerClusterKey", "offerClusterKey", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            searchCriteria ?: throw Util.missingProperty("searchCriteria", "criteria", reader),
            localMask,
            null
        )
        return newInstance
    }

    /**
     * A null value is refused instead of written. Callers that need null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PriceAlertParser.Data4CreatePriceAlert?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("offerClusterKey")
        offerClusterKeyAdapter.toJson(writer, value_.offerClusterKey)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("criteria")
        searchCriteriaAdapter.toJson(writer, value_.searchCriteria)
        writer.endObject()
    }

    /**
     * The capacity of 60 only sizes the builder in advance, and the text still grows if it is
     * longer.
     */
    override fun toString(): String {
        return buildString(60) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PriceAlertParser.Data4CreatePriceAlert")
            append(')')
        }
    }
}
