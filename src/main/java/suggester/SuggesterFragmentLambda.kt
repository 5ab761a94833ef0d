/*
 * Packs several fragment actions into one no-argument function chosen by branch. Branch 0 tracks a
 * back event and returns true. Branch 1 tracks a GPS event and then either shows a location
 * permission dialog or requests location directly. Any other branch returns the fragment
 * arguments, throwing IllegalStateException when they are null.
 */
package suggester

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import de.zalmebex.android.flight.R
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment
import kotlin.jvm.internal.Lambda

class SuggesterFragmentLambda(
        private val fragment: SuggesterFragment,
        private val branch: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any = when (branch) {
        0 -> {
            fragment.analytics.track(
                SuggesterBackEvents.INSTANCE
            )

            true
        }

        1 -> {
            fragment.analytics.track(
                SuggesterGpsEvents.INSTANCE
            )

            val baseActivity = fragment.activity as BaseActivityFlight
            // Only coarse location is checked. When it is not granted, the dialog's positive
            // button runs SuggesterCallback with branch 9 and the cancel button runs
            // CancelDialogAction.
            if (ContextCompat.checkSelfPermission(baseActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                fragment.analytics.track(
                    TrackingLocation.LOCATION
                )

                fragment.dataStore.showDialogIfNeeded(
                    activity = fragment.activity as BaseActivityFlight,
                    title = R.string.dialog_location_title,
                    message = R.string.dialog_location,
                    positiveButtonText = R.string.dialog_location_gps,
                    onPositiveClick = SuggesterCallback(fragment, 9) as (DialogInterface) -> Unit,
                    negativeButtonText = R.string.dialog_common_button_cancel,
                    onNegativeClick = CancelDialogAction.INSTANCE as (DialogInterface) -> Unit,
                )
            } else {
                fragment.requestLocation()
            }

            // Unit is returned so that this branch still satisfies the Any result type.
            Unit
        }

        2 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
