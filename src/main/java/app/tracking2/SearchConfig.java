/*
 * Describes search settings for a tracking payload: passenger counts, a direct-only flag, optional
 * price bounds, a cabin class and an airline reference.
 */
package app.tracking2;

import app.consent.FlightDao2;
import app.tracking3.CabinSearch;
import app.tracking3.TrackingPayload;

public final class SearchConfig implements TrackingPayload {
    public final int adults;
    public final int children;
    public final int infants;
    public final boolean directOnly;

    public final Integer minPrice;

    public final Integer maxPrice;

    public final CabinSearch cabinClass;

    public final FlightDao2 airline;

    /**
     * Nothing is validated here: null price bounds or a null cabin class pass through unchanged,
     * and minPrice is not compared with maxPrice.
     */
    public SearchConfig(int i10, int i11, int i12, boolean z10, Integer num, Integer num2, CabinSearch cabinSearch, FlightDao2 flightDao2) {
        this.adults = i10;
        this.children = i11;
        this.infants = i12;
        this.directOnly = z10;
        this.minPrice = num;
        this.maxPrice = num2;
        this.cabinClass = cabinSearch;
        this.airline = flightDao2;
    }
}
