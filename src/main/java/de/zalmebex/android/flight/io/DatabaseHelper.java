/*
 * Provides one shared SQLiteOpenHelper whose database file is copied out of the app's assets
 * instead of being built by SQL, and carries user data forward when the bundled version rises.
 * init creates or replaces the shared instance, then _init takes one of three paths: wipe and
 * recopy, copy when no file exists yet, or, when the version stored in SharedPreferences is lower
 * than dbVersion, move the current file aside, copy a fresh one and let upgrade pour the old rows
 * into it. createDatabase and upgrade both record the new version in the preferences, and the next
 * call compares against that value.
 */
package de.zalmebex.android.flight.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Datenbank wird aus assets/databases kopiert.
 *
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getName();
    /**
     * Shared instance handed out by init; built on the first call and replaced only when init is
     * called with clearDatabase, after the previous one is closed.
     */
    private static DatabaseHelper INSTANCE;
    /**
     * Preference key under which the version of the database file on disk is stored; _init reads
     * it with a default of 4, so an existing file with no stored value counts as version 4.
     */
    private static final String DB_VERSION_PREF_NAME = "k4";

    /**
     * Passes a null cursor factory; since onCreate and onUpgrade are empty, the helper's own
     * version handling changes nothing and all setup happens in _init.
     */
    private DatabaseHelper(Context context, String databaseName, int dbVersion) {
        super(context, databaseName, null, dbVersion);
    }

    /**
     * The asset that gets copied is chosen from the name the helper was constructed with, while
     * dbPath is resolved from the databaseName argument.
     */
    private void _init(Context context, AssetManager assetManager, SharedPreferences pref,
            Editor prefEditor, String databaseName, int dbVersion, boolean clearDatabase) {
        new StringBuilder("DATABASE init recreate=").append(clearDatabase);

        final File dbPath = context.getDatabasePath(databaseName);
        new StringBuilder("DATABASE init dbPath=").append(dbPath);

        // Recreate path: removes every flight_*.db file in the directory, then copies the asset
        // fresh, so earlier user data is not kept.
        if (clearDatabase) {
            deleteDatabase(dbPath);
            createDatabase(context, assetManager, dbPath, prefEditor, dbVersion);

        } else {
            final boolean dbExists = databaseExists(context, databaseName);

            if (dbExists) {
                // Example: stored 4 and dbVersion 5 take the upgrade branch; stored 5 and
                // dbVersion 5 leave the file untouched, and so does a stored value above
                // dbVersion.
                final int old = pref.getInt(DB_VERSION_PREF_NAME, 4);
                if (old < dbVersion) {
                    // The old file is moved next to the live one, so that name.db becomes
                    // name.db.tmp.db; the fresh asset can then take the original path while the
                    // old data stays readable for upgrade.
                    final File oldDbPath = new File(dbPath.getParentFile(), dbPath.getName()
                            + ".tmp.db");

                    System.out.println("DATABASE rename 1 old=" + oldDbPath);
                    System.out.println("DATABASE rename 1 dbPath=" + dbPath);
                    // If the rename fails, nothing else happens: the existing file stays in place,
                    // the stored version is not raised, and the same attempt runs again on the
                    // next init.
                    if (dbPath.renameTo(oldDbPath)) {
                        new StringBuilder("DATABASE rename 2 old=").append(oldDbPath);
                        new StringBuilder("DATABASE rename 2 dbPath=").append(dbPath);

                        // The fresh copy must exist at dbPath before upgrade attaches the renamed
                        // file and copies rows into it. createDatabase already stores dbVersion
                        // here, so if upgrade throws, the next init sees the new version and does
                        // not try the transfer again.
                        createDatabase(context, assetManager, dbPath, prefEditor, dbVersion);
                        upgrade(oldDbPath, dbPath, prefEditor, old, dbVersion);
                    }
                }

            } else { // If db doesn't exist create the db
                // First run: the file is copied from the assets and its version is recorded.
                createDatabase(context, assetManager, dbPath, prefEditor, dbVersion);
            }
        }

        new StringBuilder("DATABASE dbPath.getPath()=").append(dbPath.getPath());
    }
    
    /**
     * Synchronized, so concurrent callers end up with the same instance. Every call runs _init
     * again, even when the instance already exists, so the version check and any copy or upgrade
     * can happen on each call. With clearDatabase, the old helper's open database is closed before
     * the files are deleted.
     */
    public static synchronized DatabaseHelper init(Context context, AssetManager assetManager, SharedPreferences pref,
            Editor prefEditor, String databaseName, int dbVersion, boolean clearDatabase) {
        
        if(INSTANCE == null){
            INSTANCE = new DatabaseHelper(context, databaseName, dbVersion);
        }
        else if(clearDatabase){
            INSTANCE.close();
            INSTANCE = new DatabaseHelper(context, databaseName, dbVersion);
        }
        
        INSTANCE._init(context, assetManager, pref, prefEditor, databaseName, dbVersion, clearDatabase);        
        
        return INSTANCE;
    }

    /**
     * Prefixes databases/ to the helper's database name; for example, name.db is read from
     * databases/name.db inside the assets.
     */
    private String copyFileNameFromAssetsFilePath() {
        final String dbName = "databases/" + getDatabaseName();
        new StringBuilder("DATABASE copyFileNameFromAssetsFilePath dbName=").append(dbName);
        return dbName;
    }

    /**
     * Overwrites whatever is at dbPath with the asset copy, then records dbVersion through apply,
     * which writes asynchronously. An IOException from opening or copying becomes an Error, so the
     * version is recorded only after a complete copy.
     */
    private void createDatabase(Context context, AssetManager assetManager, File dbPath, Editor pref,
            int dbVersion) {
        // The directory must exist before FileOutputStream opens the file inside it.
        ensureExistingDatabaseFilePath(context, dbPath);

        try {
            final InputStream inputStream = copyFrom(assetManager, copyFileNameFromAssetsFilePath());
            copy(inputStream, copyTo(dbPath));

        } catch (final IOException e) {
            throw new Error("Error while copying database", e);
        }

        pref.putInt(DB_VERSION_PREF_NAME, dbVersion);
        pref.apply();
    }

    /**
     * Deletes every file in the database directory named flight_*.db, not only dbPath. Files like
     * x.db-journal do not end in .db and stay. A missing directory leaves nothing to delete.
     */
    private void deleteDatabase(File dbPath) {
        final File[] listFiles = dbPath.getParentFile().listFiles();
        if (listFiles == null) {
            return;
        }

        for (final File databaseFile : listFiles) {
            new StringBuilder("DATABASE init database name=").append(databaseFile.getName());

            if (databaseFile.getName().startsWith("flight_")
                    && databaseFile.getName().endsWith(".db")) {
                new StringBuilder("DATABASE init database delete name=").append(databaseFile.getName());

                databaseFile.delete();
            }
        }
    }

    private void ensureExistingDatabaseFilePath(Context context, File dbPath) {
        final File directory = dbPath.getParentFile();
        // mkdir creates only the last directory level, not any missing parents.
        if (!directory.exists())
            directory.mkdir();

        final File databasePath = context.getDatabasePath(getDatabaseName());
        if (!databasePath.exists()) {
            try {
                // A failure to create the file ends init with an Error that names the path.
                databasePath.createNewFile();

            } catch (final IOException e) {
                throw new Error("Error while trying to create a new DB file '" + databasePath
                        + "'", e);
            }
        }
    }

    /**
     * Only checks that a file exists at the path; an empty or damaged file still counts as
     * existing and goes on to the version check.
     */
    private boolean databaseExists(Context context, String databaseName) {
        boolean exists;
        try {
            final File databasePath = context.getDatabasePath(databaseName);
            final File checkDB = new File(databasePath.getPath());
            exists = checkDB.exists();

        } catch (final SQLiteException e) {
            // database doesn't exist yet.
            exists = false;
            new StringBuilder("Database '").append(databaseName).append("' doesn't exist");
        }

        return exists;
    }

    /**
     * Copies in 1024-byte chunks until read signals end of stream, then flushes and closes both
     * streams; a 2500-byte asset is read as 1024, 1024 and 452 bytes. If read or write throws,
     * neither stream is closed here.
     */
    private void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        final byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * When the asset is missing, the IOException lists the asset names found in the root,
     * databases and databases/ folders, to show what was packaged; the original exception is not
     * attached.
     */
    public InputStream copyFrom(AssetManager assetManager, String fileName) throws IOException {
        System.out.println("fileName=" + fileName);

        try {
            return assetManager.open(fileName);

        } catch (final java.io.FileNotFoundException e) {
            String msg = "input file: '" + fileName + "' nicht gefunden!";
            for (final String elem : new String[] { "", "databases", "databases/" }) {
                msg += '"' + elem + "\": " + Arrays.toString(assetManager.list(elem));
            }
            throw new IOException(msg);
        }
    }

    /**
     * FileNotFoundException from FileOutputStream, which also covers a path that is a directory or
     * cannot be written, becomes a plain IOException that createDatabase turns into an Error.
     */
    public OutputStream copyTo(File dbPath) throws IOException {
        try {
            return new FileOutputStream(dbPath);

        } catch (final FileNotFoundException e) {
            throw new IOException("output file: '" + dbPath + "' nicht gefunden!");
        }
    }

    /**
     * Nothing is created here; the tables come with the file copied out of the assets.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Version changes are handled by _init and upgrade, outside the helper's own version
     * mechanism.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies user data table by table from the renamed old file into the fresh copy. Each table in
     * main is first emptied and then refilled with a positional SELECT over an explicit old column
     * list, so the rows that came with the asset are replaced, and the listed order must match the
     * new table's columns. The statements run one after another without an explicit transaction;
     * if any of them throws, the exception leaves init and the .tmp.db file stays on disk.
     */
    private void upgrade(File oldDbPath, File newDbPath, Editor pref, int upgradeFrom, int upgradeTo) {
        new StringBuilder("DATABASE upgrade old=").append(upgradeFrom).append(", new=").append(upgradeTo);

        // Opened read-only; this handle is only closed at the end, and the old rows are read
        // through the ATTACH on dbNew.
        final SQLiteDatabase dbOld = SQLiteDatabase.openDatabase(oldDbPath.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);

        if (dbOld == null) {
            return;
        }

        final SQLiteDatabase dbNew = SQLiteDatabase.openDatabase(newDbPath.getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);

        if (dbNew == null) {
            return;
        }

        // The absolute path is placed inside single quotes in the SQL. ATTACH makes the old tables
        // reachable as old.Table on dbNew's connection, so each table moves in a single INSERT ...
        // SELECT.
        String sql = "ATTACH '" + oldDbPath.getAbsolutePath() + "' as old";
        new StringBuilder("DATABASE upgrade sql=").append(sql);

        dbNew.execSQL(sql);

        List<Pair<String, String>> attachedDbs = dbNew.getAttachedDbs();

        for (Pair<String, String> dbPair : attachedDbs) {
            new StringBuilder("DATABASE upgrade db=").append(dbPair.first).append(", ").append(dbPair.second);
        }

        dbNew.execSQL("DELETE FROM main.Trip");

        dbNew.execSQL("INSERT INTO main.Trip SELECT"
                // columns
                + " _id, duration, durationMinutes, maxStopoverMinutes, timestamp"
                // tables
                + " FROM old.Trip");

        dbNew.execSQL("DELETE FROM main.FlightLeg");

        dbNew.execSQL("INSERT INTO main.FlightLeg SELECT"
                // columns
                + " _id, departureIata, arrivalIata, departureDate, timestamp"
                // tables
                + " FROM old.FlightLeg");

        dbNew.execSQL("DELETE FROM main.Flight");

        dbNew.execSQL("INSERT INTO main.Flight SELECT"
                // columns
                + " _id, comfortClass, numAdults, numChildren, numInfants, OutboundFlightLeg_id, ReturnFlightLeg_id, md5CheckSum, visible, tinyId, setOnWatchlistDate, timestamp"
                // tables
                + " FROM old.Flight");

        dbNew.execSQL("DELETE FROM main.Flight_Airline");

        dbNew.execSQL("INSERT INTO main.Flight_Airline SELECT"
                // columns
                + " _id, Flight_id, Airline_id, timestamp"
                // tables
                + " FROM old.Flight_Airline");

        dbNew.execSQL("DELETE FROM main.Flight_Shop");

        // Unqualified, but SQLite looks up a plain table name in temp and main before attached
        // databases, so this still fills main.Flight_Shop.
        dbNew.execSQL("INSERT INTO Flight_Shop SELECT"
                // columns
                + " _id, Flight_id, Shop_id, timestamp"
                // tables
                + " FROM old.Flight_Shop");

        dbNew.execSQL("DELETE FROM main.Flight_Payment");

        dbNew.execSQL("INSERT INTO Flight_Payment SELECT"
                // columns
                + " _id, Flight_id, Payment_id, timestamp"
                // tables
                + " FROM old.Flight_Payment");

        dbNew.execSQL("DELETE FROM main.Result");

        dbNew.execSQL("INSERT INTO main.Result SELECT"
                // columns
                + " _id, Flight_id, outboundTrip_id, outboundTrip_clusterKey, returnTrip_id, returnTrip_clusterKey, setOnWatchlistDate, timestamp"
                // tables
                + " FROM old.Result");

        dbNew.execSQL("DELETE FROM main.Shop");

        // Every copied shop gets 0 as its fourth value in the new table, instead of a value read
        // from old.Shop.
        dbNew.execSQL("INSERT INTO main.Shop SELECT"
                // columns
                + " _id, name, logo, 0, timestamp"
                // tables
                + " FROM old.Shop");

        dbNew.execSQL("DELETE FROM main.Offer");

        // The seventh value rounds price up to a whole number: if it equals its integer cast it
        // stays as is, otherwise 1 is added to the truncated value. Example: 199.00 gives 199 and
        // 199.01 gives 200; since the cast truncates toward zero, -3.5 gives -2.
        dbNew.execSQL("INSERT INTO main.Offer SELECT"
                // columns
                + " _id, outboundTrip_clusterKey, returnTrip_clusterKey, Flight_id, Shop_id, price, (case when price = cast(price as int) then cast(price as int) else 1 + cast(price as int) end), bookingId, currency, deeplink, timestamp"
                // tables
                + " FROM old.Offer");

        dbNew.execSQL("DELETE FROM main.Offer_Payment");

        dbNew.execSQL("INSERT INTO main.Offer_Payment SELECT"
                // columns
                + " _id, Offer_id, Payment_id, price, timestamp"
                // tables
                + " FROM old.Offer_Payment");

        dbNew.execSQL("DELETE FROM main.Airline");

        dbNew.execSQL("INSERT INTO main.Airline SELECT"
                // columns
                + " _id, code, name, shortName, timestamp"
                // tables
                + " FROM old.Airline");

        dbNew.execSQL("DELETE FROM main.Leg");

        dbNew.execSQL("INSERT INTO main.Leg SELECT"
                // columns
                + " _id, Trip_id, flightnumber, airlineCode, duration, departureIata, arrivalIata, departureTime, arrivalTime, timestamp"
                // tables
                + " FROM old.Leg");

        dbNew.execSQL("DELETE FROM main.Filter");

        dbNew.execSQL("INSERT INTO main.Filter SELECT"
                // columns
                + " _id, Flight_id, outboundDepartureFrom, outboundDepartureTo, outboundDepartureActive, outboundArrivalFrom, outboundArrivalTo, outboundArrivalActive, returnDepartureFrom, returnDepartureTo, returnDepartureActive, returnArrivalFrom, returnArrivalTo, returnArrivalActive, stops, stopsActive, price, priceActive, durationTotal, durationTotalActive, durationOutbound, durationOutboundActive, durationReturn, durationReturnActive, stopover, stopoverActive, airlinesActive, paymentsActive, alliancesActive, shopsActive, airportsOutboundActive, airportsReturnActive, timestamp"
                // tables
                + " FROM old.Filter");

        dbNew.execSQL("DELETE FROM main.Filter_Shop");

        dbNew.execSQL("INSERT INTO main.Filter_Shop SELECT"
                // columns
                + " _id, Filter_id, Shop_id, timestamp"
                // tables
                + " FROM old.Filter_Shop");

        dbNew.execSQL("DELETE FROM main.Filter_Airline");

        dbNew.execSQL("INSERT INTO main.Filter_Airline SELECT"
                // columns
                + " _id, Filter_id, Airline_id, timestamp"
                // tables
                + " FROM old.Filter_Airline");

        dbNew.execSQL("DELETE FROM main.Filter_Alliance");

        dbNew.execSQL("INSERT INTO main.Filter_Alliance SELECT"
                // columns
                + " _id, Filter_id, Alliance_id, timestamp"
                // tables
                + " FROM old.Filter_Alliance");

        dbNew.execSQL("DELETE FROM main.Filter_Payment");

        dbNew.execSQL("INSERT INTO main.Filter_Payment SELECT"
                // columns
                + " _id, Filter_id, Payment_id, timestamp"
                // tables
                + " FROM old.Filter_Payment");

        dbNew.execSQL("DELETE FROM main.Filter_AirportOutbound");

        dbNew.execSQL("INSERT INTO main.Filter_AirportOutbound SELECT"
                // columns
                + " _id, Filter_id, Airport_iata, timestamp"
                // tables
                + " FROM old.Filter_AirportOutbound");

        dbNew.execSQL("DELETE FROM main.Filter_AirportReturn");

        dbNew.execSQL("INSERT INTO main.Filter_AirportReturn SELECT"
                // columns
                + " _id, Filter_id, Airport_iata, timestamp"
                // tables
                + " FROM old.Filter_AirportReturn");

        dbNew.execSQL("DELETE FROM main.Payment");

        dbNew.execSQL("INSERT INTO main.Payment SELECT"
                // columns
                + " _id, code, paymentType, popularity, timestamp"
                // tables
                + " FROM old.Payment");

        dbNew.execSQL("DELETE FROM main.StoredOffer");

        dbNew.execSQL("INSERT INTO main.StoredOffer SELECT"
                // columns
                + " _id, outboundDepartureIata, outboundArrivalIata, outboundDepartureDate, outboundArrivalDate, outboundDuration, outboundStops, returnDepartureIata, returnArrivalIata, returnDepartureDate, returnArrivalDate, returnDuration, returnStops, priceText, priceInt, shopId, bookmarkFile, bookmarkTime, bookmarkPrice, timestamp"
                // tables
                + " FROM old.StoredOffer");

        dbNew.execSQL("DELETE FROM main.StoredSearches");

        dbNew.execSQL("INSERT INTO main.StoredSearches SELECT"
                // columns
                + " _id, type, outboundDepartureIata, outboundArrivalIata, outboundDepartureDate, returnDepartureIata, returnArrivalIata, returnDepartureDate, class,adults, children, infants, price, bookmarkFile, bookmarkTime, timestamp"
                // tables
                + " FROM old.StoredSearches");

        dbNew.execSQL("DELETE FROM main.SearchHistory");

        dbNew.execSQL("INSERT INTO main.SearchHistory SELECT"
                // columns
                + " _id, type, outboundDepartureIata, outboundArrivalIata, outboundDepartureDate, returnDepartureIata, returnArrivalIata, returnDepartureDate, class,adults, children, infants, price, bookmarkFile, bookmarkTime, timestamp"
                // tables
                + " FROM old.SearchHistory");

        dbNew.execSQL("DELETE FROM main.SearchForm");

        dbNew.execSQL("INSERT INTO main.SearchForm SELECT"
                // columns
                + " _id, type, outboundDepartureIata, outboundArrivalIata, outboundDepartureDate, returnDepartureIata, returnArrivalIata, returnDepartureDate, class,adults, children, infants, price, bookmarkFile, bookmarkTime, timestamp"
                // tables
                + " FROM old.SearchForm");

        dbNew.execSQL("DELETE FROM main.VisitTracking");

        // NULL fills the fifth column, so that value is not carried over from old.VisitTracking.
        dbNew.execSQL("INSERT INTO main.VisitTracking SELECT"
                // columns
                + " _id, sessionId, visitorId, ssoUserId, NULL, deviceId, deviceType, deviceName, device, operatingSystem, userAgent, brand, product, application, appVersion, locale, newZalmebexUser, firstVisitDate, productVisitCount, campaignId, referrer, entry, pid, sk, site, documentVersion, timestamp"
                // tables
                + " FROM old.VisitTracking");

        dbNew.execSQL("DELETE FROM main.User");

        dbNew.execSQL("INSERT INTO main.User SELECT"
                // columns
                + " _id, accountEmail, gender, firstName, lastName, dateOfBirth, phoneArea, phoneNumber, email, created, timestamp"
                // tables
                + " FROM old.User");

        dbNew.execSQL("DELETE FROM main.ExtraTraveller");

        dbNew.execSQL("INSERT INTO main.ExtraTraveller SELECT"
                // columns
                + " _id, gender, firstName, lastName, dateOfBirth, visa, timestamp"
                // tables
                + " FROM old.ExtraTraveller");

        dbNew.execSQL("DELETE FROM main.Address");

        dbNew.execSQL("INSERT INTO main.Address SELECT"
                // columns
                + " _id, accountEmail, defaultAddress, street, postalCode, cityName, countryCode, timestamp"
                // tables
                + " FROM old.Address");

        // Both handles are closed before the renamed file is deleted; if the delete fails, the
        // .tmp.db file stays on disk.
        dbOld.close();
        dbNew.close();

        if (oldDbPath.delete()) {
            new StringBuilder("DATABASE ").append(oldDbPath.getAbsolutePath()).append(" deleted");
        }

        // Stores the same version that createDatabase wrote just before, once every table has been
        // transferred.
        pref.putInt(DB_VERSION_PREF_NAME, upgradeTo);
        pref.apply();
    }
}
