/*
 * Room database implementation that hands out one lazily built instance of each DAO type, names
 * the tables whose changes Room tracks, and creates the SQLite open helper. createOpenHelper wraps
 * a StorageHelper delegate in a RoomOpenHelper and passes it to the helper factory from the
 * configuration. When the database opens, onOpened stores the connection and starts the
 * invalidation tracker. Every DAO getter uses double-checked locking on its own volatile field,
 * with this database as the shared lock, so concurrent first calls still yield a single instance.
 * clearAllTables deletes the rows of each table listed in StorageHelper.TABLES inside one
 * transaction.
 */
package de.zalmebex.android.flight.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.StorageHelper;

import app.consent.ActionModeCallbackWrapper;
import app.consent.AirlineDaoHolder;
import app.consent.AlertType;
import app.consent.BottomSheetHolder;
import app.consent.ChartBarViewHolder;
import app.consent.ConsentRequestHandler;
import app.consent.EntityInsertAdapter;
import app.consent.EntityInsertAdapter2;
import app.consent.EntityUpdateAdapter;
import app.consent.FlightDao2;
import app.consent.FlightExtDao;
import app.consent.FlightQueryBuilder;
import app.consent.MultiPurposeHandler;
import app.consent.PaymentAccessor;
import app.consent.SearchDao;
import app.consent.SearchDaoImpl;
import app.consent.ServiceConnection;
import app.consent.StreamEncoder;
import app.consent.TrainrideDao;

import dao.BookingDao;

import kotlin.jvm.internal.Intrinsics;

import app.data.Migration;

