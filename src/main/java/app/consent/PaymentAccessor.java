/*
 * Runs Room queries that join offers, shops and their payment rows, and also serves as a
 * task-completion listener and a TransportContext builder. Its three untyped fields mean different
 * things to each method. onComplete reads source, payload and extra as a PendingTasks, a key and a
 * ScheduledFuture. The queries read source as the database, and deleteById reads extra as a shared
 * statement. build reads source, payload and extra as a backend name, extras bytes and a Priority.
 * So the fields must hold the types that the called method casts to. In queryBookingsWithPayments,
 * offer ids flow from the cursor into a map, fillPaymentsByOffer loads their payments in batches,
 * and a second pass over the same cursor builds the results.
 */
package app.consent;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import androidx.collection.LongSparseArray;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.locale.DbUtil;
import app.offers.CompoundOffer;
import app.search2.Offer;
import app.search2.Payment;
import app.search2.Shop;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import scheduler.PendingTasks;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Every method casts the shared fields to its own expected type, so calling a method whose types
 * were not supplied throws ClassCastException.
 */
public final class PaymentAccessor implements OnCompleteListener {
    /**
     * Holds the PendingTasks for onComplete, the AppDatabase_Impl for the query methods, and the
     * backend name String for build and setSource.
     */
    public Object source;

    @Override
    public final void onComplete(Task task) {
        // Removes this listener's key from the pending map and then cancels its scheduled future,
        // whatever the outcome of the finished task.
        PendingTasks pendingTasks = (PendingTasks)this.source;
        String key = (String)this.payload;
        ScheduledFuture future = (ScheduledFuture)this.extra;
        // Locks on the same map object, so other code that synchronizes on pendingTasks.tasks
        // never sees a half-done removal.
        synchronized(pendingTasks.tasks) {
            pendingTasks.tasks.remove(key);
        }

        // With false, a future that is already running is not interrupted; cancelling an already
        // finished future has no effect.
        future.cancel(false);
    }

    /**
     * Holds the String key for onComplete and the byte[] extras for build.
     */
    public Object payload;
    /**
     * Holds the ScheduledFuture for onComplete, the Priority for build and the shared delete
     * statement for deleteById.
     */
    public Object extra;

    public PaymentAccessor(String key, Object source, Object extra) {
        this.source = source;
        this.payload = key;
        this.extra = extra;
    }

