/*
 * Converts SearchRegionSettings.Region to and from a JSON object with Moshi, one field at a time.
 * fromJson collects each known key into a nullable local, rejects a null value at once, and skips
 * unknown keys. After the object closes, it rejects any key that never appeared and then builds
 * the Region. toJson writes all fifteen keys in a fixed order under the same names, so its output
 * reads back through fromJson. fieldNames, stringAdapter and booleanAdapter are built once in the
 * constructor and shared by both directions.
 */
package de.zalmebex.android.core.app.settings

import de.zalmebex.android.core.app.settings.SearchRegionSettings.Region
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SearchRegionSettings_RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
    /**
     * Key order here decides the index that selectName returns, so each when branch in fromJson
     * must match its position; for example, "site" is tenth and is handled by branch 9. Names
     * match exactly, so only the capitalised TermOfUseHtmlFile is recognised.
     */
    @JvmField
    val fieldNames: JsonReader.Options = JsonReader.Options.of("contactEmail", "TermOfUseHtmlFile",
      "defaultStartAirport", "supportsCalendarPrices", "imprintHtmlFile", "resultUrlPrefix",
      "supportsOpenJaw", "currencySymbol", "supportsShopPaymentInfos", "site", "lang",
      "defaultEndAirport", "country", "redirectLinkPrefix", "currency")

    /**
     * One String adapter serves all twelve text fields; the field name passed is that of the first
     * field using it.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "contactEmail")

    /**
     * Obtained for the primitive boolean type and shared by the three flag fields.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "supportsCalendarPrices")

    /**
     * Reads exactly one JSON object from reader and either returns a fully populated Region or
     * throws.
     */
    override fun fromJson(reader: JsonReader): Region {
        // Each local stays null until its key is read, so a null here after the loop means the key
        // was absent.
        var contactEmail: String? = null
        var termOfUseHtmlFile: String? = null
        var defaultStartAirport: String? = null
        var supportsCalendarPrices: Boolean? = null
        var imprintHtmlFile: String? = null
        var resultUrlPrefix: String? = null
        var supportsOpenJaw: Boolean? = null
        var currencySymbol: String? = null
        var supportsShopPaymentInfos: Boolean? = null
        var site: String? = null
        var lang: String? = null
        var defaultEndAirport: String? = null
        var country: String? = null
        var redirectLinkPrefix: String? = null
        var currency: String? = null
        // beginObject fails unless the next token opens an object, so arrays or bare values never
        // reach the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(fieldNames)) {
                // A null result, as from a JSON null, fails at once with unexpectedNull, which is
                // given the Kotlin property name first and the JSON key second.
                0 -> {
                    contactEmail = stringAdapter.fromJson(reader)
                    if (contactEmail == null) {
                        throw unexpectedNull("contactEmail", "contactEmail", reader)
                    }
                }

                // Here the two names differ: the property is termOfUseHtmlFile, but the JSON key
                // is TermOfUseHtmlFile.
                1 -> {
                    termOfUseHtmlFile = stringAdapter.fromJson(reader)
                    if (termOfUseHtmlFile == null) {
                        throw unexpectedNull("termOfUseHtmlFile", "TermOfUseHtmlFile", reader)
                    }
                }

                2 -> {
                    defaultStartAirport = stringAdapter.fromJson(reader)
                    if (defaultStartAirport == null) {
                        throw unexpectedNull("defaultStartAirport", "defaultStartAirport", reader)
                    }
                }

                // Flag fields go through booleanAdapter, and a null result is rejected the same
                // way as for strings.
                3 -> {
                    supportsCalendarPrices = booleanAdapter.fromJson(reader)
                    if (supportsCalendarPrices == null) {
                        throw unexpectedNull("supportsCalendarPrices",
                          "supportsCalendarPrices",
                          reader)
                    }
                }

                4 -> {
                    imprintHtmlFile = stringAdapter.fromJson(reader)
                    if (imprintHtmlFile == null) {
                        throw unexpectedNull("imprintHtmlFile", "imprintHtmlFile", reader)
                    }
                }

                5 -> {
                    resultUrlPrefix = stringAdapter.fromJson(reader)
                    if (resultUrlPrefix == null) {
                        throw unexpectedNull("resultUrlPrefix", "resultUrlPrefix", reader)
                    }
                }

                6 -> {
                    supportsOpenJaw = booleanAdapter.fromJson(reader)
                    if (supportsOpenJaw == null) {
                        throw unexpectedNull("supportsOpenJaw", "supportsOpenJaw", reader)
                    }
                }

                7 -> {
                    currencySymbol = stringAdapter.fromJson(reader)
                    if (currencySymbol == null) {
                        throw unexpectedNull("currencySymbol", "currencySymbol", reader)
                    }
                }

                8 -> {
                    supportsShopPaymentInfos = booleanAdapter.fromJson(reader)
                    if (supportsShopPaymentInfos == null) {
                        throw unexpectedNull("supportsShopPaymentInfos",
                          "supportsShopPaymentInfos",
                          reader)
                    }
                }

                9 -> {
                    site = stringAdapter.fromJson(reader)
                    if (site == null) {
                        throw unexpectedNull("site", "site", reader)
                    }
                }

                10 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw unexpectedNull("lang", "lang", reader)
                    }
                }

                11 -> {
                    defaultEndAirport = stringAdapter.fromJson(reader)
                    if (defaultEndAirport == null) {
                        throw unexpectedNull("defaultEndAirport", "defaultEndAirport", reader)
                    }
                }

                12 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw unexpectedNull("country", "country", reader)
                    }
                }

                13 -> {
                    redirectLinkPrefix = stringAdapter.fromJson(reader)
                    if (redirectLinkPrefix == null) {
                        throw unexpectedNull("redirectLinkPrefix", "redirectLinkPrefix", reader)
                    }
                }

                // This is the last entry in fieldNames, so 14 is the highest index a known key can
                // produce.
                14 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw unexpectedNull("currency", "currency", reader)
                    }
                }

                -1 -> {
                    // Index -1 means the name matched no entry in fieldNames. Both name and value
                    // are consumed so the loop continues at the next key; for example, a lowercase
                    // termOfUseHtmlFile key is skipped here and then reported as missing below.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached only after the loop has consumed every key, leaving the reader just past this
        // object.
        reader.endObject()
        // Missing keys are checked in declaration order, so when several are absent only the first
        // one, counting from contactEmail, is reported.
        if (contactEmail == null) {
            throw missingProperty("contactEmail", "contactEmail", reader)
        }
        if (termOfUseHtmlFile == null) {
            // missingProperty gets the same pair of property name and JSON name as unexpectedNull.
            throw missingProperty("termOfUseHtmlFile", "TermOfUseHtmlFile", reader)
        }
        if (defaultStartAirport == null) {
            throw missingProperty("defaultStartAirport", "defaultStartAirport", reader)
        }
        if (supportsCalendarPrices == null) {
            throw missingProperty("supportsCalendarPrices", "supportsCalendarPrices", reader)
        }
        if (imprintHtmlFile == null) {
            throw missingProperty("imprintHtmlFile", "imprintHtmlFile", reader)
        }
        if (resultUrlPrefix == null) {
            throw missingProperty("resultUrlPrefix", "resultUrlPrefix", reader)
        }
        if (supportsOpenJaw == null) {
            throw missingProperty("supportsOpenJaw", "supportsOpenJaw", reader)
        }
        if (currencySymbol == null) {
            throw missingProperty("currencySymbol", "currencySymbol", reader)
        }
        if (supportsShopPaymentInfos == null) {
            throw missingProperty("supportsShopPaymentInfos", "supportsShopPaymentInfos", reader)
        }
        if (site == null) {
            throw missingProperty("site", "site", reader)
        }
        if (lang == null) {
            throw missingProperty("lang", "lang", reader)
        }
        if (defaultEndAirport == null) {
            throw missingProperty("defaultEndAirport", "defaultEndAirport", reader)
        }
        if (country == null) {
            throw missingProperty("country", "country", reader)
        }
        if (redirectLinkPrefix == null) {
            throw missingProperty("redirectLinkPrefix", "redirectLinkPrefix", reader)
        }
        if (currency == null) {
            throw missingProperty("currency", "currency", reader)
        }
        // Every local has passed its null check above, so each is passed as a non-null argument.
        return Region(
            contactEmail = contactEmail,
            termOfUseHtmlFile = termOfUseHtmlFile,
            defaultStartAirport = defaultStartAirport,
            supportsCalendarPrices = supportsCalendarPrices,
            imprintHtmlFile = imprintHtmlFile,
            resultUrlPrefix = resultUrlPrefix,
            supportsOpenJaw = supportsOpenJaw,
            currencySymbol = currencySymbol,
            supportsShopPaymentInfos = supportsShopPaymentInfos,
            site = site,
            lang = lang,
            defaultEndAirport = defaultEndAirport,
            country = country,
            redirectLinkPrefix = redirectLinkPrefix,
            currency = currency,
        )
    }

    /**
     * Declared so that Java callers see that writing can fail with an IOException from the writer.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Region?) {
        // A null Region is refused with NullPointerException rather than written as JSON null; the
        // message points to nullSafe() for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as fieldNames, and all fifteen are written every time
        // because every Region property is non-null.
        writer.name("contactEmail")
        stringAdapter.toJson(writer, value.contactEmail)
        // Written with its capital letter so that fromJson's exact match finds it again.
        writer.name("TermOfUseHtmlFile")
        stringAdapter.toJson(writer, value.termOfUseHtmlFile)
        writer.name("defaultStartAirport")
        stringAdapter.toJson(writer, value.defaultStartAirport)
        writer.name("supportsCalendarPrices")
        booleanAdapter.toJson(writer, value.supportsCalendarPrices)
        writer.name("imprintHtmlFile")
        stringAdapter.toJson(writer, value.imprintHtmlFile)
        writer.name("resultUrlPrefix")
        stringAdapter.toJson(writer, value.resultUrlPrefix)
        writer.name("supportsOpenJaw")
        booleanAdapter.toJson(writer, value.supportsOpenJaw)
        writer.name("currencySymbol")
        stringAdapter.toJson(writer, value.currencySymbol)
        writer.name("supportsShopPaymentInfos")
        booleanAdapter.toJson(writer, value.supportsShopPaymentInfos)
        writer.name("site")
        stringAdapter.toJson(writer, value.site)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("defaultEndAirport")
        stringAdapter.toJson(writer, value.defaultEndAirport)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("redirectLinkPrefix")
        stringAdapter.toJson(writer, value.redirectLinkPrefix)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 49 is exactly the finished length: 21 characters for the prefix with its
        // opening parenthesis, 27 for SearchRegionSettings.Region, and 1 for the closing
        // parenthesis.
        return StringBuilder(49).append("GeneratedJsonAdapter(").append("SearchRegionSettings.Region").append(')').toString()
    }
}
