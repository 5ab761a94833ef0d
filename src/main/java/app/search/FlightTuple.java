/*
 * Immutable pair of a Flight and a flag telling whether that flight was newly inserted rather than
 * found in the database; equality and hashing cover both fields.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Flight;

public final class FlightTuple {
    public final Flight flight;
    public final boolean created;

    public FlightTuple(Flight inFlight, boolean isCreated) {
        this.flight = inFlight;
        this.created = isCreated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightTuple)) {
            return false;
        }
        Flight otherFlight = ((FlightTuple) other).flight;
        if (!flight.equals(otherFlight)) {
            return false;
        }
        return created == ((FlightTuple) other).created;
    }

    /**
     * Folds the flag into the flight's hash with the usual 31 multiplier, so two tuples that are
     * equal under equals also hash alike.
     */
    public int hashCode() {
        int result = flight.hashCode();
        result = (result * 31) + Boolean.hashCode(created);
        return result;
    }

    public String toString() {
        return app.network.Utils2.appendValue(new StringBuilder("FlightTuple(flight=").append(flight).append(", isCreated="), created, ')');
    }
}
