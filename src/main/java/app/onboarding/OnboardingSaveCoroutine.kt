/*
 * Saves the onboarding choices through the activity's view model, using values fixed at
 * construction, and suspends until that save returns on each invoke.
 */
package app.onboarding

import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity

class OnboardingSaveCoroutine(
    private val activity: OnboardingActivity,
    private val notificationsEnabled: Boolean,
    private val isFirstLaunch: Boolean
) {

    private suspend fun executeSaveOnboarding() {
        activity.viewModel.saveOnboarding(activity, notificationsEnabled, isFirstLaunch)
    }

    suspend operator fun invoke() =
        executeSaveOnboarding()
}