    /**
     * Fills, in place, the lists already stored in the map with the Payment rows whose offerId
     * matches a key; it loads nothing for an empty map.
     */
    public void fillPaymentsByOffer(LongSparseArray<ArrayList<Payment>> offerPaymentMap) {
        if (offerPaymentMap.size() == 0) {
            return;
        } else {
            // SQLite's default host-parameter limit is 999, so larger maps are split and each
            // chunk is queried recursively; 2500 keys give calls of 999, 999 and 502.
            if (offerPaymentMap.size() > 999) {
                // tmpMap stores the same list objects as offerPaymentMap, so rows added during a
                // recursive call land in the caller's lists; clearing tmpMap afterwards drops only
                // those references.
                LongSparseArray<ArrayList<Payment>> tmpMap = new LongSparseArray<ArrayList<Payment>>(999);
                int totalItems = offerPaymentMap.size();
                int tmpIndex = 0;

                for(int mapIndex = 0; mapIndex < totalItems; ++mapIndex) {
                    long offerId = offerPaymentMap.keyAt(mapIndex);
                    ArrayList<Payment> payments = offerPaymentMap.valueAt(mapIndex);
                    tmpMap.put(offerId, payments);
                    ++tmpIndex;
                    if (tmpIndex == 999) {
                        this.fillPaymentsByOffer(tmpMap);
                        tmpMap.clear();
                        tmpIndex = 0;
                    }
                }

                // Flushes the last partial chunk; when the size is an exact multiple of 999,
                // tmpIndex is 0 here and no extra query runs.
                if (tmpIndex > 0) {
                    this.fillPaymentsByOffer(tmpMap);
                }
                return;
            } else {
                // Adds one ? placeholder per key to the IN clause; for 3 keys the clause becomes
                // IN(?,?,?).
                StringBuilder _stringBuilder = new StringBuilder("SELECT `offerId`,`trainOfferId`,`fee`,`name`,`id` FROM `Payment` WHERE `offerId` IN (");
                int _inputSize = offerPaymentMap.size();
                androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
                int _argIndex = 1;

                int columnOfferId;
                // SQLite parameters are 1-based, so key i is bound at position i+1.
                for(columnOfferId = 0; columnOfferId < offerPaymentMap.size(); ++columnOfferId) {
                    long _item = offerPaymentMap.keyAt(columnOfferId);
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }

                Cursor _cursor = DbUtil.query((AppDatabase_Impl)this.source, _stmt, false);

                try {
                    // If the result has no offerId column, the method returns with every list
                    // untouched, and the finally block still closes the cursor.
                    int _cursorIndexOfOfferId = CursorUtil.getColumnIndex(_cursor, "offerId");
                    if(_cursorIndexOfOfferId == -1) {
                        return;
                    }

                    // Rows with a null offerId, or whose offerId is not a key of the map, are
                    // skipped.
                    while(_cursor.moveToNext()) {
                        Long _tmpKey = _cursor.isNull(_cursorIndexOfOfferId)
                            ? null
                            : _cursor.getLong(_cursorIndexOfOfferId);
                        if(_tmpKey != null) {
                            ArrayList<Payment> _tmpPaymentsList = (ArrayList)offerPaymentMap.get(_tmpKey, null);
                            if(_tmpPaymentsList != null) {
                                Long _tmpOfferId1;
                                // Columns are read by fixed position 0 to 4, in the order of the
                                // SELECT list, so editing that list means editing these indices
                                // too.
                                if(_cursor.isNull(0)) {
                                    _tmpOfferId1 = null;
                                } else {
                                    _tmpOfferId1 = _cursor.getLong(0);
                                }

                                Long _tmpTrainOfferId;
                                if(_cursor.isNull(1)) {
                                    _tmpTrainOfferId = null;
                                } else {
                                    _tmpTrainOfferId = _cursor.getLong(1);
                                }

                                double _tmpFee = _cursor.getDouble(2);
                                String _tmpName = _cursor.getString(3);
                                // The id column is not a constructor argument and is stored into
                                // cachedOfferId after the Payment is created.
                                Payment _item_1 = new Payment(_tmpOfferId1, _tmpTrainOfferId, _tmpFee, _tmpName);
                                Long _tmpId;
                                if(_cursor.isNull(4)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(4);
                                }

                                _item_1.cachedOfferId = _tmpId;
                                _tmpPaymentsList.add(_item_1);
                            }
                        }
                    }

                } finally {
                    _cursor.close();
                }

            }
        }
    }

