/*
 * Builds a Trip from one JSON object whose flight numbers, durations and stop times arrive as
 * separated strings, and pairs them by position into legs. Returns null for input that is not an
 * object, or when the lists are too short for the number of flight numbers.
 */
package de.zalmebex.android.flight.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalmebex.android.reise.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TripBahn extends Trip {

    @Override
    public Trip deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        if (!(json instanceof JsonObject)) {

            return null;
        }

        TripBahn trip = new TripBahn();
        trip.setDuration(json.getAsJsonObject().get("airport").getAsJsonObject().get("duration").getAsString());

        String departureTime = json.getAsJsonObject().get("airport").getAsJsonObject().get("start").getAsString();
        String arrivalTime = json.getAsJsonObject().get("airport").getAsJsonObject().get("arrival").getAsString();

        // pick up time list
        String stops_times = json.getAsJsonObject().get("stops_times").getAsString();
        // Times run start, each stop time, then arrival, and leg i takes entries 2i and 2i+1.
        // Flights "AB1 AB2" with stops "10:00,11:00" give the legs start→10:00 and 11:00→arrival.
        List<String> times = new ArrayList<>();
        times.add(departureTime);
        if (!stops_times.isEmpty()) {
            // Splitting "a, b" on "[ ,]" yields "a", "" and "b". The empty entry still takes an
            // index, but the emptiness checks below skip parsing it.
            times.addAll(Arrays.asList(stops_times.split("[ ,]")));
        }
        times.add(arrivalTime);

        // split flight numbers
        String[] flightNumbers = json.getAsJsonObject().get("flight_number").getAsString().split("[ ]");

        // split flight duration
        String[] duration = json.getAsJsonObject().get("flight_duration").getAsString().split("[ ]");

        // airports
        String departureIata=json.getAsJsonObject().get("airport").getAsJsonObject().get("code_airport_start").getAsString();
        String arrivalIata=json.getAsJsonObject().get("airport").getAsJsonObject().get("code_airport_arrival").getAsString();

        // build legs
        try{
            final int count = flightNumbers.length;
            for ( int i = 0 ; i < count ; i++ ) {
                Leg leg = new Leg();
                leg.setFlightNumber( flightNumbers[i] );
                leg.setDuration( duration[i] );
                // Every leg gets the trip's overall start and arrival airport codes, not per-leg
                // ones.
                leg.setDepartureIata(departureIata);
                leg.setArrivalIata(arrivalIata);
                String departure = times.get( i*2 );
                String arrival = times.get( i*2 +1 );
                if (departure != null && !departure.isEmpty()) {
                    leg.setDepartureTime( Util.parseDateTime( departure ) );
                }
                if ( arrival != null && !arrival.isEmpty()){
                    leg.setArrivalTime( Util.parseDateTime( arrival ) );
                }
                trip.add(leg);
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        return trip;
    }
}
