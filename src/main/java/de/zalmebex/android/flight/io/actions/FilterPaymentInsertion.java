/*
 * Inserts a Filter_Payment row joining a filter id and a payment id. CONFLICT_IGNORE makes a
 * conflicting insert leave the table as it was.
 */
package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

public class FilterPaymentInsertion extends IntermediateTableInsertion {
    public FilterPaymentInsertion(final long filterId, final long paymentId) {
        super("Filter_Payment",
                Pair.of("Filter_id", filterId),
                Pair.of("Payment_id", paymentId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
