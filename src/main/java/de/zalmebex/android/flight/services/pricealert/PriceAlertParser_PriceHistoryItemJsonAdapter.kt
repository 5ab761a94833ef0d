/*
 * Moshi adapter for one price history entry, mapped between the JSON names alertId, price, tz and
 * timestamp. fromJson needs alertId, price and tz to be present and not null. timestamp may be
 * missing or null. toJson writes all four names. It reuses the same String adapter for alertId and
 * tz, and passes the timestamp to whatever Date adapter Moshi supplies.
 */
package de.zalmebex.android.flight.services.pricealert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PriceAlertParser_PriceHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<PriceAlertParser.PriceHistoryItem>() {

    /**
     * These indices 0 to 3 are the cases in fromJson, and "tz" is read into the timezone property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alertId", "price", "tz", "timestamp")
    private val alertIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "alertId")
    private val priceAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet<Annotation>(), "price")
    private val timestampAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet<Annotation>(), "timestamp")

    override fun fromJson(reader: JsonReader): PriceAlertParser.PriceHistoryItem {
        var price: Float? = null
        var alertId: String? = null
        var timezone: String? = null
        var timestamp: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> alertId = alertIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertId", "alertId", reader)
                1 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                // tz is decoded with the String adapter held in alertIdAdapter. A null tz throws
                // with the property name timezone.
                2 -> timezone = alertIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "tz", reader)
                // No null check here, so a missing or null timestamp leaves the property null.
                3 -> timestamp = timestampAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required name missing from the object throws missingProperty. For example, an object
        // with only alertId and price fails on timezone.
        return PriceAlertParser.PriceHistoryItem(
                alertId ?: throw Util.missingProperty("alertId", "alertId", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
                timezone ?: throw Util.missingProperty("timezone", "tz", reader),
            timestamp
        )
    }

    /**
     * A null item is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, item: PriceAlertParser.PriceHistoryItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alertId")
        alertIdAdapter.toJson(writer, item.alertId)
        writer.name("price")
        priceAdapter.toJson(writer, item.price)
        writer.name("tz")
        alertIdAdapter.toJson(writer, item.timezone)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, item.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PriceAlertParser.PriceHistoryItem")
            append(')')
        }
    }
}
