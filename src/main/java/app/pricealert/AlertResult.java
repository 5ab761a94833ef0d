package app.pricealert;

/**
 * The result of creating a price alert: its id, or an error code.
 */
public abstract sealed class AlertResult permits AlertSuccess, AlertFailure {
}
