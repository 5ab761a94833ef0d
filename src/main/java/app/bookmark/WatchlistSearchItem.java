package app.bookmark;

import app.pricealert.PriceAlertRepository;

import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import filters.CompositePredicate;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import util.LatLngUtils;

/**
 * View model representing a flight search item in the watchlist.
 * <p>
 * Normalizes search data from [Search] into a UI-friendly contract.
 */
public final class WatchlistSearchItem implements FlightItemBase {
    public final Search search;
    /**
     * Holds the same reference as search. The adapter's menu actions read the search from this
     * field.
     */
    public final Search originalSearch;
    public final String minPriceText;
    public final boolean targetPriceSet;
    public final boolean roundTrip;
    public final boolean flexibleDates;
    public final String sectionKey;
    public final long createdAtMillis;
    public final List results;

    /**
     * @param search the search shown by this item
     * @param viewModel supplies the search predicate and the price alert repository
     * @param sectionKey the section label this item belongs to
     * @param currencyFormat used for formatting price strings
     * @param targetPrice optional target price; null if not set
     * @param results the result list kept by this item
     */
    public WatchlistSearchItem(Search search, PriceAlertViewModel viewModel, String sectionKey, NumberFormat currencyFormat, Double targetPrice, List results) {
        this.search = search;
        this.originalSearch = search;
        // The predicate is evaluated against this search and its result is read back at once.
        // flexibleDates is the value isNotifiable returns.
        CompositePredicate searchPredicate = viewModel.searchPredicate;
        searchPredicate.evaluate(search);
        this.flexibleDates = searchPredicate.result;
        this.sectionKey = sectionKey;
        Date updatedAt = search.updatedAt;
        // A missing updatedAt gives 0, so the adapter's elapsed-time text then counts from the
        // epoch.
        this.createdAtMillis = updatedAt != null ? updatedAt.getTime() : 0L;
        double cheapestPrice = search.cheapestPrice;
        // A cheapest price of zero or less leaves minPriceText null. The adapter then shows its
        // no-price text and fallback status.
        this.minPriceText = cheapestPrice > 0.0d ? LatLngUtils.formatPrice(currencyFormat, Double.valueOf(cheapestPrice)) : null;
        Date outboundStartDate = search.outboundStartDate;
        PriceAlertRepository alertRepository = viewModel.alertRepository;
        alertRepository.syncIfDayChanged(outboundStartDate);
        this.roundTrip = search.flightType != FlightType.ONEWAY;
        // Records only whether the argument was non-null. The lastHistoryPrice fallback below does
        // not change it.
        this.targetPriceSet = targetPrice != null;
        Double referencePrice = search.referencePrice;
        if (targetPrice == null) {
            Double lastHistoryPrice = search.lastHistoryPrice;
        }
        Number reference = search.referencePrice;
        if (reference != null) {
            LatLngUtils.formatPrice(currencyFormat, reference.doubleValue());
        }
        if (targetPrice == null) {
            targetPrice = search.lastHistoryPrice;
        }
        if (targetPrice != null) {
            LatLngUtils.formatPrice(currencyFormat, targetPrice.doubleValue());
        }
        this.results = results;
        // Runs after every field, including results, has been assigned.
        alertRepository.triggerSync();
    }

    @Override
    public boolean isNotifiable() {
        return this.flexibleDates;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public boolean isRoundTrip() {
        return this.roundTrip;
    }

    @Override
    public String getSectionKey() {
        return this.sectionKey;
    }

    @Override
    public String getMinPrice() {
        return this.minPriceText;
    }

    @Override
    public boolean hasTargetPrice() {
        return this.targetPriceSet;
    }

    @Override
    public String formatDateRange(Function2 formatter) {
        // One-way searches pass null as the return date. Every other flight type passes
        // returnStartDate.
        if (this.search.flightType != FlightType.ONEWAY) {
            Search search = this.search;
            // The formatter must be a WatchlistCallback, or the cast throws ClassCastException.
            return (String) ((WatchlistCallback) formatter).invoke(search.outboundStartDate, search.returnStartDate);
        }
        return (String) ((WatchlistCallback) formatter).invoke(this.search.outboundStartDate, null);
    }

    @Override
    public String getTravellerSummary(Function4 formatter) {
        Search search = this.search;
        int childCount = search.numberOfChildren;
        // Zero children or infants become null, so the formatter leaves that part out.
        Integer num = childCount == 0 ? null : Integer.valueOf(childCount);
        int infantCount = search.numberOfInfants;
        Integer num2 = infantCount == 0 ? null : Integer.valueOf(infantCount);
        int ord = search.comfortClass.ordinal();
        // Maps the comfort class ordinal to a cabin code: 1→2, 2→3, 3→1, and anything else→0.
        int i = ord != 1 ? ord != 2 ? ord != 3 ? 0 : 1 : 3 : 2;
        Search search2 = this.search;
        // The formatter must be a SearchSummaryFormatter.
        return (String) ((SearchSummaryFormatter) formatter).invoke(search2.numberOfAdults, num, num2, Integer.valueOf(i));
    }

    @Override
    public long getCreatedTime() {
        return this.createdAtMillis;
    }

    /** A search whose last run did not complete holds no final prices, so opening it reloads it first. */
    public boolean needsRefresh() {
        return !this.search.isCompleted;
    }

    /** Only a search whose outbound date has not passed can be run again. */
    public boolean canRefresh() {
        return !this.search.outboundStartDate.before(new Date());
    }
}
