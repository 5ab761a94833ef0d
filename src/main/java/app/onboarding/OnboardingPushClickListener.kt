/*
 * Handles the "next" tap on the push notification onboarding screen. It always tracks the tap
 * first. Then skipToMain, fixed at construction, picks the path: either finish onboarding and
 * replace the onboarding activity with MainActivity, or move to the login fragment inside the same
 * navigation graph.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import de.zalmebex.android.flight.R
import android.view.View
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.flight.ui.MainActivity
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity
import de.zalmebex.android.flight.ui.onboarding.OnboardingPushNotificationsFragment

class OnboardingPushClickListener(
    private val fragment: OnboardingPushNotificationsFragment,
    private val skipToMain: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.analytics.track(NotificationNextAction.SOURCE)

        if (skipToMain) {
            fragment.onboardingViewModel.finishOnboarding()
            val activity = fragment.activity as OnboardingActivity
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            // An empty bundle and null navigation options give the login fragment no arguments and
            // use the graph's default transitions.
            val bundle = Bundle()
            fragment.findNavController().navigate(R.id.onboarding_login_fragment, bundle, null)
        }
    }
}
