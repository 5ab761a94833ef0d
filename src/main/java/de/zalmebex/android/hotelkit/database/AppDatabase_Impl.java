package de.zalmebex.android.hotelkit.database;

import androidx.collection.k_2;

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

import s1.h_2;
import s1.m_2;

/**
 * Schema validation returns at the first table that differs, so later tables are not checked on
 * that run. Only when all nine match does it reach the final true result.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * All four DAO fields are volatile because the getters read them outside the lock. Without
     * volatile, a thread could see a non-null reference before the constructor's writes are
     * visible.
     */
    public volatile BookmarkDaoImpl bookmarkDao;

    public volatile OrderDaoImpl orderDao;

    public volatile SuggesterHistoryDaoImpl suggesterHistoryDao;

    public volatile SearchHistoryDaoImpl searchHistoryDao;

    /**
     * Builds the object returned here from configuration.a, configuration.b and an m_2 that
     * carries the schema callbacks plus two literal strings. The first string must stay equal to
     * the value inserted into room_master_table.
     */
    @Override
    public final w1.c_2 e(s1.c_2 configuration) {
        return configuration.c.a(new w1.c_2.b_2(
                configuration.a,
                configuration.b,
                new m_2(
                        configuration,
                        new m_2.a_2(20) {
                            // Creates all nine data tables plus room_master_table. Column names,
                            // types and NOT NULL flags here are what g checks against, so any edit
                            // must be mirrored there.
                            @Override
                            public final void a(x1.c_2 _db) {
                                // Every statement uses IF NOT EXISTS, so running this on a
                                // database that already has the table does not fail and leaves its
                                // rows in place.
                                _db.v("CREATE TABLE IF NOT EXISTS `OrderEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `bookingId` TEXT, `bookingState` TEXT, `created` TEXT, `dateStart` TEXT, `dateEnd` TEXT, `defaultCurrency` TEXT, `defaultPrice` REAL NOT NULL, `destinationCurrency` TEXT, `destinationPrice` REAL NOT NULL, `extraInformation` TEXT, `guestsCount` INTEGER NOT NULL, `isLinkedToUser` TEXT, `payment` TEXT, `shopHotelId` TEXT, `shopId` INTEGER NOT NULL, `shopName` TEXT, `shopOrderId` TEXT, `shopOrderPin` TEXT, `test` TEXT, `wishes` TEXT)");
                                _db.v("CREATE TABLE IF NOT EXISTS `GuestsEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthDate` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `isPaying` INTEGER NOT NULL, `number` TEXT, `phone` TEXT, `orderId` TEXT)");
                                _db.v("CREATE TABLE IF NOT EXISTS `OrderedRoomEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `beds` INTEGER NOT NULL, `cancellationText` TEXT, `defaultAvgPrice` REAL NOT NULL, `defaultTotalPrice` REAL NOT NULL, `depositRequired` INTEGER NOT NULL, `destinationAvgPrice` REAL NOT NULL, `destinationTotalPrice` REAL NOT NULL, `dimension` INTEGER NOT NULL, `zalmebexRoomId` TEXT, `maxPersons` INTEGER NOT NULL, `mealOptionIncluded` TEXT, `mealPlanText` TEXT, `name` TEXT, `refundable` INTEGER NOT NULL, `roomDescription` TEXT, `roomType` TEXT, `shopRoomId` TEXT)");
                                _db.v("CREATE TABLE IF NOT EXISTS `OrderedHotelEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `city` TEXT, `country` TEXT, `countryCode` TEXT, `province` TEXT, `street` TEXT, `zip` TEXT, `checkIn` TEXT, `checkOut` TEXT, `email` TEXT, `description` TEXT, `zalmebexHotelId` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `name` TEXT, `phoneNumber` TEXT, `stars` INTEGER NOT NULL)");
                                _db.v("CREATE TABLE IF NOT EXISTS `ImageEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zalmebexHotelId` INTEGER NOT NULL, `zalmebexRoomId` TEXT, `localName` TEXT, `imageUrl` TEXT)");
                                _db.v("CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT, `listId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hotelId` INTEGER NOT NULL, `hotelName` TEXT, `typeName` TEXT, `arrivalDate` TEXT, `departureDate` TEXT, `thumbnailUrl` TEXT, `thumbnailShopId` INTEGER NOT NULL, `thumbnailShopName` TEXT, `city` TEXT, `countryName` TEXT, `street` TEXT, `zipCode` TEXT, `price` REAL NOT NULL, `currency` TEXT, `shopName` TEXT, `shopIconUrl` TEXT, `adults` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `children` TEXT, `stars` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `distanceToCityCenter` INTEGER NOT NULL, `iconicFeatures` TEXT, `isHistory` INTEGER NOT NULL, `catalogDescription` TEXT, `startAirportIata` TEXT, `packageFlight` TEXT)");
                                _db.v("CREATE TABLE IF NOT EXISTS `BookmarkLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT)");
                                _db.v("CREATE TABLE IF NOT EXISTS `SuggesterHistory` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT, `hotelName` TEXT, `cityName` TEXT, `countryName` TEXT, `countryCode` TEXT, `regionName` TEXT, `typeName` TEXT, `numberOfHotels` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityId` INTEGER NOT NULL, `districtId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                                _db.v("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` TEXT, `cityId` INTEGER, `name` TEXT, `type` TEXT, `countryCode` TEXT, `countryName` TEXT, `numberOfHotels` INTEGER NOT NULL, `arrivalDate` TEXT, `departureDate` TEXT, `numberOfAdults` INTEGER NOT NULL, `children` TEXT, `numberOfRooms` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `imageUrl` TEXT, `timestamp` INTEGER NOT NULL, `startAirportIata` TEXT, `pricePackage` REAL)");
                                // room_master_table is created here but is not dropped in b and is
                                // not listed in d(), so it outlives a drop-and-recreate of the
                                // data tables.
                                _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                // The identity string written here is the same literal passed as
                                // the first string argument to the m_2 constructor below. Keep the
                                // two identical when either changes. INSERT OR REPLACE on the
                                // fixed id 42 keeps the table at one row however often this runs.
                                _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ce441454a080c8f981c389c0ec9a3fc')");
                            }

                            // Drops the nine data tables, each with IF EXISTS so a missing table
                            // is not an error, then walks the registered callbacks in g. The list
                            // size is read once before the loop.
                            @Override
                            public final void b(x1.c_2 _db) {
                                _db.v("DROP TABLE IF EXISTS `OrderEntry`");
                                _db.v("DROP TABLE IF EXISTS `GuestsEntry`");
                                _db.v("DROP TABLE IF EXISTS `OrderedRoomEntry`");
                                _db.v("DROP TABLE IF EXISTS `OrderedHotelEntry`");
                                _db.v("DROP TABLE IF EXISTS `ImageEntry`");
                                _db.v("DROP TABLE IF EXISTS `Bookmarks`");
                                _db.v("DROP TABLE IF EXISTS `BookmarkLists`");
                                _db.v("DROP TABLE IF EXISTS `SuggesterHistory`");
                                _db.v("DROP TABLE IF EXISTS `SearchHistory`");
                                List callbacks = AppDatabase_Impl.this.g;
                                if (callbacks != null) {
                                    int size = callbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        // registered callbacks are only null-checked here
                                        AppDatabase_Impl.this.g.get(i).getClass();
                                    }
                                }
                            }

                            // Only walks the registered callbacks in g and runs no SQL. With g
                            // null it does nothing.
                            @Override
                            public final void c(x1.c_2 _db) {
                                List callbacks = AppDatabase_Impl.this.g;
                                if (callbacks != null) {
                                    int size = callbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        // registered callbacks are only null-checked here
                                        AppDatabase_Impl.this.g.get(i).getClass();
                                    }
                                }
                            }

                            // Field a is set to the given handle before k(_db) runs, and the
                            // callbacks in g are walked only after k returns.
                            @Override
                            public final void d(x1.c_2 _db) {
                                AppDatabase_Impl.this.a = _db;
                                AppDatabase_Impl.this.k(_db);
                                List callbacks = AppDatabase_Impl.this.g;
                                if (callbacks != null) {
                                    int size = callbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        // registered callbacks are only null-checked here
                                        AppDatabase_Impl.this.g.get(i).getClass();
                                    }
                                }
                            }

                            // Intentionally empty. No step runs at this point.
                            @Override
                            public final void e() {

                            }

                            // Delegates entirely to k_2.b with the same handle.
                            @Override
                            public final void f(x1.c_2 _db) {
                                k_2.b(_db);
                            }

                            // Checks nine tables in the same order as a creates them: OrderEntry,
                            // GuestsEntry, OrderedRoomEntry, OrderedHotelEntry, ImageEntry,
                            // Bookmarks, BookmarkLists, SuggesterHistory and SearchHistory.
                            @Override
                            public final m_2.b_2 g(x1.c_2 _db) {
                                // The initial capacity equals the column count, 22 for OrderEntry.
                                // It only sizes the map, so a wrong number changes no result, but
                                // the entries below must cover every column of the table.
                                final HashMap<String, u1.b_2.a_2> bookmarks = new HashMap<String, u1.b_2.a_2>(22);
                                // The arguments are name, declared type, a NOT NULL flag, the
                                // column's position in the primary key (1 for id, 0 for other
                                // columns), a null default and 1. These must agree column for
                                // column with the CREATE TABLE text in a.
                                bookmarks.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                bookmarks.put("orderId", new u1.b_2.a_2("orderId", "TEXT", false, 0, null, 1));
                                bookmarks.put("bookingId", new u1.b_2.a_2("bookingId", "TEXT", false, 0, null, 1));
                                bookmarks.put("bookingState", new u1.b_2.a_2("bookingState", "TEXT", false, 0, null, 1));
                                bookmarks.put("created", new u1.b_2.a_2("created", "TEXT", false, 0, null, 1));
                                bookmarks.put("dateStart", new u1.b_2.a_2("dateStart", "TEXT", false, 0, null, 1));
                                bookmarks.put("dateEnd", new u1.b_2.a_2("dateEnd", "TEXT", false, 0, null, 1));
                                bookmarks.put("defaultCurrency", new u1.b_2.a_2("defaultCurrency", "TEXT", false, 0, null, 1));
                                // Matches "`defaultPrice` REAL NOT NULL" in a, so the flag is
                                // true. A nullable TEXT column such as `orderId` gives false.
                                bookmarks.put("defaultPrice", new u1.b_2.a_2("defaultPrice", "REAL", true, 0, null, 1));
                                bookmarks.put("destinationCurrency", new u1.b_2.a_2("destinationCurrency", "TEXT", false, 0, null, 1));
                                bookmarks.put("destinationPrice", new u1.b_2.a_2("destinationPrice", "REAL", true, 0, null, 1));
                                bookmarks.put("extraInformation", new u1.b_2.a_2("extraInformation", "TEXT", false, 0, null, 1));
                                bookmarks.put("guestsCount", new u1.b_2.a_2("guestsCount", "INTEGER", true, 0, null, 1));
                                bookmarks.put("isLinkedToUser", new u1.b_2.a_2("isLinkedToUser", "TEXT", false, 0, null, 1));
                                bookmarks.put("payment", new u1.b_2.a_2("payment", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopHotelId", new u1.b_2.a_2("shopHotelId", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopId", new u1.b_2.a_2("shopId", "INTEGER", true, 0, null, 1));
                                bookmarks.put("shopName", new u1.b_2.a_2("shopName", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopOrderId", new u1.b_2.a_2("shopOrderId", "TEXT", false, 0, null, 1));
                                bookmarks.put("shopOrderPin", new u1.b_2.a_2("shopOrderPin", "TEXT", false, 0, null, 1));
                                bookmarks.put("test", new u1.b_2.a_2("test", "TEXT", false, 0, null, 1));
                                bookmarks.put("wishes", new u1.b_2.a_2("wishes", "TEXT", false, 0, null, 1));
                                // No table declares foreign keys or indices, so both sets are
                                // empty. Adding one in a needs a matching entry here, or the
                                // comparison below fails.
                                final HashSet bookmarksForeignKeys = new HashSet<>(0);
                                final HashSet bookmarksIndices = new HashSet<>(0);
                                final u1.b_2 bookmarksInfo = new u1.b_2("OrderEntry", bookmarks, bookmarksForeignKeys, bookmarksIndices);
                                // Reads the description of the table as it exists in the opened
                                // database, for comparison with the one built above.
                                final u1.b_2 bookmarksExisting = u1.b_2.a(_db, "OrderEntry");
                                // Passes only if the expected description equals the one read back
                                // from the open database. A change to the CREATE statement in a
                                // without the same change here (or the reverse) makes this return
                                // false.
                                if (!bookmarksInfo.equals(bookmarksExisting)) {
                                    // The message holds both the expected and the found
                                    // description, so a mismatch can be read column by column.
                                    return new m_2.b_2(false, "OrderEntry(de.zalmebex.android.hotelkit.database.entries.OrderEntry).\n"
                                            + " Expected:\n" + bookmarksInfo + "\n"
                                            + " Found:\n" + bookmarksExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> guestsEntries = new HashMap<String, u1.b_2.a_2>(10);
                                guestsEntries.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                guestsEntries.put("birthDate", new u1.b_2.a_2("birthDate", "TEXT", false, 0, null, 1));
                                guestsEntries.put("email", new u1.b_2.a_2("email", "TEXT", false, 0, null, 1));
                                guestsEntries.put("firstName", new u1.b_2.a_2("firstName", "TEXT", false, 0, null, 1));
                                guestsEntries.put("lastName", new u1.b_2.a_2("lastName", "TEXT", false, 0, null, 1));
                                guestsEntries.put("gender", new u1.b_2.a_2("gender", "TEXT", false, 0, null, 1));
                                guestsEntries.put("isPaying", new u1.b_2.a_2("isPaying", "INTEGER", true, 0, null, 1));
                                guestsEntries.put("number", new u1.b_2.a_2("number", "TEXT", false, 0, null, 1));
                                guestsEntries.put("phone", new u1.b_2.a_2("phone", "TEXT", false, 0, null, 1));
                                guestsEntries.put("orderId", new u1.b_2.a_2("orderId", "TEXT", false, 0, null, 1));
                                final HashSet guestsEntriesForeignKeys = new HashSet<>(0);
                                final HashSet guestsEntriesIndices = new HashSet<>(0);
                                final u1.b_2 guestsEntriesInfo = new u1.b_2("GuestsEntry", guestsEntries, guestsEntriesForeignKeys, guestsEntriesIndices);
                                final u1.b_2 guestsEntriesExisting = u1.b_2.a(_db, "GuestsEntry");
                                if (!guestsEntriesInfo.equals(guestsEntriesExisting)) {
                                    return new m_2.b_2(false, "GuestsEntry(de.zalmebex.android.hotelkit.database.entries.GuestsEntry).\n"
                                            + " Expected:\n" + guestsEntriesInfo + "\n"
                                            + " Found:\n" + guestsEntriesExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> roomsEntries = new HashMap<String, u1.b_2.a_2>(19);
                                roomsEntries.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                roomsEntries.put("orderId", new u1.b_2.a_2("orderId", "TEXT", false, 0, null, 1));
                                roomsEntries.put("beds", new u1.b_2.a_2("beds", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("cancellationText", new u1.b_2.a_2("cancellationText", "TEXT", false, 0, null, 1));
                                roomsEntries.put("defaultAvgPrice", new u1.b_2.a_2("defaultAvgPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("defaultTotalPrice", new u1.b_2.a_2("defaultTotalPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("depositRequired", new u1.b_2.a_2("depositRequired", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("destinationAvgPrice", new u1.b_2.a_2("destinationAvgPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("destinationTotalPrice", new u1.b_2.a_2("destinationTotalPrice", "REAL", true, 0, null, 1));
                                roomsEntries.put("dimension", new u1.b_2.a_2("dimension", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("zalmebexRoomId", new u1.b_2.a_2("zalmebexRoomId", "TEXT", false, 0, null, 1));
                                roomsEntries.put("maxPersons", new u1.b_2.a_2("maxPersons", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("mealOptionIncluded", new u1.b_2.a_2("mealOptionIncluded", "TEXT", false, 0, null, 1));
                                roomsEntries.put("mealPlanText", new u1.b_2.a_2("mealPlanText", "TEXT", false, 0, null, 1));
                                roomsEntries.put("name", new u1.b_2.a_2("name", "TEXT", false, 0, null, 1));
                                roomsEntries.put("refundable", new u1.b_2.a_2("refundable", "INTEGER", true, 0, null, 1));
                                roomsEntries.put("roomDescription", new u1.b_2.a_2("roomDescription", "TEXT", false, 0, null, 1));
                                roomsEntries.put("roomType", new u1.b_2.a_2("roomType", "TEXT", false, 0, null, 1));
                                roomsEntries.put("shopRoomId", new u1.b_2.a_2("shopRoomId", "TEXT", false, 0, null, 1));
                                final HashSet roomsEntriesForeignKeys = new HashSet<>(0);
                                final HashSet roomsEntriesIndices = new HashSet<>(0);
                                final u1.b_2 roomsEntriesInfo = new u1.b_2("OrderedRoomEntry", roomsEntries, roomsEntriesForeignKeys, roomsEntriesIndices);
                                final u1.b_2 roomsEntriesExisting = u1.b_2.a(_db, "OrderedRoomEntry");
                                if (!roomsEntriesInfo.equals(roomsEntriesExisting)) {
                                    return new m_2.b_2(false, "OrderedRoomEntry(de.zalmebex.android.hotelkit.database.entries.OrderedRoomEntry).\n"
                                            + " Expected:\n" + roomsEntriesInfo + "\n"
                                            + " Found:\n" + roomsEntriesExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> hotelEntries = new HashMap<String, u1.b_2.a_2>(18);
                                hotelEntries.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                hotelEntries.put("orderId", new u1.b_2.a_2("orderId", "TEXT", false, 0, null, 1));
                                hotelEntries.put("city", new u1.b_2.a_2("city", "TEXT", false, 0, null, 1));
                                hotelEntries.put("country", new u1.b_2.a_2("country", "TEXT", false, 0, null, 1));
                                hotelEntries.put("countryCode", new u1.b_2.a_2("countryCode", "TEXT", false, 0, null, 1));
                                hotelEntries.put("province", new u1.b_2.a_2("province", "TEXT", false, 0, null, 1));
                                hotelEntries.put("street", new u1.b_2.a_2("street", "TEXT", false, 0, null, 1));
                                hotelEntries.put("zip", new u1.b_2.a_2("zip", "TEXT", false, 0, null, 1));
                                hotelEntries.put("checkIn", new u1.b_2.a_2("checkIn", "TEXT", false, 0, null, 1));
                                hotelEntries.put("checkOut", new u1.b_2.a_2("checkOut", "TEXT", false, 0, null, 1));
                                hotelEntries.put("email", new u1.b_2.a_2("email", "TEXT", false, 0, null, 1));
                                hotelEntries.put("description", new u1.b_2.a_2("description", "TEXT", false, 0, null, 1));
                                hotelEntries.put("zalmebexHotelId", new u1.b_2.a_2("zalmebexHotelId", "INTEGER", true, 0, null, 1));
                                hotelEntries.put("latitude", new u1.b_2.a_2("latitude", "TEXT", false, 0, null, 1));
                                hotelEntries.put("longitude", new u1.b_2.a_2("longitude", "TEXT", false, 0, null, 1));
                                hotelEntries.put("name", new u1.b_2.a_2("name", "TEXT", false, 0, null, 1));
                                hotelEntries.put("phoneNumber", new u1.b_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
                                hotelEntries.put("stars", new u1.b_2.a_2("stars", "INTEGER", true, 0, null, 1));
                                final HashSet hotelEntriesForeignKeys = new HashSet<>(0);
                                final HashSet hotelEntriesIndices = new HashSet<>(0);
                                final u1.b_2 hotelEntriesInfo = new u1.b_2("OrderedHotelEntry", hotelEntries, hotelEntriesForeignKeys, hotelEntriesIndices);
                                final u1.b_2 hotelEntriesExisting = u1.b_2.a(_db, "OrderedHotelEntry");
                                if (!hotelEntriesInfo.equals(hotelEntriesExisting)) {
                                    return new m_2.b_2(false, "OrderedHotelEntry(de.zalmebex.android.hotelkit.database.entries.OrderedHotelEntry).\n"
                                            + " Expected:\n" + hotelEntriesInfo + "\n"
                                            + " Found:\n" + hotelEntriesExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> images = new HashMap<String, u1.b_2.a_2>(5);
                                images.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                images.put("zalmebexHotelId", new u1.b_2.a_2("zalmebexHotelId", "INTEGER", true, 0, null, 1));
                                images.put("zalmebexRoomId", new u1.b_2.a_2("zalmebexRoomId", "TEXT", false, 0, null, 1));
                                images.put("localName", new u1.b_2.a_2("localName", "TEXT", false, 0, null, 1));
                                images.put("imageUrl", new u1.b_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                                final HashSet imagesForeignKeys = new HashSet<>(0);
                                final HashSet imagesIndices = new HashSet<>(0);
                                final u1.b_2 imagesInfo = new u1.b_2("ImageEntry", images, imagesForeignKeys, imagesIndices);
                                final u1.b_2 imagesExisting = u1.b_2.a(_db, "ImageEntry");
                                if (!imagesInfo.equals(imagesExisting)) {
                                    return new m_2.b_2(false, "ImageEntry(de.zalmebex.android.hotelkit.database.entries.ImageEntry).\n"
                                            + " Expected:\n" + imagesInfo + "\n"
                                            + " Found:\n" + imagesExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> accesses = new HashMap<String, u1.b_2.a_2>(31);
                                accesses.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                accesses.put("listName", new u1.b_2.a_2("listName", "TEXT", false, 0, null, 1));
                                accesses.put("listId", new u1.b_2.a_2("listId", "INTEGER", true, 0, null, 1));
                                accesses.put("timestamp", new u1.b_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                                accesses.put("hotelId", new u1.b_2.a_2("hotelId", "INTEGER", true, 0, null, 1));
                                accesses.put("hotelName", new u1.b_2.a_2("hotelName", "TEXT", false, 0, null, 1));
                                accesses.put("typeName", new u1.b_2.a_2("typeName", "TEXT", false, 0, null, 1));
                                accesses.put("arrivalDate", new u1.b_2.a_2("arrivalDate", "TEXT", false, 0, null, 1));
                                accesses.put("departureDate", new u1.b_2.a_2("departureDate", "TEXT", false, 0, null, 1));
                                accesses.put("thumbnailUrl", new u1.b_2.a_2("thumbnailUrl", "TEXT", false, 0, null, 1));
                                accesses.put("thumbnailShopId", new u1.b_2.a_2("thumbnailShopId", "INTEGER", true, 0, null, 1));
                                accesses.put("thumbnailShopName", new u1.b_2.a_2("thumbnailShopName", "TEXT", false, 0, null, 1));
                                accesses.put("city", new u1.b_2.a_2("city", "TEXT", false, 0, null, 1));
                                accesses.put("countryName", new u1.b_2.a_2("countryName", "TEXT", false, 0, null, 1));
                                accesses.put("street", new u1.b_2.a_2("street", "TEXT", false, 0, null, 1));
                                accesses.put("zipCode", new u1.b_2.a_2("zipCode", "TEXT", false, 0, null, 1));
                                accesses.put("price", new u1.b_2.a_2("price", "REAL", true, 0, null, 1));
                                accesses.put("currency", new u1.b_2.a_2("currency", "TEXT", false, 0, null, 1));
                                accesses.put("shopName", new u1.b_2.a_2("shopName", "TEXT", false, 0, null, 1));
                                accesses.put("shopIconUrl", new u1.b_2.a_2("shopIconUrl", "TEXT", false, 0, null, 1));
                                accesses.put("adults", new u1.b_2.a_2("adults", "INTEGER", true, 0, null, 1));
                                accesses.put("rooms", new u1.b_2.a_2("rooms", "INTEGER", true, 0, null, 1));
                                accesses.put("children", new u1.b_2.a_2("children", "TEXT", false, 0, null, 1));
                                accesses.put("stars", new u1.b_2.a_2("stars", "INTEGER", true, 0, null, 1));
                                accesses.put("rating", new u1.b_2.a_2("rating", "INTEGER", true, 0, null, 1));
                                accesses.put("distanceToCityCenter", new u1.b_2.a_2("distanceToCityCenter", "INTEGER", true, 0, null, 1));
                                accesses.put("iconicFeatures", new u1.b_2.a_2("iconicFeatures", "TEXT", false, 0, null, 1));
                                accesses.put("isHistory", new u1.b_2.a_2("isHistory", "INTEGER", true, 0, null, 1));
                                accesses.put("catalogDescription", new u1.b_2.a_2("catalogDescription", "TEXT", false, 0, null, 1));
                                accesses.put("startAirportIata", new u1.b_2.a_2("startAirportIata", "TEXT", false, 0, null, 1));
                                accesses.put("packageFlight", new u1.b_2.a_2("packageFlight", "TEXT", false, 0, null, 1));
                                final HashSet accessesForeignKeys = new HashSet<>(0);
                                final HashSet accessesIndices = new HashSet<>(0);
                                final u1.b_2 accessesInfo = new u1.b_2("Bookmarks", accesses, accessesForeignKeys, accessesIndices);
                                final u1.b_2 accessesExisting = u1.b_2.a(_db, "Bookmarks");
                                if (!accessesInfo.equals(accessesExisting)) {
                                    return new m_2.b_2(false, "Bookmarks(de.zalmebex.android.hotelkit.database.entries.Bookmarks).\n"
                                            + " Expected:\n" + accessesInfo + "\n"
                                            + " Found:\n" + accessesExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> accessLists = new HashMap<String, u1.b_2.a_2>(2);
                                accessLists.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                accessLists.put("listName", new u1.b_2.a_2("listName", "TEXT", false, 0, null, 1));
                                final HashSet accessListsForeignKeys = new HashSet<>(0);
                                final HashSet accessListsIndices = new HashSet<>(0);
                                final u1.b_2 accessListsInfo = new u1.b_2("BookmarkLists", accessLists, accessListsForeignKeys, accessListsIndices);
                                final u1.b_2 accessListsExisting = u1.b_2.a(_db, "BookmarkLists");
                                if (!accessListsInfo.equals(accessListsExisting)) {
                                    return new m_2.b_2(false, "BookmarkLists(de.zalmebex.android.hotelkit.database.entries.BookmarkLists).\n"
                                            + " Expected:\n" + accessListsInfo + "\n"
                                            + " Found:\n" + accessListsExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> suggesterHistories = new HashMap<String, u1.b_2.a_2>(14);
                                // SuggesterHistory declares `id` INTEGER NOT NULL with a separate
                                // PRIMARY KEY(`id`) and no AUTOINCREMENT. It is still described as
                                // INTEGER, true, 1, the same as the AUTOINCREMENT ids of the other
                                // tables.
                                suggesterHistories.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                suggesterHistories.put("timestamp", new u1.b_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                                suggesterHistories.put("name", new u1.b_2.a_2("name", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("hotelName", new u1.b_2.a_2("hotelName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("cityName", new u1.b_2.a_2("cityName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("countryName", new u1.b_2.a_2("countryName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("countryCode", new u1.b_2.a_2("countryCode", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("regionName", new u1.b_2.a_2("regionName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("typeName", new u1.b_2.a_2("typeName", "TEXT", false, 0, null, 1));
                                suggesterHistories.put("numberOfHotels", new u1.b_2.a_2("numberOfHotels", "INTEGER", true, 0, null, 1));
                                suggesterHistories.put("latitude", new u1.b_2.a_2("latitude", "REAL", true, 0, null, 1));
                                suggesterHistories.put("longitude", new u1.b_2.a_2("longitude", "REAL", true, 0, null, 1));
                                suggesterHistories.put("cityId", new u1.b_2.a_2("cityId", "INTEGER", true, 0, null, 1));
                                suggesterHistories.put("districtId", new u1.b_2.a_2("districtId", "INTEGER", true, 0, null, 1));
                                final HashSet suggesterHistoriesForeignKeys = new HashSet<>(0);
                                final HashSet suggesterHistoriesIndices = new HashSet<>(0);
                                final u1.b_2 suggesterHistoriesInfo = new u1.b_2("SuggesterHistory", suggesterHistories, suggesterHistoriesForeignKeys, suggesterHistoriesIndices);
                                final u1.b_2 suggesterHistoriesExisting = u1.b_2.a(_db, "SuggesterHistory");
                                if (!suggesterHistoriesInfo.equals(suggesterHistoriesExisting)) {
                                    return new m_2.b_2(false, "SuggesterHistory(de.zalmebex.android.hotelkit.database.entries.SuggesterHistory).\n"
                                            + " Expected:\n" + suggesterHistoriesInfo + "\n"
                                            + " Found:\n" + suggesterHistoriesExisting);
                                }
                                final HashMap<String, u1.b_2.a_2> searchHistoryEntries = new HashMap<String, u1.b_2.a_2>(21);
                                searchHistoryEntries.put("id", new u1.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                                searchHistoryEntries.put("placeId", new u1.b_2.a_2("placeId", "TEXT", false, 0, null, 1));
                                // `cityId` is declared as plain INTEGER without NOT NULL in a, so
                                // here it is INTEGER with false. That differs from the NOT NULL
                                // cityId in SuggesterHistory.
                                searchHistoryEntries.put("cityId", new u1.b_2.a_2("cityId", "INTEGER", false, 0, null, 1));
                                searchHistoryEntries.put("name", new u1.b_2.a_2("name", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("type", new u1.b_2.a_2("type", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("countryCode", new u1.b_2.a_2("countryCode", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("countryName", new u1.b_2.a_2("countryName", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("numberOfHotels", new u1.b_2.a_2("numberOfHotels", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("arrivalDate", new u1.b_2.a_2("arrivalDate", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("departureDate", new u1.b_2.a_2("departureDate", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("numberOfAdults", new u1.b_2.a_2("numberOfAdults", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("children", new u1.b_2.a_2("children", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("numberOfRooms", new u1.b_2.a_2("numberOfRooms", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("price", new u1.b_2.a_2("price", "REAL", true, 0, null, 1));
                                searchHistoryEntries.put("currency", new u1.b_2.a_2("currency", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("latitude", new u1.b_2.a_2("latitude", "REAL", true, 0, null, 1));
                                searchHistoryEntries.put("longitude", new u1.b_2.a_2("longitude", "REAL", true, 0, null, 1));
                                searchHistoryEntries.put("imageUrl", new u1.b_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                                searchHistoryEntries.put("timestamp", new u1.b_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                                searchHistoryEntries.put("startAirportIata", new u1.b_2.a_2("startAirportIata", "TEXT", false, 0, null, 1));
                                // `pricePackage` is the only nullable REAL column in the schema.
                                // It is REAL without NOT NULL in a and has false here, while
                                // `price` in the same table has true.
                                searchHistoryEntries.put("pricePackage", new u1.b_2.a_2("pricePackage", "REAL", false, 0, null, 1));
                                final HashSet searchHistoryEntriesForeignKeys = new HashSet<>(0);
                                final HashSet searchHistoryEntriesIndices = new HashSet<>(0);
                                final u1.b_2 searchHistoryEntriesInfo = new u1.b_2("SearchHistory", searchHistoryEntries, searchHistoryEntriesForeignKeys, searchHistoryEntriesIndices);
                                final u1.b_2 searchHistoryEntriesExisting = u1.b_2.a(_db, "SearchHistory");
                                if (!searchHistoryEntriesInfo.equals(searchHistoryEntriesExisting)) {
                                    return new m_2.b_2(false, "SearchHistory(de.zalmebex.android.hotelkit.database.entries.SearchHistory).\n"
                                            + " Expected:\n" + searchHistoryEntriesInfo + "\n"
                                            + " Found:\n" + searchHistoryEntriesExisting);
                                }
                                // Reached only when every one of the nine tables matched.
                                return new m_2.b_2(true, null);
                            }
                        },
                        "4ce441454a080c8f981c389c0ec9a3fc",
                        "15e239267e154fae88705df769eb45f3"
                )
        ));
    }

    /**
     * A new instance is built on each call, with empty shadow-table and view maps.
     */
    @Override
    public final h_2 d() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same nine tables that a creates and b drops. A table added to the schema must
        // appear here as well, and room_master_table is not part of this list.
        return new h_2(this, shadowTablesMap, viewTables, "OrderEntry","GuestsEntry","OrderedRoomEntry","OrderedHotelEntry","ImageEntry","Bookmarks","BookmarkLists","SuggesterHistory","SearchHistory");
    }

    /**
     * Maps each of the six DAO interfaces to an empty list, and returns a new mutable map on each
     * call. ImageDao and OrderedRoomDao are keys here although this class has no getter for them.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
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
     * The argument is ignored, so the result is the same for any map, including null.
     */
    @Override
    public final List<t1.a_2> f(LinkedHashMap autoMigrationSpecs) {
        // An empty fixed-size list. Calling add on the result throws
        // UnsupportedOperationException.
        return Arrays.asList();
    }

    /**
     * Always returns a new, empty, mutable set. Callers get no shared state from it.
     */
    @Override
    public final Set<Class<Object>> h() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Double-checked lazy creation. The first call builds one OrderDaoImpl bound to this database,
     * and every later call, from any thread, returns that same instance.
     */
    @Override
    public final OrderDao getLocationDao() {
        if (this.orderDao != null) {
            return this.orderDao;
        } else {
            // Locks on the database object itself. All four getters share this monitor, so
            // creating one DAO briefly blocks creation of the others.
            synchronized(this) {
                // Checked again inside the lock because another thread may have created the
                // instance between the unlocked read and acquiring the lock. Dropping this check
                // would allow two instances.
                if(this.orderDao == null) {
                    this.orderDao = new OrderDaoImpl(this);
                }
                return this.orderDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getLocationDao, returning a single shared BookmarkDaoImpl.
     */
    @Override
    public final BookmarkDao getAccessDao() {
        if (this.bookmarkDao != null) {
            return this.bookmarkDao;
        } else {
            synchronized(this) {
                if(this.bookmarkDao == null) {
                    this.bookmarkDao = new BookmarkDaoImpl(this);
                }
                return this.bookmarkDao;
            }
        }
    }

    /**
     * Same double-checked pattern, returning a single shared SearchHistoryDaoImpl.
     */
    @Override
    public final SearchHistoryDao getFavoriteDao() {
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        } else {
            synchronized(this) {
                if(this.searchHistoryDao == null) {
                    this.searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return this.searchHistoryDao;
            }
        }
    }

    /**
     * Same double-checked pattern, returning a single shared SuggesterHistoryDaoImpl.
     */
    @Override
    public final SuggesterHistoryDao getSearchDao() {
        if (this.suggesterHistoryDao != null) {
            return this.suggesterHistoryDao;
        } else {
            synchronized(this) {
                if(this.suggesterHistoryDao == null) {
                    this.suggesterHistoryDao = new SuggesterHistoryDaoImpl(this);
                }
                return this.suggesterHistoryDao;
            }
        }
    }
}
