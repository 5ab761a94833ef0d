package app.pricealert;

/**
 * What a price alert belongs to: one bookmarked flight or one saved search.
 */
public abstract sealed class AlertType permits FlightAlert, SearchAlert {
}
