/*
 * A matrix cell that carries only dates. It has no price and always reports its price as
 * estimated; equality and hashing use both dates, and either date may be null.
 */
package app.flight.results;

import org.joda.time.LocalDateTime;

public final class DateCellData implements CellData {
    public final LocalDateTime outDate;
    public final LocalDateTime retDate;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateCellData)) {
            return false;
        }
        DateCellData dateCellData = (DateCellData) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.outDate, dateCellData.outDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.retDate, dateCellData.retDate);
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

    public int hashCode() {
        LocalDateTime localDateTime = this.outDate;
        // A null date hashes as 0, and the outbound hash is multiplied by 31 before the return
        // hash is added.
        int iHashCode = (localDateTime == null ? 0 : localDateTime.hashCode()) * 31;
        LocalDateTime localDateTime2 = this.retDate;
        return iHashCode + (localDateTime2 != null ? localDateTime2.hashCode() : 0);
    }

    @Override // app.flight.results.CellData
    public final boolean isEstimatedPrice() {
        return true;
    }

    public String toString() {
        return "DateCellData(outDate=" + this.outDate + ", retDate=" + this.retDate + ")";
    }

    /**
     * For example, new DateCellData(a, b, 2) keeps outDate a and sets retDate to null, and a mask
     * of 3 nulls both dates whatever is passed.
     */
    public DateCellData(LocalDateTime outDate, LocalDateTime retDate, int defaultsMask) {
        // Bit 1 and bit 2 of the mask replace the matching argument with null.
        this.outDate = (defaultsMask & 1) != 0 ? null : outDate;
        this.retDate = (defaultsMask & 2) != 0 ? null : retDate;
    }
}
