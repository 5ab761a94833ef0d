package app.startup2

import android.content.res.AssetManager
import android.os.Build
import app.logging.Logger2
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
            Logger2.log("Skipping airport CSV migration (CSV files removed).")
        }

        startupManager.searchFilter.removeDuplicateAndExceeded()

        // Each step is awaited, so config finishes before endpoints are fetched, and both finish
        // before initialize runs.
        startupManager.configService.fetchConfig(scope)
        startupManager.discoveryService.fetchEndpoints().await()
        startupManager.startupService.initialize()

        // The home module is updated only on API 26 and above; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val homeModule = toHomeModule(startupManager.settings.read())
            startupManager.homeModuleService.update(homeModule)
        }
    }
}
