package constraints;

/**
 * Orders of the results list, in the order of the sort view's options (FlightsOrderResources and
 * the results queries switch on the ordinal).
 */
public enum SortOrder {
    PRICE_ASCENDING,
    OUTBOUND_TIME_DEPARTURE_ASCENDING,
    OUTBOUND_TIME_ARRIVAL_ASCENDING,
    RETURN_TIME_DEPARTURE_ASCENDING,
    RETURN_TIME_ARRIVAL_ASCENDING,
    TOTAL_DURATION_ASCENDING,
    SCORE_DESCENDING
}
