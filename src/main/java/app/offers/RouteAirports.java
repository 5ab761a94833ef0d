/*
 * Plain holder for a route's origin and destination airports and their search-history details.
 */
package app.offers;

import app.flight.data.AirportSearchHistory;

public final class RouteAirports {
    public AirportSearchHistory routeDetails;

    public AirportSimple origin;
    public AirportSimple destination;

}
