/*
 * Inserts a Filter_Shop row joining a filter id and a shop id, and ignores a conflicting insert
 * rather than failing.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

public class FilterShopInsertion extends IntermediateTableInsertion {
    public FilterShopInsertion(final long filterId, final long shopId) {
        super("Filter_Shop",
                Pair.of("Filter_id", filterId),
                Pair.of("Shop_id", shopId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
