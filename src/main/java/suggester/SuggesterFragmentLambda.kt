package suggester

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import de.zalmebex.android.flight.R
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * One class serves several callbacks; the branch passed at construction decides which body runs,
 * so callers must pass the right number.
 */
class SuggesterFragmentLambda(
        private val fragment: SuggesterFragment,
        private val branch: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any = when (branch) {
        0 -> {
            fragment.analytics.track(
                SuggesterBackEvents
            )

            true
        }

        1 -> {
            fragment.analytics.track(
                SuggesterGpsEvents
            )

            val baseActivity = fragment.activity as BaseActivityFlight
            // Only coarse location is checked. Without it a dialog is offered, whose positive
            // action is SuggesterCallback branch 9; with it the location is requested directly.
            if (ContextCompat.checkSelfPermission(baseActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                fragment.analytics.track(
                    TrackingLocation.LOCATION
                )

                fragment.warningDialogHelper.showDialogIfNeeded(
                    context = fragment.activity as BaseActivityFlight,
                    titleID = R.string.dialog_location_title,
                    messageID = R.string.dialog_location,
                    positiveButtonTextID = R.string.dialog_location_gps,
                    callback = SuggesterCallback(fragment, 9),
                    negativeButtonTextID = R.string.dialog_common_button_cancel,
                    permissionDenyCallback = CancelDialogAction,
                )
            } else {
                fragment.requestLocation()
            }

            Unit
        }

        // Branch 2 and every other value behave alike: they return the arguments and throw
        // IllegalStateException when these are null.
        2 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
