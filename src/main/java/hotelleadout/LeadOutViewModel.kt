package hotelleadout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.analytics.TrackerDispatcher
import de.zalmebex.android.flight.app.FlightApplication

/** The hotel offer page's state: when it was opened, for the time spent on it. */
class LeadOutViewModel(application: Application) : AndroidViewModel(application) {

    /** The app's analytics, made by the component as for the flight view models. */
    val tracker: TrackerDispatcher by lazy { getApplication<FlightApplication>().component.appDataSource() }

    /** Whether the opening has been recorded. */
    var tracked = false

    /** When the page was opened, in milliseconds. */
    var startTime: Long? = null
}
