/*
 * Inserts one row into the Offer_Payment table that links an offer to a payment with a price,
 * using values fixed at construction. perform returns the row id from SQLiteDatabase.insert, which
 * is -1 when the insert fails.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;

public class OfferPaymentInsertion extends SQLiteActionAdapter {

  private final long offerId;
  private final long paymentId;
  private final double price;

  public OfferPaymentInsertion(long offerId, long paymentId, double price) {
    this.offerId = offerId;
    this.paymentId = paymentId;
    this.price = price;
  }

  @Override
  public long perform(SQLite dbHelper) {

    ContentValues values = new ContentValues();
    values.put("Offer_id", offerId);
    values.put("Payment_id", paymentId);
    values.put("price", price);

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    return db.insert("Offer_Payment", null, values);
  }
}
