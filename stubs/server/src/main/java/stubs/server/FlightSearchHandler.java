// Local stand-in for the app's servers: the flight search protocol (method=init, start, results) computed from the data set.
package stubs.server;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubs.server.LocalServer.json;

/**
 * init checks the search fields, computes every offer and answers sid, tinyId and status "200";
 * start answers "200"; each results poll lets one more shop answer and sends the offers from
 * index "last" on: status "260" while offers remain, "250" with the last part. A search the
 * server cannot run answers status "-1" with an "error" text.
 */
final class FlightSearchHandler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    /** comfortclass code (0 economy, 4 premium economy, 2 business, 3 first): price factor, CO2 factor. */
    private static final Map<String, double[]> CABINS = Map.of(
            "0", new double[]{1.0, 1.0}, "4", new double[]{1.6, 1.5}, "2", new double[]{3.2, 2.9}, "3", new double[]{5.5, 4.0});
    private static final int ITINERARIES_PER_DIRECTION = 5;

    /** One scheduled flight on one day, times local to its airports. */
    record Leg(DataSet.Flight flight, ZonedDateTime departure, ZonedDateTime arrival) {
    }

    record Offer(String bookingId, DataSet.Shop shop, Set<String> airlines, Map<String, Object> json) {
    }

    /** A search as init stored it; its offers are ordered by shop. */
    static final class Search {
        final String sid, tinyId;
        final Map<String, String> fields;
        final List<Offer> offers = new ArrayList<>();
        boolean started;
        int polls;

        Search(String sid, String tinyId, Map<String, String> fields) {
            this.sid = sid;
            this.tinyId = tinyId;
            this.fields = fields;
        }
    }

    final Map<String, Search> bySid = new ConcurrentHashMap<>();
    final Map<String, Search> byTinyId = new ConcurrentHashMap<>();
    private final LocalServer server;
    private final DataSet data;

    FlightSearchHandler(LocalServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
        server.route(SettingsHandler.SEARCH_PATH, "init", this::init);
        server.route(SettingsHandler.SEARCH_PATH, "start", this::start);
        server.route(SettingsHandler.SEARCH_PATH, "results", this::results);
    }

    private static Map<String, Object> error(String message) {
        return json("status", "-1", "sid", "", "tinyId", "", "error", message);
    }

    Object init(LocalServer.Request request) {
        String from = request.param("fields[outbound_airport_start]");
        String to = request.param("fields[outbound_airport_arrival]");
        boolean withReturn = "1".equals(request.param("fields[return_flight]"));
        String backFrom = request.param("fields[return_airport_start]", to);
        String backTo = request.param("fields[return_airport_arrival]", from);
        for (String code : Arrays.asList(from, to, backFrom, backTo)) {
            if (data.airport(code) == null) return error("unknown airport " + code);
        }
        String cabin = request.param("fields[comfortclass]", "0");
        if (!CABINS.containsKey(cabin)) return error("unknown comfortclass " + cabin);
        LocalDate outDate, backDate;
        int adults, children, infants;
        try {
            outDate = LocalDate.parse(request.param("fields[outbound_start_date]", ""));
            backDate = withReturn ? LocalDate.parse(request.param("fields[return_start_date]", "")) : null;
            adults = Integer.parseInt(request.param("fields[adults]", "1"));
            children = Integer.parseInt(request.param("fields[children]", "0"));
            infants = Integer.parseInt(request.param("fields[infants]", "0"));
        } catch (RuntimeException e) {
            return error("invalid search fields: " + e.getMessage());
        }
        if (outDate.isBefore(LocalDate.now())) return error("outbound date in the past");
        if (backDate != null && backDate.isBefore(outDate)) return error("return date before outbound date");
        if (adults < 1 || children < 0 || infants < 0) return error("at least one adult travels");

        Map<String, String> fields = new LinkedHashMap<>(request.params());
        Search search = new Search(UUID.randomUUID().toString().replace("-", ""), newTinyId(), fields);
        String currency = data.market.currencies.containsKey(request.param("currency")) ? request.param("currency") : "EUR";
        List<List<Leg>> outs = itineraries(from.toUpperCase(Locale.ROOT), to.toUpperCase(Locale.ROOT), outDate, cabin);
        List<List<Leg>> backs = withReturn ? itineraries(backFrom.toUpperCase(Locale.ROOT), backTo.toUpperCase(Locale.ROOT), backDate, cabin) : null;
        double passengers = adults + 0.75 * children + 0.1 * infants;
        for (DataSet.Shop shop : data.market.shops) {
            for (List<Leg> out : outs) {
                for (List<Leg> back : backs == null ? Collections.<List<Leg>>singletonList(null) : backs) {
                    // The way back leaves at least two hours after the way out lands.
                    if (back != null && back.get(0).departure().isBefore(last(out).arrival().plusHours(2))) continue;
                    double fare = (fare(out, cabin) + (back == null ? 0 : fare(back, cabin))) * passengers;
                    double eur = fare * (1 + shop.markup()) + shop.feePerPassenger() * (adults + children);
                    search.offers.add(offer(search, shop, out, back, cabin, money(eur * data.market.currencies.get(currency)), currency));
                }
            }
        }
        bySid.put(search.sid, search);
        byTinyId.put(search.tinyId, search);
        return json("status", "200", "sid", search.sid, "tinyId", search.tinyId);
    }

    private Object start(LocalServer.Request request) {
        Search search = bySid.get(request.param("sid", ""));
        if (search == null) return error("unknown sid");
        search.started = true;
        return json("status", "200", "sid", search.sid, "tinyId", search.tinyId);
    }

    private Object results(LocalServer.Request request) {
        Search search = bySid.get(request.param("sid", ""));
        if (search == null) return error("unknown sid");
        if (!search.started) return error("search not started");
        int last, num;
        try {
            last = Integer.parseInt(request.param("last", "0"));
            num = Integer.parseInt(request.param("num", String.valueOf(Integer.MAX_VALUE)));
        } catch (NumberFormatException e) {
            return error("invalid last or num");
        }
        List<Offer> delivered;
        int next, total = search.offers.size();
        synchronized (search) {
            search.polls++;
            // The first shops in the data set answer first, one more with each poll.
            List<DataSet.Shop> answered = data.market.shops.subList(0, Math.min(search.polls, data.market.shops.size()));
            int available = (int) search.offers.stream().filter(o -> answered.contains(o.shop())).count();
            int from = Math.max(0, Math.min(last, available));
            next = (int) Math.min(available, (long) from + Math.max(0, num));
            delivered = search.offers.subList(from, next);
        }
        Map<String, Object> offers = new LinkedHashMap<>();
        Map<String, Object> airlineInfo = new LinkedHashMap<>();
        Map<Integer, Object> shopInfo = new LinkedHashMap<>();
        Map<String, Object> paymentInfo = new LinkedHashMap<>();
        for (Offer offer : delivered) {
            offers.put(offer.bookingId(), offer.json());
            for (String code : offer.airlines()) {
                DataSet.Airline airline = data.airlines.get(code);
                airlineInfo.put(code, json("name", airline.name(), "name_short", airline.nameShort(), "code_airline_iata2", code));
            }
            DataSet.Shop shop = offer.shop();
            shopInfo.put(shop.id(), json("id", shop.id(), "name", shop.name(), "logoName", shop.logoName(),
                    "weight", shop.weight(), "creditcards", shop.creditcards()));
            // The older app version stores the cards of the delivered offers from this block; popularity is how many shops take the card.
            for (String card : shop.creditcards()) {
                paymentInfo.put(card, json("4cc", card, "type", "creditcard",
                        "popularity", data.market.shops.stream().filter(s -> s.creditcards().contains(card)).count()));
            }
        }
        return json("status", next < total ? "260" : "250", "sid", search.sid, "tinyId", search.tinyId, "last", next,
                "offers", offers, "data", json("airlineInfo", airlineInfo, "shopInfo", new ArrayList<>(shopInfo.values()), "paymentInfo", paymentInfo));
    }

    private String newTinyId() {
        String id;
        do {
            id = Long.toString(Math.floorMod(UUID.randomUUID().getMostSignificantBits(), 2_821_109_907_456L), 36);
        } while (byTinyId.containsKey(id));
        return id;
    }

    /** The cheapest and quickest ways from one airport to another on a day, with two stops at most. */
    List<List<Leg>> itineraries(String from, String to, LocalDate date, String cabin) {
        List<List<Leg>> found = new ArrayList<>();
        double limit = data.airport(from).kmTo(data.airport(to)) * 1.5 + 800;
        for (DataSet.Flight flight : data.flightsFrom.getOrDefault(from, List.of())) {
            List<Leg> path = new ArrayList<>(List.of(leg(flight, date)));
            extend(path, to, cabin, km(flight), limit, found);
        }
        found.sort(Comparator.comparingDouble(legs -> fare(legs, cabin)
                + 25 * Duration.between(legs.get(0).departure(), last(legs).arrival()).toMinutes() / 60.0));
        return found.subList(0, Math.min(ITINERARIES_PER_DIRECTION, found.size()));
    }

    private void extend(List<Leg> path, String to, String cabin, double km, double limit, List<List<Leg>> found) {
        Leg last = last(path);
        if (!data.airlines.get(last.flight().airline()).cabins().contains(Integer.parseInt(cabin))) return;
        if (last.flight().to().equals(to)) {
            found.add(List.copyOf(path));
            return;
        }
        if (path.size() == 3) return;
        for (DataSet.Flight flight : data.flightsFrom.getOrDefault(last.flight().to(), List.of())) {
            boolean visited = path.stream().anyMatch(leg -> leg.flight().from().equals(flight.to()));
            double through = km + km(flight);
            if (visited || through + data.airport(flight.to()).kmTo(data.airport(to)) > limit) continue;
            for (int day = 0; day <= 1; day++) {
                Leg next = leg(flight, last.arrival().toLocalDate().plusDays(day));
                long wait = Duration.between(last.arrival(), next.departure()).toMinutes();
                if (wait < 45 || wait > 600) continue;
                path.add(next);
                extend(path, to, cabin, through, limit, found);
                path.remove(path.size() - 1);
            }
        }
    }

    private Leg leg(DataSet.Flight flight, LocalDate date) {
        ZonedDateTime departure = ZonedDateTime.of(date, flight.departure(), data.airport(flight.from()).zone());
        return new Leg(flight, departure, departure.plus(flight.duration()).withZoneSameInstant(data.airport(flight.to()).zone()));
    }

    private double km(DataSet.Flight flight) {
        return data.airport(flight.from()).kmTo(data.airport(flight.to()));
    }

    private static Leg last(List<Leg> legs) {
        return legs.get(legs.size() - 1);
    }

    /** EUR for one adult: seats dearer in a higher cabin, within three weeks of the day and on Fridays and Sundays. */
    private double fare(List<Leg> legs, String cabin) {
        double sum = 0;
        for (Leg leg : legs) {
            LocalDate day = leg.departure().toLocalDate();
            long daysAhead = ChronoUnit.DAYS.between(LocalDate.now(), day);
            DayOfWeek weekday = day.getDayOfWeek();
            sum += leg.flight().priceEur() * CABINS.get(cabin)[0] * (1 + 0.6 * Math.max(0, 21 - daysAhead) / 21.0
                    + (weekday == DayOfWeek.FRIDAY || weekday == DayOfWeek.SUNDAY ? 0.08 : 0));
        }
        return sum;
    }

    private Offer offer(Search search, DataSet.Shop shop, List<Leg> out, List<Leg> back, String cabin, double price, String currency) {
        String bookingId = search.tinyId + "-" + (search.offers.size() + 1);
        String clusterKeySmall = key(out) + (back == null ? "" : "_" + key(back));
        Set<String> airlines = new LinkedHashSet<>();
        double km = 0;
        for (List<Leg> legs : back == null ? List.of(out) : List.of(out, back)) {
            for (Leg leg : legs) {
                airlines.add(leg.flight().airline());
                km += km(leg.flight());
            }
        }
        Map<String, Object> payments = new LinkedHashMap<>();
        // Each card's surcharge on the total price: both app generations add it to the offer's price.
        for (String card : shop.creditcards()) payments.put(card, money(price * data.market.cardFees.getOrDefault(card, 0.0)));
        boolean baggage = airlines.stream().allMatch(code -> "yes".equals(data.airlines.get(code).baggage()));
        Map<String, Object> offer = json("bookingId", bookingId, "clusterKeySmall", clusterKeySmall,
                "total_price", String.format(Locale.US, "%.2f", price), "totalPrice", price, "type", "flight", "currency", currency,
                "shop", json("name", shop.name(), "id", String.valueOf(shop.id())),
                "clusterKey", clusterKeySmall + "|" + cabin,
                "deeplinkOffer", server.baseUrl() + "/apps/flight/SearchRequest?method=deepLink&sid=" + search.sid + "&bookingId=" + bookingId,
                "outbound", segment(out, cabin), "prices_payment", payments,
                "co2Emission", Math.round(km * 0.09 * CABINS.get(cabin)[1] * 10) / 10.0,
                "baggageInfo", baggage ? "yes" : "no");
        if (back != null) offer.put("return", segment(back, cabin));
        return new Offer(bookingId, shop, airlines, offer);
    }

    private static String key(List<Leg> legs) {
        return legs.stream().map(leg -> leg.flight().number() + "." + leg.departure().toLocalDate()).collect(Collectors.joining("-"));
    }

    /** One direction as the parser reads it: per-leg values space-separated, per-stop times "arrival departure" comma-separated. */
    private Map<String, Object> segment(List<Leg> legs, String cabin) {
        List<String> stopsTimes = new ArrayList<>(), stopsCodes = new ArrayList<>(), stopsDurations = new ArrayList<>();
        for (int i = 1; i < legs.size(); i++) {
            Leg before = legs.get(i - 1), after = legs.get(i);
            stopsTimes.add(TIME.format(before.arrival()) + " " + TIME.format(after.departure()));
            stopsCodes.add(after.flight().from());
            stopsDurations.add(hoursMinutes(Duration.between(before.arrival(), after.departure())));
        }
        Leg first = legs.get(0), last = last(legs);
        return json("flight_number", join(legs, leg -> leg.flight().number(), " "),
                "flight_duration", join(legs, leg -> hoursMinutes(leg.flight().duration()), " "),
                "stops_times", String.join(",", stopsTimes),
                "airport", json("duration", hoursMinutes(Duration.between(first.departure(), last.arrival())),
                        "code_airport_start", first.flight().from(), "arrival", TIME.format(last.arrival()),
                        "code_airport_arrival", last.flight().to(), "start", TIME.format(first.departure())),
                "comfortclass", cabin, "stops", legs.size() - 1,
                "airline_code", join(legs, leg -> leg.flight().airline(), " "),
                "stops_codes", String.join(" ", stopsCodes), "stops_duration", String.join(" ", stopsDurations),
                "flightsteps", join(legs, leg -> leg.flight().from() + "-" + leg.flight().to(), " "),
                "info", "", "airline_name", join(legs, leg -> data.airlines.get(leg.flight().airline()).name(), ", "));
    }

    private static String join(List<Leg> legs, Function<Leg, String> part, String separator) {
        return legs.stream().map(part).collect(Collectors.joining(separator));
    }

    private static String hoursMinutes(Duration duration) {
        return duration.toHours() + ":" + String.format(Locale.ROOT, "%02d", duration.toMinutesPart());
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