import heartbeat.SharedUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * DAO caches. Each stays null until its getter first runs, and this class never resets one
     * afterwards. They are volatile so that a thread reading one outside the lock sees either null
     * or a DAO whose construction has finished.
     */
    public volatile PaymentAccessor hotelDao;
    public volatile BookingDao bookingDao;
    public volatile AirlineDaoHolder passengerDao;
    public volatile SearchDao settingsDao;
    public volatile StreamEncoder notificationDao;
    public volatile MultiPurposeHandler cityDao;

    public volatile ActionModeCallbackWrapper airlineDao;

    public volatile FlightDao2 flightDao;

    public volatile ConsentRequestHandler flightSearchDao;
    public volatile TrainrideDao flightOfferDao;
    public volatile ServiceConnection directFlightDao;
    public volatile AlertType priceAlertDao;

    public volatile FlightQueryBuilder recentSearchDao;
    public volatile FlightExtDao favoriteDao;
    public volatile BottomSheetHolder watchlistDao;

    @Override
    public final FlightDao2 getFlightDao() {
        // Fast path: once the DAO exists, callers get it back without taking the lock.
        if (this.flightDao != null) {
            return this.flightDao;
        }
        // Every getter locks on this database, so first-time creation is serialized across all DAO
        // types. The second null check inside the lock stops two threads that both missed the fast
        // path from building two instances.
        synchronized (this) {
            if (this.flightDao == null) {
                this.flightDao = new FlightDao2(this);
            }
            return this.flightDao;
        }
    }

    @Override
    public final ConsentRequestHandler getFlightSearchDao() {
        if (this.flightSearchDao != null) {
            return this.flightSearchDao;
        }
        synchronized (this) {
            if (this.flightSearchDao == null) {
                this.flightSearchDao = new ConsentRequestHandler(this);
            }
            return this.flightSearchDao;
        }
    }

    @Override
    public final TrainrideDao getFlightOfferDao() {
        if (this.flightOfferDao != null) {
            return this.flightOfferDao;
        }
        synchronized (this) {
            if (this.flightOfferDao == null) {
                // The DAO is built with its no-argument constructor and then filled field by
                // field: database, insert adapter, change adapter and statement. Each adapter is
                // tied to this database along with its own integer argument.
                TrainrideDao flightOffer = new TrainrideDao();
                flightOffer.database = this;
                flightOffer.insertAdapter = new EntityInsertAdapter(this, 10);
                new ChartBarViewHolder(this, 8);
                flightOffer.changeAdapter = new ChartBarViewHolder(this, 9);
                flightOffer.statement = new SearchDaoImpl(this, 11);
                // The volatile field is written only after every assignment above, so no other
                // thread can obtain the DAO while it is half filled. Moving this line earlier
                // would lose that guarantee.
                this.flightOfferDao = flightOffer;
            }
            return this.flightOfferDao;
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps tell the tracker there are no shadow tables and no views. The sixteen
        // names that follow are the tables watched for changes, and each must match a schema table
        // name exactly.
        return new InvalidationTracker(
                this,
                new HashMap(0),
                new HashMap(0),
                "Airport",
                "AirportSearchHistory",
                "TopDestinations",
                "Airline",
                "Flight",
                "FlightExt",
                "FlightSegment",
                "SearchFilter",
                "Offer",
                "Payment",
                "Search",
                "Shop",
                "Passenger",
                "Trainride",
                "TrainOffer",
                "HandLuggage");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // StorageHelper fills RoomOpenHelper's delegate slot, the role that creates, validates and
        // migrates the schema.
        StorageHelper storageHelper = new StorageHelper(this, 9);

        // The same value serves as both the identity hash and the legacy hash, which Room compares
        // with the stored one on open. A mismatch makes opening fail, so this string has to change
        // whenever the schema does.
        RoomOpenHelper openHelperSetup = new RoomOpenHelper(databaseConfiguration, storageHelper, IDENTITY_HASH, IDENTITY_HASH);

        Context context = databaseConfiguration.context;
        // Throws before any helper is built if the configuration carries no context.
        Intrinsics.checkNotNullParameter(context, "context");
        String str = databaseConfiguration.name;

        // The helper comes from the factory held in the configuration, with the RoomOpenHelper as
        // its callback, which runs Room's create, open and migration steps. A null name yields an
        // in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(openHelperSetup).build());
    }

    /** The schema's identity, which Room keeps in room_master_table: the MD5 of StorageHelper.TABLES. */
    private static final String IDENTITY_HASH = "c6c1cd16b69f00ca9982cb4fad9a2023";

    /** Called by the open-helper delegate once the database is open, as Room's generated onOpen does. */
    public final void onOpened(SupportSQLiteDatabase db) {
        // Keeps the open connection in mDatabase, then lets the invalidation tracker prepare its
        // tracking on it. Observers get no change notices until this has run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed when the
        // database was built, so callers normally run this in the background.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. If any statement throws, setTransactionSuccessful
            // is skipped and endTransaction in the finally block rolls every table back.
            super.beginTransaction();
            for (String sql : StorageHelper.TABLES) {
                // Cuts the table name, backquotes included, out of each create statement: the cut
                // starts at index 27 and ends at the next backquote after index 28. For an entry
                // such as CREATE TABLE IF NOT EXISTS `Airport` (...), index 27 is the opening
                // backquote, so the statement run is DELETE FROM `Airport`. An entry with no
                // backquote after that point gives an end of 0 and throws
                // StringIndexOutOfBoundsException.
                db.execSQL("DELETE FROM " + sql.substring(27, sql.indexOf('`', 28) + 1));
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final List getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        ArrayList arrayList = new ArrayList();
        // Room picks entries by their version range when upgrading. A new list is built on every
        // call, and the spec map is not consulted because no auto-migration spec is required.
        arrayList.add(new Migration());
        arrayList.add(new Migration(9, 10, 1));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap<>();
        // There is one entry for each of the fifteen DAO types cached here, each with an empty
        // list, so no DAO needs a converter instance supplied through the database builder.
        hashMap.put(MultiPurposeHandler.class, Collections.emptyList());
        hashMap.put(ActionModeCallbackWrapper.class, Collections.emptyList());
        hashMap.put(FlightDao2.class, Collections.emptyList());
        hashMap.put(SearchDao.class, Collections.emptyList());
        hashMap.put(AirlineDaoHolder.class, Collections.emptyList());
        hashMap.put(FlightQueryBuilder.class, Collections.emptyList());
        hashMap.put(FlightExtDao.class, Collections.emptyList());
        hashMap.put(BottomSheetHolder.class, Collections.emptyList());
        hashMap.put(PaymentAccessor.class, Collections.emptyList());
        hashMap.put(BookingDao.class, Collections.emptyList());
        hashMap.put(StreamEncoder.class, Collections.emptyList());
        hashMap.put(TrainrideDao.class, Collections.emptyList());
        hashMap.put(ConsentRequestHandler.class, Collections.emptyList());
        hashMap.put(AlertType.class, Collections.emptyList());
        hashMap.put(ServiceConnection.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AirlineDaoHolder getAirportDao() {
        // This getter alone reads and writes the field named passengerDao.
        if (this.passengerDao != null) {
            return this.passengerDao;
        }
        synchronized (this) {
            if (this.passengerDao == null) {
                this.passengerDao = new AirlineDaoHolder(this);
            }
            return this.passengerDao;
        }
    }

    @Override
    public final MultiPurposeHandler getCityDao() {
        if (this.cityDao != null) {
            return this.cityDao;
        }
        synchronized (this) {
            if (this.cityDao == null) {
                this.cityDao = new MultiPurposeHandler(this);
            }
            return this.cityDao;
        }
    }

    @Override
    public final ActionModeCallbackWrapper getAirlineDao() {
        if (this.airlineDao != null) {
            return this.airlineDao;
        }
        synchronized (this) {
            if (this.airlineDao == null) {
                // Filled after construction like the offer DAO: callback, queue, context and menus
                // each get this database. The field is published only after all four are set.
                ActionModeCallbackWrapper airline = new ActionModeCallbackWrapper(0);
                airline.callback = this;
                airline.queue = new EntityInsertAdapter(this, 2);
                airline.context = new ChartBarViewHolder(this, 1);
                airline.menus = new SearchDaoImpl(this, 1);
                this.airlineDao = airline;
            }
            return this.airlineDao;
        }
    }

    @Override
    public final AlertType getPriceAlertDao() {
        if (this.priceAlertDao != null) {
            return this.priceAlertDao;
        }
        synchronized (this) {
            if (this.priceAlertDao == null) {
                this.priceAlertDao = new AlertType(this);
            }
            return this.priceAlertDao;
        }
    }

    @Override
    public final FlightQueryBuilder getRecentSearchDao() {
        if (this.recentSearchDao != null) {
            return this.recentSearchDao;
        }
        synchronized (this) {
            if (this.recentSearchDao == null) {
                this.recentSearchDao = new FlightQueryBuilder(this);
            }
            return this.recentSearchDao;
        }
    }

    @Override
    public final FlightExtDao getFavoriteDao() {
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FlightExtDao(this);
            }
            return this.favoriteDao;
        }
    }

    @Override
    public final BottomSheetHolder getWatchlistDao() {
        if (this.watchlistDao != null) {
            return this.watchlistDao;
        }
        synchronized (this) {
            if (this.watchlistDao == null) {
                // Converters and database are assigned before the insert adapter is built. The
                // adapter receives the DAO under construction along with this database.
                BottomSheetHolder watchlist = new BottomSheetHolder();
                watchlist.converters = new SharedUtils(9);
                watchlist.database = this;
                watchlist.insertAdapter =
                        new EntityInsertAdapter2(
                                watchlist,
                                this,
                                1);

                new EntityUpdateAdapter(watchlist, this, 0);
                // Published last, after every field is set, so the fast path never returns a
                // partly built DAO.
                this.watchlistDao = watchlist;
            }
            return this.watchlistDao;
        }
    }

    @Override
    public final ServiceConnection getDirectFlightDao() {
        if (this.directFlightDao != null) {
            return this.directFlightDao;
        }
        synchronized (this) {
            if (this.directFlightDao == null) {
                this.directFlightDao = new ServiceConnection(this);
            }
            return this.directFlightDao;
        }
    }

    @Override
    public final PaymentAccessor getHotelDao() {
        if (this.hotelDao != null) {
            return this.hotelDao;
        }
        synchronized (this) {
            if (this.hotelDao == null) {
                // Same build-then-publish pattern: source, payload and extra are all set before
                // the field is assigned.
                PaymentAccessor hotel = new PaymentAccessor();
                hotel.source = this;
                hotel.payload =
                        new EntityInsertAdapter(this, 6);

                new ChartBarViewHolder(this, 5);

                hotel.extra =
                        new SearchDaoImpl(this, 7);

                this.hotelDao = hotel;
            }
            return this.hotelDao;
        }
    }

    @Override
    public final BookingDao getBookingDao() {
        if (this.bookingDao != null) {
            return this.bookingDao;
        }
        synchronized (this) {
            if (this.bookingDao == null) {
                this.bookingDao = new BookingDao(this);
            }
            return this.bookingDao;
        }
    }

    @Override
    public final SearchDao getSettingsDao() {
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new SearchDao(this);
            }
            return this.settingsDao;
        }
    }

    @Override
    public final StreamEncoder getNotificationDao() {
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new StreamEncoder(this);
            }
            return this.notificationDao;
        }
    }
}
