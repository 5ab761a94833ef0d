/*
 * Deletes the Filter_Alliance row pairing the given filter id with the given alliance id and
 * returns how many rows were removed.
 */
package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

public class FilterAllianceDeletion extends DeleteFromIntermediateTableAction {
    public FilterAllianceDeletion(final long filterId, final long allianceId) {
        super("Filter_Alliance",
                Pair.of("Filter_id", filterId),
                Pair.of("Alliance_id", allianceId));
    }
}
