/*
 * Turns result-list screens and user actions into analytics calls. trackScreen turns a ScreenIndex
 * into a page path for the Google tracker. trackEvent turns an EventIndex into a Google category,
 * action and label, and also sends a Firebase wishlist event for bookmarks and Adjust events for
 * bookmarks and shares. Both methods read the trackers back from the Analytics base class, which
 * gets them in the constructor, and both return without reporting anything when a tracker they
 * need is null.
 */
package de.zalmebex.android.flight.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Only screens and events from the results list and its filter pages are handled here; any other
 * value passes through the switches with no effect.
 */
public class ResultsActivityAnalytics extends Analytics
{

    /**
     * Both trackers go to the Analytics base class, and the getters used by the two methods below
     * read them from there.
     */
    public ResultsActivityAnalytics( final GoogleAnalyticsTracker googleAnalyticsTracker,
                                     final FirebaseAnalyticsTracker firebaseAnalyticsTracker )
    {
        super( googleAnalyticsTracker , firebaseAnalyticsTracker );
    }

    @Override
    public void trackScreen( ScreenIndex screenIndex )
    {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        // A missing Google tracker makes the call do nothing instead of failing with a
        // NullPointerException further down.
        if ( googleAnalyticsTracker == null )
        {
            return;
        }
        // Switching on a null screenIndex throws NullPointerException; values that have no case,
        // such as AIRPORTS or LOGIN, leave the switch without any call.
        switch ( screenIndex )
        {
            case RESULTS:
                googleAnalyticsTracker.trackScreen( "/Results" );
                break;
            case FILTER_AIRLINE_ALLIANCES:
                googleAnalyticsTracker.trackScreen( "/Airline_Alliance_Filter" );
                break;
            case FILTER_AIRPORT_OUTBOUND:
                googleAnalyticsTracker.trackScreen( "/Airport_Outbound_Filter" );
                break;
            case FILTER_AIRPORT_RETURN:
                googleAnalyticsTracker.trackScreen( "/Airport_Return_Filter" );
                break;
            case FILTER_DURATION:
                googleAnalyticsTracker.trackScreen( "/Duration_Filter" );
                break;
            case FILTER_MAINSCREEN:
                // Paths are fixed strings that need not follow the enum names, e.g.
                // FILTER_MAINSCREEN is reported as /Results_Filter.
                googleAnalyticsTracker.trackScreen( "/Results_Filter" );
                break;
            case FILTER_PAYMENT:
                googleAnalyticsTracker.trackScreen( "/Payment_Filter" );
                break;
            case FILTER_SHOPS:
                googleAnalyticsTracker.trackScreen( "/Shops_Filter" );
                break;
            case FILTER_TIMES:
                googleAnalyticsTracker.trackScreen( "/Flight_Times_Filter" );
                break;

        }
    }

