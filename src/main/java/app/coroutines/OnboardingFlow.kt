package app.coroutines

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.TrackerDispatcher
import app.consent.FlightQueryBuilder
import app.flight.lambda.FlightSettings
import app.marketing.AppController
import app.startup.FlightAppSettings
import app.tracking4.CampaignTracker
import com.adjust.sdk.Adjust
import de.zalmebex.android.flight.R
import tracking.AdjustSharingSync

/**
 * The consent prompt over MainActivity and OnboardingActivity. The consent library can't be had,
 * so the prompt is the app's own layout with accept and reject; the answer switches the consent
 * settings and the trackers as the library's consent callback (EventTask) does, and is kept so
 * that the prompt comes back only when asked for.
 */
class OnboardingFlow(
    @JvmField val sharingTracker: TrackerDispatcher,
    @JvmField val adjustSharingSync: AdjustSharingSync,
    @JvmField val trackerDispatcher: TrackerDispatcher,
    @JvmField val visitService: CampaignTracker,
    @JvmField val flightAppSettings: FlightSettings,
    @JvmField val appController: AppController
) : ViewModel() {

    /** Whether the consent was answered in this run. */
    @JvmField
    var consentReceived = false

    /** The answer, true when the user accepted (ads may use the data). */
    @JvmField
    val adsConsent = MutableLiveData<Boolean>()

    /** While true, back closes the prompt instead of leaving the screen. */
    @JvmField
    var backStackChangedUntouchable = false

    @JvmField
    var wasBackStackChanged = false

    /**
     * Shows the prompt through callback unless the consent was answered before and the user did
     * not ask for it; returns whether it is shown.
     */
    fun showConsentIfNeeded(activity: Activity, activelyRequestedPrompt: Boolean, callback: FlightQueryBuilder): Boolean {
        val store = activity.getSharedPreferences(STORE, Context.MODE_PRIVATE)
        if (!activelyRequestedPrompt && store.getBoolean(ANSWERED, false)) {
            // As the library reports a stored consent on each start, the tracker follows the stored answer.
            trackerDispatcher.snowplowTracker.trackingEnabled =
                flightAppSettings.trackingConsent.getValue<Boolean>(FlightAppSettings.delegatedProperties[3])
            return false
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.consent_prompt, null)
        val answer = View.OnClickListener { button ->
            val accepted = button.id == R.id.consent_accept
            store.edit().putBoolean(ANSWERED, true).apply()
            applyConsent(accepted)
            backStackChangedUntouchable = false
            callback.applyViewVisibility(view, false)
        }
        view.findViewById<View>(R.id.consent_accept).setOnClickListener(answer)
        view.findViewById<View>(R.id.consent_reject).setOnClickListener(answer)
        backStackChangedUntouchable = true
        callback.applyViewVisibility(view, true)
        return true
    }

    private fun applyConsent(accepted: Boolean) {
        val properties = FlightAppSettings.delegatedProperties
        flightAppSettings.analyticsConsent.setValue(accepted, properties[0])
        flightAppSettings.adjustConsent.setValue(accepted, properties[1])
        flightAppSettings.vendorConsent.setValue(accepted, properties[2])
        flightAppSettings.trackingConsent.setValue(accepted, properties[3])
        trackerDispatcher.snowplowTracker.trackingEnabled = accepted
        Adjust.setEnabled(accepted)
        consentReceived = true
        adsConsent.value = accepted
    }

    /** Onboarding is done: the start goes straight to MainActivity from now on. */
    suspend fun saveOnboarding(activity: Activity, notificationsEnabled: Boolean, isFirstLaunch: Boolean) {
        flightAppSettings.onboardingDisplayed.setValue(true, FlightSettings.delegatedProperties[47])
    }

    private companion object {
        const val STORE = "consent"
        const val ANSWERED = "answered"
    }
}
