/*
 * Holds one stored flight offer: an outbound leg, an optional return leg, a price kept both as
 * text and as an int, and bookmark bookkeeping. reflectsResult matches the stored legs against a
 * Result's trips by airport codes, stop count and exact departure and arrival times. It checks the
 * return leg only when the Result has one. compareTo sorts offers by outbound airports, then by
 * return airports when both items have a return departure, then by the digits of the price text,
 * with unpriced offers last. Fields are filled one by one through setters, and nothing is
 * validated on the way in.
 */
package de.zalmebex.android.flight.models;

import java.text.Collator;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.joda.time.DateTime;

@SuppressWarnings({"unused", "WeakerAccess", "SpellCheckingInspection"})
public class WatchlistStoredOfferItem implements WatchlistSearchHistory, Comparable<WatchlistStoredOfferItem> {

    private int id;

    // Outbound properties
    private String outboundDepartureIata;
    private String outboundArrivalIata;
    // Departure and arrival times must equal a Trip's times exactly for reflectsResult to match.
    private DateTime outboundDepartureDate;
    private DateTime outboundArrivalDate;
    // Neither duration string takes part in matching or ordering; it is only stored and printed.
    private String outboundDuration;
    // Matched against Trip.stops() when comparing legs.
    private int outboundStops;

    // Return properties
    private String returnDepartureIata;
    // The return fields stay null for an item without a return leg. Matching needs all four return
    // codes and times to be set, while ordering checks only returnDepartureIata.
    private String returnArrivalIata;
    private DateTime returnDepartureDate;
    private DateTime returnArrivalDate;
    private String returnDuration;
    private int returnStops;

    // Price as text. Ordering uses only its digits, so separators and currency symbols make no
    // difference.
    private String sPrice;

    // Stays -1 until setPrice(int) is called. It is kept apart from sPrice, and setting one never
    // updates the other.
    private int iPrice = -1;

    private int shopId;

    // The bookmark and refresh timestamps are only stored, returned and printed here.
    private long bookmarkDate;

    private long refreshDate;

    private String bookmarkFileName;

    // Stays -1 until set. calcPriceDifference subtracts iPrice from it.
    private int bookmarkPrice = -1;

    private static final boolean DEBUG = false;

    // True when the stored legs equal the Result's trips. If the Result has no return trip, the
    // stored return fields are never read, so a round-trip item can match a one-way Result that
    // has the same outbound leg.
    public boolean reflectsResult(Result result) {
        final Trip outboundTrip = result.getOutboundTrip();
        final Trip returnTrip = result.getReturnTrip();

        if (returnTrip != null) {
            return (isSameOutboundTrip(outboundTrip) && isSameReturnTrip(returnTrip));
        } else {
            return isSameOutboundTrip(outboundTrip);
        }
    }

    // Expects all four outbound fields to be set, since each is dereferenced to call equals. Times
    // use DateTime.equals, so the same instant in a different zone or chronology does not match.
    private boolean isSameOutboundTrip(Trip trip) {
        if ((this.outboundDepartureIata.equals(trip.toDepartureIataString())
                && (this.outboundArrivalIata.equals(trip.toArrivalIataString())
                && (this.outboundStops == trip.stops())
                && (this.outboundDepartureDate.equals(trip.toDepartureTime()))
                && (this.outboundArrivalDate.equals(trip.toArrivalTime()))))) {
            return true;
        }
        return false;
    }

