package app.pricealert;

/**
 * The server's answer to a create-alert request: the created alert, or the error.
 */
public abstract sealed class CreateAlertResult permits SuccessResult, FailureResult {
}
