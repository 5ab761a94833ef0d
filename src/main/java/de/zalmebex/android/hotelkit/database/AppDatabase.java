/*
 * Provides one shared Room database for the app, built on the first request and reused after that.
 * getInstance guards creation with LOCK, so callers on different threads all receive the same
 * instance. The builder registers a chain of schema migrations from version 1 to 20 and permits
 * queries on the main thread. Room's generated subclass implements the four abstract accessors,
 * each returning the DAO of its declared return type.
 */
package de.zalmebex.android.hotelkit.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.BookmarkDao;
import dao.OrderDao;
import dao.SearchHistoryDao;
import dao.SuggesterHistoryDao;

public abstract class AppDatabase extends RoomDatabase
{
    public static final Object LOCK = new Object();

    public static AppDatabase instance;


    /**
     * The null check and the build both run under LOCK, so two simultaneous first calls cannot
     * build two databases; every later call still takes the lock. The application context is
     * passed so the cached database does not keep an activity alive.
     */
    public static AppDatabase getInstance(Context context)
    {
        synchronized(LOCK) {
            if(instance == null) {
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "hotel" + ".sqllite.room");

                // Each migration moves the schema up by one version and Room chains them, so a
                // device at version 5 runs 5_6 through 19_20 in order. If a step were missing,
                // Room would find no migration path for databases older than that step.
                builder.addMigrations(migration.Migrations.MIGRATION_1_2);
                builder.addMigrations(migration.Migrations.MIGRATION_2_3);
                builder.addMigrations(migration.Migrations.MIGRATION_3_4);
                builder.addMigrations(migration.Migrations.MIGRATION_4_5);
                builder.addMigrations(migration.Migrations.MIGRATION_5_6);
                builder.addMigrations(migration.Migrations.MIGRATION_6_7);
                builder.addMigrations(migration.Migrations.MIGRATION_7_8);
                builder.addMigrations(migration.Migrations.MIGRATION_8_9);
                builder.addMigrations(migration.Migrations.MIGRATION_9_10);
                builder.addMigrations(migration.Migrations.MIGRATION_10_11);
                builder.addMigrations(migration.Migrations.MIGRATION_11_12);
                builder.addMigrations(migration.Migrations.MIGRATION_12_13);
                builder.addMigrations(migration.Migrations.MIGRATION_13_14);
                builder.addMigrations(migration.Migrations.MIGRATION_14_15);
                builder.addMigrations(migration.Migrations.MIGRATION_15_16);
                builder.addMigrations(migration.Migrations.MIGRATION_16_17);
                builder.addMigrations(migration.Migrations.MIGRATION_17_18);
                builder.addMigrations(migration.Migrations.MIGRATION_18_19);
                builder.addMigrations(migration.Migrations.MIGRATION_19_20);
                // Without this, Room throws when a DAO method is called on the main thread.
                builder.allowMainThreadQueries();
                instance = builder.build();
            }
            return instance;
        }
    }


    public abstract SuggesterHistoryDao getSearchDao();

    public abstract SearchHistoryDao getFavoriteDao();

    public abstract OrderDao getLocationDao();

    public abstract BookmarkDao getAccessDao();
}
