package de.zalmebex.android.flight.utils;

import de.zalmebex.android.flight.models.SimpleResult;

import java.util.Comparator;

/**
 * Comparison rule for simple results to sort them to show a "best choice"
 * first in the result list
 */
public abstract class BestFlightComparator implements Comparator<SimpleResult> {

    /**
     * Weights of the four index terms; the values are fixed by the branch on minDurationMinutes in
     * the constructor.
     */
    final float weightPrice;
    final float weightDuration;
    final float weightStops;
    final float weightDurationRatio;
    final int minPrice;
    final int minOutboundDurationMinutes;
    final int minReturnDurationMinutes;
    final int minDurationMinutes;
    final int minStops;

    /**
     * Construct a SimpleResult associated BestFlight Comparator
     *
     * @param minPrice minimum overall price
     * @param minOutboundDurationMinutes minimum single outbound duration
     * @param minReturnDurationMinutes minimum single return duration
     * @param minDurationMinutes mininimum overall flight duration
     * @param minStops mininimum number of stops
     */
    public BestFlightComparator(double minPrice, int minOutboundDurationMinutes, int minReturnDurationMinutes,
                                int minDurationMinutes, int minStops) {
        // Stored in hundredths and truncated, the same way the subclasses scale each result price.
        // For example, 129.99 becomes 12999.
        this.minPrice = (int) (minPrice * 100);
        this.minOutboundDurationMinutes = minOutboundDurationMinutes;
        this.minReturnDurationMinutes = minReturnDurationMinutes;
        this.minDurationMinutes = minDurationMinutes;
        this.minStops = minStops;

        // Integer division, so the cutoff is at 720 minutes. 719 / 2 = 359 gives equal weights.
        // 720 / 2 = 360 raises the price weight to 1.9 and lowers the stops weight to 0.4.
        if (minDurationMinutes / 2 < 360) {
            weightPrice = 1.0f;
            weightDuration = 1.0f;
            weightStops = 1.0f;
            weightDurationRatio = 0.3f;
        } else {
            weightPrice = 1.9f;
            weightDuration = 1.0f;
            weightStops = 0.4f;
            weightDurationRatio = 0.3f;
        }
    }
}
