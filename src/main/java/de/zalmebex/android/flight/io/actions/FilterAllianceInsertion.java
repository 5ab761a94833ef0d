/*
 * Adds a Filter_Alliance row pairing a filter id with an alliance id. CONFLICT_IGNORE keeps a
 * conflicting pair from raising an error.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

public class FilterAllianceInsertion extends IntermediateTableInsertion {
    public FilterAllianceInsertion(final long filterId, final long allianceId) {
        super("Filter_Alliance",
                Pair.of("Filter_id", filterId),
                Pair.of("Alliance_id", allianceId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
