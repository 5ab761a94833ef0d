/*
 * Mutable holder of one Moshi instance, null until assigned.
 */
package app.pricealert;

import com.squareup.moshi.Moshi;

public final class PriceAlertHolder {
    public Moshi parser;
}
