package app.tracking2;

/**
 * The tracker's event types. AnalyticsTracker's constructor only reads values(); no caller names a
 * constant, so none is declared here.
 */
public enum TrackingEventType {
}
