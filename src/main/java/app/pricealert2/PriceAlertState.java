package app.pricealert2;

/**
 * State of a price-alert request: initial, loading, empty, success or failure.
 */
public abstract class PriceAlertState {
}
