/*
 * Holds one price value for a start and return date pair, together with the source it came from.
 * It is a value object with field-wise equality and hashing.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractPartial;

public final class Price {
    public final LocalDateTime returnDate;
    public final LocalDateTime startDate;
    public final PriceSource source;
    public final Double value;
    
    /**
     * Nothing is null-checked. The dates and value may be null, but source must be non-null for
     * hashCode.
     */
    public Price(final LocalDateTime startDate, final LocalDateTime returnDate, final Double value, final PriceSource source) {
        super();
        this.startDate = startDate;
        this.returnDate = returnDate;
        this.value = value;
        this.source = source;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof Price)) {
            return false;
        }
        else {
            final Price price = (Price)o;
            // The dates and value use null-safe equals, while source is compared by reference with
            // ==.
            return Intrinsics.areEqual((Object)this.startDate, (Object)price.startDate) && Intrinsics.areEqual((Object)this.returnDate, (Object)price.returnDate) && Intrinsics.areEqual((Object)this.value, (Object)price.value) && this.source == price.source;
        }
    }
    
    @Override
    public final int hashCode() {
        final AbstractPartial startDate = this.startDate;
        final int n = 0;
        int hashCode;
        if (startDate == null) {
            hashCode = 0;
        }
        else {
            hashCode = startDate.hashCode();
        }
        final AbstractPartial returnDate = this.returnDate;
        int hashCode2;
        if (returnDate == null) {
            hashCode2 = n;
        }
        else {
            hashCode2 = returnDate.hashCode();
        }
        // Null dates and a null value count as 0. Example: with both dates null, n2 = (0 * 31 + 0)
        // * 31 = 0.
        final int n2 = (hashCode * 31 + hashCode2) * 31;
        final Double value = this.value;
        int hashCode3;
        if (value == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = value.hashCode();
        }
        // Folds source in last, so with every other field null the hash equals source.hashCode().
        return (n2 + hashCode3) * 31 + this.source.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Price(startDate=");
        sb.append(this.startDate);
        sb.append(", returnDate=");
        sb.append(this.returnDate);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(')');
        return sb.toString();
    }
}
