/*
 * Builds a Search from raw form values. It derives the flight type from the return airports given,
 * maps a numeric cabin code to a ComfortClass and converts the Joda dates to java.util.Date.
 */
package app.search2;

import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;

import org.joda.time.LocalDateTime;

import app.comfort.ComfortClass;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchFactory {
    public static final FilterChainProvider provider = new FilterChainProvider();

    public static Search createSearch(String startIata, String arrivalIata, String returnStartIata, String returnArrivalIata, int numberOfAdults,
            int numberOfChildren, int numberOfInfants, int cc, LocalDateTime localFrom, LocalDateTime localTo) {
        // A missing return airport means one-way. A return leg that exactly reverses the outbound
        // means return, as with MUC to LIS followed by LIS to MUC. Any other return pair means
        // open-jaw.
        FlightType flightType = (returnStartIata == null || returnArrivalIata == null)
                ? FlightType.ONEWAY
                : (startIata.equals(returnArrivalIata) && arrivalIata.equals(returnStartIata))
                        ? FlightType.RETURN
                        : FlightType.OPENJAW; // Identified via iata codes

        ComfortClass comfortClass;
        // Codes 0 and 1, and any unknown code, fall back to economy. Codes 2, 3 and 4 pick
        // business, first class and premium economy.
        if (cc == 0 || cc == 1) {
            comfortClass = ComfortClass.ECONOMY;
        } else if (cc == 2) {
            comfortClass = ComfortClass.BUSINESS;
        } else if (cc == 3) {
            comfortClass = ComfortClass.FIRST_CLASS;
        } else if (cc == 4) {
            comfortClass = ComfortClass.PREMIUM_ECONOMY;
        } else {
            comfortClass = ComfortClass.ECONOMY;
        }

        Date outboundDate = localFrom.toDate();
        Intrinsics.checkNotNullExpressionValue(outboundDate, "toDate(...)");

        Date returnDate = localTo != null
                ? localTo.toDate()
                : null;

        return new Search(numberOfAdults, numberOfChildren, numberOfInfants, flightType, comfortClass, startIata, arrivalIata, outboundDate, returnStartIata,
                returnArrivalIata, returnDate);
    }
}
