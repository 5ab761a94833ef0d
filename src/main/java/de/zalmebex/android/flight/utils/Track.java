/*
 * Holds the fixed strings and small ints the tracking code uses as actions, labels, categories,
 * screen names, account ids and event tokens, plus two notification channel ids. Every field of an
 * interface is implicitly public, static and final, and each value here is a compile-time
 * constant, so the compiler copies it into every class that reads it; after changing a value,
 * recompile all of its users. Callers only ever see the value, not the name, so a constant can be
 * renamed freely, but changing its text changes the key that gets reported.
 */
package de.zalmebex.android.flight.utils;

/**
 * Interface holding the keys used by the user tracking tools.
 * These have to correspond to the keys in the analytics dashboard.
 */
public interface Track {

    // GroupDescriptions
    String GA_MY_ZALMEBEX = "My_Zalmebex";
    /**
     * Like every key here, the text is compared exactly, including case, so Signup and signup
     * would count as two different keys.
     */
    String GA_MY_ZALMEBEX_SIGNUP = "Signup";
    String GA_MY_ZALMEBEX_LOGIN = "Login";
    String GA_ACTION_BOTTOMNAVIGATION = "BottomNavigation";
    String GA_ACTION_PASSENGERS = "Passengers";
    String GA_ACTION_FLIGHTTIMES = "Flight_Times";
    String GA_ACTION_STOPOVERDURATION = "Stop_Over_Duration";
    String GA_ACTION_OPTIONS = "Options";
    String GA_ACTION_AIRLINEALLIANCE = "Airline_Alliance";
    String GA_ACTION_DURATION = "Duration";
    String GA_ACTION_AIRPORT = "Airport";
    String GA_ACTION_CLICK_TO_HOTEL = "Click_To_Hotel";
    String GA_ACTION_CALENDAR = "Calendar";
    String GA_ACTION_STOREDOFFER = "StoredOffer";
    String GA_ACTION_STOREDSEARCHES = "StoredSearches";
    String GA_ACTION_SEARCHLOCATION = "SearchLocation";
    String GA_ACTION_SEARCHFLIGHT = "SearchFlight";
    String GA_ACTION_SEARCHHISTORY = "SearchHistory";
    String GA_ACTION_TRIPDETAILS = "TripDetails";
    /**
     * The value is all lower case, unlike the actions around it; keep it as written, because the
     * text, not the constant name, is the key.
     */
    String GA_ACTION_STOPS = "stops";
    String GA_ACTION_PAYMENT = "Payment";
    /**
     * These three ints describe acceptance as 0, 1 and 2. They reuse the same numbers as the ALL,
     * PARTIAL and ABORT group below, so a bare 1 can't be read without knowing which action it
     * came with.
     */
    int GA_VALUE_ACCEPTEDMAINANDEXTRA = 0;
    int GA_VALUE_ACCEPTEDMAIN = 1;
    int GA_VALUE_NOTACCEPTED = 2;
    /**
     * This is a second 0 to 2 scale: ALL = 0 equals ACCEPTEDMAINANDEXTRA = 0. Pass it only with
     * the action it belongs to, since both groups are plain ints and nothing in the type keeps
     * them apart.
     */
    int GA_VALUE_ALL = 0;
    int GA_VALUE_PARTIAL = 1;
    int GA_VALUE_ABORT = 2;
    String GA_ACTION_CLICKONCOUNTRYBUTTON = "ClickOnCountryButton";
    String GA_ACTION_CLICKONPAYMENTINFO = "ClickOnPaymentInfo";
    String GA_ACTION_CLICKONPAYMENTFILTER = "ClickOnPaymentFilter";
    String GA_ACTION_CLICK_ABORT = "Click_Abort";
    String GA_ACTION_BAHN_SHOW = "Show_Train_Teaser";
    String GA_ACTION_BAHN_CLICK = "Click_Train_Teaser";
    String GA_ACTION_SORT = "Sort";
    String GA_ACTION_FILTER = "Filter";
    String GA_ACTION_SELECT = "Select";
    String GA_ACTION_AIRPORT_OUTBOUND = "Airport_Outbound";
    String GA_ACTION_AIRPORT_RETURN = "Airport_Return";
    String GA_ACTION_BACK = "Back";
    String GA_ACTION_TABS = "Tabs";
    String GA_ACTION_SWITCHER = "Switcher";
    /**
     * The value is separated by hyphens rather than underscores like its neighbours; it stays as
     * is, because this exact text is the key.
     */
    String GA_ACTION_CLICK_ON_CROSSSALEBANNER = "Click-On-Cross-Sell-Top-Banner";
    String GA_ACTION_CLICK_ON_PRICEFINDER = "Click-On-Pricefinder";
    String GA_ACTION_TOOLBAR_DELETE = "ToolbarDelete";
    String GA_ACTION_POPUPACCEPTED = "PopUpAccepted";
    String GA_ACTION_INSERT_FLIGHT_TO_WATCHLIST = "Insert_Flight_To_Watchlist";
    String GA_ACTION_NOTIFICATION_ON_PRICE = "Notifications_turn_on_price";
    String GA_ACTION_NOTIFICATION_ON_DEALS = "Notifications_turn_on_deals";
    String GA_ACTION_NOTIFICATION_OFF_PRICE = "Notifications_turn_off_price";
    String GA_ACTION_NOTIFICATION_OFF_DEALS = "Notifications_turn_off_deals";
    String GA_ACTION_CLICK_ON_STOPS = "Click_On_Stops";

