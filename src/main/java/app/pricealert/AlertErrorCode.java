package app.pricealert;

/**
 * Why a price alert could not be created.
 */
public enum AlertErrorCode {
    PUSH_TOKEN_NOT_FOUND,
    ACCESS_TOKEN_NOT_FOUND,
    CORRUPT_DB_DATA,
    CREATE_ALERT_ERROR,
    ALERT_ID_NOT_FOUND,
    UPDATE_DB_FAILED
}
