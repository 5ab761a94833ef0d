package app.tracking3;

/** The data of one tracked event (visit, view change, search, booking, profile, user id). */
public interface TrackingPayload {
}
