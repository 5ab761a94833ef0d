package app.flight.results;

/**
 * Which duration slider of the filter screen moved (FilterDurationsSliderHandler reports it with the
 * slider's usage; app.nav.FilterChangeLambda tracks the total route apart from the two legs).
 */
public enum DurationType {
    TOTAL,
    OUTBOUND,
    RETURN
}
