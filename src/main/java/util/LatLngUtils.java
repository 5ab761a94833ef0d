package util;

import java.text.NumberFormat;

/**
 * Price text of the watchlist rows (WatchlistSearchItem, app.watchlist.FlightItem).
 */
public final class LatLngUtils {
    private LatLngUtils() {
    }

    /** The price in the given currency format, e.g. "€123.45". */
    public static String formatPrice(NumberFormat format, Double price) {
        return format.format(price);
    }
}
