// Local stand-in for the app's servers: the route content of a route (price diagrams and destination text), computed from the data set's direct flights, and the airlines' cabin bag allowances (flightHandbagagge, handluggage.csv).
package stubs.server;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.LocalServer.json;

/**
 * flightContentHeaderDiagram answers, for source and destination, a list with one record of the
 * route's diagrams (the app's ParsedChartData: daysBeforeFlight, priceMonth, priceWeekday, bestAirline,
 * directOr1Stop, bestConnection), priced as FlightSearchHandler prices an economy seat: the fare rises
 * by up to 60% within three weeks of the day and by 8% on Fridays and Sundays. flightContentHeaderText
 * answers the destination text as "<h3>title</h3><p>paragraph</p>" sections. A route without direct
 * flights has no diagrams (an empty list) and only the destination section.
 */
final class RouteContentHandler {
    static final String DIAGRAM_PATH = "/priceprediction/routeWidgetServiceAllV2.php";
    static final String TEXT_PATH = "/priceprediction/routeWidgetServiceText.php";
    static final String HAND_LUGGAGE_PATH = "/priceprediction/handBaggageService.php";
    private final LocalServer server;

    RouteContentHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(DIAGRAM_PATH, null, this::diagrams);
        server.route(TEXT_PATH, null, this::text);
        server.route(HAND_LUGGAGE_PATH, null, this::handLuggage);
        server.route("/handluggage", null, this::handLuggagePage);
    }

    private List<DataSet.Flight> direct(LocalServer.Request request) {
        String from = request.param("source", "").toUpperCase(Locale.ROOT), to = request.param("destination", "").toUpperCase(Locale.ROOT);
        List<DataSet.Flight> flights = new ArrayList<>();
        for (DataSet.Flight flight : server.data.flightsFrom.getOrDefault(from, List.of())) {
            if (flight.to().equals(to)) flights.add(flight);
        }
        return flights;
    }

    /** The cabin bag allowances of handluggage.csv: code -> length, width, height (cm), weight (kg, 0 = none given). */
    private static Map<String, int[]> allowances() {
        Map<String, int[]> allowances = new LinkedHashMap<>();
        try (var reader = new java.io.BufferedReader(new java.io.InputStreamReader(RouteContentHandler.class.getClassLoader()
                .getResourceAsStream("stubs/server/handluggage.csv"), java.nio.charset.StandardCharsets.UTF_8))) {
            reader.lines().filter(line -> !line.isBlank() && !line.startsWith("#")).map(line -> line.split(","))
                    .forEach(f -> allowances.put(f[0], new int[] {Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])}));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return allowances;
    }

    /** flightHandbagagge: each airline of the data set with its cabin bag allowance and the address of its rules page. */
    private Object handLuggage(LocalServer.Request request) {
        List<Map<String, Object>> airlines = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : allowances().entrySet()) {
            DataSet.Airline airline = server.data.airlines.get(entry.getKey());
            if (airline == null) continue;
            int[] bag = entry.getValue();
            String url = server.baseUrl() + "/handluggage/" + entry.getKey();
            airlines.add(json("iata", entry.getKey(), "name", airline.name(), "size", bag[0] + "x" + bag[1] + "x" + bag[2],
                    "length", bag[0], "width", bag[1], "height", bag[2], "sizeSum", bag[0] + bag[1] + bag[2],
                    "weight", bag[3] == 0 ? null : bag[3], "url_de", url, "url_en", url));
        }
        return airlines;
    }

    /** /handluggage/{code}: the airline's cabin bag rules as a plain page. */
    private Object handLuggagePage(LocalServer.Request request) {
        String code = request.path().substring(request.path().lastIndexOf('/') + 1);
        int[] bag = allowances().get(code);
        if (bag == null || !server.data.airlines.containsKey(code)) return new LocalServer.Reply(404, "text/plain", "unknown airline");
        return new LocalServer.Reply(200, "text/html; charset=utf-8", "<html><body><h1>" + server.data.airlines.get(code).name()
                + "</h1><p>Cabin bag: " + bag[0] + " x " + bag[1] + " x " + bag[2] + " cm" + (bag[3] == 0 ? "" : ", " + bag[3] + " kg") + "</p></body></html>");
    }

    private static int fare(double base, long daysAhead, DayOfWeek weekday) {
        return (int) Math.round(base * (1 + 0.6 * Math.max(0, 21 - daysAhead) / 21.0
                + (weekday == DayOfWeek.FRIDAY || weekday == DayOfWeek.SUNDAY ? 0.08 : 0)));
    }

    private static String hoursMinutes(Duration duration) {
        return duration.toHours() + ":" + String.format(Locale.ROOT, "%02d", duration.toMinutesPart());
    }

    private Object diagrams(LocalServer.Request request) {
        List<DataSet.Flight> flights = direct(request);
        if (flights.isEmpty()) return List.of();
        double base = flights.stream().mapToDouble(DataSet.Flight::priceEur).min().getAsDouble();
        // Days ahead 1..30 on a Tuesday-priced seat; the cheapest day is the first that reaches the base fare.
        List<Map<String, Object>> days = new ArrayList<>();
        int highest = fare(base, 1, DayOfWeek.TUESDAY), bestDay = 21;
        for (int day = 1; day <= 30; day++) {
            int price = fare(base, day, DayOfWeek.TUESDAY);
            days.add(json("day", day, "loessPrice", price, "percentPrice", Math.round(1000.0 * price / highest) / 10.0));
        }
        List<Map<String, Object>> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) months.add(json("month", month, "price", fare(base, 60, DayOfWeek.TUESDAY)));
        List<Map<String, Object>> weekdays = new ArrayList<>();
        for (DayOfWeek weekday : DayOfWeek.values()) {
            weekdays.add(json("weekday", weekday.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).substring(0, 2), "price", fare(base, 60, weekday)));
        }
        Map<String, List<DataSet.Flight>> byAirline = new LinkedHashMap<>();
        for (DataSet.Flight flight : flights) byAirline.computeIfAbsent(flight.airline(), k -> new ArrayList<>()).add(flight);
        List<Map<String, Object>> airlines = new ArrayList<>(), stopovers = new ArrayList<>(), connections = new ArrayList<>();
        for (Map.Entry<String, List<DataSet.Flight>> entry : byAirline.entrySet()) {
            DataSet.Flight cheapest = entry.getValue().stream().min((a, b) -> Double.compare(a.priceEur(), b.priceEur())).get();
            String name = server.data.airlines.containsKey(entry.getKey()) ? server.data.airlines.get(entry.getKey()).name() : entry.getKey();
            int percent = (int) Math.round(100.0 * entry.getValue().size() / flights.size());
            int price = fare(cheapest.priceEur(), 60, DayOfWeek.TUESDAY);
            airlines.add(json("airlineCode", entry.getKey(), "airlineName", name, "percent", percent));
            stopovers.add(json("stops", 0, "airlineCode", entry.getKey(), "airlineName", name, "price", price, "duration", hoursMinutes(cheapest.duration())));
            connections.add(json("stopsCodes", List.of(), "stopsCodesName", List.of(), "stopsNumber", 0, "airlineCodes", List.of(entry.getKey()),
                    "duration", hoursMinutes(cheapest.duration()), "percent", percent, "price", price));
        }
        return List.of(json(
                "daysBeforeFlight", json("title", "When to book", "text", "Prices by days before departure", "data", json("bestDay", bestDay, "daysBeforeFlight", days)),
                "priceMonth", json("title", "Prices by month", "text", "Lowest price per month", "data", months),
                "priceWeekday", json("title", "Prices by weekday", "text", "Lowest price per weekday", "data", weekdays),
                "bestAirline", json("title", "Airlines", "text", "Share of the direct flights", "data", airlines),
                "directOr1Stop", json("title", "Direct flights", "text", "Cheapest direct flight per airline", "data", stopovers),
                "bestConnection", json("title", "Connections", "text", "Connections of the route", "data", connections)));
    }

    private Object text(LocalServer.Request request) {
        DataSet.Airport from = server.data.airport(request.param("source")), to = server.data.airport(request.param("destination"));
        if (to == null) return "";
        StringBuilder text = new StringBuilder("<h3>" + to.city() + "</h3><p>" + to.name() + " (" + to.code() + ") serves " + to.city() + ", " + to.country() + ".</p>");
        List<DataSet.Flight> flights = direct(request);
        if (from != null && !flights.isEmpty()) {
            text.append("<h3>Flights from ").append(from.city()).append("</h3><p>").append(flights.size()).append(" direct flights a day, from ")
                    .append(fare(flights.stream().mapToDouble(DataSet.Flight::priceEur).min().getAsDouble(), 60, DayOfWeek.TUESDAY)).append(" EUR.</p>");
        }
        return new LocalServer.Reply(200, "text/html; charset=utf-8", text.toString());
    }
}
