/*
 * Pairs a list of deal category items with whether the filter button was used, with value equality
 * over both.
 */
package app.flight.deals;

import java.util.ArrayList;

import app.util.DataClassUtils;

public final class FlightDealCategories {

    public final ArrayList items;

    public final boolean filterButtonUsed;

    public FlightDealCategories(ArrayList items, boolean filterButtonUsed) {
        this.items = items;
        this.filterButtonUsed = filterButtonUsed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightDealCategories)) {
            return false;
        }
        FlightDealCategories flightDealCategories = (FlightDealCategories) other;
        // ArrayList.equals compares element by element in order, so the same items in another
        // order are unequal; items must not be null here.
        if (!this.items.equals(flightDealCategories.items)) {
            return false;
        }
        if (this.filterButtonUsed != flightDealCategories.filterButtonUsed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list hashes to 1, so with filterButtonUsed true the result is 1 * 31 +
        // 1231 = 1262.
        return Boolean.hashCode(this.filterButtonUsed) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlightDealCategories(items=");
        sb.append(this.items);
        sb.append(", filterButtonUsed=");
        return DataClassUtils.appendBooleanChar(sb, this.filterButtonUsed, ')');
    }
}
