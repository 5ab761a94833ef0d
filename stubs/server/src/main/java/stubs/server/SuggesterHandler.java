// Local stand-in for the app's servers: the airport suggester, the nearby airports and the tiny id resolver of the search form.
package stubs.server;

import static stubs.server.LocalServer.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * flightSuggester (GET /v2/suggester/?term=..): the data set's airports whose code starts with the
 * term or whose name or city contains it, grouped by city as {"groups":[{"items":[{"country",
 * "input": city, "value", "subitems":[{"id": code, "value", "country", "input": name, "inputShort":
 * city, "description": country}]}]}]}. flightNearbyAirports (method=airports, pt=lat,lon,
 * dist=km): the airports within dist of the point, nearest first, each with its "distance"; to the older app's
 * protocol (session-id=..) as {"data":{"airports":{"items":[{"name", "iata", "country", "city", "isMetroCode"}]}}}.
 * flightTinyIdResolver (method=tinyIdCheck, tinyId=..): the fields of the search that init stored
 * under that tiny id as "tinyIdData", with the search's tinyId and sid, or tinyIdData null for an unknown id.
 */
final class SuggesterHandler {

    static final String SUGGESTER_PATH = "/v2/suggester";

    private final LocalServer server;

    SuggesterHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(SUGGESTER_PATH, null, this::suggest);
        server.route(SettingsHandler.SEARCH_PATH, "airports", this::nearby);
        server.route(SettingsHandler.SEARCH_PATH, "tinyIdCheck", this::tinyId);
    }

    private Object suggest(LocalServer.Request request) {
        String term = request.param("term", "").trim().toLowerCase(Locale.ROOT);
        List<DataSet.Airport> found = new ArrayList<>();
        if (!term.isEmpty()) {
            for (DataSet.Airport airport : server.data.airports.values()) {
                if (airport.code().toLowerCase(Locale.ROOT).startsWith(term)
                        || airport.name().toLowerCase(Locale.ROOT).contains(term)
                        || airport.city().toLowerCase(Locale.ROOT).contains(term)) found.add(airport);
            }
        }
        return json("groups", List.of(json("items", cities(found, null))));
    }

    private Object nearby(LocalServer.Request request) {
        String[] point = request.param("pt", "").split(",");
        double km;
        DataSet.Airport here;
        try {
            here = new DataSet.Airport("", "", "", "", "", Double.parseDouble(point[0]), Double.parseDouble(point[1]), null);
            km = Double.parseDouble(request.param("dist", "100"));
        } catch (RuntimeException e) {
            return new LocalServer.Reply(400, "application/json", LocalServer.GSON.toJson(json("error", "pt=lat,lon expected")));
        }
        List<DataSet.Airport> found = new ArrayList<>();
        for (DataSet.Airport airport : server.data.airports.values()) {
            if (here.kmTo(airport) <= km) found.add(airport);
        }
        found.sort((a, b) -> Double.compare(here.kmTo(a), here.kmTo(b)));
        if (request.param("session-id") != null) {
            // The older app's query protocol (its requests carry a session-id) reads a flat list of the airports.
            List<Object> items = new ArrayList<>();
            for (DataSet.Airport airport : found) {
                items.add(json("name", airport.name(), "iata", airport.code(), "country", airport.country(),
                        "city", airport.city(), "isMetroCode", false));
            }
            return json("data", json("airports", json("items", items)));
        }
        return json("groups", List.of(json("items", cities(found, here))));
    }

    /** One item per city, in the order the airports come, with the city's airports as subitems. */
    private static List<Object> cities(List<DataSet.Airport> airports, DataSet.Airport from) {
        Map<String, List<Object>> byCity = new LinkedHashMap<>();
        Map<String, DataSet.Airport> first = new LinkedHashMap<>();
        for (DataSet.Airport airport : airports) {
            String key = airport.city() + "|" + airport.countryCode();
            first.putIfAbsent(key, airport);
            Map<String, Object> sub = json("id", airport.code(), "value", airport.city() + " (" + airport.code() + ")",
                    "country", airport.country(), "input", airport.name(), "inputShort", airport.city(),
                    "description", airport.country());
            if (from != null) sub.put("distance", Math.round(from.kmTo(airport)) + " km");
            byCity.computeIfAbsent(key, k -> new ArrayList<>()).add(sub);
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, List<Object>> city : byCity.entrySet()) {
            DataSet.Airport airport = first.get(city.getKey());
            items.add(json("country", airport.country(), "input", airport.city(), "value", airport.city(),
                    "subitems", city.getValue()));
        }
        return items;
    }

    private Object tinyId(LocalServer.Request request) {
        FlightSearchHandler.Search search = server.searches.byTinyId.get(request.param("tinyId", ""));
        if (search == null) return json("tinyIdData", null);
        Map<String, String> f = search.fields;
        boolean back = "1".equals(f.get("fields[return_flight]"));
        Map<String, Object> data = json(
                "numberOfAdults", Integer.parseInt(f.getOrDefault("fields[adults]", "1")),
                "numberOfChildren", Integer.parseInt(f.getOrDefault("fields[children]", "0")),
                "numberOfInfants", Integer.parseInt(f.getOrDefault("fields[infants]", "0")),
                "flightType", back ? 1 : 0,
                "comfortClass", Integer.parseInt(f.getOrDefault("fields[comfortclass]", "0")),
                "outboundAirportStartIata", f.get("fields[outbound_airport_start]"),
                "outboundAirportArrivalIata", f.get("fields[outbound_airport_arrival]"),
                "outboundStartDate", f.get("fields[outbound_start_date]"));
        if (back) {
            data.put("returnAirportStartIata", f.getOrDefault("fields[return_airport_start]", f.get("fields[outbound_airport_arrival]")));
            data.put("returnAirportArrivalIata", f.getOrDefault("fields[return_airport_arrival]", f.get("fields[outbound_airport_start]")));
            data.put("returnStartDate", f.get("fields[return_start_date]"));
        }
        // The older app reads the search's own field names (fields[x] as x) and the search's ids beside them.
        f.forEach((key, value) -> {
            if (key.startsWith("fields[")) data.put(key.substring(7, key.length() - 1), value);
        });
        return json("tinyIdData", data, "tinyId", search.tinyId, "sid", search.sid);
    }
}
