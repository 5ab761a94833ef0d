package app.search2;

/**
 * The filter screen whose "show flights" button was pressed (ResultsScreenGroup tracks it).
 */
public enum FilterType {
    MAIN,
    PAYMENTS_RESULTS,
    PAYMENTS_OFFERS,
    SHOPS,
    AIRLINES,
    AIRPORT_OUTBOUND,
    AIRPORT_RETURN,
    DURATION,
    TIMES
}
