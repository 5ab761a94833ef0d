package app.flight.results;

/**
 * Which time slider of the filter screen moved (FilterTimesSelectionCallback reports it with the
 * slider's usage; app.nav.TimeFilterCallback reads the ordinal).
 */
public enum DaySelection {
    OUTBOUND_DEPARTURE,
    OUTBOUND_ARRIVAL,
    RETURN_DEPARTURE,
    RETURN_ARRIVAL
}
