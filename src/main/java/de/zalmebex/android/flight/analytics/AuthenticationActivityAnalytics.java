/*
 * Sends account screens to the Google tracker and account events to the Firebase tracker, so it
 * takes both trackers explicitly. When either tracker is null, the calls meant for it are skipped.
 */
package de.zalmebex.android.flight.analytics;

public class AuthenticationActivityAnalytics extends Analytics {
    public AuthenticationActivityAnalytics(GoogleAnalyticsTracker googleAnalyticsTracker,
                                           FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        super(googleAnalyticsTracker, firebaseAnalyticsTracker);
    }

    @Override
    public void trackScreen(ScreenIndex screenIndex) {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        if (googleAnalyticsTracker == null)
            return;

        // SELRETRA, LOGIN and SIGNUP each map to a fixed screen name; any other index sends
        // nothing.
        switch (screenIndex) {
            case SELRETRA:
                googleAnalyticsTracker.trackScreen("My_Zalmebex");
                break;
            case LOGIN:
                googleAnalyticsTracker.trackScreen("Login");
                break;
            case SIGNUP:
                googleAnalyticsTracker.trackScreen("Signup");
                break;
        }
    }

    @Override
    public void trackEvent(EventIndex eventIndex, int otherValue) {
        final FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();
        if (firebaseAnalyticsTracker == null)
            return;

        // Events are logged by name only, with no parameters, and otherValue is not used; indices
        // not listed send nothing.
        switch (eventIndex) {
            case USER_SIGNUP:
                firebaseAnalyticsTracker.trackEvent("user_sign_up");
                break;
            case USER_LOGIN:
                firebaseAnalyticsTracker.trackEvent("user_login");
                break;
            case USER_LOGIN_ADD_INFO:
                firebaseAnalyticsTracker.trackEvent("add_user_info");
                break;
        }
    }
}
