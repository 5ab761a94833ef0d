// Local stand-in for the app's servers: the data set it answers from (airports, scheduled flights, airlines, shops).
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Reads airports.csv, flights.csv and market.json from stubs/server on the class path. */
final class DataSet {

    record Airport(String code, String name, String city, String country, String countryCode,
                   double lat, double lon, ZoneId zone) {
        double kmTo(Airport other) {
            double dLat = Math.toRadians(other.lat - lat), dLon = Math.toRadians(other.lon - lon);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(other.lat)) * Math.pow(Math.sin(dLon / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        }
    }

    /** A daily flight: departure in the origin's local time, price in EUR for one economy adult. */
    record Flight(String number, String airline, String from, String to, LocalTime departure, Duration duration, double priceEur) {
    }

    record Airline(String code, String name, String nameShort, String baggage, List<Integer> cabins) {
    }

    record Shop(int id, String name, String logoName, double weight, List<String> creditcards,
                double markup, double feePerPassenger) {
    }

    static final class Market {
        List<Airline> airlines;
        List<Shop> shops;
        Map<String, Double> cardFees;
        Map<String, Double> currencies;
        Map<String, Double> hotelNightEur;
    }

    final Map<String, Airport> airports = new LinkedHashMap<>();
    final Map<String, List<Flight>> flightsFrom = new LinkedHashMap<>();
    final Map<String, Airline> airlines = new LinkedHashMap<>();
    final Market market;

    private DataSet(Market market) {
        this.market = market;
        for (Airline airline : market.airlines) airlines.put(airline.code(), airline);
    }

    static DataSet load() {
        try (Reader json = open("market.json")) {
            DataSet data = new DataSet(LocalServer.GSON.fromJson(json, Market.class));
            for (String[] f : rows("airports.csv")) {
                data.airports.put(f[0], new Airport(f[0], f[1], f[2], f[3], f[4],
                        Double.parseDouble(f[5]), Double.parseDouble(f[6]), ZoneId.of(f[7])));
            }
            for (String[] f : rows("flights.csv")) {
                String[] hm = f[4].split(":");
                Flight flight = new Flight(f[0], f[0].substring(0, 2), f[1], f[2], LocalTime.parse(f[3]),
                        Duration.ofHours(Long.parseLong(hm[0])).plusMinutes(Long.parseLong(hm[1])), Double.parseDouble(f[5]));
                data.flightsFrom.computeIfAbsent(flight.from(), k -> new ArrayList<>()).add(flight);
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Airport airport(String code) {
        return code == null ? null : airports.get(code.toUpperCase(Locale.ROOT));
    }

    private static Reader open(String name) throws IOException {
        var in = DataSet.class.getClassLoader().getResourceAsStream("stubs/server/" + name);
        if (in == null) throw new IOException("missing resource stubs/server/" + name);
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /** The rows of a CSV file without its "#" comment and header lines; no field holds a comma. */
    private static List<String[]> rows(String name) throws IOException {
        try (BufferedReader reader = (BufferedReader) open(name)) {
            return reader.lines().filter(line -> !line.isBlank() && !line.startsWith("#")).skip(1).map(line -> line.split(",")).toList();
        }
    }
}
