package startup

import androidx.lifecycle.ViewModel
import de.zalmebex.android.hotelkit.models.SearchParameters

/** The hotel search that the app was opened with (a link or the flight app's offer), until the result list shows it. */
class StartupViewModel : ViewModel() {

    /** The search the app was opened with; null without one. */
    var searchParameters: SearchParameters? = null

    /** The same search, read back after the app was restored. */
    var restoredSearchParameters: SearchParameters? = null

    /** Whether the result list has shown it already. */
    var isHandled: Boolean = false
}
