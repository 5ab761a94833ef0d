/*
 * Shows the login step of onboarding. It fills the shared onboarding layout with account texts and
 * an image, and wires three buttons to OnboardingLoginClickListener, told apart by the index 0, 1
 * or 2. Each resume marks the step as LOGIN in the fragment's view model.
 */
package de.zalmebex.android.flight.ui.onboarding

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.auth2.SignInViewModel
import app.auth2.SsoLoginViewModel
import ui.fragment.FilterFragmentContract
import de.zalmebex.android.flight.R
import app.onboarding.OnboardingLoginClickListener
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingViewModel
import ui.fragment.BaseFragment
import app.util2.AppUtils

class OnboardingLoginFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Scoped to this fragment, while the two below are scoped to the hosting activity and are
     * therefore shared with any other fragment of that activity that asks for the same types.
     */
    val loginViewModel by viewModels<OnboardingViewModel>()
    val sharedViewModel by activityViewModels<SsoLoginViewModel>()
    val userViewModel by activityViewModels<SignInViewModel>()
    lateinit var analytics: TrackerDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_onboarding_login, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, not once, so coming back from another step or activity marks this
        // step again.
        loginViewModel.step = OnboardingStep.LOGIN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = view.findViewById<TextView>(R.id.onboardingTitle)
        title.text = getString(R.string.account_onboarding_title)

        val subtitle = view.findViewById<TextView>(R.id.onboardingSubtitle)
        subtitle.text = getString(R.string.account_onboarding_subtitle)

        val image = view.findViewById<ImageView>(R.id.onboardingStageImage)
        val params = image.layoutParams
        // The image size is given in dp and converted for the screen before it is applied;
        // layoutParams is reassigned afterwards so the view lays itself out again with the new
        // size.
        params.width = AppUtils.dpToPx(image.context, 94)
        params.height = AppUtils.dpToPx(image.context, 186)
        image.layoutParams = params
        image.setImageResource(R.drawable.img_account_onboarding)

        val primaryButton = view.findViewById<Button>(R.id.onboardingPrimaryButton)
        primaryButton.setOnClickListener(OnboardingLoginClickListener(this, 0))

        val secondaryButton = view.findViewById<Button>(R.id.onboardingSecondaryButton)
        secondaryButton.setOnClickListener(OnboardingLoginClickListener(this, 1))

        val secondaryTextButton = view.findViewById<Button>(R.id.secondaryOnboardingButton)
        secondaryTextButton.setOnClickListener(OnboardingLoginClickListener(this, 2))
    }
}
