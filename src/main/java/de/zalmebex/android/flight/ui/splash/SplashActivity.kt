package de.zalmebex.android.flight.ui.splash

import android.os.Bundle
import de.zalmebex.android.flight.services.settings.ConfigService
import de.zalmebex.android.flight.services.settings.DiscoveryService
import app.flight.client.core.storage.DbDataCleaner
import app.flight.client.core.storage.migration.DataMigrator
import app.shell.BaseActivity
import de.zalmebex.android.flight.ui.MainActivity
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splash activity.
 *
 * Splash activity shows the splash screen while background
 * tasks are being executed. Such background jobs include data
 * migration, cleanup of stored searches, loading the configuration
 * and the discovery data.
 */
class SplashActivity : BaseActivity() {

    /**
     * List with the background jobs started on launch.
     */
    val jobs = ArrayList<Job>()

    @Inject
    lateinit var migrator: DataMigrator

    @Inject
    lateinit var dbDataCleaner: DbDataCleaner

    @Inject
    lateinit var discoveryService: DiscoveryService

    @Inject
    lateinit var configService: ConfigService

    /**
     * Updater routine performs background application startup
     * tasks, including networking, file system accesses etc.
     */
    lateinit var updater: Job

    override fun onBackPressed() {
        // override default button press
        onSplashBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // perform async data query
        updater = CoroutineScope(Dispatchers.IO).launch {
            // data migration, the stored searches are cleaned up afterwards
            jobs.add(migrator.migrate(this, assets, flightAppSettings.lastVersion()) {
                val cleaner = dbDataCleaner
                // A null result from the data source is treated as an empty list.
                val searches = (cleaner.searchDataSource.findAllSearches() ?: ArrayList()).toMutableList()
                val markedSearches = (cleaner.searchDataSource.findMarkedSearches() ?: ArrayList()).toMutableList()
                // Expired marked searches lose their protection and can be deleted like unmarked
                // ones.
                markedSearches.removeAll { cleaner.isExpired(it) }
                val dbSize = searches.size
                // marked searches are never deleted
                searches.removeAll { markedSearches.contains(it) }
                val diff = dbSize - searches.size
                val deleteList = if (dbSize > cleaner.maxSearches) {
                    // sort oldest searches first and delete those
                    // exceeding the allowed amount
                    searches.sortWith(Comparator { first, second -> first.timestamp.compareTo(second.timestamp) })
                    // Marked searches count toward dbSize but are never deleted. For example, 30
                    // stored, a limit of 20 and 4 marked gives index 6, so the six oldest unmarked
                    // searches go. A negative result is clamped to 0, deleting nothing.
                    val borderIndex = dbSize - cleaner.maxSearches - diff
                    searches.subList(0, if (borderIndex < 0) 0 else borderIndex)
                } else {
                    // return empty list
                    emptyList()
                }
                for (search in deleteList) {
                    cleaner.searchDataSource.deleteSearch(search)
                }
            })
            // perform async backend query to retrieve the application
            // configuration
            jobs.add(
                launch { configService.fetchConfig(this) }
            )
            // perform discovery query
            jobs.add(
                discoveryService.fetchEndpoints()
            )

            // The updater completes only after migration, config and discovery have all finished
            // or been cancelled.
            jobs.joinAll()
        }
        // navigate on once the updater is done
        GlobalScope.launch {
            // A cancelled updater still lets join return: the splash was destroyed before the
            // startup work finished, so it opens nothing (a splash created again runs the work anew).
            updater.join()
            if (updater.isCancelled) return@launch
            withContext(Dispatchers.Main) {
                // MainActivity is opened only when this is the task root. Otherwise the splash
                // just finishes and the activity below it shows again.
                if (this@SplashActivity.isTaskRoot) {
                    navigator().open(this@SplashActivity, MainActivity::class.java)
                }
                navigator().finish(this@SplashActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel current task. cancellation will directly cause coroutine
        // going into CANCELLING state and thus aborting on suspension points.
        for (j in jobs) {
            j.cancel()
        }
        updater.cancel()
    }
}
