package app.startup2

import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.TrackerDispatcher
import app.coroutines.CoroutineLauncher
import app.data.SearchFilter
import app.flight.lambda.FlightSettings
import app.notifications.NotificationManager2
import app.search2.HandLuggageRepository
import app.startup.UserSettings
import de.zalmebex.android.flight.services.settings.ConfigService
import de.zalmebex.android.flight.services.settings.DiscoveryService
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * The start-up view model of MainActivity: tracks the session once per resume and runs the
 * start-up jobs (StartupTaskCoroutine); ready turns true when they are done, which lets the first
 * frame draw (PreDrawListener).
 */
class ViewModelState(
    @JvmField val tracker: TrackerDispatcher,
    @JvmField val migrator: Any?,
    @JvmField val searchFilter: SearchFilter,
    @JvmField val configService: ConfigService,
    @JvmField val discoveryService: DiscoveryService,
    @JvmField val settings: FlightSettings,
    @JvmField val secureStorage: UserSettings,
    @JvmField val searchResultsRepository: HandLuggageRepository,
    @JvmField val notificationManager: NotificationManager2
) : ViewModel() {

    @JvmField
    val sessionTracked = MutableLiveData(false)

    @JvmField
    val ready = MutableLiveData(false)

    @JvmField
    var loadingJob: Job? = null

    @JvmField
    val dispatchers = CoroutineLauncher(22)

    /** The start job's services (StartupTaskCoroutine) over the dependencies above. */
    @JvmField
    val startupService = StartupService(searchResultsRepository)

    @JvmField
    val homeModuleService = HomeModuleService(notificationManager)

    suspend fun loadAssets(assets: AssetManager) {
        sessionTracked.postValue(true)
        // The first frame waits for ready, so it is set even when a start-up step fails.
        try {
            coroutineScope { StartupTaskCoroutine(this@ViewModelState, assets).run(this) }
        } finally {
            ready.postValue(true)
        }
    }
}
