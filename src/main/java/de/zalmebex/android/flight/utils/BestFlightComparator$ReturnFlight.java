/*
 * Sorts return and multi-leg results so the best choice comes first. compare gathers price in
 * cents, total and per-leg durations, and stops for both results. calculateIndex adds weighted
 * price, duration and stop terms, as the one-way variant does, plus a term from calculateRatio
 * that grows as the two legs become uneven relative to their own minimums.
 */
package de.zalmebex.android.flight.utils;

import de.zalmebex.android.flight.models.SimpleResult;

/**
 * Best Flight Comparator for return or multi flights.
 */
public final class BestFlightComparator$ReturnFlight extends BestFlightComparator {

    public BestFlightComparator$ReturnFlight(double minPrice, int minOutboundDurationMinutes, int minReturnDurationMinutes, int minDurationMinutes, int minStops) {
        super(minPrice, minOutboundDurationMinutes, minReturnDurationMinutes, minDurationMinutes, minStops);
    }

    @Override
    public final int compare(SimpleResult left, SimpleResult right) {
        int leftOutboundDurationMinutes = left.getOutboundDurationMinutes();
        int leftReturnDurationMinutes = left.getReturnDurationMinutes();
        int rightOutboundDurationMinutes = right.getOutboundDurationMinutes();
        int rightReturnDurationMinutes = right.getReturnDurationMinutes();
        // Cents match the superclass minPrice, which was scaled by 100 in the same way.
        int leftPrice = (int) (left.getMinPrice() * 100);
        int rightPrice = (int) (right.getMinPrice() * 100);
        int leftDurationMinutes = left.getDurationMinutes();
        int rightDurationMinutes = right.getDurationMinutes();
        int leftStops = left.getStops();
        int rightStops = right.getStops();

        double leftIndex = calculateIndex(leftPrice, leftOutboundDurationMinutes, leftReturnDurationMinutes, leftDurationMinutes, leftStops);
        double rightIndex = calculateIndex(rightPrice, rightOutboundDurationMinutes, rightReturnDurationMinutes, rightDurationMinutes, rightStops);

        if (leftIndex < rightIndex) {
            return -1;
        } else if (leftIndex > rightIndex) {
            return 1;
        } else {
            return 0;
        }
    }

    private double calculateIndex(int price, int outboundDurationMinutes, int returnDurationMinutes, int durationMinutes, int stops) {
        // The ratio term has weight 0.3 in both weight sets chosen by the superclass.
        return price / (double) minPrice * weightPrice + durationMinutes / (double) minDurationMinutes * weightDuration + (stops + 1) / (double) (minStops + 1) * weightStops + calculateRatio(outboundDurationMinutes, returnDurationMinutes) * weightDurationRatio;
    }

    private float calculateRatio(float outboundDurationMinutes, float returnDurationMinutes) {
        // Each leg is divided by its own minimum, so a leg is judged against the fastest option
        // for that direction rather than against the other leg.
        outboundDurationMinutes /= minOutboundDurationMinutes;
        returnDurationMinutes /= minReturnDurationMinutes;

        // Legs equally far above their minimums score 0. For example, 180/120 = 1.5 and 150/100 =
        // 1.5 give 0, while 240/120 = 2 and 100/100 = 1 give 1 - 1/2 = 0.5.
        return 1 - Math.min(outboundDurationMinutes, returnDurationMinutes) / Math.max(outboundDurationMinutes, returnDurationMinutes);
    }
}
