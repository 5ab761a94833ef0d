/*
 * Records a search together with a cluster key, shop id and session id, as a value object.
 * Equality and hashing look at nine chosen fields of the search instead of the search object
 * itself. As a result, two clicks stay equal when their searches differ only in other fields.
 */
package app.search2;

import app.navigation3.HashUtils;
import app.network.Utils2;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Click {
    public final String clusterKey;
    public final Search search;
    public final String sessionId;
    public final int shopId;
    
    /**
     * Only clusterKey and sessionId are null-checked. search may be null here, but equals and
     * hashCode read its fields and need it to be non-null on both sides.
     */
    public Click(final Search search, final String clusterKey, final int shopId, final String sessionId) {
        Intrinsics.checkNotNullParameter((Object)clusterKey, "clusterKey");
        Intrinsics.checkNotNullParameter((Object)sessionId, "sessionId");
        this.search = search;
        this.clusterKey = clusterKey;
        this.shopId = shopId;
        this.sessionId = sessionId;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final Click click = o instanceof Click ? ((Click)o) : null;
        // A null or non-Click argument fails the instanceof test and gives false. Otherwise every
        // listed search field, the session id, the cluster key and the shop id must match. Airport
        // codes and dates use null-safe comparison, while the counts, comfortClass and shopId are
        // compared with ==.
        return click != null && this.search.numberOfAdults == click.search.numberOfAdults && this.search.numberOfChildren == click.search.numberOfChildren && this.search.comfortClass == click.search.comfortClass && Intrinsics.areEqual((Object)this.search.outboundAirportStartIata, (Object)click.search.outboundAirportStartIata) && Intrinsics.areEqual((Object)this.search.outboundAirportArrivalIata, (Object)click.search.outboundAirportArrivalIata) && Intrinsics.areEqual((Object)this.search.outboundStartDate, (Object)click.search.outboundStartDate) && Intrinsics.areEqual((Object)this.search.returnAirportStartIata, (Object)click.search.returnAirportStartIata) && Intrinsics.areEqual((Object)this.search.returnAirportArrivalIata, (Object)click.search.returnAirportArrivalIata) && Intrinsics.areEqual((Object)this.search.returnStartDate, (Object)click.search.returnStartDate) && Intrinsics.areEqual((Object)this.sessionId, (Object)click.sessionId) && Intrinsics.areEqual((Object)this.clusterKey, (Object)click.clusterKey) && this.shopId == click.shopId;
    }
    
    @Override
    public final int hashCode() {
        // Hashes the search fields used by equals plus clusterKey, shopId and sessionId, in that order.
        final int searchHash = Objects.hash(this.search.numberOfAdults, this.search.numberOfChildren, this.search.comfortClass, this.search.outboundAirportStartIata, this.search.outboundAirportArrivalIata, this.search.outboundStartDate, this.search.returnAirportStartIata, this.search.returnAirportArrivalIata, this.search.returnStartDate);
        return HashUtils.combine(HashUtils.addStringHash(searchHash * 31, 31, this.clusterKey), 31, this.shopId) + this.sessionId.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Click(search=");
        sb.append(this.search);
        sb.append(", clusterKey=");
        sb.append(this.clusterKey);
        sb.append(", shopId=");
        sb.append(this.shopId);
        sb.append(", sessionId=");
        return Utils2.appendStringChar(sb, this.sessionId, ')');
    }
}
