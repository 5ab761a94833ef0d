package app.network;

/**
 * Outcome of a call: ValueResult with its value, or ErrorResult with its exception.
 */
public abstract sealed class Result permits ValueResult, ErrorResult {
}
