package de.zalmebex.android.flight.io.actions;

import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Links a payment method to a flight. A conflicting duplicate is skipped instead of throwing.
 */
public class FlightPaymentInsertion extends IntermediateTableInsertion {
    public FlightPaymentInsertion(final long flightId, final long paymentId) {
        super("Flight_Payment",
                Pair.of("Flight_id", flightId),
                Pair.of("Payment_id", paymentId),
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
