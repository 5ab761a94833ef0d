package constraints;

/**
 * How many stops the stopovers filter lets through on each leg; FlightQueryBuilder matches the
 * constants by their position: none, at most one, any.
 */
public enum StopsOption {
    DIRECT,
    ONE_STOP,
    ALL
}
