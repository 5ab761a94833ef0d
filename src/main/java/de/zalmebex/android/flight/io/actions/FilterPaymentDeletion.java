/*
 * Deletes the Filter_Payment row joining the given filter id and payment id, returning the number
 * of rows removed.
 */
package de.zalmebex.android.flight.io.actions;

import org.apache.commons.lang3.tuple.Pair;

public class FilterPaymentDeletion extends DeleteFromIntermediateTableAction {
    public FilterPaymentDeletion(final long filterId, final long paymentId) {
        super("Filter_Payment",
                Pair.of("Filter_id", filterId),
                Pair.of("Payment_id", paymentId));
    }
}
