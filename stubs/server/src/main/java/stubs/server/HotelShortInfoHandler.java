// Local stand-in for the app's servers: the hotel short info of a destination (hotelDestinationDetails), which the leadout's hotel banner shows.
package stubs.server;

import static stubs.server.LocalServer.json;

/**
 * {endpoint}/{language}/shortinfo/byiata/{IATA} answers {"price": ..} for the airport's city: the
 * data set's cheapest hotel night there, in EUR; an unknown airport or a city without hotels is a 404.
 */
final class HotelShortInfoHandler {
    static final String PATH = "/hotel/destination-detail/1.0.0";
    private final LocalServer server;

    HotelShortInfoHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(PATH, null, this::shortInfo);
    }

    private Object shortInfo(LocalServer.Request request) {
        DataSet.Airport airport = server.data.airport(request.path().substring(request.path().lastIndexOf('/') + 1));
        Double night = airport == null ? null : server.data.market.hotelNightEur.get(airport.city());
        if (!request.path().contains("/shortinfo/byiata/") || night == null) {
            return new LocalServer.Reply(404, "application/json", "{\"price\":null}");
        }
        return json("price", night);
    }
}
