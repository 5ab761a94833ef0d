/*
 * Describes one flightPricePreview request for a route and date and renders it as a URL. There are
 * three shapes: one-way, the outbound side of a return trip and the inbound side of a return trip.
 * Each shape has its own path or date field, and dates print as yyyy-MM-dd.
 */
package de.zalmebex.android.flight.api;

import de.zalmebex.android.flight.views.adapters.PricefinderAdapter;

import lombok.Getter;
import lombok.ToString;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@ToString
public class PricePreviewAPIParameter extends APIParameter {

    public static final String TAG = PricePreviewAPIParameter.class.getName();

    @Getter
    private final DateTime date;
    @Getter
    private boolean isOutbound = true;
    private final String depIata;
    private final String arrIata;
    @Getter
    private final boolean isOneway;

    public PricePreviewAPIParameter(APIServices service, Session session, String depIata, String arrIata, DateTime date) {
        super(service.get("flightPricePreview"), session);

        this.depIata = depIata;
        this.arrIata = arrIata;
        this.date = date;
        this.isOneway = true;
    }

    public PricePreviewAPIParameter(APIServices service, Session session, PricefinderAdapter.Type type, String depIata, String arrIata, DateTime date) {
        // A RETURN adapter type selects the outbound query and any other type selects the inbound
        // one; both build a two-way request.
        this(service, session, type == PricefinderAdapter.Type.RETURN, depIata, arrIata, date);
    }

    public PricePreviewAPIParameter(APIServices service, Session session, boolean isOutbound, String depIata, String arrIata, DateTime date) {
        super(service.get("flightPricePreview"), session);

        this.isOutbound = isOutbound;
        this.depIata = depIata;
        this.arrIata = arrIata;
        this.date = date;
        this.isOneway = false;
    }

    @Override
    public String url() {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

        final String url;
        // For example, depIata A, arrIata B, a return trip and isOutbound false give
        // .../price-preview-inbound/A-B/?fields[inbound_date_begin]=<date>&type=twoway&format=json.
        if (isOneway) {
            url = service.getEndpoint() + "/price-preview/" + depIata + "-" + arrIata + "/" + "?fields[outbound_date_begin]=" + fmt.print(date)
                    + "&type=oneway&format=json";
        } else {
            if (isOutbound) {
                url = service.getEndpoint() + "/price-preview/" + depIata + "-" + arrIata + "/" + "?fields[outbound_date_begin]=" + fmt.print(date)
                        + "&type=twoway&format=json";
            } else {
                url = service.getEndpoint() + "/price-preview-inbound/" + depIata + "-" + arrIata + "/" + "?fields[inbound_date_begin]=" + fmt.print(date)
                        + "&type=twoway&format=json";
            }
        }

        new StringBuilder("PRICE_MATRIX PRICE_MATRIX url=").append(url);

        return url;

    }

}
