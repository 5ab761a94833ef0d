package de.zalmebex.android.flight.models;

import java.io.Serializable;

import lombok.Data;

import org.joda.time.DateTime;

/**
 * One flight of a result's trip.
 */
@Data
public class Leg implements Serializable {
    private String flightNumber;
    private String duration;
    private String departureIata;
    private String arrivalIata;
    private DateTime departureTime;
    private DateTime arrivalTime;
}
