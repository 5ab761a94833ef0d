/*
 * Holds the outcome of one parse: the offer list plus the airline and shop maps. The fields are
 * final, and equals and hashCode compare all three collections by content, so two parses of the
 * same response compare equal.
 */
package app.search;

import de.zalmebex.android.flight.services.searchflights.OffersParser$Airline;
import de.zalmebex.android.flight.services.searchflights.OffersParser$Offer;
import de.zalmebex.android.flight.services.searchflights.OffersParser$ShopInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SearchResults {
    public final ArrayList<OffersParser$Offer> offers;

    public final LinkedHashMap<String, OffersParser$Airline> airlineInfo;

    public final LinkedHashMap<String, OffersParser$ShopInfo> shopInfo;

    /**
     * The arguments are not checked for null. A null collection would make equals and hashCode
     * throw NullPointerException.
     */
    public SearchResults(ArrayList<OffersParser$Offer> offers, LinkedHashMap<String, OffersParser$Airline> airlineInfo, LinkedHashMap<String, OffersParser$ShopInfo> shopInfo) {
        this.offers = offers;
        this.airlineInfo = airlineInfo;
        this.shopInfo = shopInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchResults)) return false;
        SearchResults searchResults = (SearchResults) obj;
        if (!this.offers.equals(searchResults.offers)) return false;
        if (!this.airlineInfo.equals(searchResults.airlineInfo)) return false;
        if (!this.shopInfo.equals(searchResults.shopInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The three hashes are combined as (offers*31 + airlines)*31 + shops, with int overflow
        // wrapping. For example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int offers = this.offers.hashCode() * 31;
        LinkedHashMap<String, OffersParser$Airline> airlines = this.airlineInfo;
        int result = (offers + airlines.hashCode()) * 31;
        LinkedHashMap<String, OffersParser$ShopInfo> shops = this.shopInfo;
        return result + shops.hashCode();
    }

    @Override
    public final String toString() {
        return "Results(offers=" + this.offers + ", airlineInfo=" + this.airlineInfo + ", shopInfo=" + this.shopInfo + ")";
    }
}
