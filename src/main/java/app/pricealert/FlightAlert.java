/*
 * Alert type bound to one Flight: wraps it, rejects null, and delegates equality, hash and text to
 * that flight.
 */
package app.pricealert;

import de.zalmebex.android.flight.ui.search.models.Flight;

public final class FlightAlert extends AlertType {
    public final Flight flight;

    public FlightAlert(Flight flight) {
        // The check runs before assignment, so no instance ever holds a null flight and hashCode
        // can dereference it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flight, "flight");
        this.flight = flight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FlightAlert flightAlert)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.flight, flightAlert.flight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.flight.hashCode();
    }

    @Override
    public final String toString() {
        return "FlightAlert(flight=" + this.flight + ")";
    }
}
