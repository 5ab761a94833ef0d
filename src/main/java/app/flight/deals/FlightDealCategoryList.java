/*
 * Value holder for a total count and a list of categories; equals, hashCode and toString all read
 * both fields, so categories must be non-null.
 */
package app.flight.deals;

import java.util.ArrayList;

public final class FlightDealCategoryList {

    public final int totalCount;

    public final ArrayList categories;

    public FlightDealCategoryList(int totalCount, ArrayList categories) {
        this.totalCount = totalCount;
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightDealCategoryList)) {
            return false;
        }
        FlightDealCategoryList flightDealCategoryList = (FlightDealCategoryList) other;
        if (this.totalCount != flightDealCategoryList.totalCount) {
            return false;
        }
        if (!this.categories.equals(flightDealCategoryList.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: totalCount 3 with an empty list gives 3 * 31 + 1 = 94; nothing here checks
        // totalCount against the list size.
        return this.categories.hashCode() + (Integer.hashCode(this.totalCount) * 31);
    }

    @Override
    public final String toString() {
        return "FlightDealCategoryList(totalCount=" + this.totalCount + ", categories=" + this.categories + ")";
    }
}
