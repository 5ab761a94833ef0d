/*
 * A matrix cell with a price. It stores price text, both dates and an estimated flag, and each
 * CellData getter returns the stored value.
 */
package app.flight.results;

import org.joda.time.LocalDateTime;

public final class PriceCellData implements CellData {
    public final String price;
    public final LocalDateTime outDate;
    public final LocalDateTime retDate;
    public final boolean isEstimatedPrice;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriceCellData)) {
            return false;
        }
        PriceCellData priceCellData = (PriceCellData) other;
        // All four fields take part in equality; for price and the dates, two nulls count as
        // equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.price, priceCellData.price) && kotlin.jvm.internal.Intrinsics.areEqual(this.outDate, priceCellData.outDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.retDate, priceCellData.retDate) && this.isEstimatedPrice == priceCellData.isEstimatedPrice;
    }

    @Override // app.flight.results.CellData
    public final LocalDateTime getOutDate() {
        return this.outDate;
    }

    @Override // app.flight.results.CellData
    public final String getPrice() {
        return this.price;
    }

    @Override // app.flight.results.CellData
    public final LocalDateTime getRetDate() {
        return this.retDate;
    }

    public int hashCode() {
        // The hash chains as follows: price (0 if null) times 31, plus outDate's hash, times 31,
        // plus retDate's hash (0 if null), times 31, plus Boolean.hashCode of the flag, which is
        // 1231 for true and 1237 for false.
        String str = this.price;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        // outDate is dereferenced, so it must be non-null here, while price and retDate may be
        // null.
        int iHashCode2 = (this.outDate.hashCode() + iHashCode) * 31;
        LocalDateTime localDateTime2 = this.retDate;
        return Boolean.hashCode(this.isEstimatedPrice) + ((iHashCode2 + (localDateTime2 != null ? localDateTime2.hashCode() : 0)) * 31);
    }

    @Override // app.flight.results.CellData
    public final boolean isEstimatedPrice() {
        return this.isEstimatedPrice;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PriceCellData(price=");
        sb.append(this.price);
        sb.append(", outDate=");
        sb.append(this.outDate);
        sb.append(", retDate=");
        sb.append(this.retDate);
        sb.append(", isEstimatedPrice=");
        return app.network.Utils2.appendValue(sb, this.isEstimatedPrice, ')');
    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    public PriceCellData(String price, LocalDateTime outDate, LocalDateTime retDate, boolean isEstimatedPrice) {
        this.price = price;
        this.outDate = outDate;
        this.retDate = retDate;
        this.isEstimatedPrice = isEstimatedPrice;
    }
}
