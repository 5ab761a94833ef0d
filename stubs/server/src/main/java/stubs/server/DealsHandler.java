// Local stand-in for the app's servers: the flight deals service (getDeals, getFilters, getDeeplink) computed from the data set.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static stubs.server.LocalServer.json;

/**
 * A deal is a week's round trip on a route that has direct flights both ways: its new price is the
 * cheapest shop's, its old price the dearest shop's. Two filters: "origin" (the departure airports)
 * and "destination" (the arrival airports, one block per country). getDeals takes
 * filters=name:[itemId,..],.. with limit and offset; getDeeplink starts that deal's search and
 * answers its tinyId.
 */
final class DealsHandler {

    static final String DEALS_PATH = "/v1/pririDex/1.1.0/flight";

    /** A deal with the filter item ids it matches (by lower-case filter name). */
    record Deal(int id, String from, String to, LocalDate out, LocalDate back, Map<String, Integer> items, Map<String, Object> json) {
    }

    private final LocalServer server;
    private final List<String> origins = new ArrayList<>();
    private final List<String> destinations = new ArrayList<>();
    private final List<String> countries = new ArrayList<>();
    private final List<Deal> deals = new ArrayList<>();

    DealsHandler(LocalServer server) {
        this.server = server;
        DataSet data = server.data;
        Set<String> from = new TreeSet<>(), to = new TreeSet<>();
        data.flightsFrom.values().forEach(flights -> flights.forEach(f -> {
            from.add(f.from());
            to.add(f.to());
        }));
        origins.addAll(from);
        destinations.addAll(to);
        countries.addAll(to.stream().map(code -> data.airport(code).country()).collect(Collectors.toCollection(TreeSet::new)));
        LocalDate today = LocalDate.now();
        for (String origin : origins) {
            for (DataSet.Flight out : cheapestPerDestination(origin).values()) {
                DataSet.Flight back = cheapestPerDestination(out.to()).get(origin);
                if (back != null) deals.add(deal(deals.size() + 1, out, back, today));
            }
        }
        deals.sort(Comparator.comparing((Deal d) -> (Integer) d.json().get("percentSaving")).reversed()
                .thenComparing(Deal::id));
    }

    void register() {
        server.route(DEALS_PATH + "/getDeals", null, this::getDeals);
        server.route(DEALS_PATH + "/getFilters", null, this::getFilters);
        server.route(DEALS_PATH + "/getDeeplink", null, this::getDeeplink);
    }

    private Map<String, DataSet.Flight> cheapestPerDestination(String origin) {
        Map<String, DataSet.Flight> cheapest = new LinkedHashMap<>();
        for (DataSet.Flight flight : server.data.flightsFrom.getOrDefault(origin, List.of())) {
            cheapest.merge(flight.to(), flight, (a, b) -> b.priceEur() < a.priceEur() ? b : a);
        }
        return cheapest;
    }

    private Deal deal(int id, DataSet.Flight out, DataSet.Flight back, LocalDate today) {
        DataSet data = server.data;
        double fare = out.priceEur() + back.priceEur(), low = Double.MAX_VALUE, high = 0;
        for (DataSet.Shop shop : data.market.shops) {
            double price = fare * (1 + shop.markup()) + shop.feePerPassenger();
            low = Math.min(low, price);
            high = Math.max(high, price);
        }
        // Departures are spread over the coming weeks, each deal on its own day.
        LocalDate outDate = today.plusDays(14 + id % 60), backDate = outDate.plusDays(7);
        DataSet.Airport source = data.airport(out.from()), destination = data.airport(out.to());
        DataSet.Airline airline = data.airlines.get(out.airline());
        Map<String, Object> json = json("id", id, "source", source.code(), "sourceName", source.city(),
                "sourceCountry", source.country(), "destination", destination.code(), "destinationName", destination.city(),
                "destinationCountry", destination.country(), "newPrice", Math.round(low * 100) / 100.0,
                "oldPrice", Math.round(high * 100) / 100.0, "percentSaving", (int) Math.round(100 * (high - low) / high),
                "dateBegin", outDate.toString(), "dateReturn", backDate.toString(), "go_stops", 0, "ret_stops", 0,
                "go_airline", airline.code(), "go_airline_name", airline.name(), "baggageInfo", airline.baggage(), "currency", "EUR");
        Map<String, Integer> items = Map.of("origin", origins.indexOf(source.code()) + 1,
                "destination", destinations.indexOf(destination.code()) + 1);
        return new Deal(id, source.code(), destination.code(), outDate, backDate, items, json);
    }

