/*
 * Holds onboarding state: the current step, two push flags, and the settings, account and
 * notification collaborators. nextStep() only moves on from the two push steps. finishOnboarding()
 * records that onboarding was shown and sets the step to FINISHED.
 */
package app.onboarding;

import androidx.lifecycle.ViewModel;

import app.flight.lambda.FlightSettings;

import app.startup.UserSettings;

import app.locale.LocaleHelper;

import app.notifications.NotificationManager2;

public final class OnboardingViewModel extends ViewModel {
    public final FlightSettings settings;
    public final UserSettings accountStore;
    public final NotificationManager2 notificationManager;
    public final LocaleHelper featureFlags;
    public OnboardingStep step;
    public boolean pushPending;
    public boolean pushEnabled;

    public OnboardingViewModel(FlightSettings settings, UserSettings accountStore, NotificationManager2 notificationManager, LocaleHelper featureFlags) {
        this.settings = settings;
        this.accountStore = accountStore;
        this.notificationManager = notificationManager;
        this.featureFlags = featureFlags;
        this.pushEnabled = true;
        this.pushPending = true;
        this.step = OnboardingStep.USP;
    }

    /**
     * From PUSH_INFO it moves to PUSH_SETTINGS only when pushEnabled is false. From PUSH_SETTINGS
     * with pushEnabled, it moves to LOGIN when no user name is stored and to FINISHED otherwise.
     * Every other case keeps the current step; for example, USP stays USP and PUSH_INFO with
     * pushEnabled stays PUSH_INFO.
     */
    public final OnboardingStep nextStep() {
        OnboardingStep newStep = this.step;
        if (newStep == OnboardingStep.PUSH_INFO && !pushEnabled) {
            newStep = OnboardingStep.PUSH_SETTINGS;
        } else if (newStep == OnboardingStep.PUSH_SETTINGS && pushEnabled && (String) accountStore.userName.getValue(UserSettings.properties[0]) == null) {
            newStep = OnboardingStep.LOGIN;
        } else if (step == OnboardingStep.PUSH_SETTINGS && pushEnabled && (String) accountStore.userName.getValue(UserSettings.properties[0]) != null) {
            newStep = OnboardingStep.FINISHED;
        }
        this.step = newStep;
        return newStep;
    }

    public final void finishOnboarding() {
        Boolean aBoolean = true;
        // Stores the onboarding-displayed flag through the settings property delegate before the
        // step moves to FINISHED.
        settings.onboardingDisplayed.setValue(aBoolean, FlightSettings.delegatedProperties[47]);
        this.step = OnboardingStep.FINISHED;
    }
}