    // Label
    String GA_LABEL_FLIGHT = "Flight";
    /**
     * Several labels repeat values used elsewhere. GA_LABEL_STOREDOFFER, GA_LABEL_SEARCHHISTORY
     * and GA_LABEL_STOREDSEARCHES equal the action constants of the same names, and
     * GA_LABEL_MYFLIGHTS equals GA_CATEGORY_MYFLIGHTS, so equal strings differ only by the slot
     * they are used in.
     */
    String GA_LABEL_HOTEL = "Hotel";
    String GA_LABEL_APP = "App";
    String GA_LABEL_MYFLIGHTS = "MyFlights";
    String GA_LABEL_WEB = "mWeb";
    String GA_LABEL_SINGLE = "Single";
    String GA_LABEL_ALLSTOPS = "All_stops";
    String GA_LABEL_DIRECTFLIGHT = "Direct_flight";
    String GA_LABEL_1STOP = "1_stop";
    String GA_LABEL_ARRIVAL = "Arrival";
    String GA_LABEL_DEPARTURE = "Departure";
    String GA_LABEL_ACCEPT = "Accept";
    String GA_LABEL_DELETE = "Delete";
    String GA_LABEL_BOOKMARK = "Bookmark";
    String GA_LABEL_CLICK = "Click";
    String GA_LABEL_CONTACT = "Contact";
    String GA_LABEL_SHARE = "Share";
    String GA_LABEL_PRICE = "Price_Drop";
    String GA_LABEL_DEALS = "Deals_Offers";
    String GA_LABEL_PREFERENCES = "Preferences";
    String GA_LABEL_SEARCH = "Search";
    String GA_LABEL_SEARCHHISTORY = "SearchHistory";
    String GA_LABEL_STOREDSEARCHES = "StoredSearches";
    String GA_LABEL_STOREDOFFER = "StoredOffer";
    String GA_LABEL_ONEWORLD = "Oneworld";
    String GA_LABEL_STARALLIANCE = "StarAlliance";
    String GA_LABEL_SKYTEAM = "Skyteam";
    String GA_LABEL_OPENJAW = "OpenJaw";
    String GA_LABEL_SHOPPING = "Shopping";
    String GA_LABEL_VIEW = "View";
    String GA_LABEL_TOTAL_ROUTE = "Total_Route";
    String GA_LABEL_PER_ROUTE = "Per_Route";
    String GA_LABEL_STOPOVERDURATION_TOTAL_ROUTE = "Stop_Over_Duration_Total_Route";
    String GA_LABEL_OUTBOUND = "Outbound";
    String GA_LABEL_RETURN = "Return";
    String GA_LABEL_DECLINE = "Decline";
    String GA_LABEL_OUTBOUND_ALL = "Airport_Outbound_All";
    String GA_LABEL_RETURN_ALL = "Airport_Return_All";
    String GA_LABEL_OUTBOUND_START = "Airport_Outbound_Start";
    String GA_LABEL_RETURN_START = "Airport_Return_Start";
    String GA_LABEL_OUTBOUND_ARRIVAL = "Airport_Outbound_Arrival";
    String GA_LABEL_RETURN_ARRIVAL = "Airport_Return_Arrival";
    String GA_LABEL_OUTBOUND_NONE = "Airport_Outbound_None";
    String GA_LABEL_RETURN_NONE = "Airport_Return_None";
    String GA_LABEL_OUTBOUND_STOPOVER_USAGE = "Airport_Outbound_Stop_Over_Usage";
    String GA_LABEL_RETURN_STOPOVER_USAGE = "Airport_Return_Stop_over_usage";
    String GA_LABEL_TIME_RETURN_ARRIVAL = "Time_Return_Arrival";
    String GA_LABEL_TIME_RETURN_START = "Time_Return_Start";
    String GA_LABEL_TIME_OUTBOUND_START = "Time_Outbound_Start";
    String GA_LABEL_TIME_OUTBOUND_ARRIVAL = "Time_Outbound_Arrival";
    String GA_LABEL_NOTACCEPTED = "NotAccepted";
    String GA_LABEL_ACCEPTEDMAINANDEXTRA = "AcceptedMain+Extra";
    /**
     * This has the same text as GA_CATEGORY_FORMULAR; both are "Start".
     */
    String GA_LABEL_START = "Start";
    String GA_LABEL_DURATION_ROUTE_RESET = "Duration_Route_Reset";
    String GA_LABEL_FLIGHT_TIMES_RESET = "Flight_Times_Reset";

