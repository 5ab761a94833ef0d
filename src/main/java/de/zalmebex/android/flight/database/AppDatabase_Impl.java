package de.zalmebex.android.flight.database;

import roomruntime.DatabaseConfiguration;

import roomruntime.OpenHelperSetup;

import roomruntime.TableChangeTracker;

import app.storage.StorageHelper;

import daos.HotelDao;

import daos.BookingDao;

import daos.SettingsDao;

import daos.NotificationDao;

import app.consent.FlightDao;

import daos.FlightSearchDao;

import daos.FlightOfferDao;

import daos.InsertAdapter;

import daos.ChangeAdapter;

import daos.AirportDao;

import daos.WriteStatement;

import daos.CityDao;

import daos.AirlineDao;

import daos.PriceAlertDao;

import daos.DaoInsertAdapter;

import daos.RecentSearchDao;

import daos.FavoriteDao;

import daos.DaoChangeAdapter;

import daos.WatchlistDao;

import daos.DirectFlightDao;

import sqlite.SqliteOpenHelper;

import sqliteframework.SqliteOpenHelperImpl;

import kotlin.jvm.internal.Intrinsics;

import migrations.DatabaseMigration;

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

/**
 * Concrete database. Each DAO is created lazily and at most once. This class also supplies the
 * table tracker, the open helper and the automatic migrations.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Every DAO cache is volatile, so the unlocked first read in each getter sees a fully
     * published instance. Null means the DAO has not been created yet.
     */
    public volatile HotelDao hotelDao;
    public volatile BookingDao bookingDao;
    public volatile AirportDao passengerDao;
    public volatile SettingsDao settingsDao;
    public volatile NotificationDao notificationDao;
    public volatile CityDao cityDao;

    public volatile AirlineDao airlineDao;

    public volatile FlightDao flightDao;

    public volatile FlightSearchDao flightSearchDao;
    public volatile FlightOfferDao flightOfferDao;
    public volatile DirectFlightDao directFlightDao;
    public volatile PriceAlertDao priceAlertDao;

    public volatile RecentSearchDao recentSearchDao;
    public volatile FavoriteDao favoriteDao;
    public volatile WatchlistDao watchlistDao;

    @Override
    public final FlightDao getFlightDao() {
        if (this.flightDao != null) {
            return this.flightDao;
        }
        synchronized (this) {
            if (this.flightDao == null) {
                this.flightDao = new FlightDao(this);
            }
            return this.flightDao;
        }
    }

    @Override
    public final FlightSearchDao getFlightSearchDao() {
        if (this.flightSearchDao != null) {
            return this.flightSearchDao;
        }
        synchronized (this) {
            if (this.flightSearchDao == null) {
                this.flightSearchDao = new FlightSearchDao(this);
            }
            return this.flightSearchDao;
        }
    }

    @Override
    public final FlightOfferDao getFlightOfferDao() {
        if (this.flightOfferDao != null) {
            return this.flightOfferDao;
        }
        // The DAO is built in a local and wired up completely before it is stored.
        synchronized (this) {
            if (this.flightOfferDao == null) {
                FlightOfferDao flightOffer = new FlightOfferDao();
                flightOffer.database = this;
                flightOffer.insertAdapter = new InsertAdapter(this, 10);
                new ChangeAdapter(this, 8);
                flightOffer.changeAdapter = new ChangeAdapter(this, 9);
                flightOffer.statement = new WriteStatement(this, 11);
                // This assignment comes last on purpose. Every adapter is already set before the
                // volatile write, so a thread on the fast path never sees a partly wired DAO.
                this.flightOfferDao = flightOffer;
            }
            return this.flightOfferDao;
        }
    }

    @Override
    public final TableChangeTracker createInvalidationTracker() {
        // The tracker receives exactly these table names and two empty maps. A table left out of
        // this list is unknown to the tracker.
        return new TableChangeTracker(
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
    public final SqliteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        StorageHelper storageHelper = new StorageHelper(this, 9);

        OpenHelperSetup openHelperSetup = new OpenHelperSetup(10, 0);

        openHelperSetup.configuration = databaseConfiguration;
        openHelperSetup.delegate = storageHelper;

        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String str = databaseConfiguration.name;

        return new SqliteOpenHelperImpl(context, str, openHelperSetup);
    }

    @Override
    public final List createAutoMigrations(
            LinkedHashMap linkedHashMap) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new DatabaseMigration());
        arrayList.add(new DatabaseMigration(9, 10, 1));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getDaoClassMap() {
        HashMap hashMap = new HashMap<>();
        hashMap.put(CityDao.class, Collections.emptyList());
        hashMap.put(AirlineDao.class, Collections.emptyList());
        hashMap.put(FlightDao.class, Collections.emptyList());
        hashMap.put(SettingsDao.class, Collections.emptyList());
        hashMap.put(AirportDao.class, Collections.emptyList());
        hashMap.put(RecentSearchDao.class, Collections.emptyList());
        hashMap.put(FavoriteDao.class, Collections.emptyList());
        hashMap.put(WatchlistDao.class, Collections.emptyList());
        hashMap.put(HotelDao.class, Collections.emptyList());
        hashMap.put(BookingDao.class, Collections.emptyList());
        hashMap.put(NotificationDao.class, Collections.emptyList());
        hashMap.put(FlightOfferDao.class, Collections.emptyList());
        hashMap.put(FlightSearchDao.class, Collections.emptyList());
        hashMap.put(PriceAlertDao.class, Collections.emptyList());
        hashMap.put(DirectFlightDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AirportDao getAirportDao() {
        if (this.passengerDao != null) {
            return this.passengerDao;
        }
        synchronized (this) {
            if (this.passengerDao == null) {
                this.passengerDao = new AirportDao(this);
            }
            return this.passengerDao;
        }
    }

    @Override
    public final CityDao getCityDao() {
        if (this.cityDao != null) {
            return this.cityDao;
        }
        synchronized (this) {
            if (this.cityDao == null) {
                this.cityDao = new CityDao(this);
            }
            return this.cityDao;
        }
    }

    @Override
    public final AirlineDao getAirlineDao() {
        if (this.airlineDao != null) {
            return this.airlineDao;
        }
        synchronized (this) {
            if (this.airlineDao == null) {
                // Built and wired in a local before publication.
                AirlineDao airline = new AirlineDao(0);
                airline.database = this;
                airline.insertAdapter = new InsertAdapter(this, 2);
                airline.changeAdapter = new ChangeAdapter(this, 1);
                airline.statement = new WriteStatement(this, 1);
                // Published only after the database, adapters and statement are all assigned.
                this.airlineDao = airline;
            }
            return this.airlineDao;
        }
    }

    @Override
    public final PriceAlertDao getPriceAlertDao() {
        if (this.priceAlertDao != null) {
            return this.priceAlertDao;
        }
        synchronized (this) {
            if (this.priceAlertDao == null) {
                this.priceAlertDao = new PriceAlertDao(this);
            }
            return this.priceAlertDao;
        }
    }

    @Override
    public final RecentSearchDao getRecentSearchDao() {
        if (this.recentSearchDao != null) {
            return this.recentSearchDao;
        }
        synchronized (this) {
            if (this.recentSearchDao == null) {
                this.recentSearchDao = new RecentSearchDao(this);
            }
            return this.recentSearchDao;
        }
    }

    @Override
    public final FavoriteDao getFavoriteDao() {
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FavoriteDao(this);
            }
            return this.favoriteDao;
        }
    }

    @Override
    public final WatchlistDao getWatchlistDao() {
        if (this.watchlistDao != null) {
            return this.watchlistDao;
        }
        synchronized (this) {
            if (this.watchlistDao == null) {
                WatchlistDao watchlist = new WatchlistDao();
                // The shared utils and database are set first. The insert adapter is handed the
                // watchlist itself, so it can only be created once the instance exists.
                watchlist.sharedUtils = new SharedUtils(9);
                watchlist.database = this;
                watchlist.insertAdapter =
                        new DaoInsertAdapter(
                                watchlist,
                                this,
                                1);

                new DaoChangeAdapter(watchlist, this, 0);
                // Published last, after all of its members are assigned.
                this.watchlistDao = watchlist;
            }
            return this.watchlistDao;
        }
    }

    @Override
    public final DirectFlightDao getDirectFlightDao() {
        if (this.directFlightDao != null) {
            return this.directFlightDao;
        }
        synchronized (this) {
            if (this.directFlightDao == null) {
                this.directFlightDao = new DirectFlightDao(this);
            }
            return this.directFlightDao;
        }
    }

    @Override
    public final HotelDao getHotelDao() {
        if (this.hotelDao != null) {
            return this.hotelDao;
        }
        synchronized (this) {
            if (this.hotelDao == null) {
                HotelDao hotel = new HotelDao();
                hotel.database = this;
                hotel.insertAdapter =
                        new InsertAdapter(this, 6);

                new ChangeAdapter(this, 5);

                hotel.statement =
                        new WriteStatement(this, 7);

                // Published last, so no thread observes the hotel DAO without its adapter and
                // statement.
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
    public final SettingsDao getSettingsDao() {
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new SettingsDao(this);
            }
            return this.settingsDao;
        }
    }

    @Override
    public final NotificationDao getNotificationDao() {
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDao(this);
            }
            return this.notificationDao;
        }
    }
}
