/*
 * Route record whose identity is its flightExt alone; the price and segment lists are carried as
 * untyped lists and ignored by equals, hashCode and toString.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.flight.data.FlightExt;

import java.util.List;

public final class FlightRoute {
    public List prices;
    public FlightExt flightExt;
    public List segments;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightRoute)) {
            return false;
        }
        FlightRoute flightRoute = (FlightRoute) other;
        return Intrinsics.areEqual(this.flightExt, flightRoute.flightExt);
    }


    @Override
    public final int hashCode() {
        // flightExt must be set before hashing, as no constructor enforces it.
        return this.flightExt.hashCode();
    }


    @Override
    public final String toString() {
        return "FlightRoute(flightExt=" + this.flightExt + ")";
    }
}
