/*
 * Translates My Flights screen and event indexes into Google Analytics calls. trackScreen records
 * one screen path, and trackEvent maps each event index to a fixed category, action and label, all
 * under category "MyFlights". Both methods fetch the tracker from the base class on each call and
 * do nothing when it is null. Indexes without a case are dropped by the default branch.
 */
package de.zalmebex.android.flight.analytics;

public class MyFlightsActivityAnalytics extends Analytics {

    public MyFlightsActivityAnalytics(final GoogleAnalyticsTracker googleAnalyticsTracker) {
        super(googleAnalyticsTracker);
    }

    @Override
    public void trackScreen(final ScreenIndex screenIndex) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        if (googleAnalyticsTracker == null) {

            return;
        }

        switch (screenIndex) {

            case MYFLIGHTS:

                googleAnalyticsTracker.trackScreen("/MyFlights");
                break;

            default:
                break;
        }
    }

    @Override
    public void trackEvent(final EventIndex eventIndex, final int eventValue) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        // The tracker is checked on every call because it is read from the base class, so a null
        // tracker silently drops the event instead of throwing.
        if (googleAnalyticsTracker == null) {

            return;
        }

        switch (eventIndex) {

            case MYFLIGHTS_BACKPRESS:

                // The value argument sent is the constant 0 in every case, whatever eventValue the
                // caller passes.
                googleAnalyticsTracker.trackEvent("MyFlights", "Back", "Click", 0);
                break;

            // The three tab cases share the action "Tabs" and differ only in label, so tab
            // switches group together in reports; for example, MYFLIGHTS_LAST_SEARCHES arrives
            // with the label "SearchHistory".
            case MYFLIGHTS_STORED_SEARCHES:

                googleAnalyticsTracker.trackEvent("MyFlights", "Tabs", "StoredSearches", 0);
                break;

            case MYFLIGHTS_LAST_SEARCHES:

                googleAnalyticsTracker.trackEvent("MyFlights", "Tabs", "SearchHistory", 0);
                break;

            case MYFLIGHTS_STORED_OFFER:

                googleAnalyticsTracker.trackEvent("MyFlights", "Tabs", "StoredOffer", 0);
                break;

            // Toolbar deletes use the action "ToolbarDelete" with the list name as label, while
            // the per-item cases below use the list name as action and "Click" or "Delete" as
            // label.
            case MYFLIGHTS_DELETE_HISTORY:

                googleAnalyticsTracker.trackEvent("MyFlights", "ToolbarDelete", "SearchHistory", 0);
                break;

            case MYFLIGHTS_DELETE_OFFER:

                googleAnalyticsTracker.trackEvent("MyFlights", "ToolbarDelete", "StoredOffer", 0);
                break;

            case MYFLIGHTS_DELETE_SEARCH:

                googleAnalyticsTracker.trackEvent("MyFlights", "ToolbarDelete", "StoredSearches", 0);
                break;

            case MYFLIGHTS_SELECT_HISTORY_ITEM:

                googleAnalyticsTracker.trackEvent("MyFlights", "SearchHistory", "Click", 0);
                break;

            case MYFLIGHTS_DELETE_HISTORY_ITEM:

                googleAnalyticsTracker.trackEvent("MyFlights", "SearchHistory", "Delete", 0);
                break;

            case MYFLIGHTS_SELECT_OFFER_ITEM:

                googleAnalyticsTracker.trackEvent("MyFlights", "StoredOffer", "Click", 0);
                break;

            case MYFLIGHTS_DELETE_OFFER_ITEM:

                googleAnalyticsTracker.trackEvent("MyFlights", "StoredOffer", "Delete", 0);
                break;

            case MYFLIGHTS_SELECT_SEARCH_ITEM:

                googleAnalyticsTracker.trackEvent("MyFlights", "StoredSearches", "Click", 0);
                break;

            case MYFLIGHTS_DELETE_SEARCH_ITEM:

                googleAnalyticsTracker.trackEvent("MyFlights", "StoredSearches", "Delete", 0);
                break;

            default:
                break;
        }
    }

}
