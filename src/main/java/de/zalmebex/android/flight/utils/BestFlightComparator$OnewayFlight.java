/*
 * Sorts one-way results so the best choice comes first: compare turns each result's price into
 * cents, and calculateIndex scores price, total duration and stops against the minimums and
 * weights held by BestFlightComparator. The lower index sorts first.
 */
package de.zalmebex.android.flight.utils;

import de.zalmebex.android.flight.models.SimpleResult;

/**
 * Best Flight Comparator for one-way flights.
 */
public final class BestFlightComparator$OnewayFlight extends BestFlightComparator {

    public BestFlightComparator$OnewayFlight(double minPrice, int minDurationMinutes, int minStops) {
        // Outbound and return minimums are passed as zero because the one-way index has no
        // duration-ratio term.
        super(minPrice, 0, 0, minDurationMinutes, minStops);
    }

    @Override
    public final int compare(SimpleResult left, SimpleResult right) {
        // Truncating to cents matches minPrice, which the superclass also stores as cents; for
        // example, 199.99 becomes 19999.
        int leftPrice = (int) (left.getMinPrice() * 100);
        int rightPrice = (int) (right.getMinPrice() * 100);
        int leftDurationMinutes = left.getDurationMinutes();
        int rightDurationMinutes = right.getDurationMinutes();
        int leftStops = left.getStops();
        int rightStops = right.getStops();

        double leftIndex = calculateIndex(leftPrice, leftDurationMinutes, leftStops);
        double rightIndex = calculateIndex(rightPrice, rightDurationMinutes, rightStops);

        if (leftIndex < rightIndex) {
            return -1;
        } else if (leftIndex > rightIndex) {
            return 1;
        } else {
            return 0;
        }
    }

    private double calculateIndex(int price, int durationMinutes, int stops) {
        // Each term divides a value by its minimum, so the best result scores its weight. For
        // example, a price of 30000 against a minimum of 20000 with weight 1.0 gives 1.5. Stops
        // are shifted by one so that zero stops still count and a minimum of zero does not divide
        // by zero.
        return price / (double) minPrice * weightPrice + durationMinutes / (double) minDurationMinutes * weightDuration + (stops + 1) / (double) (minStops + 1) * weightStops;
    }
}
