package de.zalmebex.android.flight.services.searchflights

import x4.J_2
import x4.r_2
import x4.u_2
import x4.C_2
import x4.w_2
import json.adapters.c_2

internal class OffersParser_AirlineJsonAdapter(moshi: J_2) :
  r_2<OffersParser.Airline>() {
  private val options: u_2 = u_2.a("name", "name_short",
      "code_airline_iata2")

  private val stringAdapter: r_2<String> = moshi.c(String::class.java,
      emptySet(), "name")

  /**
   * 42 is the length of "GeneratedJsonAdapter(OffersParser.Airline)".
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("OffersParser.Airline").append(')')
  }

  override fun fromJson(reader: w_2): OffersParser.Airline {
    reader.b()
    var name: String? = null
    var nameShort: String? = null
    var code: String? = null
    while (reader.g()) {
      when (reader.Q(options)) {
        -1 -> {
          reader.e0()
          reader.f0()
        }
        0 -> {
          // A key present with a null value fails here at once, naming both the property and its
          // JSON key.
          name = stringAdapter.fromJson(reader) ?: throw c_2.m("name", "name", reader)
        }
        1 -> {
          nameShort = stringAdapter.fromJson(reader) ?: throw c_2.m("nameShort", "name_short", reader)
        }
        2 -> {
          code = stringAdapter.fromJson(reader) ?: throw c_2.m("code", "code_airline_iata2", reader)
        }
      }
    }
    reader.d()
    // A key never seen fails only after the whole object has been read, since all three are
    // required. If several are missing, the first in this order is reported. A duplicate key keeps
    // its last value.
    return OffersParser.Airline(
        name = name ?: throw c_2.g("name", "name", reader),
        nameShort = nameShort ?: throw c_2.g("nameShort", "name_short", reader),
        code = code ?: throw c_2.g("code", "code_airline_iata2", reader)
    )
  }

  override fun toJson(writer: C_2, value: OffersParser.Airline?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.h("name")
    stringAdapter.toJson(writer, value.name)
    writer.h("name_short")
    stringAdapter.toJson(writer, value.nameShort)
    writer.h("code_airline_iata2")
    stringAdapter.toJson(writer, value.code)
    writer.f()
  }
}
