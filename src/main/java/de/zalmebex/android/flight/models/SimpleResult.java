/*
 * Holds one flight offer, an outbound leg plus an optional return leg, as a Lombok data bean with
 * generated accessors. A null return departure code marks a one-way offer, so the derived totals
 * then read the outbound leg alone. A private weighted index folds price, duration and stops into
 * one number, and a three-way comparison ranks two such numbers.
 */
package de.zalmebex.android.flight.models;

import lombok.Data;

@Data
public class SimpleResult implements Comparable<SimpleResult> {
    // outbound segment
    private String outboundDepartureIata;
    private Long outboundDepartureTime;
    private String outboundArrivalIata;
    private Long outboundArrivalTime;
    private String outboundTripDuration;
    private Integer outboundNumStops;
    private String outboundAirlines;

    // return segment
    private String returnDepartureIata;
    private Long returnDepartureTime;
    private String returnArrivalIata;
    private Long returnArrivalTime;
    private String returnTripDuration;
    private Integer returnNumStops;
    private String returnAirlines;

    private Double minPrice;
    private Long shopId;
    private Integer outboundDurationMinutes;
    private Integer returnDurationMinutes;

    private String logoUrl;
    private Long resultId;
    private Integer outboundMaxStopoverMinutes;
    private Integer returnMaxStopoverMinutes;

    private String timestamp;
    private String shopName;
    private String deeplink;

    private Double weight;
    private Integer minPriceCeil;

    public Integer getDurationMinutes() {
        // When a return leg exists, both duration fields must be set, since adding a null Integer
        // throws on unboxing; the same holds for the stop counts below.
        if (returnDepartureIata == null) return outboundDurationMinutes;
        else return outboundDurationMinutes + returnDurationMinutes;
    }

    public Integer getStops() {
        if (returnDepartureIata == null) return outboundNumStops;
        else return outboundNumStops + returnNumStops;
    }

    /**
     * Scores each side with index and maps the result to -1, 0 or 1, so the lower index ranks
     * first.
     */
    private int sortBestFlight(int price1, int price1Weight, int duration1, int duration1Weight, int stops1, int stops1Weight,
                               int price2, int price2Weight, int duration2, int duration2Weight, int stops2, int stops2Weight) {

        double idx1 = index(price1, price1Weight, duration1, duration1Weight, stops1, stops1Weight);
        double idx2 = index(price2, price2Weight, duration2, duration2Weight, stops2, stops2Weight);

        return idx1 < idx2 ? -1 : idx1 > idx2 ? 1 : 0;
    }

    /**
     * Each metric is divided by its weight, so a larger weight shrinks its share; e.g. price 200
     * weight 2, duration 300 weight 3, stops 1 weight 1 gives 100 + 100 + 1 = 201.0.
     */
    private double index(int price, int priceWeight, int duration, int durationWeight, int stops, int stopsWeight) {
        // adding all weighted metrics to an index; stops and their weight are offset by one
        return price / (double) priceWeight + duration / (double) durationWeight + (stops + 1) / (double) (stopsWeight + 1);
    }

    @Override
    public int compareTo(final SimpleResult simpleResult) {
        // all results compare as equal
        return 0;
    }
}
