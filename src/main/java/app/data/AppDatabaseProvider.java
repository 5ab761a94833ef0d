/*
 * Opens the Room AppDatabase for the current settings key and reuses it while the key stays the
 * same. getDatabase derives a file name from the key and returns the cached companion instance
 * when that name matches. Otherwise it closes the old instance, may run a one-time step guarded by
 * a stored flag, builds a new database with its migrations, and records the instance and name in
 * the companion. All of this runs under the companion's monitor, so only one build runs at a time,
 * and the first build also installs DatabaseCrashHandler as the default uncaught exception
 * handler.
 */
package app.data;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.consent.ConsentRequestHandler;
import app.flight.lambda2.MultiCaseLambda;
import app.flight.lambda.FlightSettings;

import kotlin.text.StringsKt;

import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.database.AppDatabase;

import java.util.Locale;

public final class AppDatabaseProvider {
    public final FlightApplication app;
    public final FlightSettings settings;
    /**
     * Read and written only inside the synchronized block of getDatabase, which keeps the one-time
     * install consistent across threads.
     */
    private static boolean crashHandlerInstalled;

    public AppDatabaseProvider(FlightApplication app, FlightSettings flightAppSettings) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightAppSettings, "flightAppSettings");
        this.app = app;
        this.settings = flightAppSettings;
    }

    public final AppDatabase getDatabase() {
        try {
            AppDatabase.Companion companion = AppDatabase.Companion;
            FlightApplication context = this.app;
            // The key picks the file, so a changed key makes the next call switch databases.
            String username = this.settings.getDatabaseKey();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            synchronized (companion) {
                Locale locale = Locale.US;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Lower-casing with Locale.US gives the same name under every device locale; key
                // "ABC" yields "flight_abc.sqlite", and so does "abc", so both keys share one
                // file.
                String lowerName = username.toLowerCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                String databaseName = "flight_" + lowerName + ".sqlite";
                // A cache hit needs both a matching name and a live instance; after a failed build
                // the instance can be null while the old name remains, so the next call rebuilds
                // instead of returning null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(databaseName, companion.getDatabaseName()) && companion.getInstance() != null) {
                    AppDatabase appDatabase = companion.getInstance();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appDatabase);
                    return appDatabase;
                }
                RoomDatabase roomDatabase = companion.getInstance();
                // The previous database is closed only when it is open; a closed one is simply
                // replaced at setInstance below.
                if (roomDatabase != null && roomDatabase.isOpen()) {
                    // close() takes the database's write lock and closes its open helper.
                    roomDatabase.close();
                    companion.setInstance(null);
                }
                MultiCaseLambda multiCaseLambda = new MultiCaseLambda(2, context, databaseName);
                ConsentRequestHandler consentRequestHandler = new ConsentRequestHandler(context, "flight_app_settings", FalseProvider.KIND_ZERO);
                kotlin.reflect.KProperty[] properties = DatabaseProperties.properties;
                // When the stored flag behind properties[1] is true it is reset to false before
                // the lambda runs, so the step runs at most once per set flag, even if the lambda
                // throws.
                if (((Boolean) (consentRequestHandler.getValue(properties[1]))).booleanValue()) {
                    kotlin.reflect.KProperty property = properties[1];
                    consentRequestHandler.setValue(false, property);
                    multiCaseLambda.invoke();
                }
                if (databaseName == null || StringsKt.isBlank(databaseName)) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                } else {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, databaseName);
                    Migration migration1_2 = new Migration(1, 2, 2);
                    Migration migration2_3 = new Migration(2, 3, 3);
                    Migration migration3_4 = new Migration(3, 4, 4);
                    Migration migration5_6 = new Migration(5, 6, 5);
                    Migration migration6_7 = new Migration(6, 7, 6);
                    Migration migration7_8 = new Migration(7, 8, 7);
                    Migration migration8_9 = new Migration(8, 9, 8);
                    // Each listed step runs Migration.migrate for its start and end version, and
                    // Room chains steps from the file's version up to the current one.
                    builder.addMigrations(new Migration[]{migration1_2, migration2_3, migration3_4, migration5_6, migration6_7, migration7_8, migration8_9});
                    // With main-thread queries allowed, Room does not throw when this database is
                    // queried on the UI thread.
                    builder.allowMainThreadQueries();
                    AppDatabase instance = builder.build();
                    // The instance is stored before the handler install, and the name is recorded
                    // last.
                    companion.setInstance(instance);
                    // The first build wraps whichever default handler is current at that moment;
                    // later rebuilds keep that single handler.
                    if (!crashHandlerInstalled) {
                        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                        // The new handler keeps the previous default handler and forwards each
                        // crash to it after recording its flag.
                        Thread.setDefaultUncaughtExceptionHandler(new DatabaseCrashHandler(context, defaultUncaughtExceptionHandler));
                        crashHandlerInstalled = true;
                    }
                    companion.setDatabaseName(databaseName);
                    return instance;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including the IllegalArgumentException above, leaves unchanged and
            // unwrapped, and the lock is released as the block exits.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the database code without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
