package shared

import androidx.lifecycle.ViewModel
import app.startup.UserSettings
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * MainActivity's shared state: the user settings that count the flight searches, and the first
 * three searches of the install as they happen (MainActivityObserver kind 1 emits them).
 */
class SharedViewModel(@JvmField val userSettings: UserSettings) : ViewModel() {
    @JvmField
    val flightSearchSteps = MutableSharedFlow<FlightSearchStep>(replay = 1)
}