    /**
     * Each handled EventIndex maps to fixed Google strings, with a value of 0 for every event in
     * this switch.
     */
    @Override
    public void trackEvent( EventIndex index , int level )
    {
        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        final FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();
        // Both trackers are required: if either one is null the method returns before the switch,
        // so Google-only events and the Adjust calls are dropped as well.
        if ( googleAnalyticsTracker == null )
        {
            return;
        }

        if ( firebaseAnalyticsTracker == null )
        {
            return;
        }

        // Indices that have no case fall through silently; a null index throws
        // NullPointerException here.
        switch ( index )
        {

            case RESULTS_BACKPRESS:
                googleAnalyticsTracker.trackEvent( "Results" , "Back" , "Click" , 0 );

                break;
            case RESULTS_SORT:

                googleAnalyticsTracker.trackEvent( "Results" , "Sort" , "Click" , 0 );
                break;
            case RESULTS_SEARCH_ICON:

                googleAnalyticsTracker.trackEvent( "Results" , "BottomNavigation" , "Search" , 0 );
                break;
            case RESULTS_SHARE:

                googleAnalyticsTracker.trackEvent( "Results" , "BottomNavigation" , "Share" , 0 );

                // Adjust is called through its static SDK entry point rather than through an
                // injected tracker, so this event is sent only after both null checks above have
                // passed.
                AdjustEvent shareEvent = new AdjustEvent( "ja9vei" );
                Adjust.trackEvent( shareEvent );
                break;
            case RESULTS_BOOKMARK:

                googleAnalyticsTracker.trackEvent( "Results" , "Insert_Flight_To_Watchlist" , "Click" , 0 );

                // Bookmarking is the one event sent to all three services; Firebase gets the
                // add_to_wishlist name with item_category set to flight_search.
                firebaseAnalyticsTracker.trackEvent( "add_to_wishlist" ,
                        new FirebaseAnalyticsTracker.Parameter( "item_category" , "flight_search" ) );

                AdjustEvent bookmarkEvent = new AdjustEvent( "5lm6u6" );
                Adjust.trackEvent( bookmarkEvent );
                break;
            case RESULTS_FILTER:

                googleAnalyticsTracker.trackEvent( "Results" , "Filter" , "Click" , 0 );
                break;
            // The stop filters share the category Results_Filter_Edit and the action stops; only
            // the label tells direct, one-stop and all-stops apart.
            case FILTER_DIRECTFLIGHT:

                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "stops" , "Direct_flight" , 0 );
                break;
            case FILTER_ONESTOP:

                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "stops" , "1_stop" , 0 );
                break;
            case FILTER_ALLSTOPS:

                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "stops" , "All_stops" , 0 );
                break;
            // Airport filter events use the leg (Airport_Outbound or Airport_Return) as the
            // action, and the label names the setting that changed: start, arrival, all, none or
            // stop-over usage.
            case FILTER_AIRPORTS_OUTBOUND_DEPARTURE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Outbound" , "Airport_Outbound_Start" , 0 );
                break;
            case FILTER_AIRPORTS_OUTBOUND_ARRIVAL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Outbound" , "Airport_Outbound_Arrival" , 0 );
                break;
            case FILTER_AIRPORTS_OUTBOUND_ALL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Outbound" , "Airport_Outbound_All" , 0 );
                break;
            case FILTER_AIRPORTS_OUTBOUND_NONE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Outbound" , "Airport_Outbound_None" , 0 );
                break;
            case FILTER_AIRPORTS_OUTBOUND_STOPOVER:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Outbound" , "Airport_Outbound_Stop_Over_Usage" , 0 );
                break;
            case FILTER_AIRPORTS_RETURN_DEPARTURE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Return" , "Airport_Return_Start" , 0 );
                break;
            case FILTER_AIRPORTS_RETURN_ARRIVAL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Return" , "Airport_Return_Arrival" , 0 );
                break;
            case FILTER_AIRPORTS_RETURN_ALL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Return" , "Airport_Return_All" , 0 );
                break;
            case FILTER_AIRPORTS_RETURN_NONE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Return" , "Airport_Return_None" , 0 );
                break;
            case FILTER_AIRPORTS_RETURN_STOPOVER:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Airport_Return" , "Airport_Return_Stop_over_usage" , 0 );
                break;
            // Duration filter events tell the whole-trip duration from the per-route duration by
            // their label alone.
            case FILTER_DURATION_TOTAL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Duration" , "Total_Route" , 0 );
                break;
            case FILTER_DURATION_PERROUTE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Duration" , "Per_Route" , 0 );
                break;
            // Time filter labels combine the leg and the end point, e.g.
            // FILTER_TIMES_RETURN_ARRIVAL sends Time_Return_Arrival.
            case FILTER_TIMES_OUTBOUND_DEPARTURE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Flight_Times" , "Time_Outbound_Start" , 0 );
                break;
            case FILTER_TIMES_OUTBOUND_ARRIVAL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Flight_Times" , "Time_Outbound_Arrival" , 0 );
                break;
            case FILTER_TIMES_RETURN_DEPARTURE:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Flight_Times" , "Time_Return_Start" , 0 );
                break;
            case FILTER_TIMES_RETURN_ARRIVAL:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Flight_Times" , "Time_Return_Arrival" , 0 );
                break;
            // Stop-over duration has its own action, Stop_Over_Duration, rather than Duration,
            // although it sits among the duration cases.
            case FILTER_DURATION_STOPOVER:
                googleAnalyticsTracker.trackEvent( "Results_Filter_Edit" , "Stop_Over_Duration" , "Stop_Over_Duration_Total_Route" , 0 );
                break;
            // The train teaser banner is reported under the Results category, with one action for
            // being shown (label View) and another for being clicked (label Click).
            case BAHN_BANNER_SHOW:

                googleAnalyticsTracker.trackEvent( "Results" , "Show_Train_Teaser" , "View" , 0 );
                break;
            case BAHN_BANNER_CLICK:
                ResultsActivityAnalytics.class.getSimpleName();
                googleAnalyticsTracker.trackEvent( "Results" , "Click_Train_Teaser" , "Click" , 0 );
                break;


        }
    }
}
