package app.pricealert;

/**
 * The result of deleting a price alert.
 */
public abstract sealed class Outcome permits OutcomeSuccess, OutcomeFailure {
}
