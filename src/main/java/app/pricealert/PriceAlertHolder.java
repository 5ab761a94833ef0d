package app.pricealert;

import app.api.ApiClient;

/**
 * Mutable holder for an ApiClient. The field stays null until assigned.
 */
public final class PriceAlertHolder {
    public ApiClient parser;
}
