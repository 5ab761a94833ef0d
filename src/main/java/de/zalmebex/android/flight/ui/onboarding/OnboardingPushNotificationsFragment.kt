/*
 * Drives the push-notification step of onboarding. onViewCreated binds the layout and buttons
 * once. onResume runs after it and recomputes the state each time the screen returns. It records
 * the system notification setting in OnboardingViewModel and acts on the step the view model
 * reports next: it navigates to registration, finishes into MainActivity, or relabels the buttons.
 * The view model comes from BaseFragment's viewModelProvider in onCreate.
 */
package de.zalmebex.android.flight.ui.onboarding

import app.analytics.TrackerDispatcher
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ui.fragment.FilterFragmentContract
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.MainActivity
import app.notifications.NotificationManager2
import app.onboarding.OnboardingPushClickListener
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingViewModel
import app.onboarding.PushNotificationsClickListener
import ui.fragment.BaseFragment
import app.util2.AppUtils

class OnboardingPushNotificationsFragment : BaseFragment(), FilterFragmentContract {

    lateinit var onboardingViewModel: OnboardingViewModel
    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button
    lateinit var analytics: TrackerDispatcher
    lateinit var settingsStore: NotificationManager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onboardingViewModel = viewModelProvider.get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_push, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The step is forced to PUSH_INFO except when PUSH_SETTINGS is already next, in which case
        // the current step is left untouched.
        if (onboardingViewModel.nextStep() != OnboardingStep.PUSH_SETTINGS) {
            onboardingViewModel.step = OnboardingStep.PUSH_INFO
        }

        // Read again on every resume, so a change made in the system settings while away is picked
        // up; nextStep is then called a second time below rather than reusing the first answer.
        onboardingViewModel.pushEnabled =
            onboardingViewModel.notificationManager.compat.areNotificationsEnabled()

        when (onboardingViewModel.nextStep()) {
            OnboardingStep.LOGIN -> {
                val bundle = Bundle()
                val controller = findNavController()
                controller.navigate(R.id.action_onboardingPush_to_onboardingRegistration, bundle, null)
            }
            OnboardingStep.FINISHED -> {
                // Assumes the host is OnboardingActivity, and the cast throws in any other
                // activity; finishing it keeps onboarding from staying in the back stack under
                // MainActivity.
                val activity = this.activity as OnboardingActivity
                val target = Intent(activity, MainActivity::class.java)
                activity.startActivity(target)
                activity.finish()
            }
            OnboardingStep.PUSH_SETTINGS -> {
                // Only this branch gives the primary button listener index 1 and the allow label;
                // the secondary button, wired once in onViewCreated, becomes visible.
                primaryButton.setOnClickListener(PushNotificationsClickListener(this, 1))
                primaryButton.text = getString(R.string.push_settings_allow_button)
                secondaryButton.visibility = View.VISIBLE
            }
            else -> {
                // A non-null user name counts as logged in and is passed on as skipToMain.
                val isLoggedIn = onboardingViewModel.accountStore.getUserName() != null
                primaryButton.setOnClickListener(OnboardingPushClickListener(
                    fragment = this,
                    skipToMain = isLoggedIn
                ))
                secondaryButton.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val image = view.findViewById<ImageView>(R.id.onboardingStageImage)
        val layoutParams = image.layoutParams
        layoutParams.width = AppUtils.dpToPx(image.context, 138)
        layoutParams.height = AppUtils.dpToPx(image.context, 162)
        image.layoutParams = layoutParams
        image.setImageResource(R.drawable.img_notifcation_onboarding)

        val title = view.findViewById<TextView>(R.id.onboardingTitle)
        title.text = getString(R.string.push_onboarding_teaser_title)

        val subtitle = view.findViewById<TextView>(R.id.onboardingSubtitle)
        subtitle.text = getString(R.string.push_onboarding_teaser_text)

        // The buttons are bound here, before onResume first uses them.
        primaryButton = view.findViewById(R.id.onboardingPrimaryButton)
        secondaryButton = view.findViewById(R.id.onboardingPushSecondaryButton)
        secondaryButton.setOnClickListener(PushNotificationsClickListener(this, 0))
    }
}
