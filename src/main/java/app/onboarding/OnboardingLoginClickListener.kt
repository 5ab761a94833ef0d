/*
 * Handles taps on the onboarding login screen, choosing a branch by the action fixed at
 * construction: 0 creates an account, 1 logs in, and any other value declines. Every branch tracks
 * its own analytics event, finishes onboarding through the login view model, starts MainActivity
 * and finishes the onboarding activity. The first two branches also set the shared view model flag
 * and pass MainActivity a URI. The cast needs the fragment attached to an OnboardingActivity, or
 * the tap throws.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import de.zalmebex.android.flight.R
import android.view.View
import de.zalmebex.android.flight.ui.MainActivity
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity
import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment

// action: 0 = create account, 1 = login, anything else = no thanks
class OnboardingLoginClickListener(
    private val fragment: OnboardingLoginFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.analytics.track(CreateAccountAction.SOURCE)
                fragment.sharedViewModel.flag = true
                fragment.loginViewModel.finishOnboarding()
                val activity = fragment.activity as OnboardingActivity
                val uri = Uri.parse(activity.getString(R.string.mrp_login_url) + "/false")
                val intent = Intent(activity, MainActivity::class.java)
                intent.data = uri
                activity.startActivity(intent)
                // Finishing after starting MainActivity drops onboarding from the back stack, so
                // Back does not return to it.
                activity.finish()
            }
            1 -> {
                fragment.analytics.track(LoginAction.SOURCE)
                fragment.sharedViewModel.flag = true
                fragment.loginViewModel.finishOnboarding()
                val activity = fragment.activity as OnboardingActivity
                val uri = Uri.parse(activity.getString(R.string.mrp_login_provider_guest_url) + "/false")
                val intent = Intent(activity, MainActivity::class.java)
                intent.data = uri
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                // Unlike the other branches, declining leaves the shared flag unchanged and gives
                // MainActivity no URI.
                fragment.analytics.track(NoThanksAction.SOURCE)
                fragment.loginViewModel.finishOnboarding()
                val activity = fragment.activity as OnboardingActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
