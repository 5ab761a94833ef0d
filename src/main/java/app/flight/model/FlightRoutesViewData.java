/*
 * Pairs the outbound route display data with optional return route display data for one trip. The
 * return part may be null. equals handles that through a null-safe comparison, and hashCode maps
 * it to 0. Two instances are equal only when both parts are equal.
 */
package app.flight.model;

import kotlin.jvm.internal.Intrinsics;

public final class FlightRoutesViewData {

    public final FlightRouteViewData outboundRouteViewData;
    public final FlightRouteViewData returnRouteViewData;

    /**
     * The first argument becomes the outbound route and the second the return route. Neither is
     * null-checked here.
     */
    public FlightRoutesViewData(FlightRouteViewData flightRouteViewData, FlightRouteViewData flightRouteViewData2) {
        this.outboundRouteViewData = flightRouteViewData;
        this.returnRouteViewData = flightRouteViewData2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightRoutesViewData)) {
            return false;
        }
        FlightRoutesViewData flight = (FlightRoutesViewData) other;
        FlightRouteViewData outboundRouteViewData = flight.outboundRouteViewData;
        if (!Intrinsics.areEqual(this.outboundRouteViewData, outboundRouteViewData)) {
            return false;
        }
        FlightRouteViewData returnRouteViewData = flight.returnRouteViewData;
        if (!Intrinsics.areEqual(this.returnRouteViewData, returnRouteViewData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.outboundRouteViewData.hashCode() * 31;
        FlightRouteViewData flightRouteViewData = this.returnRouteViewData;
        // A missing return route hashes as 0, so the hash is then just 31 times the outbound hash;
        // an outbound hash of 2 gives 62.
        int hash2 = flightRouteViewData == null ? 0 : flightRouteViewData.hashCode();
        return result + hash2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlightRoutesViewData(outboundRouteViewData=");
        sb.append(this.outboundRouteViewData);
        sb.append(", returnRouteViewData=");
        sb.append(this.returnRouteViewData);
        sb.append(')');
        return sb.toString();
    }
}