    /**
     * Checks the two required fields and, if both are unset, throws with the message "Missing
     * required properties: backendName priority". payload is passed as extras without any check.
     */
    public TransportContext build() {
        String missingProperties = "";
        if(this.source == null) {
            missingProperties = missingProperties + " backendName";
        }

        if(this.extra == null) {
            missingProperties = missingProperties + " priority";
        }

        if(!missingProperties.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingProperties);
        } else {
            return TransportContext.builder().setBackendName((String)this.source).setExtras((byte[])this.payload).setPriority((Priority)this.extra).build();
        }
    }

    /**
     * Rejects null at once with a NullPointerException rather than letting build report the
     * backend name as missing later.
     */
    public void setSource(String backend) {
        if(backend == null) {
            throw new NullPointerException("Null backendName");
        }
        source = backend;
    }


    /**
     * Deletes by offer id through the shared statement held in extra, inside a transaction on the
     * database held in source.
     */
    public void deleteById(long offerId) {
        androidx.room.RoomDatabase __db = (AppDatabase_Impl)source;
        // Room throws here when called on the main thread.
        __db.assertNotMainThread();
        androidx.room.SharedSQLiteStatement sharedQuery = (SearchDaoImpl)extra;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedQuery.acquire();
        statement.bindLong(1, offerId);

        try {
            __db.beginTransaction();

            // setTransactionSuccessful runs only after execute succeeds, so a failing delete is
            // rolled back by endTransaction.
            try {
                statement.execute();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The outer finally hands the statement back to the shared pool even when
            // beginTransaction itself throws.
            sharedQuery.release(statement);
        }

    }

    /**
     * Runs the given query, attaches each row's payments, and returns one CompoundOffer per row.
     * It makes two passes over the cursor: the first collects the distinct offer ids, and the
     * second builds the objects.
     */
    public ArrayList<CompoundOffer> queryBookingsWithPayments(androidx.sqlite.db.SupportSQLiteQuery query) {
        androidx.room.RoomDatabase __db = (AppDatabase_Impl)source;
        __db.assertNotMainThread();
        Cursor _cursor = DbUtil.query(__db, query, true);

        try {
            // getColumnIndex returns -1 for a column the query does not select; the loop below
            // then uses null, 0 or the constructor default for that field.
            int _cursorIndexOfBookingId = CursorUtil.getColumnIndex(_cursor, "bookingId");
            int _cursorIndexOfFlightId = CursorUtil.getColumnIndex(_cursor, "flightId");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndex(_cursor, "currencyCode");
            int _cursorIndexOfDeepLink = CursorUtil.getColumnIndex(_cursor, "deepLink");
            int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(_cursor, "totalPrice");
            int _cursorIndexOfShopId = CursorUtil.getColumnIndex(_cursor, "shopId");
            int _cursorIndexOfBaggageInfo = CursorUtil.getColumnIndex(_cursor, "baggageInfo");
            int _cursorIndexOfOfferId = CursorUtil.getColumnIndex(_cursor, "offerId");
            int _cursorIndexOfIsFlexRebooking = CursorUtil.getColumnIndex(_cursor, "isFlexRebooking");
            int _cursorIndexOfVirtualInterlining = CursorUtil.getColumnIndex(_cursor, "virtualInterlining");
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "logo");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
            LongSparseArray<ArrayList<Payment>> _collectionPayments = new LongSparseArray<ArrayList<Payment>>();

            while(_cursor.moveToNext()) {
                Long _tmpKey = _cursor.isNull(_cursorIndexOfOfferId)
                    ? null
                    : _cursor.getLong(_cursorIndexOfOfferId);
                if(_tmpKey != null) {
                    long _tmpKey_1 = _tmpKey.longValue();
                    // An offerId that repeats across rows gets a single list, which every one of
                    // those rows will share.
                    if(_collectionPayments.indexOfKey(_tmpKey_1) < 0) {
                        ArrayList<Payment> _tmpOffers = new ArrayList<Payment>();
                        _collectionPayments.put(_tmpKey_1, _tmpOffers);
                    }
                }
            }

            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again.
            _cursor.moveToPosition(-1);
            // The payments must be loaded before the second pass, which only looks lists up from
            // the map.
            this.fillPaymentsByOffer(_collectionPayments);
            ArrayList<CompoundOffer> _result = new ArrayList<CompoundOffer>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _tmpBookingId;
                if(_cursorIndexOfBookingId == -1) {
                    _tmpBookingId = null;
                } else {
                    _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
                }

                Long _tmpFlightId;
                if(_cursorIndexOfFlightId != -1 && !_cursor.isNull(_cursorIndexOfFlightId)) {
                    _tmpFlightId = _cursor.getLong(_cursorIndexOfFlightId);
                } else {
                    _tmpFlightId = null;
                }

                String _tmpCurrencyCode;
                if(_cursorIndexOfCurrencyCode == -1) {
                    _tmpCurrencyCode = null;
                } else {
                    _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                }

                String _tmpDeepLink;
                if(_cursorIndexOfDeepLink == -1) {
                    _tmpDeepLink = null;
                } else {
                    _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
                }

                // A missing totalPrice column gives 0.0, and a missing shopId column gives 0.
                double _tmpTotalPrice = _cursorIndexOfTotalPrice == -1 ? 0.0D : _cursor.getDouble(_cursorIndexOfTotalPrice);
                int _tmpShopId = _cursorIndexOfShopId == -1 ? 0 : _cursor.getInt(_cursorIndexOfShopId);
                Integer _tmpBaggageInfo;
                if(_cursorIndexOfBaggageInfo != -1 && !_cursor.isNull(_cursorIndexOfBaggageInfo)) {
                    _tmpBaggageInfo = _cursor.getInt(_cursorIndexOfBaggageInfo);
                } else {
                    _tmpBaggageInfo = null;
                }

                Offer offer = new Offer(_tmpBookingId, _tmpFlightId, _tmpCurrencyCode, _tmpDeepLink, _tmpTotalPrice, _tmpShopId, _tmpBaggageInfo);
                Boolean _tmpConfirmed;
                // The offerId column is stored as the offer's bookingRef.
                if(_cursorIndexOfOfferId != -1) {
                    Long _tmpBookingRef;
                    if(_cursor.isNull(_cursorIndexOfOfferId)) {
                        _tmpBookingRef = null;
                    } else {
                        _tmpBookingRef = _cursor.getLong(_cursorIndexOfOfferId);
                    }

                    offer.bookingRef = _tmpBookingRef;
                }

                // Any nonzero isFlexRebooking value means confirmed is true; when the column is
                // absent, confirmed keeps whatever Offer's constructor set.
                if(_cursorIndexOfIsFlexRebooking != -1) {
                    _tmpConfirmed = _cursor.getInt(_cursorIndexOfIsFlexRebooking) != 0;
                    offer.confirmed = _tmpConfirmed;
                }

                Boolean _tmpInsuredAgainstDelay;
                // A three-state mapping: SQL NULL gives null, 0 gives false, and any other integer
                // gives true.
                if(_cursorIndexOfVirtualInterlining != -1) {
                    _tmpInsuredAgainstDelay = null;
                    Integer _tmp;
                    if(_cursor.isNull(_cursorIndexOfVirtualInterlining)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfVirtualInterlining);
                    }

                    if(_tmp != null) {
                        _tmpInsuredAgainstDelay = _tmp != 0;
                    }

                    offer.insured = _tmpInsuredAgainstDelay;
                }

                int _tmpId;
                if(_cursorIndexOfId == -1) {
                    _tmpId = 0;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }

                String _tmpLogo;
                if(_cursorIndexOfLogo != -1 && !_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                } else {
                    _tmpLogo = null;
                }

                String _tmpName;
                if(_cursorIndexOfName == -1) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                Double _tmpWeight;
                if(_cursorIndexOfWeight != -1 && !_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
                } else {
                    _tmpWeight = null;
                }

                Shop _tmpShop_1 = new Shop(_tmpLogo, _tmpName, _tmpId, _tmpWeight);
                Long _tmp_1;
                if(_cursor.isNull(_cursorIndexOfOfferId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOfferId);
                }

                // Rows with an offer id take the shared list from the map, so two rows with
                // offerId 7 hold the same list object; rows with a null offerId get a new empty
                // list.
                ArrayList<Payment> _tmpPaymentsList;
                if(_tmp_1 != null) {
                    _tmpPaymentsList = (ArrayList)_collectionPayments.get(_tmp_1, null);
                } else {
                    _tmpPaymentsList = new ArrayList<Payment>();
                }

                CompoundOffer compoundOffer = new CompoundOffer();
                compoundOffer.offer = offer;
                compoundOffer.shop = _tmpShop_1;
                compoundOffer.offers = new ArrayList<Payment>();
                compoundOffer.offers = _tmpPaymentsList;
                _result.add(compoundOffer);
            }

            return _result;
        } finally {
            _cursor.close();
        }

    }

    /**
     * Leaves every field null, so build on such an instance throws, naming both backendName and
     * priority.
     */
    public PaymentAccessor() {}
}
