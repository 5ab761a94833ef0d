package app.pricealert;

/**
 * Why a price alert could not be deleted. PriceAlertStateLambda maps the ordinals: 0 Refreshing,
 * 2 Ready, others Cancelled.
 */
public enum OutcomeErrorCode {
    ACCESS_TOKEN_NOT_FOUND,
    DELETE_ALERT_ERROR,
    ALERT_ID_NOT_FOUND
}
