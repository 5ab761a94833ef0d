/*
 * Turns search-form screen and event indexes into analytics calls. Screen views and most events go
 * to the Google Analytics tracker supplied through the base class. The three search submissions
 * also fire an Adjust event. A started search is sent to Firebase with its route, dates, trip
 * type, passenger count and class. Each method switches on the index and ignores any index it does
 * not list.
 */
package de.zalmebex.android.flight.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import de.zalmebex.android.flight.models.Flight;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FormularActivityAnalytics extends Analytics {

    public FormularActivityAnalytics(GoogleAnalyticsTracker googleAnalyticsTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        super(googleAnalyticsTracker, firebaseAnalyticsTracker);
    }

    @Override
    public void trackScreen(ScreenIndex index) {
        GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        // When no Google tracker is set, the call does nothing. Screen indexes other than the two
        // listed are ignored as well.
        if (googleAnalyticsTracker == null) return;
        switch (index) {
            case FORMULAR:
                googleAnalyticsTracker.trackScreen("/Start");
                break;
            case PASSENGERS_AND_CLASSES:
                googleAnalyticsTracker.trackScreen("Start_Passenger");
                break;
        }
    }

    @Override
    public void trackEvent(EventIndex index, int value) {
        GoogleAnalyticsTracker googleAnalyticsTracker = getGoogleAnalyticsTracker();

        // This early return also skips the Adjust events below, so they fire only when a Google
        // tracker is present.
        if (googleAnalyticsTracker == null) return;
        switch (index) {
            case SEARCHFORM_ONEWAY_WITH_DIRECTFLIGHTS:
                // Only the three search submissions pass on the caller's value; every other event
                // below sends a fixed 0.
                googleAnalyticsTracker.trackEvent("Start", "SearchFlight", "Single", value);
                // All three trip types use the same Adjust event token, so in Adjust they look the
                // same; the trip type appears only in the Google label.
                Adjust.trackEvent(new AdjustEvent("8uoqgu"));
                break;
            case SEARCHFORM_RETURN_WITH_DIRECTFLIGHTS:
                googleAnalyticsTracker.trackEvent("Start", "SearchFlight", "Return", value);
                Adjust.trackEvent(new AdjustEvent("8uoqgu"));
                break;
            case SEARCHFORM_OPENJAW_WITH_DIRECTFLIGHTS:
                googleAnalyticsTracker.trackEvent("Start", "SearchFlight", "OpenJaw", value);
                Adjust.trackEvent(new AdjustEvent("8uoqgu"));
                break;
            // The stop filter toggle reports its new state through the label: Direct_flight when
            // selected, All_stops when cleared.
            case SEARCHFORM_DIRECTFLIGHTS_SELECT:
                googleAnalyticsTracker.trackEvent("Start", "Click_On_Stops", "Direct_flight", 0);
                break;
            case SEARCHFORM_DIRECTFLIGHTS_UNSELECT:
                googleAnalyticsTracker.trackEvent("Start", "Click_On_Stops", "All_stops", 0);
                break;
            case SEARCHFORM_AIRPORT_DEPARTURE:
                googleAnalyticsTracker.trackEvent("Start", "Airport", "Departure", 0);
                break;
            case SEARCHFORM_AIRPORT_ARRIVAL:
                googleAnalyticsTracker.trackEvent("Start", "Airport", "Arrival", 0);
                break;
            case SEARCHFORM_SWITCHER:
                googleAnalyticsTracker.trackEvent("Start", "Switcher", "Click", 0);
                break;
            case SEARCHFORM_PASSENGER_DATA:
                googleAnalyticsTracker.trackEvent("Start", "Passengers", "Click", 0);
                break;
            case SEARCHFORM_CALENDAR_OUTBOUND:
                googleAnalyticsTracker.trackEvent("Start", "Calendar", "Outbound", 0);
                break;
            case SEARCHFORM_CALENDAR_RETURN:
                googleAnalyticsTracker.trackEvent("Start", "Calendar", "Return", 0);
                break;
            case SEARCHFORM_MYFLIGHTS:
                googleAnalyticsTracker.trackEvent("Start", "Options", "MyFlights", 0);
                break;
            case SEARCHFORM_SETTINGS:
                googleAnalyticsTracker.trackEvent("Start", "Options", "Preferences", 0);
                break;
            case SEARCHFORM_HOTEL_LEADOUT:
                googleAnalyticsTracker.trackEvent("Start", "Options", "Hotel", 0);
                break;
            case SEARCHFORM_SHOPPING_LEADOUT:
                googleAnalyticsTracker.trackEvent("Start", "Options", "Shopping", 0);
                break;
        }
    }

    /**
     * This overload reports only to Firebase and handles only SEARCHFORM_START_SEARCH. That index
     * reads the flight's route, dates, passenger counts and comfort class, so flight must be
     * non-null for it. The Firebase tracker is used without a null check, so it must be set
     * whenever that index is passed.
     */
    public void trackEvent(EventIndex index, Flight flight) {
        FirebaseAnalyticsTracker firebaseAnalyticsTracker = getFirebaseAnalyticsTracker();
        switch (index) {
            case SEARCHFORM_START_SEARCH:
                // The trip type is first taken from isSingle and then overridden by isOpenJaw. A
                // non-single open-jaw flight gives open_jaw, any other non-single flight gives
                // return, and a single flight gives one_way.
                String flightType = (flight.isSingle()) ? ("one_way") : ("return");
                if (flight.isOpenJaw()) {
                    flightType = "open_jaw";
                }

                String travelClass;
                // Any comfort class not listed here, including plain economy, falls through to the
                // economy default.
                switch (flight.getComfortClass()) {
                    case PREMIUM_ECONOMY:
                        travelClass = "premium economy";
                        break;
                    case BUSINESS:
                        travelClass = "business";
                        break;
                    case FIRST:
                        travelClass = "first class";
                        break;
                    default:
                        travelClass = "economy";
                        break;
                }

                // Dates are printed as year, month and day only, joined by hyphens, with no time
                // part.
                DateTimeFormatter dtfDate = DateTimeFormat.forPattern("yyyy-MM-dd");

                FirebaseAnalyticsTracker.Parameter origin = new FirebaseAnalyticsTracker.Parameter("origin", flight.getOutboundDepartureIata());
                FirebaseAnalyticsTracker.Parameter destination = new FirebaseAnalyticsTracker.Parameter("destination", flight.getOutboundArrivalIata());
                FirebaseAnalyticsTracker.Parameter startDate = new FirebaseAnalyticsTracker.Parameter("start_date", dtfDate.print(flight.getOutboundDepartureDate()));
                FirebaseAnalyticsTracker.Parameter flightTypeParameter = new FirebaseAnalyticsTracker.Parameter("flight_type", flightType);
                // The passenger count is adults plus children; for example, 2 adults and 1 child
                // give 3.
                FirebaseAnalyticsTracker.Parameter numberOfPassengers = new FirebaseAnalyticsTracker.Parameter("number_of_passengers", flight.getNumAdults() + flight.getNumChildren());
                FirebaseAnalyticsTracker.Parameter travelClassParameter = new FirebaseAnalyticsTracker.Parameter("travel_class", travelClass);

                // Single trips send six parameters and no end_date, because there is no return leg
                // whose date could be printed.
                if (flight.isSingle()) {
                    firebaseAnalyticsTracker.trackEvent(
                            "begin_checkout",
                            origin,
                            destination,
                            startDate,
                            flightTypeParameter,
                            numberOfPassengers,
                            travelClassParameter
                    );
                } else {
                    // end_date comes from the return leg's departure date, so that date must be
                    // set for non-single flights.
                    FirebaseAnalyticsTracker.Parameter endDate = new FirebaseAnalyticsTracker.Parameter("end_date", dtfDate.print(flight.getReturnDepartureDate()));

                    if (flight.isOpenJaw()) {
                        // Open-jaw trips add the return leg's own airports as origin2 and
                        // destination2, since those endpoints differ from the outbound ones. This
                        // gives nine parameters in total.
                        FirebaseAnalyticsTracker.Parameter origin2 = new FirebaseAnalyticsTracker.Parameter("origin2", flight.getReturnDepartureIata());
                        FirebaseAnalyticsTracker.Parameter destination2 = new FirebaseAnalyticsTracker.Parameter("destination2", flight.getReturnArrivalIata());

                        firebaseAnalyticsTracker.trackEvent(
                                "begin_checkout",
                                origin,
                                destination,
                                startDate,
                                endDate,
                                flightTypeParameter,
                                numberOfPassengers,
                                travelClassParameter,
                                origin2,
                                destination2
                        );

                    } else {
                        // A plain return sends seven parameters: the single-trip set plus
                        // end_date.
                        firebaseAnalyticsTracker.trackEvent(
                                "begin_checkout",
                                origin,
                                destination,
                                startDate,
                                endDate,
                                flightTypeParameter,
                                numberOfPassengers,
                                travelClassParameter
                        );
                    }
                }
                break;
        }
    }
}
