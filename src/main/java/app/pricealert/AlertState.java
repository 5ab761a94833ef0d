package app.pricealert;

/**
 * The result of a price-alert service call that returns no data: done (EmptyState) or failed
 * (ErrorState).
 */
public abstract sealed class AlertState permits EmptyState, ErrorState {
}
