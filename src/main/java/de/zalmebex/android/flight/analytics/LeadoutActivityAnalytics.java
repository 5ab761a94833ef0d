/*
 * Reports the cross-sell leadout screen and the actions taken on it. Each one is sent to Google
 * Analytics, and the screen view, banner click and hotel-app redirect are also sent to Firebase.
 */
package de.zalmebex.android.flight.analytics;

public class LeadoutActivityAnalytics extends Analytics {

    public LeadoutActivityAnalytics(GoogleAnalyticsTracker googleAnalyticsTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        super(googleAnalyticsTracker, firebaseAnalyticsTracker);
    }

    @Override
    public void trackScreen(ScreenIndex index) {
        GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();

        // Both trackers are required: if either is missing, nothing is sent, not even the Google
        // screen view.
        if (googleAnalyticsTracker == null) return;
        if (firebaseAnalyticsTracker == null) return;
        switch (index) {
            case LEADOUT:
                googleAnalyticsTracker.trackScreen("/Shop");
                firebaseAnalyticsTracker.trackEvent("view_cross_sell_item");
                break;
        }
    }

    @Override
    public void trackEvent(EventIndex index, int value) {
        GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();

        // This is the same guard as in trackScreen, so a missing Firebase tracker also silences
        // the Google-only events below.
        if (googleAnalyticsTracker == null) return;
        if (firebaseAnalyticsTracker == null) return;
        switch (index) {
            case LEADOUT_SELECT_BANNER:
                googleAnalyticsTracker.trackEvent("Partnersite", "Click-On-Cross-Sell-Top-Banner", "Click", 0);
                firebaseAnalyticsTracker.trackEvent("click_cross_sell_item");
                break;
            case LEADOUT_ABORT:
                googleAnalyticsTracker.trackEvent("Partnersite", "Click_Abort", "Click", 0);
                break;
            case LEADOUT_TO_APP:
                // Both hotel redirects send value 1 and differ only in their label. Only the app
                // route also reports to Firebase, with fixed source_origin and hotel_app_installed
                // values.
                googleAnalyticsTracker.trackEvent("Partnersite", "Click_To_Hotel", "App", 1);
                firebaseAnalyticsTracker.trackEvent("redirect_to_hotel",
                        new FirebaseAnalyticsTracker.Parameter("source_origin", "webview_controller"),
                        new FirebaseAnalyticsTracker.Parameter("hotel_app_installed", 1)
                );
                break;
            case LEADOUT_TO_WEB:
                googleAnalyticsTracker.trackEvent("Partnersite", "Click_To_Hotel", "mWeb", 1);
                break;
            case LEADOUT_ACCEPT_POPUP:
                // Accept and decline share a category and action and are told apart by label and
                // by value, 0 versus 2.
                googleAnalyticsTracker.trackEvent("BookingAffeCaptured", "PopUpAccepted", "AcceptedMain+Extra", 0);
                break;
            case LEADOUT_DECLINE_POPUP:
                googleAnalyticsTracker.trackEvent("BookingAffeCaptured", "PopUpAccepted", "NotAccepted", 2);
                break;
        }
    }
}
