/*
 * Converts SearchRegionSettings.Region to and from a JSON object, field by field. fromJson matches
 * each key against the options table, whose positions are the when branch numbers. It reads each
 * value with one of two shared delegate adapters into a nullable local. A JSON null for a known
 * key fails at once, and after the object closes any key never seen fails too, so a Region is
 * built only when all fifteen properties arrived. Unknown keys are skipped, and toJson writes
 * every property under the same names in table order.
 */
package de.zalmebex.android.flight.app.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import de.zalmebex.android.flight.app.settings.SearchRegionSettings.Region

class SearchRegionSettings_RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {

    /**
     * selectName returns a key's position here, from 0 for contactEmail through 14 for currency,
     * or -1 when the key is not listed. Reordering this list without renumbering the when branches
     * would store values in the wrong properties. Index 1 uses the JSON spelling
     * TermOfUseHtmlFile, not the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contactEmail", "TermOfUseHtmlFile",
            "defaultStartAirport", "supportsCalendarPrices", "imprintHtmlFile", "resultUrlPrefix", "supportsOpenJaw",
            "currencySymbol", "supportsShopPaymentInfos", "site", "lang", "defaultEndAirport",
            "country", "redirectLinkPrefix", "currency")

    /**
     * One delegate serves all twelve String properties, although it is requested under the name
     * contactEmail.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
            "contactEmail")

    /**
     * Built for the primitive boolean type and reused by the three Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet<Annotation>(), "supportsCalendarPrices")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchRegionSettings.Region)"
    }

    /**
     * Expects the reader to be at the start of an object, and consumes the whole object including
     * its closing brace.
     */
    override fun fromJson(reader: JsonReader): Region {
        reader.beginObject()
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var contactEmail: String? = null
        var termOfUseHtmlFile: String? = null
        var defaultStartAirport: String? = null
        var imprintHtmlFile: String? = null
        var resultUrlPrefix: String? = null
        var currencySymbol: String? = null
        var site: String? = null
        var lang: String? = null
        var defaultEndAirport: String? = null
        var country: String? = null
        var redirectLinkPrefix: String? = null
        var currency: String? = null
        var supportsCalendarPrices: Boolean? = null
        var supportsOpenJaw: Boolean? = null
        var supportsShopPaymentInfos: Boolean? = null
        // A key that appears twice is read twice, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed; skipping only the name would
                    // leave the next selectName facing the unknown key's value. A pair such as
                    // "extra": 5 is thus ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here, reported with both the property name and the
                    // JSON name, rather than surviving until the missing-property checks below.
                    contactEmail = stringAdapter.fromJson(reader)
                    contactEmail ?: throw Util.unexpectedNull("contactEmail", "contactEmail", reader)
                }
                1 -> {
                    termOfUseHtmlFile = stringAdapter.fromJson(reader)
                    // The two names differ only here: termOfUseHtmlFile is the Kotlin property and
                    // TermOfUseHtmlFile the JSON key.
                    termOfUseHtmlFile ?: throw Util.unexpectedNull("termOfUseHtmlFile", "TermOfUseHtmlFile", reader)
                }
                2 -> {
                    defaultStartAirport = stringAdapter.fromJson(reader)
                    defaultStartAirport ?: throw Util.unexpectedNull("defaultStartAirport", "defaultStartAirport", reader)
                }
                3 -> {
                    // Boolean keys are read into a temporary and assigned only once known to be
                    // non-null.
                    val prices = booleanAdapter.fromJson(reader)
                    supportsCalendarPrices = prices
                            ?: throw Util.unexpectedNull("supportsCalendarPrices", "supportsCalendarPrices", reader)
                }
                4 -> {
                    imprintHtmlFile = stringAdapter.fromJson(reader)
                    imprintHtmlFile ?: throw Util.unexpectedNull("imprintHtmlFile", "imprintHtmlFile", reader)
                }
                5 -> {
                    resultUrlPrefix = stringAdapter.fromJson(reader)
                    resultUrlPrefix ?: throw Util.unexpectedNull("resultUrlPrefix", "resultUrlPrefix", reader)
                }
                6 -> {
                    val openJaw = booleanAdapter.fromJson(reader)
                    supportsOpenJaw = openJaw ?: throw Util.unexpectedNull("supportsOpenJaw", "supportsOpenJaw", reader)
                }
                7 -> {
                    currencySymbol = stringAdapter.fromJson(reader)
                    currencySymbol ?: throw Util.unexpectedNull("currencySymbol", "currencySymbol", reader)
                }
                8 -> {
                    val shopPaymentInfos = booleanAdapter.fromJson(reader)
                    supportsShopPaymentInfos = shopPaymentInfos
                            ?: throw Util.unexpectedNull("supportsShopPaymentInfos", "supportsShopPaymentInfos", reader)
                }
                9 -> {
                    site = stringAdapter.fromJson(reader)
                    site ?: throw Util.unexpectedNull("site", "site", reader)
                }
                10 -> {
                    lang = stringAdapter.fromJson(reader)
                    lang ?: throw Util.unexpectedNull("lang", "lang", reader)
                }
                11 -> {
                    defaultEndAirport = stringAdapter.fromJson(reader)
                    defaultEndAirport ?: throw Util.unexpectedNull("defaultEndAirport", "defaultEndAirport", reader)
                }
                12 -> {
                    country = stringAdapter.fromJson(reader)
                    country ?: throw Util.unexpectedNull("country", "country", reader)
                }
                13 -> {
                    redirectLinkPrefix = stringAdapter.fromJson(reader)
                    redirectLinkPrefix ?: throw Util.unexpectedNull("redirectLinkPrefix", "redirectLinkPrefix", reader)
                }
                14 -> {
                    currency = stringAdapter.fromJson(reader)
                    currency ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
            }
        }
        reader.endObject()
        // Each check throws for a key never read and smart-casts the local to non-null for the
        // constructor. With several keys missing, the first in this order is reported, so lacking
        // both contactEmail and currency reports contactEmail.
        contactEmail ?: throw Util.missingProperty("contactEmail", "contactEmail", reader)
        termOfUseHtmlFile ?: throw Util.missingProperty("termOfUseHtmlFile", "TermOfUseHtmlFile", reader)
        defaultStartAirport ?: throw Util.missingProperty("defaultStartAirport", "defaultStartAirport", reader)
        supportsCalendarPrices ?: throw Util.missingProperty("supportsCalendarPrices", "supportsCalendarPrices", reader)
        imprintHtmlFile ?: throw Util.missingProperty("imprintHtmlFile", "imprintHtmlFile", reader)
        resultUrlPrefix ?: throw Util.missingProperty("resultUrlPrefix", "resultUrlPrefix", reader)
        supportsOpenJaw ?: throw Util.missingProperty("supportsOpenJaw", "supportsOpenJaw", reader)
        currencySymbol ?: throw Util.missingProperty("currencySymbol", "currencySymbol", reader)
        supportsShopPaymentInfos ?: throw Util.missingProperty("supportsShopPaymentInfos", "supportsShopPaymentInfos", reader)
        site ?: throw Util.missingProperty("site", "site", reader)
        lang ?: throw Util.missingProperty("lang", "lang", reader)
        defaultEndAirport ?: throw Util.missingProperty("defaultEndAirport", "defaultEndAirport", reader)
        country ?: throw Util.missingProperty("country", "country", reader)
        redirectLinkPrefix ?: throw Util.missingProperty("redirectLinkPrefix", "redirectLinkPrefix", reader)
        currency ?: throw Util.missingProperty("currency", "currency", reader)
        // Arguments are positional and must follow the Region constructor order, which here equals
        // the options order.
        return Region(contactEmail, termOfUseHtmlFile, defaultStartAirport, supportsCalendarPrices,
                imprintHtmlFile, resultUrlPrefix, supportsOpenJaw, currencySymbol, supportsShopPaymentInfos,
                site, lang, defaultEndAirport, country, redirectLinkPrefix, currency)
    }

    override fun toJson(writer: JsonWriter, value: Region?) {
        // A null Region is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe handles null before this method is reached.
        val nonNullValue = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Names are written in options order, including the TermOfUseHtmlFile spelling, so
        // fromJson can read this output back into an equal Region.
        writer.beginObject()
        writer.name("contactEmail")
        stringAdapter.toJson(writer, nonNullValue.contactEmail)
        writer.name("TermOfUseHtmlFile")
        stringAdapter.toJson(writer, nonNullValue.termOfUseHtmlFile)
        writer.name("defaultStartAirport")
        stringAdapter.toJson(writer, nonNullValue.defaultStartAirport)
        writer.name("supportsCalendarPrices")
        booleanAdapter.toJson(writer, nonNullValue.supportsCalendarPrices)
        writer.name("imprintHtmlFile")
        stringAdapter.toJson(writer, nonNullValue.imprintHtmlFile)
        writer.name("resultUrlPrefix")
        stringAdapter.toJson(writer, nonNullValue.resultUrlPrefix)
        writer.name("supportsOpenJaw")
        booleanAdapter.toJson(writer, nonNullValue.supportsOpenJaw)
        writer.name("currencySymbol")
        stringAdapter.toJson(writer, nonNullValue.currencySymbol)
        writer.name("supportsShopPaymentInfos")
        booleanAdapter.toJson(writer, nonNullValue.supportsShopPaymentInfos)
        writer.name("site")
        stringAdapter.toJson(writer, nonNullValue.site)
        writer.name("lang")
        stringAdapter.toJson(writer, nonNullValue.lang)
        writer.name("defaultEndAirport")
        stringAdapter.toJson(writer, nonNullValue.defaultEndAirport)
        writer.name("country")
        stringAdapter.toJson(writer, nonNullValue.country)
        writer.name("redirectLinkPrefix")
        stringAdapter.toJson(writer, nonNullValue.redirectLinkPrefix)
        writer.name("currency")
        stringAdapter.toJson(writer, nonNullValue.currency)
        writer.endObject()
    }
}
