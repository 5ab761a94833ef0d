/*
 * Builds the flightSearch init request from a Flight. After the shared query from buildUrl, it
 * adds method=init, passenger counts, comfort class and currency, then the outbound leg. A flight
 * that is not single also gets its return leg, and the install id is added last as visitorId.
 * Dates print as yyyy-MM-dd, and airport codes and dates pass through Util.encode.
 */
package de.zalmebex.android.flight.api;

import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.utils.Util;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class InitSearchAPIParameter extends APIParameter {
    /**
     * Joda formatters are immutable and thread-safe, so one static instance serves every request.
     */
    static private DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

    private final Flight flight;
    private final String installId;

    public InitSearchAPIParameter(Flight flight, String installId, APIServices service, Session session) {
        super(service.get("flightSearch"), session);
        this.flight = flight;
        this.installId = installId;
    }

    @Override
    public String url() {
        final StringBuilder rurl = new StringBuilder();
        buildUrl(rurl);
        rurl.append("&method=init");

        appendPassengers(rurl);
        appendClass(rurl);

        rurl
                .append("&currency=")
                .append(getCurrency());

        // Leg 0 is always sent as outbound. Leg 1 is read only when the flight is not single, so a
        // single flight needs just one leg.
        appendOutbound(rurl, flight.getLeg(0));

        if (flight.isSingle()) {
            rurl.append("&fields[return_flight]=0");
        } else {
            rurl.append("&fields[return_flight]=1");
            appendReturn(rurl, flight.getLeg(1));
            // An open-jaw flight adds advanced_search=1 on top of the return fields; the return
            // leg's airports are still sent as given.
            if(flight.isOpenJaw()) {
                rurl.append("&fields[advanced_search]=1");
            }
        }

        rurl.append("&container[visitorId]=").append(installId);

        return rurl.toString();
    }

    private void appendReturn(StringBuilder rurl, Flight.Leg leg) {
        rurl
                .append("&fields[return_start_date]=")
                .append(Util.encode(dtf.print(leg.getDepartureDate())))
                .append("&fields[return_airport_start]=")
                .append(Util.encode(leg.getDepartureAirportCode()))
                .append("&fields[return_airport_arrival]=")
                .append(Util.encode(leg.getArrivalAirportCode()));
    }

    private void appendOutbound(StringBuilder rurl, Flight.Leg leg1) {
        rurl
                .append("&fields[outbound_airport_start]=")
                .append(Util.encode(leg1.getDepartureAirportCode()))

                .append("&fields[outbound_start_date]=")
                .append(Util.encode(dtf.print(leg1.getDepartureDate())))

                .append("&fields[outbound_airport_arrival]=")
                .append(Util.encode(leg1.getArrivalAirportCode()));
    }

    private void appendClass(StringBuilder rurl) {
        // Classes map to 0, 2, 3 and 4; a class not listed in the switch adds no comfortclass
        // field.
        switch (flight.getComfortClass()) {

            case ECONOMY:
                rurl.append("&fields[comfortclass]=0");
                break;
            case BUSINESS:
                rurl.append("&fields[comfortclass]=2");
                break;
            case FIRST:
                rurl.append("&fields[comfortclass]=3");
                break;
            case PREMIUM_ECONOMY:
                rurl.append("&fields[comfortclass]=4");
                break;
        }
    }

    private void appendPassengers(StringBuilder rurl) {
        rurl.append("&fields[adults]=")
                .append(flight.getNumAdults());

        // Adults are always sent, while children and infants are sent only when above zero. A
        // flight with 2 adults and 0 children yields just &fields[adults]=2.
        if (flight.getNumChildren() > 0) {
            rurl.append("&fields[children]=")
                    .append(flight.getNumChildren());
        }
        if (flight.getNumInfants() > 0) {
            rurl.append("&fields[infants]=")
                    .append(flight.getNumInfants());
        }
    }
}
