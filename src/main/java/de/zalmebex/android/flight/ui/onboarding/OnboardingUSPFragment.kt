/*
 * Shows the USP step of onboarding. It sets the title, hides the subtitle and wires the single
 * button. On each resume it marks the step as USP and asks the host activity for consent.
 */
package de.zalmebex.android.flight.ui.onboarding

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.bookmark.ClickDispatcher as ViewActionDispatcher
import de.zalmebex.android.core.ui.ConsentManager
import ui.fragment.FilterFragmentContract
import de.zalmebex.android.flight.R
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingViewModel
import ui.fragment.BaseFragment

class OnboardingUSPFragment : BaseFragment(), FilterFragmentContract {

    private lateinit var onboardingViewModel: OnboardingViewModel
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onboardingViewModel = viewModelProvider.get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_onboarding_three, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Right after this, the host is cast to ConsentManager, which throws if it does not
        // implement it; false tells it the prompt was not actively requested, and
        // OnboardingActivity stores the outcome in consentVisible.
        onboardingViewModel.step = OnboardingStep.USP
        (activity as ConsentManager).requestConsent(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = view.findViewById<TextView>(R.id.onboardingTitle)
        title.text = getString(R.string.onboarding_title_three)

        val subtitle = view.findViewById<TextView>(R.id.onboardingSubtitle)
        // GONE rather than INVISIBLE, so the subtitle takes no space in the layout.
        subtitle.visibility = View.GONE

        val button = view.findViewById<Button>(R.id.onboardingUspButton)
        button.setOnClickListener(ViewActionDispatcher(5, this, view))
    }
}
