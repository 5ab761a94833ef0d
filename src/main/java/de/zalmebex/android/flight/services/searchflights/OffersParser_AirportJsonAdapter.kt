/*
 * Reads and writes OffersParser.Airport as five required strings, passing the values through
 * without parsing them. fromJson accepts the keys in any order and skips unknown ones. It builds
 * the object only after endObject and throws when a key held null or never appeared. toJson emits
 * the five keys in the same order as options.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class OffersParser_AirportJsonAdapter(moshi: Moshi) :
  JsonAdapter<OffersParser.Airport>() {
  /**
   * The index order is duration, code_airport_start, arrival, code_airport_arrival, start. Index 2
   * is arrivalTime and index 4 is startTime, so the branches below must keep this mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration",
      "code_airport_start", "arrival", "code_airport_arrival", "start")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "duration")

  /**
   * Capacity 42 is the exact length of "GeneratedJsonAdapter(OffersParser.Airport)".
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("OffersParser.Airport").append(')')
  }

  override fun fromJson(reader: JsonReader): OffersParser.Airport {
    reader.beginObject()
    var duration: String? = null
    var airportStart: String? = null
    var arrivalTime: String? = null
    var airportArrival: String? = null
    var startTime: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Each branch rejects a JSON null immediately, and a repeated key overwrites the earlier
        // value.
        0 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        1 -> airportStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportStart",
            "code_airport_start", reader)
        2 -> arrivalTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivalTime",
            "arrival", reader)
        3 -> airportArrival = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportArrival",
            "code_airport_arrival", reader)
        4 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "start", reader)
      }
    }
    reader.endObject()
    // Named arguments keep each value on the right property even though the JSON key order differs
    // from the constructor order. The first absent key, checked in this order, raises
    // missingProperty.
    return OffersParser.Airport(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        airportStart = airportStart ?: throw Util.missingProperty("airportStart",
            "code_airport_start", reader),
        arrivalTime = arrivalTime ?: throw Util.missingProperty("arrivalTime", "arrival", reader),
        airportArrival = airportArrival ?: throw Util.missingProperty("airportArrival",
            "code_airport_arrival", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "start", reader)
    )
  }

  /**
   * Only non-null instances are accepted, and all five properties are written because none of them
   * can be null.
   */
  override fun toJson(writer: JsonWriter, value: OffersParser.Airport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("code_airport_start")
    stringAdapter.toJson(writer, value.airportStart)
    writer.name("arrival")
    stringAdapter.toJson(writer, value.arrivalTime)
    writer.name("code_airport_arrival")
    stringAdapter.toJson(writer, value.airportArrival)
    writer.name("start")
    stringAdapter.toJson(writer, value.startTime)
    writer.endObject()
  }
}
