package app.onboarding;

/**
 * The onboarding screens in their order: the selling points, the push information, the push
 * settings, the login, and the end that opens the main screen.
 */
public enum OnboardingStep {
    USP, PUSH_INFO, PUSH_SETTINGS, LOGIN, FINISHED
}
