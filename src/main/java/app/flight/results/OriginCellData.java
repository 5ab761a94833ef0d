/*
 * A date-only matrix cell like DateCellData. It has no price, always reports its price as
 * estimated, and compares and hashes by both dates.
 */
package app.flight.results;

import org.joda.time.LocalDateTime;

public final class OriginCellData implements CellData {
    public final LocalDateTime outDate;
    public final LocalDateTime retDate;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OriginCellData)) {
            return false;
        }
        OriginCellData originCellData = (OriginCellData) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.outDate, originCellData.outDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.retDate, originCellData.retDate);
    }

    @Override // app.flight.results.CellData
    public final LocalDateTime getOutDate() {
        return this.outDate;
    }

    @Override // app.flight.results.CellData
    public final String getPrice() {
        return null;
    }

    @Override // app.flight.results.CellData
    public final LocalDateTime getRetDate() {
        return this.retDate;
    }

    /**
     * Both dates are dereferenced here, so hashing needs both to be non-null; the result is
     * outDate's hash times 31 plus retDate's hash.
     */
    public int hashCode() {
        return this.retDate.hashCode() + (this.outDate.hashCode() * 31);
    }

    @Override // app.flight.results.CellData
    public final boolean isEstimatedPrice() {
        return true;
    }

    public String toString() {
        return "OriginCellData(outDate=" + this.outDate + ", retDate=" + this.retDate + ")";
    }

    /**
     * Dates are stored as given, with no defaults mask.
     */
    public OriginCellData(LocalDateTime outDate, LocalDateTime retDate) {
        this.outDate = outDate;
        this.retDate = retDate;
    }
}
