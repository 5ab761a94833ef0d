/*
 * Deletes the Filter_Shop row joining the given filter id and shop id, returning the number of
 * rows removed.
 */
package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

public class FilterShopDeletion extends DeleteFromIntermediateTableAction {
    public FilterShopDeletion(final long filterId, final long shopId) {
        super("Filter_Shop",
                Pair.of("Filter_id", filterId),
                Pair.of("Shop_id", shopId));
    }
}
