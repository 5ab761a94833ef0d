package shared;

/** The first three flight searches of the install (MainActivityObserver kind 1 counts them). */
public enum FlightSearchStep {
    FLIGHT_SEARCH_FIRST,
    FLIGHT_SEARCH_SECOND,
    FLIGHT_SEARCH_THIRD
}
