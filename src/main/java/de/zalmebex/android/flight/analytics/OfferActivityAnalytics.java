/*
 * Sends offer-screen analytics to up to three back ends: Google Analytics screen and event hits,
 * Firebase events, and Adjust events identified by fixed tokens. The constructor hands both
 * trackers to the base class, and each method reads them back from there on every call.
 * trackScreen and the int-valued trackEvent record navigation and clicks. The overload taking a
 * currency, a price and a Flight builds a Firebase "begin_checkout" event that describes the
 * selected flight.
 */
package de.zalmebex.android.flight.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import de.zalmebex.android.flight.models.Flight;

public class OfferActivityAnalytics extends Analytics {

    public OfferActivityAnalytics(final GoogleAnalyticsTracker googleAnalyticsTracker,
                                  final FirebaseAnalyticsTracker firebaseAnalyticsTracker) {

        super(googleAnalyticsTracker, firebaseAnalyticsTracker);
    }

    @Override
    public void trackScreen(final ScreenIndex screenIndex) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        if (googleAnalyticsTracker == null) {

            return;
        }

        switch (screenIndex) {

            case OFFERS:

                googleAnalyticsTracker.trackScreen("/Flight");

                // The Adjust event is sent only after the Google tracker check passes, so a null
                // Google tracker suppresses it as well.
                final AdjustEvent event = new AdjustEvent("9fgadq");
                Adjust.trackEvent(event);

                break;

            default:
                break;
        }
    }

    @Override
    public void trackEvent(final EventIndex eventIndex, final int eventValue) {

        final GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();
        final FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();

        // Both trackers must be present: if either is null the method returns before the switch,
        // so even the Google-only cases send nothing.
        if (googleAnalyticsTracker == null) {

            return;
        }

        if (firebaseAnalyticsTracker == null) {

            return;
        }

        switch (eventIndex) {

            case OFFER_DETAILS:

                googleAnalyticsTracker.trackEvent("Offer", "TripDetails", "Click", 0);
                break;

            case OFFER_BACKPRESS:

                googleAnalyticsTracker.trackEvent("Offer", "Back", "Click", 0);
                break;

            case OFFER_BOOKMARK:

                googleAnalyticsTracker.trackEvent("Offer", "BottomNavigation", "Bookmark", 0);

                // Bookmarking is the one case reported to all three back ends: a Google event, a
                // Firebase "add_to_wishlist" event with item_category "flight", and an Adjust
                // event.
                final FirebaseAnalyticsTracker.Parameter firebaseParam = new FirebaseAnalyticsTracker.Parameter("item_category", "flight");
                firebaseAnalyticsTracker.trackEvent("add_to_wishlist", firebaseParam);

                Adjust.trackEvent(new AdjustEvent("5lm6u6"));

                break;

            case OFFER_GO_BACK_TO_SEARCH:

                googleAnalyticsTracker.trackEvent("Offer", "BottomNavigation", "Search", 0);
                break;

            case OFFER_SHARE:

                googleAnalyticsTracker.trackEvent("Offer", "BottomNavigation", "Share", 0);

                final AdjustEvent event = new AdjustEvent("ja9vei");
                Adjust.trackEvent(event);

                break;

            default:
                break;
        }
    }

    /**
     * Handles only OFFER_LEADOUT and reports it to Firebase alone; it does not consult the Google
     * tracker, and every other index falls to the default branch.
     */
    public void trackEvent(final EventIndex eventIndex, final String currency, final int price, final Flight flight) {

        final FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();

        switch (eventIndex) {

            case OFFER_LEADOUT:

                String flightTracker;

                // The flight type is decided in two steps: single or return first, then open jaw
                // overrides either result; for example, a non-single open-jaw flight becomes
                // "return" and then "open_jaw".
                if( flight.isSingle() ) {

                    flightTracker = "one_way";
                } else {

                    flightTracker = "return";
                }

                if( flight.isOpenJaw() ) {

                    flightTracker = "open_jaw";
                }

                String comfortClassTracker;
                // Any comfort class other than the three listed cases falls to the default label
                // "economy".
                switch (flight.getComfortClass()) {

                    case PREMIUM_ECONOMY:

                        comfortClassTracker = "premium economy";
                        break;

                    case BUSINESS:

                        comfortClassTracker = "business";
                        break;

                    case FIRST:

                        comfortClassTracker = "first class";
                        break;

                    default:

                        comfortClassTracker = "economy";
                        break;
                }

                FirebaseAnalyticsTracker.Parameter firebaseParamCurrency = new FirebaseAnalyticsTracker.Parameter("currency", currency);
                FirebaseAnalyticsTracker.Parameter firebaseParamValue = new FirebaseAnalyticsTracker.Parameter("price", price);
                // The passenger count is adults plus children; for example, 2 adults and 1 child
                // give 3.
                FirebaseAnalyticsTracker.Parameter firebaseParamAdults = new FirebaseAnalyticsTracker.Parameter("number_of_passengers", flight.getNumAdults() + flight.getNumChildren());
                // Origin and destination come from the outbound leg only; the return leg's
                // airports are added below, and only for open-jaw flights.
                FirebaseAnalyticsTracker.Parameter firebaseParamOrigin = new FirebaseAnalyticsTracker.Parameter("origin", flight.getOutboundDepartureIata());
                FirebaseAnalyticsTracker.Parameter firebaseParamDest = new FirebaseAnalyticsTracker.Parameter("destination", flight.getOutboundArrivalIata());
                FirebaseAnalyticsTracker.Parameter firebaseParamFlight = new FirebaseAnalyticsTracker.Parameter("flight_type", flightTracker);
                FirebaseAnalyticsTracker.Parameter firebaseParamCountry = new FirebaseAnalyticsTracker.Parameter("travel_class", comfortClassTracker);

                // Open-jaw events carry nine parameters, adding origin2 and destination2 from the
                // return leg, while all other flights send the base seven. The parameter order
                // differs from the order of construction, with travel_class placed before
                // flight_type.
                if( flight.isOpenJaw() ) {

                    FirebaseAnalyticsTracker.Parameter firebaseParamOrigin2 = new FirebaseAnalyticsTracker.Parameter("origin2", flight.getReturnDepartureIata());
                    FirebaseAnalyticsTracker.Parameter firebaseParamDest2 = new FirebaseAnalyticsTracker.Parameter("destination2", flight.getReturnArrivalIata());
                    firebaseAnalyticsTracker.trackEvent("begin_checkout", firebaseParamCurrency, firebaseParamValue, firebaseParamAdults, firebaseParamOrigin, firebaseParamDest, firebaseParamCountry, firebaseParamFlight, firebaseParamOrigin2, firebaseParamDest2);
                } else {

                    firebaseAnalyticsTracker.trackEvent("begin_checkout", firebaseParamCurrency, firebaseParamValue, firebaseParamAdults, firebaseParamOrigin, firebaseParamDest, firebaseParamCountry, firebaseParamFlight);
                }

                break;

            default:
                break;
        }
    }
}
