/*
 * Reads and writes OffersParser.Airline, whose three properties are all required non-null strings.
 * fromJson maps each known key by its index in options and skips unknown keys. It fails when a
 * present key holds null or a required key never appears; toJson writes the same three keys.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class OffersParser_AirlineJsonAdapter(moshi: Moshi) :
  JsonAdapter<OffersParser.Airline>() {
  /**
   * Index 0 is "name", 1 is "name_short" and 2 is "code_airline_iata2", matching the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "name_short",
      "code_airline_iata2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Capacity 42 matches the length of "GeneratedJsonAdapter(OffersParser.Airline)" exactly, 21 +
   * 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("OffersParser.Airline").append(')')
  }

  override fun fromJson(reader: JsonReader): OffersParser.Airline {
    reader.beginObject()
    var name: String? = null
    var nameShort: String? = null
    var code: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails at once with unexpectedNull, which names both the property
          // and the JSON key.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          nameShort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameShort", "name_short", reader)
        }
        2 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code_airline_iata2", reader)
        }
      }
    }
    reader.endObject()
    // Keys that were never seen leave their locals null, so construction throws missingProperty
    // for the first absent one in this order: name, name_short, then code_airline_iata2.
    return OffersParser.Airline(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nameShort = nameShort ?: throw Util.missingProperty("nameShort", "name_short", reader),
        code = code ?: throw Util.missingProperty("code", "code_airline_iata2", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OffersParser.Airline?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("name_short")
    stringAdapter.toJson(writer, value.nameShort)
    writer.name("code_airline_iata2")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
