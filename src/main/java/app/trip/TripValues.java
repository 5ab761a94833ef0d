package app.trip;

/**
 * A duration limit of a trip: one limit for both legs together (constraints.OutboundAndReturn) or
 * one for each leg (constraints.PerSegment).
 */
public abstract class TripValues {
}
