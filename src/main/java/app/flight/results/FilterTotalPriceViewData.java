/*
 * Describes a price filter as a fixed min and max bound plus three optional values: a selected
 * price and validated lower and upper limits. Equality and the hash cover all five fields, and a
 * null optional value counts as equal only to another null.
 */
package app.flight.results;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTotalPriceViewData {
    public final int maxPrice;
    public final int minPrice;
    /**
     * The three Integer fields may be null to mean "not set". A null adds 0 to the hash.
     */
    public final Integer selectedPrice;
    public final Integer validatedMaxPrice;
    public final Integer validatedMinPrice;

    public FilterTotalPriceViewData(int minPrice, int maxPrice, Integer selectedPrice, Integer validatedMinPrice, Integer validatedMaxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.selectedPrice = selectedPrice;
        this.validatedMinPrice = validatedMinPrice;
        this.validatedMaxPrice = validatedMaxPrice;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterTotalPriceViewData)) {
            return false;
        }
        FilterTotalPriceViewData object = (FilterTotalPriceViewData) other;
        if (minPrice != object.minPrice) {
            return false;
        }
        if (maxPrice != object.maxPrice) {
            return false;
        }
        // Intrinsics.areEqual compares boxed Integers by value, so two separate Integer objects
        // holding 150 are equal.
        if (!Intrinsics.areEqual(selectedPrice, object.selectedPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(validatedMinPrice, object.validatedMinPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(validatedMaxPrice, object.validatedMaxPrice)) {
            return false;
        }
        return true;
    }

    /**
     * With minPrice 10, maxPrice 20 and all three optional fields null, the hash is 10*31+20 =
     * 330, then 10230, 317130 and 9831030.
     */
    public int hashCode() {
        int result = Integer.hashCode(minPrice);
        result = result * 31 + Integer.hashCode(maxPrice);
        Integer num = selectedPrice;
        int nullHash1 = num != null ? num.hashCode() : 0;
        result = result * 31 + nullHash1;
        Integer num2 = validatedMinPrice;
        int nullHash2 = num2 != null ? num2.hashCode() : 0;
        result = result * 31 + nullHash2;
        // This branch multiplies by 31 with no addend, which gives the same result as adding a 0
        // hash for null.
        Integer nullHash3 = validatedMaxPrice;
        if (nullHash3 != null) {
            result = result * 31 + nullHash3.hashCode();
        } else {
            result = result * 31;
        }
        return result;
    }

    public String toString() {
        return "FilterTotalPriceViewData(minPrice=" + minPrice + ", maxPrice=" + maxPrice + ", selectedPrice=" + selectedPrice + ", validatedMinPrice=" + validatedMinPrice + ", validatedMaxPrice=" + validatedMaxPrice + ")";
    }
}
