/*
 * Converts the JSON of a price alert's user to and from PriceAlertParser.User with Moshi, using a
 * single String adapter for all four fields. fromJson collects locale, tz, pushToken and visitorId
 * in nullable locals. Once the object ends, it requires every one of them, since none has a
 * default. toJson writes the same four keys back. The JSON key tz belongs to the timezone
 * property, so error messages name timezone while the key is tz.
 */
package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceAlertParser_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceAlertParser.User>() {

    @JvmField
    val options = JsonReader.Options.of("locale", "tz", "pushToken", "visitorId")
    /**
     * Named after locale, but also reused for tz, pushToken and visitorId.
     */
    @JvmField
    val localeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locale")

    /**
     * 43 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PriceAlertParser.User)") }
    override fun fromJson(reader: JsonReader): PriceAlertParser.User? {
        var locale: String? = null
        var tz: String? = null
        var pushToken: String? = null
        var visitorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 marks a key outside options; 0 to 3 follow the order of the names there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its value instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locale = this.localeAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    tz = this.localeAdapter.fromJson(reader)
                    if (tz == null) {
                        throw Util.unexpectedNull("timezone", "tz", reader)
                    }
                }
                2 -> {
                    pushToken = this.localeAdapter.fromJson(reader)
                    if (pushToken == null) {
                        throw Util.unexpectedNull("pushToken", "pushToken", reader)
                    }
                }
                3 -> {
                    visitorId = this.localeAdapter.fromJson(reader)
                    if (visitorId == null) {
                        throw Util.unexpectedNull("visitorId", "visitorId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing properties are checked in field order, so the first absent one is the one
        // reported.
        if (locale == null) {
            throw Util.missingProperty("locale", "locale", reader)
        }
        if (tz == null) {
            throw Util.missingProperty("timezone", "tz", reader)
        }
        if (pushToken == null) {
            throw Util.missingProperty("pushToken", "pushToken", reader)
        }
        // This last check is inverted: a present visitorId returns the User, otherwise control
        // falls through to the throw below.
        if (visitorId != null) {
            return PriceAlertParser.User(locale, tz, pushToken, visitorId)
        }
        throw Util.missingProperty("visitorId", "visitorId", reader)
    }

    override fun toJson(writer: JsonWriter, value: PriceAlertParser.User?) {
        // A null value throws before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        this.localeAdapter.toJson(writer, value.locale)
        writer.name("tz")
        this.localeAdapter.toJson(writer, value.timezone)
        writer.name("pushToken")
        this.localeAdapter.toJson(writer, value.pushToken)
        writer.name("visitorId")
        this.localeAdapter.toJson(writer, value.visitorId)
        writer.endObject()
    }
}
