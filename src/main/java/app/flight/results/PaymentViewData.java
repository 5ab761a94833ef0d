/*
 * Immutable display data for a payment option: its name, its icon URL, and its total price and fee
 * as text.
 */
package app.flight.results;

import app.navigation3.HashUtils;
import app.network.Utils2;

public final class PaymentViewData {
    public final String name;
    public final String iconUrl;
    public final String totalPriceWithCurrency;
    public final String feeWithCurrency;

    public PaymentViewData(String name, String iconUrl, String totalPriceWithCurrency, String feeWithCurrency) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.totalPriceWithCurrency = totalPriceWithCurrency;
        this.feeWithCurrency = feeWithCurrency;
    }

    /**
     * Equality compares all four strings, and two nulls count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentViewData)) {
            return false;
        }
        PaymentViewData paymentViewData = (PaymentViewData) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.name, paymentViewData.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.iconUrl, paymentViewData.iconUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.totalPriceWithCurrency, paymentViewData.totalPriceWithCurrency) && kotlin.jvm.internal.Intrinsics.areEqual(this.feeWithCurrency, paymentViewData.feeWithCurrency);
    }

    public int hashCode() {
        // name and feeWithCurrency are dereferenced directly, so both must be non-null for
        // hashing; iconUrl and totalPriceWithCurrency are folded in through HashUtils.combineHash
        // with a factor of 31.
        return this.feeWithCurrency.hashCode() + HashUtils.combineHash(HashUtils.combineHash(this.name.hashCode() * 31, 31, this.iconUrl), 31, this.totalPriceWithCurrency);
    }

    /**
     * The remaining text, feeWithCurrency and the closing character, is appended through
     * Utils2.appendStringChar.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PaymentViewData(name=");
        sb.append(this.name);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", totalPriceWithCurrency=");
        sb.append(this.totalPriceWithCurrency);
        sb.append(", feeWithCurrency=");
        return Utils2.appendStringChar(sb, this.feeWithCurrency, ')');
    }
}
