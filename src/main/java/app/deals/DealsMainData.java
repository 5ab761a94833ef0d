/*
 * Deals screen state for the flight context: a DealsData subclass whose dealsContext is always
 * FLIGHT, so instances vary only by hasPririDex. equals, hashCode and toString are written out by
 * hand, and toString also prints the tab fields inherited from DealsData.
 */
package app.deals;

import de.zalmebex.android.core.ui.deals.models.DealsContext;

import dealsdata.DealsData;

import app.navigation3.HashUtils;
import app.util.DataClassUtils;

public final class DealsMainData extends DealsData {
    public final DealsContext dealsContext;
    public final boolean hasPririDex;

    public DealsMainData(boolean hasPririDex) {
        // The constructor flag goes to the superclass and is also stored here; every other
        // superclass argument is a constant.
        super(hasPririDex, false, "", "", true, false);
        this.hasPririDex = hasPririDex;
        this.dealsContext = DealsContext.FLIGHT;
    }

    /**
     * Equality and hash use only hasPririDex and dealsContext, not the inherited tab fields
     * that toString prints.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DealsMainData) {
            DealsMainData dealsMainData = (DealsMainData) obj;
            if (this.hasPririDex != dealsMainData.hasPririDex) {
                return false;
            }
            return this.dealsContext == dealsMainData.dealsContext;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; that value times 31 passes
        // through HashUtils.addHash, and the enum's hash is added on top.
        int flagsHash = HashUtils.addHash(Boolean.hashCode(this.hasPririDex) * 31, false, 31);
        return this.dealsContext.hashCode() + flagsHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DealsMainData(hasPririDex=");
        sb.append(this.hasPririDex);
        // hasHotelDeals is printed as a fixed false rather than read from a field.
        sb.append(", hasHotelDeals=false, dealsContext=");
        sb.append(this.dealsContext);
        sb.append(", titleTab1Content=");
        sb.append(this.titleTab1Content);
        sb.append(", titleTab2Content=");
        sb.append(this.titleTab2Content);
        sb.append(", isTab1ContentActive=");
        sb.append(this.isTab1ContentActive);
        sb.append(", isTab2ContentActive=");
        return DataClassUtils.appendBooleanChar(sb, this.isTab2ContentActive, ')');
    }
}