    /** Parses "origin:[1,2],destination:[5]" into the wanted item ids per filter name. */
    private static Map<String, Set<Integer>> parseFilters(String filters) {
        Map<String, Set<Integer>> wanted = new HashMap<>();
        for (String part : filters.split("],?")) {
            int colon = part.indexOf(":[");
            if (colon < 0) continue;
            Set<Integer> ids = new TreeSet<>();
            for (String id : part.substring(colon + 2).split(",")) {
                if (!id.isBlank()) ids.add(Integer.parseInt(id.trim()));
            }
            wanted.put(part.substring(0, colon).trim().toLowerCase(), ids);
        }
        return wanted;
    }

    private Object getDeals(LocalServer.Request request) {
        Map<String, Set<Integer>> wanted = parseFilters(request.param("filters", ""));
        int limit = Integer.parseInt(request.param("limit", "20")), offset = Integer.parseInt(request.param("offset", "0"));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Deal deal : deals) {
            boolean matches = wanted.entrySet().stream()
                    .allMatch(w -> w.getValue().isEmpty() || w.getValue().contains(deal.items().get(w.getKey())));
            if (matches) matching.add(deal.json());
        }
        List<Map<String, Object>> page = matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size()));
        return json("dealsTotalCount", deals.size(), "dealsFilteredCount", matching.size(), "deals", page);
    }

    private static Map<String, Object> label(String text) {
        return json("de_DE", text, "en_GB", text, "de_AT", text, "es_ES", text, "fr_FR", text, "it_IT", text, "nl_NL", text);
    }

    private Object getFilters(LocalServer.Request request) {
        DataSet data = server.data;
        List<Map<String, Object>> originItems = new ArrayList<>(), destinationItems = new ArrayList<>();
        for (int i = 0; i < origins.size(); i++) {
            DataSet.Airport airport = data.airport(origins.get(i));
            originItems.add(json("id", i + 1, "captions", label(airport.city()), "subTitles", label(airport.name()),
                    "title", airport.code(), "block", 0, "order", i));
        }
        for (int i = 0; i < destinations.size(); i++) {
            DataSet.Airport airport = data.airport(destinations.get(i));
            destinationItems.add(json("id", i + 1, "captions", label(airport.city()), "subTitles", label(airport.name()),
                    "title", airport.country(), "block", countries.indexOf(airport.country()), "order", i));
        }
        return List.of(
                json("id", 1, "name", "origin", "type", "checkboxMultiSelect", "titles", label("From"), "items", originItems),
                json("id", 2, "name", "destination", "type", "accordionCheckboxMultiSelectBlock", "titles", label("To"),
                        "items", destinationItems));
    }

    private Object getDeeplink(LocalServer.Request request) throws Exception {
        String id = request.param("dealsId", "");
        Deal deal = deals.stream().filter(d -> String.valueOf(d.id()).equals(id)).findFirst().orElse(null);
        if (deal == null) return new LocalServer.Reply(404, "application/json", "{\"tinyId\":null}");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("fields[outbound_airport_start]", deal.from());
        fields.put("fields[outbound_airport_arrival]", deal.to());
        fields.put("fields[outbound_start_date]", deal.out().toString());
        fields.put("fields[return_flight]", "1");
        fields.put("fields[return_start_date]", deal.back().toString());
        fields.put("fields[adults]", "1");
        @SuppressWarnings("unchecked")
        Map<String, Object> init = (Map<String, Object>) server.searches.init(
                new LocalServer.Request("GET", SettingsHandler.SEARCH_PATH, fields, "", Map.of()));
        return json("tinyId", init.get("tinyId"));
    }
}
