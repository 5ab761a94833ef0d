/*
 * Stores one offer for a flight and then its payment amounts. perform writes the offer row with
 * its trip cluster keys, shop, price data, booking id, currency and deeplink. When that insert
 * gives a row id and the offer has a payment map, each payment name is resolved to a payment id
 * and written with its amount as an offer-payment row. The offer row id is returned.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;
import de.zalmebex.android.flight.models.Offer;

import io.reactivex.Observable;

import java.util.Map;

public class OfferInsertion extends SQLiteActionAdapter {

    private static String TAG = OfferInsertion.class.getName();

    private final Context context;
    private final Offer offer;
    private final long flightId;

    public OfferInsertion(final Context context,
                          final Offer offer,
                          final long flightId) {
        this.context = context;
        this.offer = offer;
        this.flightId = flightId;
    }

    @Override
    public long perform(final SQLite sqlite) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("outboundTrip_clusterKey", offer.getOutboundTripClusterKey());
        contentValues.put("returnTrip_clusterKey", offer.getReturnTripClusterKey());

        contentValues.put("Flight_id", flightId);
        contentValues.put("Shop_id", offer.getShopId());

        contentValues.put("price", offer.getPrice());
        // Rounds the price up to a whole number, so 129.01 gives 130.0 and 130.0 stays 130.0.
        contentValues.put("priceCeil", Math.ceil(offer.getPrice()));
        contentValues.put("bookingId", offer.getBookingId());
        contentValues.put("currency", offer.getCurrency());
        contentValues.put("deeplink", offer.getDeeplink());

        final SQLiteDatabase writableDatabase = sqlite.getWritableDatabase();

        final long offerId = writableDatabase.insert("Offer", null, contentValues);

        final Map<String, Double> paymentMap = offer.getPayments();
        // Payments are written only for a stored offer, because each payment row needs offerId.
        if (offerId != -1 && paymentMap != null) {
            // No scheduler is set, so the subscription handles each key in turn on the calling
            // thread before perform returns.
            Observable.fromIterable(paymentMap.keySet())
                    .subscribe(paymentString -> {
                        // Blocks on the lookup of the payment id by its name.
                        final long paymentId = Database.selectPaymentId(context, paymentString).blockingGet();
                        final double amount = paymentMap.get(paymentString);

                        // This write goes through Database.get(context), not through the sqlite
                        // argument passed to perform.
                        new OfferPaymentInsertion(offerId, paymentId, amount).perform(Database.get(context));
                    });
        }

        return offerId;
    }
}
