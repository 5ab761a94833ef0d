package de.zalmebex.android.flight.services.searchflights

import x4.J_2
import x4.r_2
import x4.u_2
import x4.C_2
import x4.w_2
import json.adapters.c_2

internal class OffersParser_AirportJsonAdapter(moshi: J_2) :
  r_2<OffersParser.Airport>() {
  /**
   * This order fixes the branch numbers below and differs from the constructor order. "start" maps
   * to startTime while "code_airport_start" maps to airportStart, so the two are easy to swap.
   */
  private val options: u_2 = u_2.a("duration",
      "code_airport_start", "arrival", "code_airport_arrival", "start")

  private val stringAdapter: r_2<String> = moshi.c(String::class.java,
      emptySet(), "duration")

  /**
   * 42 is the length of "GeneratedJsonAdapter(OffersParser.Airport)".
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("OffersParser.Airport").append(')')
  }

  override fun fromJson(reader: w_2): OffersParser.Airport {
    reader.b()
    var duration: String? = null
    var airportStart: String? = null
    var arrivalTime: String? = null
    var airportArrival: String? = null
    var startTime: String? = null
    while (reader.g()) {
      when (reader.Q(options)) {
        -1 -> {
          reader.e0()
          reader.f0()
        }
        // An explicit null for any of the five keys fails immediately. All fields are non-null
        // Strings, so times and duration are kept as raw text.
        0 -> duration = stringAdapter.fromJson(reader) ?: throw c_2.m("duration",
            "duration", reader)
        1 -> airportStart = stringAdapter.fromJson(reader) ?: throw c_2.m("airportStart",
            "code_airport_start", reader)
        2 -> arrivalTime = stringAdapter.fromJson(reader) ?: throw c_2.m("arrivalTime",
            "arrival", reader)
        3 -> airportArrival = stringAdapter.fromJson(reader) ?: throw c_2.m("airportArrival",
            "code_airport_arrival", reader)
        4 -> startTime = stringAdapter.fromJson(reader) ?: throw c_2.m("startTime",
            "start", reader)
      }
    }
    reader.d()
    // A key absent by the end of the object fails here. The checks run in constructor order, so
    // with several missing, the first in this list is the one reported.
    return OffersParser.Airport(
        duration = duration ?: throw c_2.g("duration", "duration", reader),
        airportStart = airportStart ?: throw c_2.g("airportStart",
            "code_airport_start", reader),
        arrivalTime = arrivalTime ?: throw c_2.g("arrivalTime", "arrival", reader),
        airportArrival = airportArrival ?: throw c_2.g("airportArrival",
            "code_airport_arrival", reader),
        startTime = startTime ?: throw c_2.g("startTime", "start", reader)
    )
  }

  /**
   * This writes all five keys under the same JSON names fromJson reads, in the order of options.
   */
  override fun toJson(writer: C_2, value: OffersParser.Airport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.h("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.h("code_airport_start")
    stringAdapter.toJson(writer, value.airportStart)
    writer.h("arrival")
    stringAdapter.toJson(writer, value.arrivalTime)
    writer.h("code_airport_arrival")
    stringAdapter.toJson(writer, value.airportArrival)
    writer.h("start")
    stringAdapter.toJson(writer, value.startTime)
    writer.f()
  }
}
