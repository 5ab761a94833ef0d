/*
 * Stores a payment, or reuses one that is already stored, and then links it to a flight by running
 * FlightPaymentInsertion with the resolved payment id. The context is used only for the id lookup.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;
import de.zalmebex.android.flight.models.Payment;

public class PaymentInsertion extends SQLiteActionAdapter {

  private final Payment payment;
  private final long flightId;
  private final Context context;

  public PaymentInsertion(Context context, Payment payment, long flightId) {
    this.context = context;
    this.payment = payment;
    this.flightId = flightId;
  }

  @Override
  public long perform(SQLite dbHelper) {

    ContentValues values = new ContentValues();
    values.put("code", payment.getCode());
    values.put("paymentType", payment.getType());
    values.put("popularity", payment.getPopularity());
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    // With CONFLICT_IGNORE, a constraint conflict returns -1 instead of throwing. The branch below
    // treats -1 as an existing row with the same code and looks up its id.
    long paymentId = db.insertWithOnConflict("Payment", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    if (paymentId == -1) {
      // the payment already exists, look up its id
      paymentId = Database.selectPaymentId(context, payment.getCode()).blockingGet();
    }
    // The link is written in both cases, so a payment already stored for another flight is still
    // tied to this one.
    new FlightPaymentInsertion(flightId, paymentId).perform(dbHelper);
    return paymentId;
  }
}
