/*
 * Runs the startup steps in a fixed order. It reads the settings and fills the Airport table from
 * airports.csv when the table is empty. It then prunes the search filter, fetches the config,
 * waits for endpoint discovery and initialises the startup service. On Android O or newer it
 * finally updates the home module from the settings.
 */
package app.startup2

import android.content.res.AssetManager
import android.os.Build
import app.flight.data.Airport
import app.migration.Migrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupTaskCoroutine constructor(
    private val startupManager: ViewModelState,
    private val assets: AssetManager
) {
    suspend fun run(scope: CoroutineScope) {
        startupManager.settings.run {
            read()
            // The airport table is filled from the airport file on the first start.
            val database = (startupManager.migrator as Migrator).databaseProvider.getDatabase()
            // use closes the cursor. If no row comes back, moveToFirst is false, the table does
            // not count as empty and filling is skipped.
            if (database.query("SELECT COUNT(*) FROM Airport", null).use { it.moveToFirst() && it.getInt(0) == 0 }) {
                // drop(1) skips the header line. Each row is split on every comma and must yield
                // at least 18 fields. A non-numeric c[16] becomes null, but the other numeric
                // columns throw NumberFormatException on bad input.
                database.getCityDao().insertAirports(assets.open("airports.csv").bufferedReader().readLines().drop(1).map {
                    val c = it.split(',')
                    Airport(c[0].toInt(), c[1].toFloat(), c[2].toFloat(), c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10],
                        c[11].toInt(), c[12], c[13], c[14], c[15], c[16].toIntOrNull(), c[17].toInt())
                })
            }
        }

        startupManager.searchFilter.removeDuplicateAndExceeded()

        startupManager.configService.fetchConfig(scope)
        // await holds back initialize until endpoint discovery has finished.
        startupManager.discoveryService.fetchEndpoints().await()
        startupManager.startupService.initialize()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val homeModule = toHomeModule(startupManager.settings.read())
            startupManager.homeModuleService.update(homeModule)
        }
    }
}
