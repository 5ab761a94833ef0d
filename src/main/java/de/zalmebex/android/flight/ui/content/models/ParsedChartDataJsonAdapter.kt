/*
 * Converts ParsedChartData to and from a JSON object by handing each of its seven keys to its own
 * nested Moshi adapter. The constructor fetches those adapters once from the Moshi instance.
 * fromJson fills local variables key by key and builds the object at the end, while toJson writes
 * the keys in a fixed order.
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * This class is auto generated.
 */
class ParsedChartDataJsonAdapter(moshi: Moshi) : JsonAdapter<ParsedChartData>() {
    /**
     * Key order here must match the when branches in fromJson: selectName returns the matched
     * index, 0 for daysBeforeFlight through 6 for bestPrice, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daysBeforeFlight", "priceMonth", "priceWeekday", "bestAirline", "directOr1Stop", "bestConnection", "bestPrice")
    /**
     * Each nested adapter is requested once at construction with no qualifier annotations, then
     * reused for every read and write.
     */
    private val nullableDaysBeforeFlightAdapter: JsonAdapter<DaysBeforeFlight?> = moshi.adapter(DaysBeforeFlight::class.java, emptySet(), "daysBeforeFlight")
    private val nullablePriceMonthAdapter: JsonAdapter<PriceMonth?> = moshi.adapter(PriceMonth::class.java, emptySet(), "priceMonth")
    private val nullablePriceWeekdayAdapter: JsonAdapter<PriceWeekday?> = moshi.adapter(PriceWeekday::class.java, emptySet(), "priceWeekday")
    private val nullableBestAirlineAdapter: JsonAdapter<BestAirline?> = moshi.adapter(BestAirline::class.java, emptySet(), "bestAirline")
    private val nullableDirectOr1StopAdapter: JsonAdapter<DirectOr1Stop?> = moshi.adapter(DirectOr1Stop::class.java, emptySet(), "directOr1Stop")
    private val nullableBestConnectionAdapter: JsonAdapter<BestConnection?> = moshi.adapter(BestConnection::class.java, emptySet(), "bestConnection")
    private val nullableBestPriceAdapter: JsonAdapter<BestPrice?> = moshi.adapter(BestPrice::class.java, emptySet(), "bestPrice")

    /**
     * The capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ParsedChartData").append(')')
    }

    override fun fromJson(reader: JsonReader): ParsedChartData? {
        var _reader = reader
        // Every property starts as null, so a key absent from the JSON leaves that section null in
        // the result.
        var daysBeforeFlight: DaysBeforeFlight? = null
        var priceMonth: PriceMonth? = null
        var priceWeekday: PriceWeekday? = null
        var bestAirline: BestAirline? = null
        var directOr1Stop: DirectOr1Stop? = null
        var bestConnection: BestConnection? = null
        var bestPrice: BestPrice? = null
        _reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (_reader.hasNext()) {
            when(_reader.selectName(options)) {
                0 -> daysBeforeFlight = nullableDaysBeforeFlightAdapter.fromJson(_reader)
                1 -> priceMonth = nullablePriceMonthAdapter.fromJson(_reader)
                2 -> priceWeekday = nullablePriceWeekdayAdapter.fromJson(_reader)
                3 -> bestAirline = nullableBestAirlineAdapter.fromJson(_reader)
                4 -> directOr1Stop = nullableDirectOr1StopAdapter.fromJson(_reader)
                5 -> bestConnection = nullableBestConnectionAdapter.fromJson(_reader)
                6 -> bestPrice = nullableBestPriceAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ParsedChartData(
            daysBeforeFlight, priceMonth, priceWeekday, bestAirline, directOr1Stop, bestConnection, bestPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParsedChartData?) {
        var _value = value_
        // A null top-level value is rejected rather than written as JSON null; null sections
        // inside a non-null value are still passed to their adapters.
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written every time, even for null sections, in the same order as the
        // options list.
        writer.beginObject()
        writer.name("daysBeforeFlight")
        nullableDaysBeforeFlightAdapter.toJson(writer, _value.daysBeforeFlight)
        writer.name("priceMonth")
        nullablePriceMonthAdapter.toJson(writer, _value.priceMonth)
        writer.name("priceWeekday")
        nullablePriceWeekdayAdapter.toJson(writer, _value.priceWeekday)
        writer.name("bestAirline")
        nullableBestAirlineAdapter.toJson(writer, _value.bestAirline)
        writer.name("directOr1Stop")
        nullableDirectOr1StopAdapter.toJson(writer, _value.directOr1Stop)
        writer.name("bestConnection")
        nullableBestConnectionAdapter.toJson(writer, _value.bestConnection)
        writer.name("bestPrice")
        nullableBestPriceAdapter.toJson(writer, _value.bestPrice)
        writer.endObject()
    }
}
