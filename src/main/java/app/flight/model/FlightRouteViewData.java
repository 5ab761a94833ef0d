/*
 * Holds what one route display needs: a title, a required subtitle and an untyped list of route
 * items. equals and hashCode cover all three fields, so the order and content of the items both
 * matter.
 */
package app.flight.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.navigation3.HashUtils;

public final class FlightRouteViewData {

    public final String title;
    public final String subtitle;
    public final ArrayList routeItems;

    public FlightRouteViewData(String title, String subtitle, ArrayList routeItems) {
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
        this.routeItems = routeItems;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightRouteViewData)) {
            return false;
        }
        FlightRouteViewData flight = (FlightRouteViewData) other;
        String title = flight.title;
        // title is compared with its own equals, so it must be non-null here. subtitle goes
        // through the null-safe check instead.
        if (!this.title.equals(title)) {
            return false;
        }
        String subtitle = flight.subtitle;
        if (!Intrinsics.areEqual(this.subtitle, subtitle)) {
            return false;
        }
        return this.routeItems.equals(flight.routeItems);
    }

    @Override
    public final int hashCode() {
        int combine = HashUtils.combine(this.title.hashCode() * 31, 31, this.subtitle);
        // The list's hash depends on element order and is added last without a further multiply.
        return this.routeItems.hashCode() + combine;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlightRouteViewData(title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", routeItems=");
        sb.append(this.routeItems);
        sb.append(')');
        return sb.toString();
    }
}
