package de.zalmebex.android.flight.services.pricealert

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Options
import moshiutil.Util

/**
 * This maps the four string properties of PriceAlertParser.User. All four are required and none
 * has a default, so unlike SearchCriteria no mask is kept.
 */
class PriceAlertParser_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceAlertParser.User>() {

    @JvmField
    val options = Options.of("locale", "tz", "pushToken", "visitorId")
    /**
     * This single adapter reads and writes all four properties.
     */
    @JvmField
    val localeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locale")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PriceAlertParser.User)") }
    override fun fromJson(reader: JsonReader): PriceAlertParser.User? {
        var locale: String? = null
        var tz: String? = null
        var pushToken: String? = null
        var visitorId: String? = null
        reader.b()
        while (reader.g()) {
            when (reader.Q(this.options)) {
                -1 -> {
                    reader.e0()
                    reader.f0()
                }
                0 -> {
                    locale = this.localeAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.m("locale", "locale", reader)
                    }
                }
                1 -> {
                    tz = this.localeAdapter.fromJson(reader)
                    if (tz == null) {
                        // The JSON key is "tz" but the property is timezone, so the error names
                        // both.
                        throw Util.m("timezone", "tz", reader)
                    }
                }
                2 -> {
                    pushToken = this.localeAdapter.fromJson(reader)
                    if (pushToken == null) {
                        throw Util.m("pushToken", "pushToken", reader)
                    }
                }
                3 -> {
                    visitorId = this.localeAdapter.fromJson(reader)
                    if (visitorId == null) {
                        throw Util.m("visitorId", "visitorId", reader)
                    }
                }
            }
        }
        reader.d()
        if (locale == null) {
            throw Util.g("locale", "locale", reader)
        }
        if (tz == null) {
            throw Util.g("timezone", "tz", reader)
        }
        if (pushToken == null) {
            throw Util.g("pushToken", "pushToken", reader)
        }
        // A missing visitorId throws just like the three checks above; only the condition is
        // written the other way round.
        if (visitorId != null) {
            return PriceAlertParser.User(locale, tz, pushToken, visitorId)
        }
        throw Util.g("visitorId", "visitorId", reader)
    }

    override fun toJson(writer: JsonWriter, value: PriceAlertParser.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.h("locale")
        this.localeAdapter.toJson(writer, value.locale)
        writer.h("tz")
        this.localeAdapter.toJson(writer, value.timezone)
        writer.h("pushToken")
        this.localeAdapter.toJson(writer, value.pushToken)
        writer.h("visitorId")
        this.localeAdapter.toJson(writer, value.visitorId)
        writer.f()
    }
}
