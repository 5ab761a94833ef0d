/*
 * Lists the screens that can be reported; ResultsActivityAnalytics maps only its result and filter
 * screens to paths, and the other screens send nothing there.
 */
package de.zalmebex.android.flight.analytics;

public enum ScreenIndex
{
    AIRPORTS,
    CALENDAR,
    FEEDBACK,
    FILTER_AIRLINE_ALLIANCES,
    FILTER_AIRPORT_OUTBOUND,
    FILTER_AIRPORT_RETURN,
    FILTER_DURATION,
    FILTER_MAINSCREEN,
    FILTER_PAYMENT,
    FILTER_SHOPS,
    FILTER_TIMES,
    FORMULAR,
    LEADOUT,
    LEGAL_IMPRINT,
    LEGAL_PRIVACY,
    LEGAL_TERMS,
    LOGIN,
    MYFLIGHTS,
    SELRETRA,
    OFFERS,
    PASSENGERS_AND_CLASSES,
    PREFERENCES,
    PRICEFINDER,
    RESULTS,
    SIGNUP
}
