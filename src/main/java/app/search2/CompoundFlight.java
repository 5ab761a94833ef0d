/*
 * Combines a flight with an optional price and an optional baggage value into a value object with
 * field-wise equality and hashing.
 */
package app.search2;

import de.zalmebex.android.flight.ui.search.models.Flight;

import kotlin.jvm.internal.Intrinsics;

public final class CompoundFlight {
    public final Integer baggage;
    public final Flight flight;
    public final Double price;

    /**
     * Nothing is null-checked. flight must be non-null for hashCode, while price and baggage may
     * be null.
     */
    public CompoundFlight(Flight flight, Double d, Integer num) {
        this.flight = flight;
        this.price = d;
        this.baggage = num;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompoundFlight)) {
            return false;
        }
        CompoundFlight compoundFlight = (CompoundFlight) obj;
        // Compares price through Double.equals, so NaN equals NaN but 0.0 differs from -0.0.
        return Intrinsics.areEqual(this.flight, compoundFlight.flight) && Intrinsics.areEqual((Object) this.price, (Object) compoundFlight.price) && Intrinsics.areEqual(this.baggage, compoundFlight.baggage);
    }

    @Override
    public int hashCode() {
        int hashCode = this.flight.hashCode() * 31;
        Double d = this.price;
        int i = 0;
        // A null price or baggage adds 0. Example: flight hash 5, null price and baggage 2 give (5
        // * 31 + 0) * 31 + 2 = 4807.
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = this.baggage;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CompoundFlight(flight=");
        sb.append(this.flight);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", baggage=");
        sb.append(this.baggage);
        sb.append(')');
        return sb.toString();
    }
}
