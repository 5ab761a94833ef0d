/*
 * Hosts the onboarding navigation graph and acts as the ConsentManager for its fragments.
 * requestConsent asks the OnboardingFlow view model to show consent when needed and stores whether
 * it is shown in consentVisible, which isConsentVisible reports back. onCreate binds the layout,
 * keeps the content root and observes the view model's adsConsent.
 */
package de.zalmebex.android.flight.ui.onboarding

import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.ViewGroup
import app.bookmark.ObserverFunctionAdapter
import app.consent.FlightQueryBuilder
import de.zalmebex.android.core.ui.ConsentManager
import de.zalmebex.android.flight.R
import app.coroutines.OnboardingFlow
import androidx.navigation.NavController as NavigationController
import app.search.MultiCallback
import app.shell.BaseActivity

class OnboardingActivity : BaseActivity(), ConsentManager {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun getNavController(): NavigationController {
        // Works only after setContentView has added the nav host; if the fragment is not found,
        // the cast throws.
        return (supportFragmentManager.findFragmentById(R.id.onboardingNavHost) as NavHostFragment).navController
    }

    override fun isConsentVisible(): Boolean {
        return consentVisible
    }

    override fun requestConsent(activelyRequestedPrompt: Boolean) {
        consentVisible = viewModel.showConsentIfNeeded(
            activity = this,
            activelyRequestedPrompt,
            FlightQueryBuilder(this, 28)
        )
    }

    val viewModel by viewModels<OnboardingFlow>()

    @JvmField var consentVisible = false
    lateinit var rootView: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        rootView = findViewById(android.R.id.content)
        viewModel.adsConsent.observe(this, ObserverFunctionAdapter(MultiCallback(this, 24), 6))
    }
}
