package app.network;

/**
 * Outcome of one polling round: DataSuccess with the gathered data, or DataFailure with the error.
 */
public abstract sealed class ApiResult permits DataSuccess, DataFailure {
}