    //Category
    String GA_CATEGORY_AIRPORTS = "Airports";
    /**
     * Category values don't always follow their names: FORMULAR is "Start" and LEADOUT is "Shop".
     * When matching reports, look up the value, not the name.
     */
    String GA_CATEGORY_BOOKINGAFFECAPTURED = "BookingAffeCaptured";
    String GA_CATEGORY_FORMULAR = "Start";
    String GA_CATEGORY_RESULTS = "Results";
    String GA_CATEGORY_OFFER = "Offer";
    String GA_CATEGORY_MYFLIGHTS = "MyFlights";
    String GA_CATEGORY_LEADOUT = "Shop";
    String GA_CATEGORY_CALENDAR = "Calendar";
    String GA_CATEGORY_PARTNERSITE = "Partnersite";
    String GA_CATEGORY_RESULTSFILTEREDIT = "Results_Filter_Edit";
    String GA_CATEGORY_OFFERSFILTEREDIT = "Offers_Filter_Edit";
    String GA_CATEGORY_SETTINGS = "Settings";

    // Account Tracking ID
    String GA_PROFILE_ID = "YOUR_GA_PROFILE_ID";
    /**
     * Although it sits under the account heading, this holds the key Start_Passenger, unlike the
     * profile id above it.
     */
    String GA_PASSENGERS = "Start_Passenger";

    // Screens
    String GA_SCREEN_RESULTS = "/Results";
    /**
     * Unlike the other keys, screen names begin with a slash. Some differ from their constant
     * names: for example, OFFER is /Flight and CALENDAR is /Start_Date.
     */
    String GA_SCREEN_TERMS = "/Terms";
    String GA_SCREEN_PRIVACY = "/Privacy";
    String GA_SCREEN_IMPRINT = "/Imprint";
    String GA_SCREEN_FEEDBACK = "/Feedback";
    String GA_SCREEN_OFFER = "/Flight";
    String GA_SCREEN_FLIGHTDETAILS = "/Flight_Details";
    String GA_SCREEN_CALENDAR = "/Start_Date";
    String GA_SCREEN_LEADOUT = "/Shop";
    String GA_SCREEN_AIRPORTS = "/Start_Airports";
    String GA_SCREEN_MYFLIGHTS = "/MyFlights";
    String GA_SCREEN_FORMULAR = "/Start";
    String GA_SCREEN_PREFERENCES = "/Options";
    String GA_SCREEN_RESULTSFILTER = "/Results_Filter";
    String GA_SCREEN_SEARCHHISTORY = "/Start_History";
    String GA_SCREEN_USERDATA = "/UserData";
    String GA_SCREEN_FILTER_AIRPORT_OUTBOUND = "/Airport_Outbound_Filter";
    String GA_SCREEN_FILTER_AIRPORT_RETURN = "/Airport_Return_Filter";
    String GA_SCREEN_FILTER_AIRLINE_ALLIANCE = "/Airline_Alliance_Filter";
    String GA_SCREEN_FILTER_DURATION = "/Duration_Filter";
    String GA_SCREEN_FILTER_DURATION_STOPOVER = "/Stop_Over_Duration_Filter";
    String GA_SCREEN_FILTER_AIRPORT_STOPOVER = "/Airport_Stop_Over_Filter";
    String GA_SCREEN_FILTER_FLIGHTTIMES = "/Flight_Times_Filter";
    String GA_SCREEN_FILTER_SHOPS = "/Shops_Filter";
    String GA_SCREEN_FILTER_PAYMENT = "/Payment_Filter";
    String GA_SCREEN_PRICEFINDER = "/Pricefinder";

    // Adjust
    String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    /**
     * These short tokens can't be derived from their names, so copy each one exactly as given;
     * each must equal the event id it stands for on the service side.
     */
    String ADJUST_EVENT_REGISTER = "ih7vvh";
    String ADJUST_EVENT_ADDTOSAVEDSEARCH = "5lm6u6";
    String ADJUST_EVENT_OFFER = "9fgadq";
    String ADJUST_EVENT_STARTSEARCH = "8uoqgu";
    String ADJUST_EVENT_LEADOUT = "drj7ud";
    String ADJUST_EVENT_SHARE = "ja9vei";
    String ADJUST_EVENT_REVENUE = "xwkyeu";

    // notification channels
    String NOTIFICATION_CHANNEL_TRAVELDEALS = "TRAVEL_DEALS";
    /**
     * Both channel ids are upper case with underscores, unlike the mixed-case tracking keys above.
     */
    String NOTIFICATION_CHANNEL_NEWS = "NEWS";
}
