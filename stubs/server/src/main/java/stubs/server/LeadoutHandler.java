// Local stand-in for the app's servers: the booking-link resolver of the leadout (flightDeeplinks, method=deepLink) and the shops' booking pages it points at.
package stubs.server;

import java.util.Map;

import static stubs.server.LocalServer.json;

/**
 * method=deepLink with the bookingId of an offer that a search of this server produced (the id is
 * the search's tinyId, "-" and the offer's number) answers the offer's shop page under /shop/{id}
 * and the search the offer came from; an unknown booking id is a 404, which the app turns into its
 * fallback link. /shop/{id} answers a plain booking page of that shop for the booking id.
 */
final class LeadoutHandler {
    static final String DEEPLINK_PATH = "/apps/flight/SearchRequest";
    private final LocalServer server;

    LeadoutHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(DEEPLINK_PATH, "deepLink", this::deepLink);
        server.route("/shop", null, this::shopPage);
    }

    private Object deepLink(LocalServer.Request request) {
        FlightSearchHandler.Offer offer = offer(request.param("bookingId", ""));
        if (offer == null) return new LocalServer.Reply(404, "application/json", "{\"deepLink\":null}");
        String tinyId = offer.bookingId().substring(0, offer.bookingId().lastIndexOf('-'));
        return json("deepLink", server.baseUrl() + "/shop/" + offer.shop().id() + "?bookingId=" + offer.bookingId(),
                "deeplinkRecord", json("tblSearchAPI_Form_id", server.searches.byTinyId.get(tinyId).sid));
    }

    private Object shopPage(LocalServer.Request request) {
        FlightSearchHandler.Offer offer = offer(request.param("bookingId", ""));
        if (offer == null) return new LocalServer.Reply(404, "text/plain", "unknown booking");
        Map<String, Object> offerJson = offer.json();
        return new LocalServer.Reply(200, "text/html; charset=utf-8", "<html><body><h1>" + offer.shop().name() + "</h1><p>Booking "
                + offer.bookingId() + ": " + offerJson.get("total_price") + " " + offerJson.get("currency") + "</p></body></html>");
    }

    /** The offer with that booking id, found through the search whose tinyId it starts with. */
    private FlightSearchHandler.Offer offer(String bookingId) {
        int dash = bookingId.lastIndexOf('-');
        if (dash < 0) return null;
        FlightSearchHandler.Search search = server.searches.byTinyId.get(bookingId.substring(0, dash));
        if (search == null) return null;
        synchronized (search) {
            for (FlightSearchHandler.Offer offer : search.offers) {
                if (offer.bookingId().equals(bookingId)) return offer;
            }
        }
        return null;
    }
}
