/*
 * Holds the four airport labels of a trip, two for each direction, as a value object with
 * field-wise equality and hashing. The constructor takes them in the order outbound departure,
 * outbound arrival, return departure, return arrival, which is not the field declaration order.
 */
package app.search2;

import app.navigation3.HashUtils;
import app.network.Utils2;

import kotlin.jvm.internal.Intrinsics;

public final class AirportLabels {
    public final String outboundArrival;
    public final String outboundDeparture;
    public final String returnArrival;
    public final String returnDeparture;

    public AirportLabels(String str, String str2, String str3, String str4) {
        this.outboundDeparture = str;
        this.outboundArrival = str2;
        this.returnDeparture = str3;
        this.returnArrival = str4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirportLabels)) {
            return false;
        }
        AirportLabels airportLabels = (AirportLabels) obj;
        // Uses null-safe comparison, so two instances whose matching labels are both null count as
        // equal.
        return Intrinsics.areEqual(this.outboundDeparture, airportLabels.outboundDeparture) && Intrinsics.areEqual(this.outboundArrival, airportLabels.outboundArrival) && Intrinsics.areEqual(this.returnDeparture, airportLabels.returnDeparture) && Intrinsics.areEqual(this.returnArrival, airportLabels.returnArrival);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on outboundDeparture and returnArrival directly, so those two must be
        // non-null before hashing; the middle two labels go through HashUtils.
        return this.returnArrival.hashCode() + HashUtils.addStringHash(HashUtils.addStringHash(this.outboundDeparture.hashCode() * 31, 31, this.outboundArrival), 31, this.returnDeparture);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AirportLabels(outboundDeparture=");
        sb.append(this.outboundDeparture);
        sb.append(", outboundArrival=");
        sb.append(this.outboundArrival);
        sb.append(", returnDeparture=");
        sb.append(this.returnDeparture);
        sb.append(", returnArrival=");
        return Utils2.appendStringChar(sb, this.returnArrival, ')');
    }
}
