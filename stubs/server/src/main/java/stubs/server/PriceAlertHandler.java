// Local stand-in for the app's servers: the price-alert registration service (create and delete an alert).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.LocalServer.json;

/**
 * Under flightAlertRegistration: POST /alert with the alert (price, offerClusterKey, user,
 * criteria) and a Bearer token stores it and answers it with its new id; DELETE /alert/{id}
 * removes it (404 for an unknown id). Alerts are kept in memory, per token.
 */
final class PriceAlertHandler {

    static final String ALERT_PATH = "/alertregistration/alert";

    /** Reads whole numbers as whole numbers, so the alert goes back as it came. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final LocalServer server;
    /** Stored alerts by id, each with the token that created it under "owner". */
    final Map<String, Map<String, Object>> alerts = new ConcurrentHashMap<>();

    PriceAlertHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(ALERT_PATH, null, this::alert);
    }

    private static LocalServer.Reply error(int status, String message) {
        return new LocalServer.Reply(status, "application/json", LocalServer.GSON.toJson(json("error", message)));
    }

    private Object alert(LocalServer.Request request) {
        String auth = request.headers().getOrDefault("authorization", "");
        if (!auth.startsWith("Bearer ") || auth.length() == 7) return error(401, "missing access token");
        String token = auth.substring(7);
        switch (request.httpMethod()) {
            case "POST":
                return create(request, token);
            case "DELETE": {
                String id = request.path().substring(request.path().lastIndexOf('/') + 1);
                Map<String, Object> alert = alerts.get(id);
                if (alert == null || !token.equals(alert.get("owner"))) return error(404, "alert " + id + " not found");
                alerts.remove(id);
                return json("id", id);
            }
            default:
                return error(405, request.httpMethod() + " not allowed");
        }
    }

    @SuppressWarnings("unchecked")
    private Object create(LocalServer.Request request, String token) {
        Map<String, Object> alert = GSON.fromJson(request.body(), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        if (alert == null) return error(400, "no alert");
        Map<String, Object> user = (Map<String, Object>) alert.get("user");
        Map<String, Object> criteria = (Map<String, Object>) alert.get("criteria");
        Object price = alert.get("price");
        if (!(price instanceof Number) || ((Number) price).doubleValue() <= 0) return error(400, "price missing");
        if (user == null || text(user, "pushToken").isEmpty()) return error(400, "push token missing");
        if (criteria == null) return error(400, "criteria missing");
        for (String leg : new String[] {"1", "2"}) {
            String from = text(criteria, "departAirport_" + leg), to = text(criteria, "arriveAirport_" + leg);
            // The second leg is empty on a one-way search.
            if (leg.equals("2") && from.isEmpty() && to.isEmpty()) continue;
            if (server.data.airport(from) == null || server.data.airport(to) == null) {
                return error(400, "unknown airport on leg " + leg);
            }
            try {
                if (LocalDate.parse(text(criteria, "departDate_" + leg)).isBefore(LocalDate.now())) {
                    return error(400, "departure date of leg " + leg + " is past");
                }
            } catch (DateTimeParseException e) {
                return error(400, "bad departure date on leg " + leg);
            }
        }
        String id = UUID.randomUUID().toString();
        alert.put("id", id);
        Map<String, Object> stored = new LinkedHashMap<>(alert);
        stored.put("owner", token);
        alerts.put(id, stored);
        return alert;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }
}
