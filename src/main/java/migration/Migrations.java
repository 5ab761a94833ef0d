package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The upgrade steps of the hotel database, version 1 to 20. The schemas of the older versions are
 * not known here, so each step creates the tables of the current schema that the database does not
 * hold yet, and leaves the rows of the others as they are.
 */
public final class Migrations {

    public static final Migration MIGRATION_1_2 = new TablesMigration(1, 2);

    public static final Migration MIGRATION_2_3 = new TablesMigration(2, 3);

    public static final Migration MIGRATION_3_4 = new TablesMigration(3, 4);

    public static final Migration MIGRATION_4_5 = new TablesMigration(4, 5);

    public static final Migration MIGRATION_5_6 = new TablesMigration(5, 6);

    public static final Migration MIGRATION_6_7 = new TablesMigration(6, 7);

    public static final Migration MIGRATION_7_8 = new TablesMigration(7, 8);

    public static final Migration MIGRATION_8_9 = new TablesMigration(8, 9);

    public static final Migration MIGRATION_9_10 = new TablesMigration(9, 10);

    public static final Migration MIGRATION_10_11 = new TablesMigration(10, 11);

    public static final Migration MIGRATION_11_12 = new TablesMigration(11, 12);

    public static final Migration MIGRATION_12_13 = new TablesMigration(12, 13);

    public static final Migration MIGRATION_13_14 = new TablesMigration(13, 14);

    public static final Migration MIGRATION_14_15 = new TablesMigration(14, 15);

    public static final Migration MIGRATION_15_16 = new TablesMigration(15, 16);

    public static final Migration MIGRATION_16_17 = new TablesMigration(16, 17);

    public static final Migration MIGRATION_17_18 = new TablesMigration(17, 18);

    public static final Migration MIGRATION_18_19 = new TablesMigration(18, 19);

    public static final Migration MIGRATION_19_20 = new TablesMigration(19, 20);

    private Migrations() {
    }

    private static final class TablesMigration extends Migration {

        TablesMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `bookingId` TEXT, `bookingState` TEXT, `created` TEXT, `dateStart` TEXT, `dateEnd` TEXT, `defaultCurrency` TEXT, `defaultPrice` REAL NOT NULL, `destinationCurrency` TEXT, `destinationPrice` REAL NOT NULL, `extraInformation` TEXT, `guestsCount` INTEGER NOT NULL, `isLinkedToUser` TEXT, `payment` TEXT, `shopHotelId` TEXT, `shopId` INTEGER NOT NULL, `shopName` TEXT, `shopOrderId` TEXT, `shopOrderPin` TEXT, `test` TEXT, `wishes` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `GuestsEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthDate` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `isPaying` INTEGER NOT NULL, `number` TEXT, `phone` TEXT, `orderId` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderedRoomEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `beds` INTEGER NOT NULL, `cancellationText` TEXT, `defaultAvgPrice` REAL NOT NULL, `defaultTotalPrice` REAL NOT NULL, `depositRequired` INTEGER NOT NULL, `destinationAvgPrice` REAL NOT NULL, `destinationTotalPrice` REAL NOT NULL, `dimension` INTEGER NOT NULL, `zalmebexRoomId` TEXT, `maxPersons` INTEGER NOT NULL, `mealOptionIncluded` TEXT, `mealPlanText` TEXT, `name` TEXT, `refundable` INTEGER NOT NULL, `roomDescription` TEXT, `roomType` TEXT, `shopRoomId` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderedHotelEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `city` TEXT, `country` TEXT, `countryCode` TEXT, `province` TEXT, `street` TEXT, `zip` TEXT, `checkIn` TEXT, `checkOut` TEXT, `email` TEXT, `description` TEXT, `zalmebexHotelId` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `name` TEXT, `phoneNumber` TEXT, `stars` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ImageEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zalmebexHotelId` INTEGER NOT NULL, `zalmebexRoomId` TEXT, `localName` TEXT, `imageUrl` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT, `listId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hotelId` INTEGER NOT NULL, `hotelName` TEXT, `typeName` TEXT, `arrivalDate` TEXT, `departureDate` TEXT, `thumbnailUrl` TEXT, `thumbnailShopId` INTEGER NOT NULL, `thumbnailShopName` TEXT, `city` TEXT, `countryName` TEXT, `street` TEXT, `zipCode` TEXT, `price` REAL NOT NULL, `currency` TEXT, `shopName` TEXT, `shopIconUrl` TEXT, `adults` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `children` TEXT, `stars` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `distanceToCityCenter` INTEGER NOT NULL, `iconicFeatures` TEXT, `isHistory` INTEGER NOT NULL, `catalogDescription` TEXT, `startAirportIata` TEXT, `packageFlight` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `SuggesterHistory` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT, `hotelName` TEXT, `cityName` TEXT, `countryName` TEXT, `countryCode` TEXT, `regionName` TEXT, `typeName` TEXT, `numberOfHotels` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityId` INTEGER NOT NULL, `districtId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` TEXT, `cityId` INTEGER, `name` TEXT, `type` TEXT, `countryCode` TEXT, `countryName` TEXT, `numberOfHotels` INTEGER NOT NULL, `arrivalDate` TEXT, `departureDate` TEXT, `numberOfAdults` INTEGER NOT NULL, `children` TEXT, `numberOfRooms` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `imageUrl` TEXT, `timestamp` INTEGER NOT NULL, `startAirportIata` TEXT, `pricePackage` REAL)");
        }
    }
}
