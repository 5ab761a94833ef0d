package app.storage;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import android.util.Log;

import app.tracking3.BaseTrackerActivity;
import app.tracking3.LogLevel;

import com.snowplowanalytics.snowplow.tracker.LoggerDelegate;

import kotlin.Unit;

/**
 * Kind 9: the open-helper delegate of the flight database (AppDatabase_Impl.createOpenHelper).
 * The tables are those that the DAOs' insert and update statements write, with the columns and
 * types that their bindings give.
 */
public final class StorageHelper extends RoomOpenHelper.Delegate implements LoggerDelegate {
    public static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `Airline` (`code` TEXT NOT NULL, `name` TEXT, `nameShort` TEXT, PRIMARY KEY(`code`))",
            "CREATE TABLE IF NOT EXISTS `Airport` (`id` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `iata` TEXT NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT NOT NULL, `cityName` TEXT NOT NULL, `cityId` TEXT NOT NULL, `countryName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `region` TEXT NOT NULL, `popularity` INTEGER NOT NULL, `metro` TEXT NOT NULL, `airportNameClean` TEXT NOT NULL, `cityNameClean` TEXT NOT NULL, `countryNameClean` TEXT NOT NULL, `zalmebexAirportId` INTEGER, `countryId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `AirportSearchHistory` (`iataStart` TEXT NOT NULL, `iataArrival` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `TopDestinations` (`id` INTEGER NOT NULL, `departureIata` TEXT NOT NULL, `arrivalIata` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Flight` (`clusterKeySmall` TEXT NOT NULL, `searchId` INTEGER, `cheapestOfferId` INTEGER, `outboundStartAirportIata` TEXT NOT NULL, `outboundStartDate` INTEGER, `outboundStartTime` INTEGER NOT NULL, `outboundAirlineId` TEXT NOT NULL, `outboundDuration` INTEGER NOT NULL, `outboundArrivalAirportIata` TEXT NOT NULL, `outboundArrivalDate` INTEGER, `outboundArrivalTime` INTEGER NOT NULL, `outboundStops` INTEGER NOT NULL, `outboundStopsDuration` INTEGER, `outboundAirlinesCount` INTEGER NOT NULL, `returnStartAirportIata` TEXT, `returnStartDate` INTEGER, `returnStartTime` INTEGER, `returnAirlineId` TEXT, `returnDuration` INTEGER, `returnArrivalAirportIata` TEXT, `returnArrivalDate` INTEGER, `returnArrivalTime` INTEGER, `returnStops` INTEGER, `returnStopsDuration` INTEGER, `returnAirlinesCount` INTEGER, `co2Emission` REAL, `flightId` INTEGER PRIMARY KEY AUTOINCREMENT, `isSaved` INTEGER NOT NULL, `score` REAL NOT NULL, `cheapestPrice` REAL, `totalDuration` INTEGER NOT NULL, `priceAlertId` TEXT, `referencePrice` REAL, `lastHistoryPrice` REAL, `historyPriceUpdatedAt` INTEGER, `isFlexRebooking` INTEGER NOT NULL, `co2EmissionPercentage` INTEGER, `handLuggage` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `FlightExt` (`clusterKey` TEXT NOT NULL, `flightId` INTEGER NOT NULL, PRIMARY KEY(`clusterKey`, `flightId`))",
            "CREATE TABLE IF NOT EXISTS `FlightSegment` (`airportStartIata` TEXT NOT NULL, `airportArrivalIata` TEXT NOT NULL, `startDate` INTEGER, `arrivalDate` INTEGER, `flightDuration` TEXT NOT NULL, `stopDuration` TEXT, `flightNumber` TEXT NOT NULL, `airlineId` TEXT NOT NULL, `clusterKeyFlightOutbound` TEXT, `flightOutboundId` INTEGER, `clusterKeyFlightReturn` TEXT, `flightReturnId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS `SearchFilter` (`searchId` INTEGER NOT NULL, `maxStops` INTEGER, `noBaggage` INTEGER, `isFlexiRebookingOn` INTEGER, `isAtmosfairOn` INTEGER, `maxOutboundDuration` INTEGER, `maxReturnDuration` INTEGER, `outboundStartTimeFrom` INTEGER, `outboundStartTimeTo` INTEGER, `outboundArrivalTimeFrom` INTEGER, `outboundArrivalTimeTo` INTEGER, `returnStartTimeFrom` INTEGER, `returnStartTimeTo` INTEGER, `returnArrivalTimeFrom` INTEGER, `returnArrivalTimeTo` INTEGER, `maxPrice` REAL, `maxOutboundStopoverDuration` INTEGER, `maxReturnStopoverDuration` INTEGER, `airlines` TEXT, `payments` TEXT, `shops` TEXT, `outboundStartAirports` TEXT, `outboundArrivalAirports` TEXT, `outboundStopoverAirports` TEXT, `returnStartAirports` TEXT, `returnArrivalAirports` TEXT, `returnStopoverAirports` TEXT, PRIMARY KEY(`searchId`))",
            "CREATE TABLE IF NOT EXISTS `Offer` (`bookingId` TEXT NOT NULL, `flightId` INTEGER, `currencyCode` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `totalPrice` REAL NOT NULL, `shopId` INTEGER NOT NULL, `baggageInfo` INTEGER, `offerId` INTEGER PRIMARY KEY AUTOINCREMENT, `isFlexRebooking` INTEGER NOT NULL, `virtualInterlining` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `Payment` (`offerId` INTEGER, `trainOfferId` INTEGER, `fee` REAL NOT NULL, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS `Search` (`numberOfAdults` INTEGER NOT NULL, `numberOfChildren` INTEGER NOT NULL, `numberOfInfants` INTEGER NOT NULL, `flightType` INTEGER NOT NULL, `comfortClass` INTEGER NOT NULL, `outboundAirportStartIata` TEXT NOT NULL, `outboundAirportArrivalIata` TEXT NOT NULL, `outboundStartDate` INTEGER, `returnAirportStartIata` TEXT, `returnAirportArrivalIata` TEXT, `returnStartDate` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `cheapestPrice` REAL NOT NULL, `isCheapestOfferDirectFlight` INTEGER NOT NULL, `tinyId` TEXT, `isSaved` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `createdAt` INTEGER, `updatedAt` INTEGER, `priceAlertId` TEXT, `referencePrice` REAL, `lastHistoryPrice` REAL, `historyPriceUpdatedAt` INTEGER, `bookmarkedAt` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `Shop` (`id` INTEGER NOT NULL, `logo` TEXT, `name` TEXT NOT NULL, `weight` REAL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Trainride` (`clusterKeySmall` TEXT NOT NULL, `searchId` INTEGER NOT NULL, `outboundStartStationName` TEXT NOT NULL, `outboundArrivalStationName` TEXT NOT NULL, `outboundDuration` INTEGER NOT NULL, `returnStartStationName` TEXT, `returnArrivalStationName` TEXT, `returnDuration` INTEGER, `trainrideId` INTEGER PRIMARY KEY AUTOINCREMENT, `cheapestTrainOfferId` INTEGER, `cheapestTrainOfferFallbackId` INTEGER, `cheapestPrice` REAL)",
            "CREATE TABLE IF NOT EXISTS `TrainOffer` (`bookingId` TEXT NOT NULL, `trainrideId` INTEGER, `shopId` INTEGER NOT NULL, `currencyCode` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `totalPrice` REAL NOT NULL, `outboundStartDate` INTEGER, `outboundStartTime` INTEGER NOT NULL, `outboundArrivalDate` INTEGER, `outboundArrivalTime` INTEGER NOT NULL, `returnStartDate` INTEGER, `returnStartTime` INTEGER, `returnArrivalDate` INTEGER, `returnArrivalTime` INTEGER, `trainOfferId` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS `HandLuggage` (`airlineCode` TEXT NOT NULL, `airlineName` TEXT, `clicks` INTEGER, `percentage` REAL, `flightClass` TEXT, `measures` TEXT, `length` INTEGER, `height` INTEGER, `width` INTEGER, `sizeSum` INTEGER, `weight` INTEGER, `urlDE` TEXT, `urlEN` TEXT, `created_at` INTEGER, `modified_at` INTEGER, PRIMARY KEY(`airlineCode`))"
    };

    public final int kind;
    public final AppDatabase_Impl database;

    public StorageHelper(AppDatabase_Impl database, int kind) {
        super(10);
        this.database = database;
        this.kind = kind;
    }

    /** Kind 16: the value slot of a local delegated property (LoadSearchCoroutine's back-stack listener). */
    public Object value;

    public StorageHelper(int kind, boolean initialized) {
        super(10);
        this.database = null;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        return (T) value;
    }

    public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, Object value) {
        this.value = value;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        for (String sql : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + sql.substring(27, sql.indexOf('`', 28) + 1));
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /** Kind 12: the tracker that owns this logger delegate; its minimum level filters the lines. */
    public Object owner;

    @Override
    public void error(String tag, String message) {
        log(LogLevel.ERROR, Log.ERROR, tag, message);
    }

    @Override
    public void debug(String tag, String message) {
        log(LogLevel.DEBUG, Log.DEBUG, tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        log(LogLevel.VERBOSE, Log.VERBOSE, tag, message);
    }

    private void log(LogLevel level, int priority, String tag, String message) {
        ((BaseTrackerActivity) owner).logIfAtLevel(level, () -> {
            Log.println(priority, tag, message);
            return Unit.INSTANCE;
        });
    }
}
