package app.network;

/**
 * Outcome of one request: Success with the response body, or Failure with the error.
 */
public abstract sealed class ApiResponse permits Success, Failure {
}
