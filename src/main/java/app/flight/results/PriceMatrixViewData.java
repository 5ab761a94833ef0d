/*
 * Value object for price matrix data: an outbound date, a return date that may be null, and the
 * list of entries, compared by all three.
 */
package app.flight.results;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractPartial;

import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixViewData {
    public final ArrayList data;
    public final LocalDateTime outboundDate;
    public final LocalDateTime returnDate;

    public PriceMatrixViewData(LocalDateTime originOutDate, LocalDateTime localDateTime, ArrayList data) {
        this.outboundDate = originOutDate;
        this.returnDate = localDateTime;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceMatrixViewData)) {
            return false;
        }
        PriceMatrixViewData priceMatrixViewData = (PriceMatrixViewData) obj;
        // outboundDate is compared with its own equals, so it must not be null; returnDate goes
        // through a null-tolerant comparison.
        return this.outboundDate.equals(priceMatrixViewData.outboundDate) && Intrinsics.areEqual(this.returnDate, priceMatrixViewData.returnDate) && this.data.equals(priceMatrixViewData.data);
    }

    @Override
    public final int hashCode() {
        // Combined as (out * 31 + ret) * 31 + data, with 0 for a null returnDate, so equal objects
        // hash equally.
        int iHashCode = this.outboundDate.hashCode() * 31;
        AbstractPartial abstractPartial = this.returnDate;
        return this.data.hashCode() + ((iHashCode + (abstractPartial == null ? 0 : abstractPartial.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "PriceMatrixViewData(originOutDate=" + this.outboundDate + ", originRetDate=" + this.returnDate + ", data=" + this.data + ")";
    }
}
