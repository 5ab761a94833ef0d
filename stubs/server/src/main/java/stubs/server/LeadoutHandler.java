// Local stand-in for the app's servers: the booking-link resolver of the leadout (flightDeeplinks, method=deepLink), the shops' booking pages it points at and their booking-form templates (AFFE).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubs.server.LocalServer.json;

/**
 * method=deepLink with the bookingId of an offer that a search of this server produced (the id is
 * the search's tinyId, "-" and the offer's number) answers the offer's shop page under /shop/{id}
 * and the search the offer came from; an unknown booking id is a 404, which the app turns into its
 * fallback link. /shop/{id} answers a plain booking page of that shop for the booking id, with a
 * booking form of the traveller's fields; the AFFE path (the app config's /de/affe/{shopId}) answers
 * the template that maps that form's fields to the traveller's data.
 */
final class LeadoutHandler {
    static final String DEEPLINK_PATH = "/apps/flight/SearchRequest";
    /** The booking form's fields: input name and the traveller's value (mapping id) that fills it. */
    private static final String[] TRAVELLER_FIELDS = {"firstName", "lastName", "email"};
    private final LocalServer server;

    LeadoutHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(DEEPLINK_PATH, "deepLink", this::deepLink);
        server.route("/shop", null, this::shopPage);
        server.route(SettingsHandler.CONFIG_PATH + "/de/affe", null, this::affeTemplate);
    }

    /** The template of a shop of the data set: one traveller definition for its booking page's form. */
    private Object affeTemplate(LocalServer.Request request) {
        String id = request.path().substring(request.path().lastIndexOf('/') + 1);
        if (server.data.market.shops.stream().noneMatch(shop -> String.valueOf(shop.id()).equals(id))) {
            return new LocalServer.Reply(404, "application/json", "{\"template\":null}");
        }
        List<Object> inputs = new ArrayList<>();
        for (String field : TRAVELLER_FIELDS) {
            inputs.add(json("id", inputs.size() + 2, "tagType", "INPUT", "tagName", field, "mappingId", field));
        }
        Map<String, Object> form = json("id", 1, "tagType", "FORM", "tagId", "booking", "fields", inputs);
        Map<String, Object> definition = json("id", 1, "url", Pattern.quote(server.baseUrl() + "/shop/" + id) + ".*",
                "completesTransaction", 1, "mapping", json("mappingType", "TRAVELLER", "position", 0), "fields", List.of(form));
        return json("template", json("id", Integer.parseInt(id), "shopId", Integer.parseInt(id), "domain", server.baseUrl(),
                "version", 1.0, "definitions", List.of(definition)));
    }

    private Object deepLink(LocalServer.Request request) {
        // The older app version sends the booking id as deepLink.
        FlightSearchHandler.Offer offer = offer(request.param("bookingId", request.param("deepLink", "")));
        if (offer == null) return new LocalServer.Reply(404, "application/json", "{\"deepLink\":null}");
        String tinyId = offer.bookingId().substring(0, offer.bookingId().lastIndexOf('-'));
        return json("deepLink", server.baseUrl() + "/shop/" + offer.shop().id() + "?bookingId=" + offer.bookingId(),
                "deeplinkRecord", json("tblSearchAPI_Form_id", server.searches.byTinyId.get(tinyId).sid));
    }

    private Object shopPage(LocalServer.Request request) {
        FlightSearchHandler.Offer offer = offer(request.param("bookingId", ""));
        if (offer == null) return new LocalServer.Reply(404, "text/plain", "unknown booking");
        Map<String, Object> offerJson = offer.json();
        StringBuilder form = new StringBuilder("<form id=\"booking\">");
        for (String field : TRAVELLER_FIELDS) form.append("<input name=\"").append(field).append("\">");
        return new LocalServer.Reply(200, "text/html; charset=utf-8", "<html><body><h1>" + offer.shop().name() + "</h1><p>Booking "
                + offer.bookingId() + ": " + offerJson.get("total_price") + " " + offerJson.get("currency") + "</p>"
                + form + "<button>Book</button></form></body></html>");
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
