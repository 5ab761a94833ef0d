/*
 * CreateAlertResult for a successful alert creation, wrapping a Data4CreatePriceAlert; two results
 * are equal when their data are equal under Intrinsics.areEqual, which also treats two nulls as
 * equal. toString gives Success(data=...).
 */
package app.pricealert;

import de.zalmebex.android.flight.services.pricealert.PriceAlertParser;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends CreateAlertResult {
    public final PriceAlertParser.Data4CreatePriceAlert data;

    public SuccessResult(PriceAlertParser.Data4CreatePriceAlert data4CreatePriceAlert) {
        this.data = data4CreatePriceAlert;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        return Intrinsics.areEqual(this.data, successResult.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
