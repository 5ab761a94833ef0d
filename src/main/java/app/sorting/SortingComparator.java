package app.sorting;

import java.util.Comparator;

import app.flight.data.FlightSegment;
import app.offers.FareOffer;

/**
 * One Comparator for several orders, chosen by kind: 9 puts a flight's segments in the order
 * they were stored (their row id, which follows the legs), 10 puts airline fares cheapest first, 15 weekdays
 * Monday first.
 */
public final class SortingComparator implements Comparator {
    public final int kind;

    public SortingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 9: {
                Long id1 = ((FlightSegment) first).lastSearchId;
                Long id2 = ((FlightSegment) second).lastSearchId;
                // A segment without a row id goes last.
                if (id1 == null || id2 == null) {
                    return id1 == id2 ? 0 : id1 == null ? 1 : -1;
                }
                return Long.compare(id1, id2);
            }
            case 10:
                return Double.compare(((FareOffer) first).fromPrice, ((FareOffer) second).fromPrice);
            case 15:
                // The weekday chart's bars by their day number (PriceChartItem's pairs of day number and bar).
                return Integer.compare((Integer) ((kotlin.Pair) first).getFirst(), (Integer) ((kotlin.Pair) second).getFirst());
            default:
                throw new IllegalStateException("SortingComparator kind " + kind + " is not written");
        }
    }
}
