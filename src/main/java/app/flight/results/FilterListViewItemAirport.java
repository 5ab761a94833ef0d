/*
 * Airport filter row for one filter group. The airport name is the row label, the location is its
 * sub-label and the IATA code is its item code, and it has no url. equals and hashCode cover the
 * group and the four airport fields, not the base's mutable flags.
 */
package app.flight.results;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import app.network.Utils2;

public final class FilterListViewItemAirport extends FilterListViewItem {
    public final String airportLocation;
    public final String airportName;
    public final String iataCode;
    public final boolean isActive;
    /**
     * equals compares this by identity and hashCode dereferences it, so hashing needs a non-null
     * group.
     */
    public final FilterGroup type;

    public FilterListViewItemAirport(FilterGroup alertApiClient, String str, String str2, String str3, boolean z) {
        // Mask 224 keeps the IATA code as the item code and sets enabled and expanded to true. A
        // null name, location or code fails first inside the base constructor, under the base
        // names label, subLabel and itemCode.
        super(str2, str3, "", z, str, false, 224);
        Intrinsics.checkNotNullParameter(str, "iataCode");
        Intrinsics.checkNotNullParameter(str2, "airportName");
        Intrinsics.checkNotNullParameter(str3, "airportLocation");
        this.type = alertApiClient;
        this.iataCode = str;
        this.airportName = str2;
        this.airportLocation = str3;
        this.isActive = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListViewItemAirport)) {
            return false;
        }
        FilterListViewItemAirport filterListViewItemAirport = (FilterListViewItemAirport) obj;
        return this.type == filterListViewItemAirport.type && Intrinsics.areEqual(this.iataCode, filterListViewItemAirport.iataCode) && Intrinsics.areEqual(this.airportName, filterListViewItemAirport.airportName) && Intrinsics.areEqual(this.airportLocation, filterListViewItemAirport.airportLocation) && this.isActive == filterListViewItemAirport.isActive;
    }

    public final int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        return Boolean.hashCode(this.isActive) + HashUtils.combine(HashUtils.combine(HashUtils.combine(hashCode, 31, this.iataCode), 31, this.airportName), 31, this.airportLocation);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterListViewItemAirport(type=");
        sb.append(this.type);
        sb.append(", iataCode=");
        sb.append(this.iataCode);
        sb.append(", airportName=");
        sb.append(this.airportName);
        sb.append(", airportLocation=");
        sb.append(this.airportLocation);
        sb.append(", isActive=");
        return Utils2.appendValue(sb, this.isActive, ')');
    }
}
