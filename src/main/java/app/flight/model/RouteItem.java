package app.flight.model;

/**
 * One row of a flight route: a Flight leg, a Stopover between legs or the Arrival.
 */
public abstract class RouteItem {
}
