/*
 * Reports the options screen and changes to its notification settings to Google Analytics.
 * trackScreen records the "/Options" path, and trackEvent maps four on/off toggles for price-drop
 * and deals notifications to fixed events under category "Settings". Both methods return without
 * sending anything when the tracker from the base class is null.
 */
package de.zalmebex.android.flight.analytics;

public class PreferencesActivityAnalytics extends Analytics {

    public PreferencesActivityAnalytics(final GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(googleAnalyticsTracker);
    }


    @Override
    public void trackScreen(final ScreenIndex screenIndex) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        if (googleAnalyticsTracker == null) {

            return;
        }

        switch (screenIndex) {

            case PREFERENCES:

                googleAnalyticsTracker.trackScreen("/Options");
                break;

            default:
                break;
        }
    }

    @Override
    public void trackEvent(final EventIndex eventIndex, final int eventValue) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        if (googleAnalyticsTracker == null) {

            return;
        }

        // Indexes that belong to other screens reach the default branch and are ignored.
        switch (eventIndex) {

            case SETTINGS_TURN_ON_DEALS_PRICE_DROP:

                // Each toggle event sends the constant value 1 rather than eventValue, and the on
                // or off state is encoded in the action name; for example, turning price-drop
                // alerts off gives the action "Notifications_turn_off_price" with the label
                // "Price_Drop".
                googleAnalyticsTracker.trackEvent("Settings", "Notifications_turn_on_price", "Price_Drop", 1 );
                break;

            case SETTINGS_TURN_ON_DEALS_OFFERS:

                googleAnalyticsTracker.trackEvent("Settings", "Notifications_turn_on_deals", "Deals_Offers", 1 );
                break;

            case SETTINGS_TURN_OFF_DEALS_PRICE_DROP:

                googleAnalyticsTracker.trackEvent("Settings", "Notifications_turn_off_price", "Price_Drop", 1 );
                break;

            case SETTINGS_TURN_OFF_DEALS_OFFERS:

                googleAnalyticsTracker.trackEvent("Settings", "Notifications_turn_off_deals", "Deals_Offers", 1 );
                break;

            default:
                break;
        }
    }
}
