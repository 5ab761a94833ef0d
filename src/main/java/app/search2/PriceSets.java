/*
 * Groups the prices from the database with the prices for each direction. Only dbPrices must be
 * non-null; the two direction sets may be null.
 */
package app.search2;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PriceSets {
    public final Set dbPrices;
    public final Set outboundPrices;
    public final Set returnPrices;
    
    public PriceSets(final Set dbPrices, final Set outboundPrices, final Set returnPrices) {
        Intrinsics.checkNotNullParameter((Object)dbPrices, "dbPrices");
        this.dbPrices = dbPrices;
        this.outboundPrices = outboundPrices;
        this.returnPrices = returnPrices;
    }
}
