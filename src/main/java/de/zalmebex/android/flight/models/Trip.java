package de.zalmebex.android.flight.models;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.reise.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * One direction of a result: its flights in order and its total duration ("H:MM").
 */
public class Trip extends ArrayList<Leg> implements JsonDeserializer<Trip> {

    private String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int stops() {
        return size() - 1;
    }

    public String toDepartureIataString() {
        return get(0).getDepartureIata();
    }

    public String toArrivalIataString() {
        return get(size() - 1).getArrivalIata();
    }

    public DateTime toDepartureTime() {
        return get(0).getDepartureTime();
    }

    public DateTime toArrivalTime() {
        return get(size() - 1).getArrivalTime();
    }

    /**
     * "Direct flight", or the number of stops.
     */
    public static String toStopsText(Context context, int stops) {
        return stops == 0
                ? context.getString(R.string.direct_flight)
                : context.getResources().getQuantityString(R.plurals.stops, stops, String.valueOf(stops));
    }

    /**
     * Reads a search result's direction: one leg per space-separated entry of flight_number,
     * flight_duration and flightsteps ("FRA-DXB DXB-BKK"). The first leg leaves at the start time,
     * the last lands at the arrival time, and each stop of stops_times ("arrival departure", comma
     * separated) ends one leg and starts the next.
     */
    @Override
    public Trip deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!(json instanceof JsonObject)) {
            return null;
        }
        JsonObject data = json.getAsJsonObject();
        JsonObject airport = data.get("airport").getAsJsonObject();

        Trip trip = new Trip();
        trip.setDuration(airport.get("duration").getAsString());

        String[] flightNumbers = data.get("flight_number").getAsString().split(" ");
        String[] durations = data.get("flight_duration").getAsString().split(" ");
        String[] steps = data.get("flightsteps").getAsString().split(" ");
        String stopsTimes = data.has("stops_times") ? data.get("stops_times").getAsString() : "";
        String[] stops = stopsTimes.isEmpty() ? new String[0] : stopsTimes.split(",");

        for (int i = 0; i < flightNumbers.length; i++) {
            Leg leg = new Leg();
            leg.setFlightNumber(flightNumbers[i]);
            leg.setDuration(i < durations.length ? durations[i] : null);
            String[] codes = steps[i].split("-");
            leg.setDepartureIata(codes[0]);
            leg.setArrivalIata(codes[1]);
            String departure = i == 0 ? airport.get("start").getAsString() : stops[i - 1].trim().split(" ")[1];
            String arrival = i == flightNumbers.length - 1 ? airport.get("arrival").getAsString() : stops[i].trim().split(" ")[0];
            leg.setDepartureTime(Util.parseDateTime(departure));
            leg.setArrivalTime(Util.parseDateTime(arrival));
            trip.add(leg);
        }
        return trip;
    }
}
