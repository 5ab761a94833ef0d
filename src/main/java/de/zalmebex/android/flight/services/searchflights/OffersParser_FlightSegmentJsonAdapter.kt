/*
 * Converts between a JSON object and OffersParser.FlightSegment with Moshi, reading and writing
 * twelve keys that must all be present and non-null. fromJson walks the object once. It matches
 * each key against the options table and decodes its value through one of three delegate adapters
 * taken from the Moshi instance passed to the constructor. Values collect in locals, and the
 * segment is built only after the object closes. toJson writes the same twelve keys in the table's
 * order, so its output reads back through fromJson; the options table, the when branches and the
 * written names must change together.
 */
package de.zalmebex.android.flight.services.searchflights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class OffersParser_FlightSegmentJsonAdapter(moshi: Moshi): JsonAdapter<OffersParser.FlightSegment>() {
    /**
     * Gives the adapter the debug name GeneratedJsonAdapter(OffersParser.FlightSegment); the 48
     * passed to buildString is only an initial buffer size.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter")
        append('(')
        append("OffersParser.FlightSegment")
        append(')')
    }

    /**
     * The position of each name here is the value selectName returns, so branch 0 handles
     * flight_number and branch 11 handles airline_name; reordering this list without the when
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flight_number",
            "flight_duration", "stops_times", "airport", "comfortclass", "stops", "airline_code",
            "stops_codes", "stops_duration", "flightsteps", "info", "airline_name")

    /**
     * One adapter serves all ten string fields; the last argument only names a property in Moshi's
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "flightNumber")

    private val nullableAirportAdapter: JsonAdapter<OffersParser.Airport?> =
            moshi.adapter<OffersParser.Airport?>(OffersParser.Airport::class.java, emptySet(), "airport")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, emptySet(),
            "stops")

    /**
     * Every local starts as null and is set when its key appears, so a repeated key keeps its last
     * value. A key whose value is JSON null fails at once with unexpectedNull, and a key that
     * never appears fails after endObject with missingProperty. Both raise an exception naming the
     * Kotlin property and the JSON key, and no partial segment is returned.
     */
    override fun fromJson(reader: JsonReader): OffersParser.FlightSegment? {
        var flightNumber: String? = null
        var flightDuration: String? = null
        var stopsTimes: String? = null
        var airport: OffersParser.Airport? = null
        var comfortclass: String? = null
        var stops: Int? = null
        var airlineCodes: String? = null
        var stopsCodes: String? = null
        var stopsDuration: String? = null
        var flightsteps: String? = null
        var info: String? = null
        var airlineNames: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in the table, selectName returns -1 and leaves the name unread, so
            // the -1 branch skips the name and then its whole value, nested objects included.
            when (reader.selectName(this.options)) {
                0 -> flightNumber = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("flightNumber", "flight_number", reader)
                1 -> flightDuration = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("flightDuration", "flight_duration", reader)
                2 -> stopsTimes = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("stopsTimes", "stops_times", reader)
                // The nested airport object is decoded by the adapter Moshi resolves for
                // OffersParser.Airport, so that adapter's rules apply inside this key.
                3 -> airport = this.nullableAirportAdapter.fromJson(reader)
                        ?: throw unexpectedNull("airport", "airport", reader)
                4 -> comfortclass = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("comfortclass", "comfortclass", reader)
                5 -> stops = this.nullableIntAdapter.fromJson(reader)
                        ?: throw unexpectedNull("stops", "stops", reader)
                6 -> airlineCodes = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("airlineCodes", "airline_code", reader)
                7 -> stopsCodes = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("stopsCodes", "stops_codes", reader)
                8 -> stopsDuration = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("stopsDuration", "stops_duration", reader)
                9 -> flightsteps = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("flightsteps", "flightsteps", reader)
                10 -> info = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("info", "info", reader)
                11 -> airlineNames = this.nullableStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("airlineNames", "airline_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks come only after the closing brace is consumed, because keys
        // may arrive in any order.
        reader.endObject()

        // Arguments are positional, so their order must follow the FlightSegment constructor's
        // parameter order.
        return OffersParser.FlightSegment(
                flightNumber ?: throw missingProperty("flightNumber", "flight_number", reader),
                flightDuration ?: throw missingProperty("flightDuration", "flight_duration", reader),
                stopsTimes ?: throw missingProperty("stopsTimes", "stops_times", reader),
                airport ?: throw missingProperty("airport", "airport", reader),
                comfortclass ?: throw missingProperty("comfortclass", "comfortclass", reader),
                stops ?: throw missingProperty("stops", "stops", reader),
                airlineCodes ?: throw missingProperty("airlineCodes", "airline_code", reader),
                stopsCodes ?: throw missingProperty("stopsCodes", "stops_codes", reader),
                stopsDuration ?: throw missingProperty("stopsDuration", "stops_duration", reader),
                flightsteps ?: throw missingProperty("flightsteps", "flightsteps", reader),
                info ?: throw missingProperty("info", "info", reader),
                airlineNames ?: throw missingProperty("airlineNames", "airline_name", reader)
        )
    }

    /**
     * A null segment is rejected rather than written as JSON null; callers that need null wrap
     * this adapter with nullSafe(). Each field goes out under its JSON key through the same
     * delegate used for reading.
     */
    override fun toJson(writer: JsonWriter, value: OffersParser.FlightSegment?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        else {
            writer.beginObject()
            writer.name("flight_number")
            this.nullableStringAdapter.toJson(writer, value!!.flightNumber)
            writer.name("flight_duration")
            this.nullableStringAdapter.toJson(writer, value!!.flightDuration)
            writer.name("stops_times")
            this.nullableStringAdapter.toJson(writer, value!!.stopsTimes)
            writer.name("airport")
            this.nullableAirportAdapter.toJson(writer, value!!.airport)
            writer.name("comfortclass")
            this.nullableStringAdapter.toJson(writer, value!!.comfortclass)
            writer.name("stops")
            this.nullableIntAdapter.toJson(writer, value!!.stops)
            writer.name("airline_code")
            this.nullableStringAdapter.toJson(writer, value!!.airlineCodes)
            writer.name("stops_codes")
            this.nullableStringAdapter.toJson(writer, value!!.stopsCodes)
            writer.name("stops_duration")
            this.nullableStringAdapter.toJson(writer, value!!.stopsDuration)
            writer.name("flightsteps")
            this.nullableStringAdapter.toJson(writer, value!!.flightsteps)
            writer.name("info")
            this.nullableStringAdapter.toJson(writer, value!!.info)
            writer.name("airline_name")
            this.nullableStringAdapter.toJson(writer, value!!.airlineNames)
            writer.endObject()
        }
    }
}
