/*
 * Implements the app's Room database: it defines nine tables, checks an opened file against that
 * schema, clears all rows on request and hands out DAO objects. createOpenHelper builds a
 * RoomOpenHelper delegate whose createAllTables, dropAllTables and onValidateSchema describe the
 * same columns, so a change to one needs the same change in the others. Its onOpen stores the
 * database handle and starts change tracking over the nine tables that createInvalidationTracker
 * names. Four DAO getters each create their implementation once per database object, using
 * double-checked locking on volatile fields, and pass this instance to it. clearAllTables deletes
 * rows in one transaction and then checkpoints and vacuums the file.
 */
package de.zalmebex.android.hotelkit.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.BookmarkDao;
import dao.BookmarkDaoImpl;
import dao.ImageDao;
import dao.OrderDao;
import dao.OrderDaoImpl;
import dao.OrderedRoomDao;
import dao.SearchHistoryDao;
import dao.SearchHistoryDaoImpl;
import dao.SuggesterHistoryDao;
import dao.SuggesterHistoryDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's builder finds this class by adding _Impl to AppDatabase's name, so the two names must
 * stay in step. It fills in the abstract pieces of AppDatabase: the open helper, the invalidation
 * tracker, the row clearing and four DAO getters. The getter names differ from the DAO types they
 * return, as each getter's comment notes.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the BookmarkDaoImpl that getAccessDao returns, and is null until that getter first
     * runs. volatile makes the write made under the lock visible to the getter's unlocked first
     * read, so another thread never sees a partly built object.
     */
    public volatile BookmarkDaoImpl bookmarkDao;

    /**
     * Holds the OrderDaoImpl created lazily by getLocationDao. It follows the same volatile,
     * lock-once rule as bookmarkDao.
     */
    public volatile OrderDaoImpl orderDao;

    /**
     * Holds the SuggesterHistoryDaoImpl created lazily by getSearchDao. It follows the same
     * volatile, lock-once rule as bookmarkDao.
     */
    public volatile SuggesterHistoryDaoImpl suggesterHistoryDao;

    /**
     * Holds the SearchHistoryDaoImpl created lazily by getFavoriteDao. It follows the same
     * volatile, lock-once rule as bookmarkDao.
     */
    public volatile SearchHistoryDaoImpl searchHistoryDao;

    /**
     * Builds the object returned here from the configuration's context and name and a RoomOpenHelper that
     * carries the schema callbacks plus two literal strings. The first string must stay equal to
     * the value inserted into room_master_table.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // configuration.name names the database file, and a null name gives an in-memory database
        // that lasts only while it is open. The 20 passed to the delegate is the schema version;
        // RoomOpenHelper compares it with the version stored in the file to decide between
        // creating and upgrading. Building the helper opens nothing. The delegate methods run only
        // once a readable or writable database is first requested.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(
                        configuration,
                        new RoomOpenHelper.Delegate(20) {
                            // Creates all nine data tables plus room_master_table. Column names,
                            // types and NOT NULL flags here are what onValidateSchema checks against, so any edit
                            // must be mirrored there.
                            @Override
                            public final void createAllTables(SupportSQLiteDatabase _db) {
                                // OrderEntry has 22 columns. Its id uses AUTOINCREMENT, so SQLite
                                // never reuses an id, even after rows are deleted, and records the
                                // highest id in sqlite_sequence. Prices and counts are NOT NULL,
                                // while every TEXT column accepts null. IF NOT EXISTS leaves an
                                // existing table of a different shape untouched, so only
                                // onValidateSchema catches such a difference.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `bookingId` TEXT, `bookingState` TEXT, `created` TEXT, `dateStart` TEXT, `dateEnd` TEXT, `defaultCurrency` TEXT, `defaultPrice` REAL NOT NULL, `destinationCurrency` TEXT, `destinationPrice` REAL NOT NULL, `extraInformation` TEXT, `guestsCount` INTEGER NOT NULL, `isLinkedToUser` TEXT, `payment` TEXT, `shopHotelId` TEXT, `shopId` INTEGER NOT NULL, `shopName` TEXT, `shopOrderId` TEXT, `shopOrderPin` TEXT, `test` TEXT, `wishes` TEXT)");
                                // GuestsEntry has 10 columns. It points at an order only through a
                                // nullable TEXT orderId with no foreign key, so SQLite itself
                                // neither rejects guests whose orderId matches no order nor
                                // removes guests when their order row is deleted.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `GuestsEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthDate` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `isPaying` INTEGER NOT NULL, `number` TEXT, `phone` TEXT, `orderId` TEXT)");
                                // OrderedRoomEntry has 19 columns. Like GuestsEntry, it links to
                                // an order only by a plain TEXT orderId. Its average and total
                                // prices, bed count, size and capacity fields are all NOT NULL.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderedRoomEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `beds` INTEGER NOT NULL, `cancellationText` TEXT, `defaultAvgPrice` REAL NOT NULL, `defaultTotalPrice` REAL NOT NULL, `depositRequired` INTEGER NOT NULL, `destinationAvgPrice` REAL NOT NULL, `destinationTotalPrice` REAL NOT NULL, `dimension` INTEGER NOT NULL, `zalmebexRoomId` TEXT, `maxPersons` INTEGER NOT NULL, `mealOptionIncluded` TEXT, `mealPlanText` TEXT, `name` TEXT, `refundable` INTEGER NOT NULL, `roomDescription` TEXT, `roomType` TEXT, `shopRoomId` TEXT)");
                                // OrderedHotelEntry has 18 columns. Here latitude and longitude
                                // are nullable TEXT, while SuggesterHistory and SearchHistory
                                // store them as REAL NOT NULL. A change to either type must also
                                // be made in the matching TableInfo.Column entries.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderedHotelEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `city` TEXT, `country` TEXT, `countryCode` TEXT, `province` TEXT, `street` TEXT, `zip` TEXT, `checkIn` TEXT, `checkOut` TEXT, `email` TEXT, `description` TEXT, `zalmebexHotelId` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `name` TEXT, `phoneNumber` TEXT, `stars` INTEGER NOT NULL)");
                                // ImageEntry has five columns. The hotel id is INTEGER NOT NULL
                                // and the room id is nullable TEXT, so an image row always carries
                                // a numeric hotel id and may lack a room.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zalmebexHotelId` INTEGER NOT NULL, `zalmebexRoomId` TEXT, `localName` TEXT, `imageUrl` TEXT)");
                                // Bookmarks is the widest table, with 31 columns. listId is
                                // INTEGER NOT NULL, but with no foreign key SQLite does not check
                                // that it matches an id in BookmarkLists. The list name is stored
                                // again in listName on each bookmark row.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT, `listId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hotelId` INTEGER NOT NULL, `hotelName` TEXT, `typeName` TEXT, `arrivalDate` TEXT, `departureDate` TEXT, `thumbnailUrl` TEXT, `thumbnailShopId` INTEGER NOT NULL, `thumbnailShopName` TEXT, `city` TEXT, `countryName` TEXT, `street` TEXT, `zipCode` TEXT, `price` REAL NOT NULL, `currency` TEXT, `shopName` TEXT, `shopIconUrl` TEXT, `adults` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `children` TEXT, `stars` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `distanceToCityCenter` INTEGER NOT NULL, `iconicFeatures` TEXT, `isHistory` INTEGER NOT NULL, `catalogDescription` TEXT, `startAirportIata` TEXT, `packageFlight` TEXT)");
                                // BookmarkLists holds only an AUTOINCREMENT id and a nullable
                                // listName.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT)");
                                // SuggesterHistory is the only table whose id has no AUTOINCREMENT
                                // and is declared through a table-level PRIMARY KEY clause.
                                // Because the column type is INTEGER, SQLite still treats id as
                                // the rowid alias. Without AUTOINCREMENT, an id freed by a delete
                                // can be used again.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `SuggesterHistory` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT, `hotelName` TEXT, `cityName` TEXT, `countryName` TEXT, `countryCode` TEXT, `regionName` TEXT, `typeName` TEXT, `numberOfHotels` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityId` INTEGER NOT NULL, `districtId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                                // SearchHistory has 21 columns. It is the only table with nullable
                                // numeric columns, cityId and pricePackage. Every other INTEGER or
                                // REAL column in the schema is NOT NULL.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` TEXT, `cityId` INTEGER, `name` TEXT, `type` TEXT, `countryCode` TEXT, `countryName` TEXT, `numberOfHotels` INTEGER NOT NULL, `arrivalDate` TEXT, `departureDate` TEXT, `numberOfAdults` INTEGER NOT NULL, `children` TEXT, `numberOfRooms` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `imageUrl` TEXT, `timestamp` INTEGER NOT NULL, `startAirportIata` TEXT, `pricePackage` REAL)");
                                // room_master_table is created here but is not dropped in dropAllTables and is
                                // not listed in createInvalidationTracker(), so it outlives a drop-and-recreate of the
                                // data tables.
                                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                // The identity string written here is the same literal passed as
                                // the first string argument to the RoomOpenHelper constructor below. Keep the
                                // two identical when either changes. INSERT OR REPLACE on the
                                // fixed id 42 keeps the table at one row however often this runs.
                                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ce441454a080c8f981c389c0ec9a3fc')");
                            }

                            // Drops the nine data tables, each with IF EXISTS so a missing table
                            // is not an error, then walks the registered callbacks in mCallbacks. The list
                            // size is read once before the loop.
                            @Override
                            public final void dropAllTables(SupportSQLiteDatabase _db) {
                                // No table declares a foreign key, so the nine drops can run in
                                // any order without one failing because of another.
                                _db.execSQL("DROP TABLE IF EXISTS `OrderEntry`");
                                _db.execSQL("DROP TABLE IF EXISTS `GuestsEntry`");
                                _db.execSQL("DROP TABLE IF EXISTS `OrderedRoomEntry`");
                                _db.execSQL("DROP TABLE IF EXISTS `OrderedHotelEntry`");
                                _db.execSQL("DROP TABLE IF EXISTS `ImageEntry`");
                                _db.execSQL("DROP TABLE IF EXISTS `Bookmarks`");
                                _db.execSQL("DROP TABLE IF EXISTS `BookmarkLists`");
                                _db.execSQL("DROP TABLE IF EXISTS `SuggesterHistory`");
                                _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                                // The local copy serves only for the null check and the size. Each
                                // get(i) in the loop reads the mCallbacks field again.
                                List callbacks = AppDatabase_Impl.this.mCallbacks;
                                if (callbacks != null) {
                                    int size = callbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        // registered callbacks are only null-checked here
                                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                                    }
                                }
                            }

                            // Only walks the registered callbacks in mCallbacks and runs no SQL. With mCallbacks
                            // null it does nothing.
                            @Override
                            public final void onCreate(SupportSQLiteDatabase _db) {
                                // This path runs on a newly created file. Since no SQL runs here,
                                // all table creation is left to createAllTables.
                                List callbacks = AppDatabase_Impl.this.mCallbacks;
                                if (callbacks != null) {
                                    int size = callbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        // registered callbacks are only null-checked here
                                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                                    }
                                }
                            }

                            // mDatabase is set to the given handle before internalInitInvalidationTracker runs, and
                            // the callbacks in mCallbacks are walked only after it returns.
                            @Override
                            public final void onOpen(SupportSQLiteDatabase _db) {
                                AppDatabase_Impl.this.mDatabase = _db;
                                // Prepares change tracking on this same handle for the nine tables
                                // named in createInvalidationTracker, so observers of those tables
                                // hear about later writes through this connection.
                                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                                List callbacks = AppDatabase_Impl.this.mCallbacks;
                                if (callbacks != null) {
                                    int size = callbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        // registered callbacks are only null-checked here
                                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                                    }
                                }
                            }

                            // Left empty, so no extra step runs after the migrations finish.
                            @Override
                            public final void onPostMigrate(SupportSQLiteDatabase _db) {

                            }

                            // Delegates entirely to DBUtil.dropFtsSyncTriggers with the same handle.
                            @Override
                            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                                DBUtil.dropFtsSyncTriggers(_db);
                            }

                            // Checks nine tables in the same order as createAllTables creates them: OrderEntry,
                            // GuestsEntry, OrderedRoomEntry, OrderedHotelEntry, ImageEntry,
                            // Bookmarks, BookmarkLists, SuggesterHistory and SearchHistory.
                            @Override
                            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                                // The capacity 22 equals the OrderEntry column count. HashMap
                                // rounds it up to a table of 32 slots with a resize threshold of
                                // 24, so all 22 puts fit without a resize. Local names in this
                                // method do not follow the tables they describe; the table name
                                // string passed to each TableInfo is what gets checked.
                                final HashMap<String, TableInfo.Column> bookmarks = new HashMap<String, TableInfo.Column>(22);
                                // The arguments are name, declared type, a NOT NULL flag, the
                                // column's position in the primary key (1 for id, 0 for other
                                // columns), a null default and 1. These must agree column for
                                // column with the CREATE TABLE text in createAllTables.
                                bookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                bookmarks.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                                bookmarks.put("bookingId", new TableInfo.Column("bookingId", "TEXT", false, 0, null, 1));
                                bookmarks.put("bookingState", new TableInfo.Column("bookingState", "TEXT", false, 0, null, 1));
                                bookmarks.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                                bookmarks.put("dateStart", new TableInfo.Column("dateStart", "TEXT", false, 0, null, 1));
                                bookmarks.put("dateEnd", new TableInfo.Column("dateEnd", "TEXT", false, 0, null, 1));
                                bookmarks.put("defaultCurrency", new TableInfo.Column("defaultCurrency", "TEXT", false, 0, null, 1));
                                // Matches "`defaultPrice` REAL NOT NULL" in createAllTables, so the flag is
                                // true. A nullable TEXT column such as `orderId` gives false.
                                bookmarks.put("defaultPrice", new TableInfo.Column("defaultPrice", "REAL", true, 0, null, 1));
                                bookmarks.put("destinationCurrency", new TableInfo.Column("destinationCurrency", "TEXT", false, 0, null, 1));
                                bookmarks.put("destinationPrice", new TableInfo.Column("destinationPrice", "REAL", true, 0, null, 1));
                                bookmarks.put("extraInformation", new TableInfo.Column("extraInformation", "TEXT", false, 0, null, 1));
                                // guestsCount is INTEGER NOT NULL in the CREATE text, so the flag
                                // is true. The same holds for shopId below.
                                bookmarks.put("guestsCount", new TableInfo.Column("guestsCount", "INTEGER", true, 0, null, 1));
                                bookmarks.put("isLinkedToUser", new TableInfo.Column("isLinkedToUser", "TEXT", false, 0, null, 1));
                                bookmarks.put("payment", new TableInfo.Column("payment", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopHotelId", new TableInfo.Column("shopHotelId", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, 1));
                                bookmarks.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopOrderId", new TableInfo.Column("shopOrderId", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopOrderPin", new TableInfo.Column("shopOrderPin", "TEXT", false, 0, null, 1));
                                bookmarks.put("test", new TableInfo.Column("test", "TEXT", false, 0, null, 1));
                                // After this put the map holds 22 entries, one per column of the
                                // OrderEntry CREATE statement. The map is keyed by name, so the
                                // order of the puts does not matter, but a missing, extra or
                                // misspelled key makes the comparison fail.
                                bookmarks.put("wishes", new TableInfo.Column("wishes", "TEXT", false, 0, null, 1));
                                // No table declares foreign keys or indices, so both sets are
                                // empty. Adding one in createAllTables needs a matching entry here, or the
                                // comparison below fails.
                                final HashSet bookmarksForeignKeys = new HashSet<>(0);
                                final HashSet bookmarksIndices = new HashSet<>(0);
                                // Builds the expected description under the name OrderEntry from
                                // the column map and the two empty sets.
                                final TableInfo bookmarksInfo = new TableInfo("OrderEntry", bookmarks, bookmarksForeignKeys, bookmarksIndices);
                                // TableInfo.read asks the open file for OrderEntry's current
                                // columns, foreign keys and indices. If the table is missing, it
                                // comes back with no columns and cannot equal the 22 expected, so
                                // a missing table fails here too.
                                final TableInfo bookmarksExisting = TableInfo.read(_db, "OrderEntry");
                                // Passes only if the expected description equals the one read back
                                // from the open database. A change to the CREATE statement in createAllTables
                                // without the same change here (or the reverse) makes this return
                                // false.
                                if (!bookmarksInfo.equals(bookmarksExisting)) {
                                    // The message gives the table name and entity class and prints
                                    // both descriptions, so a log shows column by column what
                                    // differs. Returning here means the tables after OrderEntry
                                    // are not checked in this pass.
                                    return new RoomOpenHelper.ValidationResult(false, "OrderEntry(de.zalmebex.android.hotelkit.database.entries.OrderEntry).\n"
                                            + " Expected:\n" + bookmarksInfo + "\n"
                                            + " Found:\n" + bookmarksExisting);
                                }
                                // Capacity 10 rounds to a table of 16 with threshold 12, so the
                                // ten GuestsEntry columns fit without a resize.
                                final HashMap<String, TableInfo.Column> guestsEntries = new HashMap<String, TableInfo.Column>(10);
                                guestsEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                guestsEntries.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
                                guestsEntries.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                                guestsEntries.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                                guestsEntries.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                                guestsEntries.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                                // isPaying is the only NOT NULL column in GuestsEntry apart from
                                // id.
                                guestsEntries.put("isPaying", new TableInfo.Column("isPaying", "INTEGER", true, 0, null, 1));
                                guestsEntries.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                                guestsEntries.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                                guestsEntries.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                                final HashSet guestsEntriesForeignKeys = new HashSet<>(0);
                                final HashSet guestsEntriesIndices = new HashSet<>(0);
                                final TableInfo guestsEntriesInfo = new TableInfo("GuestsEntry", guestsEntries, guestsEntriesForeignKeys, guestsEntriesIndices);
                                final TableInfo guestsEntriesExisting = TableInfo.read(_db, "GuestsEntry");
                                // Uses the same compare-and-return pattern as OrderEntry. The
                                // first mismatch ends validation.
                                if (!guestsEntriesInfo.equals(guestsEntriesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "GuestsEntry(de.zalmebex.android.hotelkit.database.entries.GuestsEntry).\n"
                                            + " Expected:\n" + guestsEntriesInfo + "\n"
                                            + " Found:\n" + guestsEntriesExisting);
                                }
                                // Capacity 19 rounds to 32 with threshold 24, which holds the 19
                                // OrderedRoomEntry columns.
                                final HashMap<String, TableInfo.Column> roomsEntries = new HashMap<String, TableInfo.Column>(19);
                                roomsEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                roomsEntries.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                                // The NOT NULL flags here cover beds, depositRequired, dimension,
                                // maxPersons and refundable among the integers and the four price
                                // columns among the reals, matching the CREATE text.
                                roomsEntries.put("beds", new TableInfo.Column("beds", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("cancellationText", new TableInfo.Column("cancellationText", "TEXT", false, 0, null, 1));
                                roomsEntries.put("defaultAvgPrice", new TableInfo.Column("defaultAvgPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("defaultTotalPrice", new TableInfo.Column("defaultTotalPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("depositRequired", new TableInfo.Column("depositRequired", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("destinationAvgPrice", new TableInfo.Column("destinationAvgPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("destinationTotalPrice", new TableInfo.Column("destinationTotalPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("dimension", new TableInfo.Column("dimension", "INTEGER", true, 0, null, 1));
                                // The room id is TEXT here, as it is in ImageEntry, where the same
                                // column name is also nullable TEXT.
                                roomsEntries.put("zalmebexRoomId", new TableInfo.Column("zalmebexRoomId", "TEXT", false, 0, null, 1));
                                roomsEntries.put("maxPersons", new TableInfo.Column("maxPersons", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("mealOptionIncluded", new TableInfo.Column("mealOptionIncluded", "TEXT", false, 0, null, 1));
                                roomsEntries.put("mealPlanText", new TableInfo.Column("mealPlanText", "TEXT", false, 0, null, 1));
                                roomsEntries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                roomsEntries.put("refundable", new TableInfo.Column("refundable", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("roomDescription", new TableInfo.Column("roomDescription", "TEXT", false, 0, null, 1));
                                roomsEntries.put("roomType", new TableInfo.Column("roomType", "TEXT", false, 0, null, 1));
                                roomsEntries.put("shopRoomId", new TableInfo.Column("shopRoomId", "TEXT", false, 0, null, 1));
                                final HashSet roomsEntriesForeignKeys = new HashSet<>(0);
                                final HashSet roomsEntriesIndices = new HashSet<>(0);
                                final TableInfo roomsEntriesInfo = new TableInfo("OrderedRoomEntry", roomsEntries, roomsEntriesForeignKeys, roomsEntriesIndices);
                                final TableInfo roomsEntriesExisting = TableInfo.read(_db, "OrderedRoomEntry");
                                if (!roomsEntriesInfo.equals(roomsEntriesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "OrderedRoomEntry(de.zalmebex.android.hotelkit.database.entries.OrderedRoomEntry).\n"
                                            + " Expected:\n" + roomsEntriesInfo + "\n"
                                            + " Found:\n" + roomsEntriesExisting);
                                }
                                // Capacity 18 rounds to 32 with threshold 24, enough for the 18
                                // OrderedHotelEntry columns.
                                final HashMap<String, TableInfo.Column> hotelEntries = new HashMap<String, TableInfo.Column>(18);
                                hotelEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                hotelEntries.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                                hotelEntries.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                                hotelEntries.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                                hotelEntries.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                                hotelEntries.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
                                hotelEntries.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
                                hotelEntries.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
                                hotelEntries.put("checkIn", new TableInfo.Column("checkIn", "TEXT", false, 0, null, 1));
                                hotelEntries.put("checkOut", new TableInfo.Column("checkOut", "TEXT", false, 0, null, 1));
                                hotelEntries.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                                hotelEntries.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                                // The hotel id is INTEGER NOT NULL, the same type and flag as the
                                // hotel id column in ImageEntry.
                                hotelEntries.put("zalmebexHotelId", new TableInfo.Column("zalmebexHotelId", "INTEGER", true, 0, null, 1));
                                // latitude and longitude are TEXT with false, matching
                                // OrderedHotelEntry's CREATE text. The SuggesterHistory and
                                // SearchHistory maps below use REAL with true for the same names.
                                hotelEntries.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                                hotelEntries.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                                hotelEntries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                hotelEntries.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                                // stars is INTEGER NOT NULL, as is the stars column of Bookmarks.
                                hotelEntries.put("stars", new TableInfo.Column("stars", "INTEGER", true, 0, null, 1));
                                final HashSet hotelEntriesForeignKeys = new HashSet<>(0);
                                final HashSet hotelEntriesIndices = new HashSet<>(0);
                                final TableInfo hotelEntriesInfo = new TableInfo("OrderedHotelEntry", hotelEntries, hotelEntriesForeignKeys, hotelEntriesIndices);
                                final TableInfo hotelEntriesExisting = TableInfo.read(_db, "OrderedHotelEntry");
                                if (!hotelEntriesInfo.equals(hotelEntriesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "OrderedHotelEntry(de.zalmebex.android.hotelkit.database.entries.OrderedHotelEntry).\n"
                                            + " Expected:\n" + hotelEntriesInfo + "\n"
                                            + " Found:\n" + hotelEntriesExisting);
                                }
                                // Capacity 5 rounds to 8 with threshold 6, so the five ImageEntry
                                // columns fit.
                                final HashMap<String, TableInfo.Column> images = new HashMap<String, TableInfo.Column>(5);
                                images.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                images.put("zalmebexHotelId", new TableInfo.Column("zalmebexHotelId", "INTEGER", true, 0, null, 1));
                                images.put("zalmebexRoomId", new TableInfo.Column("zalmebexRoomId", "TEXT", false, 0, null, 1));
                                images.put("localName", new TableInfo.Column("localName", "TEXT", false, 0, null, 1));
                                images.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                                final HashSet imagesForeignKeys = new HashSet<>(0);
                                final HashSet imagesIndices = new HashSet<>(0);
                                final TableInfo imagesInfo = new TableInfo("ImageEntry", images, imagesForeignKeys, imagesIndices);
                                final TableInfo imagesExisting = TableInfo.read(_db, "ImageEntry");
                                if (!imagesInfo.equals(imagesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "ImageEntry(de.zalmebex.android.hotelkit.database.entries.ImageEntry).\n"
                                            + " Expected:\n" + imagesInfo + "\n"
                                            + " Found:\n" + imagesExisting);
                                }
                                // Capacity 31 rounds to 32 slots, but the threshold is 24. The
                                // 25th put therefore resizes the table once, to 64 slots, which
                                // costs time but does not change the result.
                                final HashMap<String, TableInfo.Column> accesses = new HashMap<String, TableInfo.Column>(31);
                                accesses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                accesses.put("listName", new TableInfo.Column("listName", "TEXT", false, 0, null, 1));
                                // listId, timestamp and hotelId are INTEGER NOT NULL. The text
                                // fields that follow are nullable unless marked true.
                                accesses.put("listId", new TableInfo.Column("listId", "INTEGER", true, 0, null, 1));
                                accesses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                accesses.put("hotelId", new TableInfo.Column("hotelId", "INTEGER", true, 0, null, 1));
                                accesses.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, 1));
                                accesses.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                                accesses.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", false, 0, null, 1));
                                accesses.put("departureDate", new TableInfo.Column("departureDate", "TEXT", false, 0, null, 1));
                                accesses.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
                                accesses.put("thumbnailShopId", new TableInfo.Column("thumbnailShopId", "INTEGER", true, 0, null, 1));
                                accesses.put("thumbnailShopName", new TableInfo.Column("thumbnailShopName", "TEXT", false, 0, null, 1));
                                accesses.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                                accesses.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                                accesses.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
                                accesses.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
                                // price is the only REAL column in Bookmarks and is NOT NULL.
                                accesses.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                                accesses.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                                accesses.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, 1));
                                accesses.put("shopIconUrl", new TableInfo.Column("shopIconUrl", "TEXT", false, 0, null, 1));
                                accesses.put("adults", new TableInfo.Column("adults", "INTEGER", true, 0, null, 1));
                                accesses.put("rooms", new TableInfo.Column("rooms", "INTEGER", true, 0, null, 1));
                                accesses.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, 1));
                                accesses.put("stars", new TableInfo.Column("stars", "INTEGER", true, 0, null, 1));
                                accesses.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
                                accesses.put("distanceToCityCenter", new TableInfo.Column("distanceToCityCenter", "INTEGER", true, 0, null, 1));
                                accesses.put("iconicFeatures", new TableInfo.Column("iconicFeatures", "TEXT", false, 0, null, 1));
                                // isHistory is INTEGER NOT NULL, so every bookmark row must carry
                                // a value for it.
                                accesses.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, 1));
                                accesses.put("catalogDescription", new TableInfo.Column("catalogDescription", "TEXT", false, 0, null, 1));
                                accesses.put("startAirportIata", new TableInfo.Column("startAirportIata", "TEXT", false, 0, null, 1));
                                accesses.put("packageFlight", new TableInfo.Column("packageFlight", "TEXT", false, 0, null, 1));
                                final HashSet accessesForeignKeys = new HashSet<>(0);
                                final HashSet accessesIndices = new HashSet<>(0);
                                final TableInfo accessesInfo = new TableInfo("Bookmarks", accesses, accessesForeignKeys, accessesIndices);
                                final TableInfo accessesExisting = TableInfo.read(_db, "Bookmarks");
                                // A Bookmarks mismatch returns before BookmarkLists,
                                // SuggesterHistory and SearchHistory are checked.
                                if (!accessesInfo.equals(accessesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "Bookmarks(de.zalmebex.android.hotelkit.database.entries.Bookmarks).\n"
                                            + " Expected:\n" + accessesInfo + "\n"
                                            + " Found:\n" + accessesExisting);
                                }
                                // Capacity 2 gives a table of 2 with threshold 1, so the second
                                // put resizes it to 4. The result is the same two entries.
                                final HashMap<String, TableInfo.Column> accessLists = new HashMap<String, TableInfo.Column>(2);
                                accessLists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                accessLists.put("listName", new TableInfo.Column("listName", "TEXT", false, 0, null, 1));
                                final HashSet accessListsForeignKeys = new HashSet<>(0);
                                final HashSet accessListsIndices = new HashSet<>(0);
                                final TableInfo accessListsInfo = new TableInfo("BookmarkLists", accessLists, accessListsForeignKeys, accessListsIndices);
                                final TableInfo accessListsExisting = TableInfo.read(_db, "BookmarkLists");
                                // Two columns are expected here. An extra column added to
                                // BookmarkLists in the file makes this fail.
                                if (!accessListsInfo.equals(accessListsExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "BookmarkLists(de.zalmebex.android.hotelkit.database.entries.BookmarkLists).\n"
                                            + " Expected:\n" + accessListsInfo + "\n"
                                            + " Found:\n" + accessListsExisting);
                                }
                                // Capacity 14 rounds to 16 with threshold 12, so the 13th put
                                // triggers one resize.
                                final HashMap<String, TableInfo.Column> suggesterHistories = new HashMap<String, TableInfo.Column>(14);
                                // id has primary key position 1 even though the CREATE text
                                // declares it with a separate PRIMARY KEY clause and without
                                // AUTOINCREMENT. TableInfo compares columns, keys and indices, not
                                // AUTOINCREMENT, so that keyword is not part of this check.
                                suggesterHistories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                suggesterHistories.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                suggesterHistories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("numberOfHotels", new TableInfo.Column("numberOfHotels", "INTEGER", true, 0, null, 1));
                                // In this table latitude and longitude are REAL with true, unlike
                                // the TEXT versions in OrderedHotelEntry.
                                suggesterHistories.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                                suggesterHistories.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                                // cityId and districtId are INTEGER NOT NULL here.
                                suggesterHistories.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, 1));
                                suggesterHistories.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 0, null, 1));
                                final HashSet suggesterHistoriesForeignKeys = new HashSet<>(0);
                                final HashSet suggesterHistoriesIndices = new HashSet<>(0);
                                final TableInfo suggesterHistoriesInfo = new TableInfo("SuggesterHistory", suggesterHistories, suggesterHistoriesForeignKeys, suggesterHistoriesIndices);
                                final TableInfo suggesterHistoriesExisting = TableInfo.read(_db, "SuggesterHistory");
                                // Compares the 14 expected columns with the file's
                                // SuggesterHistory table.
                                if (!suggesterHistoriesInfo.equals(suggesterHistoriesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "SuggesterHistory(de.zalmebex.android.hotelkit.database.entries.SuggesterHistory).\n"
                                            + " Expected:\n" + suggesterHistoriesInfo + "\n"
                                            + " Found:\n" + suggesterHistoriesExisting);
                                }
                                // Capacity 21 rounds to 32 with threshold 24, holding all 21
                                // SearchHistory columns without a resize.
                                final HashMap<String, TableInfo.Column> searchHistoryEntries = new HashMap<String, TableInfo.Column>(21);
                                searchHistoryEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                searchHistoryEntries.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, 1));
                                // `cityId` is declared as plain INTEGER without NOT NULL in createAllTables, so
                                // here it is INTEGER with false. That differs from the NOT NULL
                                // cityId in SuggesterHistory.
                                searchHistoryEntries.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, 1));
                                searchHistoryEntries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                                // numberOfHotels, numberOfAdults and numberOfRooms are INTEGER NOT
                                // NULL, matching the CREATE text.
                                searchHistoryEntries.put("numberOfHotels", new TableInfo.Column("numberOfHotels", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("departureDate", new TableInfo.Column("departureDate", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("numberOfRooms", new TableInfo.Column("numberOfRooms", "INTEGER", true, 0, null, 1));
                                // price is REAL NOT NULL here, unlike pricePackage further down.
                                searchHistoryEntries.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                                searchHistoryEntries.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                                // latitude and longitude are REAL NOT NULL, the same as in
                                // SuggesterHistory.
                                searchHistoryEntries.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                                searchHistoryEntries.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                                searchHistoryEntries.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                                // timestamp is INTEGER NOT NULL, as it is in Bookmarks and
                                // SuggesterHistory.
                                searchHistoryEntries.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("startAirportIata", new TableInfo.Column("startAirportIata", "TEXT", false, 0, null, 1));
                                // `pricePackage` is the only nullable REAL column in the schema.
                                // It is REAL without NOT NULL in createAllTables and has false here, while
                                // `price` in the same table has true.
                                searchHistoryEntries.put("pricePackage", new TableInfo.Column("pricePackage", "REAL", false, 0, null, 1));
                                final HashSet searchHistoryEntriesForeignKeys = new HashSet<>(0);
                                final HashSet searchHistoryEntriesIndices = new HashSet<>(0);
                                final TableInfo searchHistoryEntriesInfo = new TableInfo("SearchHistory", searchHistoryEntries, searchHistoryEntriesForeignKeys, searchHistoryEntriesIndices);
                                final TableInfo searchHistoryEntriesExisting = TableInfo.read(_db, "SearchHistory");
                                // SearchHistory is the last table checked. A mismatch here means
                                // all eight tables before it matched.
                                if (!searchHistoryEntriesInfo.equals(searchHistoryEntriesExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(de.zalmebex.android.hotelkit.database.entries.SearchHistory).\n"
                                            + " Expected:\n" + searchHistoryEntriesInfo + "\n"
                                            + " Found:\n" + searchHistoryEntriesExisting);
                                }
                                // Reached only when all nine tables matched, so the success result
                                // carries no message.
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                        },
                        "4ce441454a080c8f981c389c0ec9a3fc",
                        "15e239267e154fae88705df769eb45f3"
                ))
                .build());
    }

    /**
     * Deletes the rows of the nine tables in one transaction, then gives the space back.
     */
    @Override
    public final void clearAllTables() {
        // Room throws here when the call comes from the main thread, unless the builder allowed
        // main-thread queries.
        super.assertNotMainThread();
        // getWritableDatabase opens the file if it is not open yet, which can run creation or
        // migration through the delegate before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through the database's own beginTransaction rather than _db directly keeps
            // Room's transaction handling in use. The nine deletes then commit together or not at
            // all.
            super.beginTransaction();
            // DELETE empties each table but keeps its shape. AUTOINCREMENT counters in
            // sqlite_sequence are not reset, so new ids continue above the highest one ever given.
            _db.execSQL("DELETE FROM `OrderEntry`");
            _db.execSQL("DELETE FROM `GuestsEntry`");
            _db.execSQL("DELETE FROM `OrderedRoomEntry`");
            _db.execSQL("DELETE FROM `OrderedHotelEntry`");
            _db.execSQL("DELETE FROM `ImageEntry`");
            _db.execSQL("DELETE FROM `Bookmarks`");
            _db.execSQL("DELETE FROM `BookmarkLists`");
            _db.execSQL("DELETE FROM `SuggesterHistory`");
            // room_master_table is not in the list, so the identity hash stays and the next open
            // still finds the schema it expects.
            _db.execSQL("DELETE FROM `SearchHistory`");
            // Marks the transaction as successful. If an earlier delete throws, this line is
            // skipped and endTransaction rolls back every delete made so far.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or threw. In either case the checkpoint and the
            // VACUUM below still run.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables is called from
            // within an outer transaction, the connection is still in one here, so VACUUM is
            // skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletes is returned rather than kept
                // as free pages.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that tells observers when any of the nine data tables change.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Stays empty because createAllTables declares no FTS tables, so there are no shadow
        // tables to map.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        // Stays empty because the schema declares no views, so no view maps to the tables it
        // reads.
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same nine tables that createAllTables creates and dropAllTables drops. A table added to the schema must
        // appear here as well, and room_master_table is not part of this list.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "OrderEntry","GuestsEntry","OrderedRoomEntry","OrderedHotelEntry","ImageEntry","Bookmarks","BookmarkLists","SuggesterHistory","SearchHistory");
    }

    /**
     * Maps each of the six DAO interfaces to the type converter classes it needs. Every list is
     * empty, so Room is asked for no converter instance for any of them.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ImageDao.class, Collections.emptyList());
        _typeConvertersMap.put(OrderedRoomDao.class, Collections.emptyList());
        _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(SuggesterHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * The argument map is not read. Arrays.asList() with no arguments returns a fixed-size empty
     * list, so a caller cannot add migrations to it.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Returns a new empty mutable set on each call, since this schema needs no AutoMigrationSpec
     * class.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Returns the single OrderDaoImpl for this database, built on first use with this instance
     * passed in. Each later call returns the same object.
     */
    @Override
    public final OrderDao getLocationDao() {
        // Fast path: once the field is set, it is returned without taking the lock.
        if (this.orderDao != null) {
            return this.orderDao;
        } else {
            // Locks on the database object itself, the same monitor the other three getters use.
            // First calls to different getters therefore also wait for each other.
            synchronized(this) {
                // Checked again under the lock, because another thread may have created the DAO
                // between the unlocked check and taking the lock. Without this check, two
                // instances could be built and the first overwritten.
                if(this.orderDao == null) {
                    this.orderDao = new OrderDaoImpl(this);
                }
                // Returns the field, which holds the instance made by whichever thread entered the
                // lock first.
                return this.orderDao;
            }
        }
    }

    /**
     * Returns the single BookmarkDaoImpl for this database, stored in bookmarkDao. It uses the
     * same double-checked pattern as getLocationDao.
     */
    @Override
    public final BookmarkDao getAccessDao() {
        if (this.bookmarkDao != null) {
            return this.bookmarkDao;
        } else {
            synchronized(this) {
                // Re-checked under the shared lock so that at most one BookmarkDaoImpl is ever
                // stored.
                if(this.bookmarkDao == null) {
                    this.bookmarkDao = new BookmarkDaoImpl(this);
                }
                return this.bookmarkDao;
            }
        }
    }

    /**
     * Returns the single SearchHistoryDaoImpl, stored in searchHistoryDao, with the same lazy
     * creation under the database-wide lock.
     */
    @Override
    public final SearchHistoryDao getFavoriteDao() {
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        } else {
            synchronized(this) {
                // Re-checked under the shared lock so that at most one SearchHistoryDaoImpl is
                // ever stored.
                if(this.searchHistoryDao == null) {
                    this.searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return this.searchHistoryDao;
            }
        }
    }

    /**
     * Returns the single SuggesterHistoryDaoImpl, stored in suggesterHistoryDao. Only the first
     * call that finds the field null takes the lock and builds it.
     */
    @Override
    public final SuggesterHistoryDao getSearchDao() {
        if (this.suggesterHistoryDao != null) {
            return this.suggesterHistoryDao;
        } else {
            synchronized(this) {
                // Re-checked under the shared lock so that at most one SuggesterHistoryDaoImpl is
                // ever stored.
                if(this.suggesterHistoryDao == null) {
                    this.suggesterHistoryDao = new SuggesterHistoryDaoImpl(this);
                }
                return this.suggesterHistoryDao;
            }
        }
    }
}
