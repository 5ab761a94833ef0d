package app.consent;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.flight.data.Airline2;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function1;

/**
 * The Airline DAO of the flight database (AppDatabase_Impl.getAirportDao()): OffersSaver looks an
 * airline up by code and inserts the ones it lacks through insertAdapter. Kind 14 is the start's
 * install referrer lookup instead (app/launcher/ActionRunnable 12): it listens to referrerClient's
 * connection and hands the referrer to onReferrer. The (layout, action) form is DealsScrollListener's
 * owner: the deals list it pages and the action that loads the list's next page.
 */
public final class AirlineDaoHolder implements InstallReferrerStateListener {
    public final AppDatabase_Impl database;
    public final Object insertAdapter;
    public final InstallReferrerClient referrerClient;
    public final Function1<Object, Object> onReferrer;
    public Object layout;
    public Object action;

    public AirlineDaoHolder(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 0);
        this.referrerClient = null;
        this.onReferrer = null;
    }

    public AirlineDaoHolder(Object layout, Object action) {
        this(0, null, null);
        this.layout = layout;
        this.action = action;
    }

    /** Kind 14: the install referrer lookup's listener. */
    public AirlineDaoHolder(int kind, InstallReferrerClient referrerClient, Function1<Object, Object> onReferrer) {
        this.database = null;
        this.insertAdapter = null;
        this.referrerClient = referrerClient;
        this.onReferrer = onReferrer;
    }

    /**
     * The store's answer: with OK the referrer it recorded for this installation, otherwise (no store or
     * no referrer service on the device) none, handed on as null. The connection is closed either way.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        String referrer = null;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                referrer = referrerClient.getInstallReferrer().getInstallReferrer();
            } catch (android.os.RemoteException e) {
                // The store went away while answering: no referrer.
            }
        }
        referrerClient.endConnection();
        onReferrer.invoke(referrer);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /** The airline with this code, or null. */
    public Airline2 findByCode(String code) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Airline WHERE code = ?", 1);
        statement.bindString(1, code);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameShort = CursorUtil.getColumnIndexOrThrow(cursor, "nameShort");
            return new Airline2(code, cursor.isNull(name) ? null : cursor.getString(name),
                    cursor.isNull(nameShort) ? null : cursor.getString(nameShort));
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
