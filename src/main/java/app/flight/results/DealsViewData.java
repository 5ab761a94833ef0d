/*
 * Offer row for a deal, holding origin, destination and percentage text on top of the fixed offer
 * base.
 */
package app.flight.results;

import app.network.Utils2;

public final class DealsViewData extends AbstractFlightOfferViewData {
    public final String from;
    public final String to;
    public final String percent;

    public DealsViewData(String from, String to, String percent) {
        super();
        this.from = from;
        this.to = to;
        this.percent = percent;
    }

    /**
     * Equality and hashing use only from, to and percent, so two deals with different bookmark
     * flags or creation times compare equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DealsViewData)) {
            return false;
        }
        DealsViewData dealsViewData = (DealsViewData) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.from, dealsViewData.from) && kotlin.jvm.internal.Intrinsics.areEqual(this.to, dealsViewData.to) && kotlin.jvm.internal.Intrinsics.areEqual(this.percent, dealsViewData.percent);
    }

    /**
     * Each field hashes as 0 when null, and the running total is multiplied by 31 before the next
     * field is added: ((from*31)+to)*31+percent.
     */
    public int hashCode() {
        String str = this.from;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.to;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.percent;
        return iHashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    /**
     * The builder holding the last label is passed to Utils2.appendStringChar together with
     * percent and the closing character.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DealsViewData(from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", percent=");
        return Utils2.appendStringChar(sb, this.percent, ')');
    }
}
