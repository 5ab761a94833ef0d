// Local stand-in for the app's servers: the price-alert registration service (create, list and delete alerts) and the alerts' price history.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.LocalServer.json;

/**
 * Under flightAlertRegistration: POST /alert with the alert (price, offerClusterKey, user,
 * criteria) and a Bearer token stores it and answers it with its new id; GET /alert lists the
 * token's alerts; DELETE /alert/{id} removes it (404 for an unknown id). Alerts are kept in memory,
 * per token. Under flightPriceCheckHistory, GET /history gives the token's alerts' price checks:
 * one a day from the alert's creation to today, {alertId, price, tz, timestamp yyyy-MM-dd}, the
 * alert's price moved as fares move towards the departure (dearer within three weeks of it).
 */
final class PriceAlertHandler {

    static final String ALERT_PATH = "/alertregistration/alert";
    static final String HISTORY_PATH = "/pricehistory/history";

    /** Reads whole numbers as whole numbers, so the alert goes back as it came. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final LocalServer server;
    /** Stored alerts by id, each with the token that created it under "owner". */
    final Map<String, Map<String, Object>> alerts = new ConcurrentHashMap<>();

    PriceAlertHandler(LocalServer server) {
        this.server = server;
    }

    @SuppressWarnings("unchecked")
    void register() {
        server.route(ALERT_PATH, null, this::alert);
        server.route(HISTORY_PATH, null, request -> {
            String token = token(request);
            if (token == null) return error(401, "missing access token");
            List<Map<String, Object>> checks = new ArrayList<>();
            for (Map<String, Object> alert : owned(token)) {
                Map<String, Object> criteria = (Map<String, Object>) alert.get("criteria");
                LocalDate created = LocalDate.parse(text(alert, "created")), depart = LocalDate.parse(text(criteria, "departDate_1"));
                double price = ((Number) alert.get("price")).doubleValue();
                for (LocalDate day = created; !day.isAfter(LocalDate.now()) && !day.isAfter(depart); day = day.plusDays(1)) {
                    double checked = Math.round(price * fareFactor(day, depart) / fareFactor(created, depart) * 100) / 100.0;
                    checks.add(json("alertId", alert.get("id"), "price", checked, "tz", text((Map<String, Object>) alert.get("user"), "tz"), "timestamp", day.toString()));
                }
            }
            return checks;
        });
    }

    private static LocalServer.Reply error(int status, String message) {
        return new LocalServer.Reply(status, "application/json", LocalServer.GSON.toJson(json("error", message)));
    }

    /** The request's Bearer token, or null without one. */
    private static String token(LocalServer.Request request) {
        String auth = request.headers().getOrDefault("authorization", "");
        return !auth.startsWith("Bearer ") || auth.length() == 7 ? null : auth.substring(7);
    }

    /** The token's alerts, as they were created. */
    private List<Map<String, Object>> owned(String token) {
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Map<String, Object> alert : alerts.values()) {
            if (!token.equals(alert.get("owner"))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(alert);
            copy.remove("owner");
            owned.add(copy);
        }
        return owned;
    }

    /** How a fare for departure day depart stands on day checked: dearer within three weeks of it and on Fridays and Sundays. */
    private static double fareFactor(LocalDate checked, LocalDate depart) {
        long daysAhead = ChronoUnit.DAYS.between(checked, depart);
        DayOfWeek weekday = depart.getDayOfWeek();
        return 1 + 0.6 * Math.max(0, 21 - daysAhead) / 21.0 + (weekday == DayOfWeek.FRIDAY || weekday == DayOfWeek.SUNDAY ? 0.08 : 0);
    }

    private Object alert(LocalServer.Request request) {
        String token = token(request);
        if (token == null) return error(401, "missing access token");
        switch (request.httpMethod()) {
            case "POST":
                return create(request, token);
            case "GET":
                return owned(token);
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
        stored.put("created", LocalDate.now().toString());
        alerts.put(id, stored);
        return alert;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }
}
