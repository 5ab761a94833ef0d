package screenviews

import app.tracking2.AnalyticsTracker
import app.tracking2.UserId
import app.tracking2.ViewChangeTracking
import kotlinx.coroutines.launch

/** Tracks that the user moved to the screen [module], named by [id] (the view_change event). */
fun AnalyticsTracker.trackScreenView(id: UserId, module: Any) {
    scope.launch(errorHandler) { ViewChangeTracking(this@trackScreenView)(module, id) }
}