    // A null in any stored return field makes this false at once, so an item without a return leg
    // never matches a Result that has a return trip.
    private boolean isSameReturnTrip(Trip trip) {
        if ((this.returnDepartureIata != null && this.returnArrivalIata != null
                && this.returnDepartureDate != null && this.returnArrivalDate != null)
                && this.returnDepartureIata.equals(trip.toDepartureIataString())
                && this.returnArrivalIata.equals(trip.toArrivalIataString())
                && this.returnStops == trip.stops()
                && this.returnDepartureDate.equals(trip.toDepartureTime())
                && this.returnArrivalDate.equals(trip.toArrivalTime())) {
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(WatchlistStoredOfferItem watchlistStoredOfferItem) {
        // Airport codes are compared with a Collator for the default locale, and a new Collator is
        // fetched at each step. Example: outbound departure FRA against MUC gives a negative value
        // here, and nothing after this step is compared.
        int compareValue = Collator.getInstance().compare(this.outboundDepartureIata, watchlistStoredOfferItem.outboundDepartureIata);
        if (compareValue == 0) {
            compareValue = Collator.getInstance().compare(this.outboundArrivalIata, watchlistStoredOfferItem.outboundArrivalIata);

            if (compareValue == 0) {
                // Return legs are compared only when both items have a return departure code. If
                // either item lacks one, ordering goes straight to price, so a one-way item and a
                // round trip with the same outbound airports are ordered by price alone.
                if (this.returnDepartureIata != null && watchlistStoredOfferItem.returnDepartureIata != null) {
                    compareValue = Collator.getInstance().compare(this.returnDepartureIata, watchlistStoredOfferItem.returnDepartureIata);
                    if (compareValue == 0) {
                        compareValue = Collator.getInstance().compare(this.returnArrivalIata, watchlistStoredOfferItem.returnArrivalIata);
                        if (compareValue == 0) {
                            return priceComparison(watchlistStoredOfferItem);
                        }
                    }
                } else {
                    return priceComparison(watchlistStoredOfferItem);
                }
            }
        }
        // Holds the first nonzero airport comparison, since every path where all compared airports
        // tie returns through priceComparison.
        return compareValue;
    }

    // Orders by numeric price, lower first. Items without a usable price sort after priced ones.
    private int priceComparison(WatchlistStoredOfferItem watchlistStoredOfferItem) {
        // A null or empty price on either side is not parsed here.
        if (this.sPrice != null && !this.sPrice.isEmpty() && watchlistStoredOfferItem.sPrice != null && !watchlistStoredOfferItem.sPrice.isEmpty()) {
            // Example: "1.234,56 €" strips to "123456" and parses as 123456. A string with no
            // digits, or with more digits than an int holds, throws NumberFormatException and
            // falls through to the missing-price ordering.
            try {
                // prices are compared by their digits only
                final Integer localPrice = Integer.valueOf(this.sPrice.replaceAll("\\D+", ""));
                final Integer otherPrice = Integer.valueOf(watchlistStoredOfferItem.sPrice.replaceAll("\\D+", ""));

                return Integer.compare(localPrice, otherPrice);
            } catch (NumberFormatException numberFormatException) {
            }
        }
        // Boolean.compare puts false before true, so after negation a priced item sorts first.
        // Priced against unpriced gives -1, unpriced against priced gives 1, and two unpriced
        // items give 0. A price whose digits overflow an int also counts as unpriced here.
        return Boolean.compare(!hasPrice(this.sPrice), !hasPrice(watchlistStoredOfferItem.sPrice));
    }

    // Strips and parses the same way as priceComparison, so both agree on what counts as a price.
    // Example: "99 €" gives 99 and counts as priced.
    private static boolean hasPrice(String price) {
        if (price == null || price.isEmpty()) {
            return false;
        }
        try {
            Integer.valueOf(price.replaceAll("\\D+", ""));
            return true;
        } catch (NumberFormatException numberFormatException) {
            return false;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOutboundDepartureIata(String outboundDepartureIata) {
        this.outboundDepartureIata = outboundDepartureIata;
    }

    public String getOutboundDepartureIata() {
        return outboundDepartureIata;
    }

    public void setOutboundArrivalIata(String outboundArrivalIata) {
        this.outboundArrivalIata = outboundArrivalIata;
    }

    public String getOutboundArrivalIata() {
        return outboundArrivalIata;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    // Returns the text price only. The int price set by the other overload is read through
    // getPriceInt.
    public String getPrice() {
        return this.sPrice;
    }

    public void setPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    // This overload writes only iPrice, which getPriceInt returns and calcPriceDifference uses.
    public void setPrice(int iPrice) {
        this.iPrice = iPrice;
    }

    public int getPriceInt() {
        return this.iPrice;
    }

    // Bookmark price minus current int price, widened to double. Bookmarked at 250 and now 199
    // gives 51.0, and a rise to 280 gives -30.0. A value still at its default of -1 enters the
    // subtraction unchanged.
    public double calcPriceDifference() {
        return (this.bookmarkPrice - this.iPrice);
    }

    public int getBookmarkPrice() {
        return bookmarkPrice;
    }

    public void setBookmarkPrice(int bookmarkPrice) {
        this.bookmarkPrice = bookmarkPrice;
    }

    public int getReturnStops() {
        return returnStops;
    }

    public void setReturnStops(int returnStops) {
        this.returnStops = returnStops;
    }

    public String getReturnDuration() {
        return returnDuration;
    }

    public void setReturnDuration(String returnDuration) {
        this.returnDuration = returnDuration;
    }

    public DateTime getReturnArrivalDate() {
        return returnArrivalDate;
    }

    public void setReturnArrivalDate(DateTime returnArrivalDate) {
        this.returnArrivalDate = returnArrivalDate;
    }

    public DateTime getReturnDepartureDate() {
        return returnDepartureDate;
    }

    public void setReturnDepartureDate(DateTime returnDepartureDate) {
        this.returnDepartureDate = returnDepartureDate;
    }

    public String getReturnArrivalIata() {
        return returnArrivalIata;
    }

    public void setReturnArrivalIata(String returnArrivalIata) {
        this.returnArrivalIata = returnArrivalIata;
    }

    public String getReturnDepartureIata() {
        return returnDepartureIata;
    }

    public void setReturnDepartureIata(String returnDepartureIata) {
        this.returnDepartureIata = returnDepartureIata;
    }

    public int getOutboundStops() {
        return outboundStops;
    }

    public void setOutboundStops(int outboundStops) {
        this.outboundStops = outboundStops;
    }

    public String getOutboundDuration() {
        return outboundDuration;
    }

    public void setOutboundDuration(String outboundDuration) {
        this.outboundDuration = outboundDuration;
    }

    public DateTime getOutboundArrivalDate() {
        return outboundArrivalDate;
    }

    public void setOutboundArrivalDate(DateTime outboundArrivalDate) {
        this.outboundArrivalDate = outboundArrivalDate;
    }

    public DateTime getOutboundDepartureDate() {
        return outboundDepartureDate;
    }

    public void setOutboundDepartureDate(DateTime outboundDepartureDate) {
        this.outboundDepartureDate = outboundDepartureDate;
    }

    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    public long getRefreshDate() {
        return this.refreshDate;
    }

    public void setBookmarkDate(long bookmarkDate) {
        this.bookmarkDate = bookmarkDate;
    }

    public long getBookmarkDate() {
        return this.bookmarkDate;
    }

    public void setBookmarkFileName(String bookmarkFileName) {
        this.bookmarkFileName = bookmarkFileName;
    }

    // Implements the accessor declared for WatchlistSearchHistory.
    @Override
    public String getBookmarkFileName() {
        return bookmarkFileName;
    }

    // Prints every field through commons-lang ToStringBuilder, including both price forms.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("outboundDepartureIata", outboundDepartureIata)
                .append("outboundArrivalIata", outboundArrivalIata)
                .append("outboundDepartureDate", outboundDepartureDate)
                .append("outboundArrivalDate", outboundArrivalDate)
                .append("outboundDuration", outboundDuration)
                .append("outboundStops", outboundStops)
                .append("returnDepartureIata", returnDepartureIata)
                .append("returnArrivalIata", returnArrivalIata)
                .append("returnDepartureDate", returnDepartureDate)
                .append("returnArrivalDate", returnArrivalDate)
                .append("returnDuration", returnDuration)
                .append("returnStops", returnStops)
                .append("sPrice", sPrice)
                .append("iPrice", iPrice)
                .append("shopId", shopId)
                .append("bookmarkDate", bookmarkDate)
                .append("refreshDate", refreshDate)
                .append("bookmarkFileName", bookmarkFileName)
                .append("bookmarkPrice", bookmarkPrice)
                .toString();
    }

}
