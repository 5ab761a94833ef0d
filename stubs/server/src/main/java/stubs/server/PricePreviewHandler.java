// Local stand-in for the app's servers: the price preview of the search form's price calendar (flightPricePreview).
package stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.LocalServer.json;

/**
 * flightPricePreview (GET {endpoint}/price-preview/FROM-TO/?fields[outbound_date_begin]=yyyy-MM-dd, and
 * /price-preview-inbound/FROM-TO/?fields[inbound_date_begin]=.. for the return leg): one entry a day for a year
 * from that day, {"date", "price", "isCheapest"}, the day's fare of the data set's cheapest direct flight on the
 * route (EUR, one economy adult: dearer within three weeks of the day and on Fridays and Sundays); the
 * cheapest day is marked "1". A route without a direct flight gives an empty list.
 */
final class PricePreviewHandler {

    static final String PREVIEW_PATH = "/pricepreview/v2";

    private final LocalServer server;

    PricePreviewHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(PREVIEW_PATH, null, this::preview);
    }

    private Object preview(LocalServer.Request request) {
        String[] parts = request.path().replaceAll("/+$", "").split("/");
        String[] route = parts[parts.length - 1].split("-");
        String begin = request.param("fields[outbound_date_begin]", request.param("fields[inbound_date_begin]", ""));
        if (route.length != 2 || begin.isEmpty()) {
            return new LocalServer.Reply(400, "application/json", LocalServer.GSON.toJson(json("error", "FROM-TO and a begin date expected")));
        }
        double base = Double.MAX_VALUE;
        for (DataSet.Flight flight : server.data.flightsFrom.getOrDefault(route[0], List.of())) {
            if (flight.to().equals(route[1])) base = Math.min(base, flight.priceEur());
        }
        List<Map<String, Object>> days = new ArrayList<>();
        if (base == Double.MAX_VALUE) return days;
        LocalDate first = LocalDate.parse(begin);
        int cheapest = 0;
        for (int i = 0; i < 365; i++) {
            LocalDate day = first.plusDays(i);
            long daysAhead = ChronoUnit.DAYS.between(LocalDate.now(), day);
            DayOfWeek weekday = day.getDayOfWeek();
            double price = base * (1 + 0.6 * Math.max(0, 21 - daysAhead) / 21.0
                    + (weekday == DayOfWeek.FRIDAY || weekday == DayOfWeek.SUNDAY ? 0.08 : 0));
            price = Math.round(price * 100) / 100.0;
            days.add(json("date", day.toString(), "price", price, "isCheapest", "0"));
            if (price < (double) days.get(cheapest).get("price")) cheapest = days.size() - 1;
        }
        days.get(cheapest).put("isCheapest", "1");
        return days;
    }
}
