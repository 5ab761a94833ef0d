package constraints;

/**
 * The leg of a round trip that a specific-flight filter picks.
 */
public enum FilteredFlightType {
    OUTBOUND,
    RETURN
}
