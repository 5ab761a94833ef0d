package constraints;

/**
 * What a filter query selects: the flight or offer columns its constraints read, or the filtered
 * flights (with their price) and offers (with their shop) it lists. FlightQueryBuilder switches on
 * the ordinal.
 */
public enum ConstraintScope {
    FLIGHT_CONSTRAINTS,
    OFFER_CONSTRAINTS,
    FLIGHT_FILTER,
    OFFER_FILTER
}
