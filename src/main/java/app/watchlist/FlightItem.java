/*
 * Flattens a Flight and its Search into display-ready strings and flags for one watchlist row,
 * computing them once in the constructor so most getters only return stored values. The
 * constructor also works with a price-alert view model: it evaluates the filter chain on the
 * search to set roundTrip, asks the alert repository to sync if the day changed, and triggers a
 * sync after all fields are set. Return-leg fields may be null, and two methods turn the search's
 * travellers and dates into text through caller-supplied functions.
 */
package app.watchlist;

import util.LatLngUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import app.search2.BookmarkedFlight;
import app.util.AppUtils;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

public final class FlightItem implements WatchlistFlightItem {
    public final Flight flight;
    public final boolean hasPrice;
    public final List passengers;
    public final boolean active;
    public final Boolean favorite;
    public final String outArrTime;
    public final Integer retStops;
    public final String retDuration;
    public final String outDepIata;
    public final String minPrice;
    public final String outDepTime;
    public final String outDuration;
    public final boolean roundTrip;
    public final String retDepIata;
    public final Search search;
    public final String retArrTime;
    public final Integer cheapest;
    public final String retIconUrl;
    public final long timestamp;
    public final String outArrIata;
    public final String retDepTime;
    public final int outStops;
    public final String tag;
    public final boolean outHasMultipleAirlines;
    public final String retArrIata;
    public final String outIconUrl;
    public final boolean retHasMultipleAirlines;

    /**
     * choosePriceAlertViewModel, search, flight and bookmarked are dereferenced unconditionally,
     * so none of them may be null.
     */
    public FlightItem(PriceAlertViewModel choosePriceAlertViewModel, Search search, Flight flight, String outboundDuration, String returnDuration, Double minPrice, String tag, BookmarkedFlight bookmarked, Double isPriceAlertEnabled, List args, NumberFormat numberFormatter) {
        Date local_date;

        this.search = search;
        // evaluate is called first so that result, read on the next line, belongs to this search.
        choosePriceAlertViewModel.getFilterChain().evaluate(search);

        this.roundTrip = choosePriceAlertViewModel.getFilterChain().result;
        this.flight = flight;
        this.outDepIata = flight.outboundStartAirportIata;

        // Outbound dates are formatted with the flight's own timeFormat without null checks,
        // unlike the return dates below.
        this.outDepTime = flight.timeFormat.format(flight.outboundStartDate);
        this.outArrIata = flight.outboundArrivalAirportIata;
        this.outArrTime = flight.timeFormat.format(flight.outboundArrivalDate);
        this.outDuration = outboundDuration;

        this.outStops = flight.outboundStops;
        this.outIconUrl = AppUtils.buildAirlineIconUrl(flight.outboundAirlineId);
        this.outHasMultipleAirlines = flight.outboundAirlinesCount > 1;
        this.retDepIata = flight.returnStartAirportIata;
        local_date = flight.returnStartDate;
        // A null return date leaves the matching time null instead of formatting it.
        this.retDepTime = local_date != null ? flight.timeFormat.format(local_date) : null;
        this.retArrIata = flight.returnArrivalAirportIata;
        local_date = flight.returnArrivalDate;
        this.retArrTime = local_date != null ? flight.timeFormat.format(local_date) : null;
        this.retDuration = returnDuration;
        this.retStops = flight.returnStops;
        String local_obj = flight.returnAirlineId;
        // No return airline id means no return icon URL.
        this.retIconUrl = local_obj != null ? AppUtils.buildAirlineIconUrl(local_obj) : null;
        final Integer local_integer = flight.returnAirlinesCount;
        // A null count compares as 0, giving false; otherwise Intrinsics.compare is positive only
        // for counts above 1, e.g. 2 gives true and 1 gives false.
        this.retHasMultipleAirlines = (local_integer != null ? Intrinsics.compare(local_integer.intValue(), 1) : 0) > 0 ? true : false;
        // A null minimum price stays null; otherwise LatLngUtils.formatPrice renders it with the
        // supplied numberFormatter.
        this.minPrice = minPrice != null ? LatLngUtils.formatPrice(numberFormatter, Double.valueOf(minPrice.doubleValue())) : null;
        this.tag = tag;
        local_date = search.createdAt;
        // Without a creation date the timestamp falls back to 0.
        this.timestamp = local_date != null ? local_date.getTime() : 0L;
        // The field named cheapest holds the flight's stopsCount and is exposed by
        // getOutLayoverCount.
        this.cheapest = flight.stopsCount;
        // 1 maps to true, 0 to false, anything else to null
        Integer local_1 = bookmarked.flight.baggage;
        final Boolean boolHere;
        if (local_1 != null && local_1.intValue() == 1)
            boolHere = true;
        else if (local_1 != null && local_1.intValue() == 0) boolHere = false;
        else
            boolHere = null;

        this.favorite = boolHere;
        local_date = flight.outboundStartDate;
        choosePriceAlertViewModel.getAlertRepository().syncIfDayChanged(local_date);
        this.active = flight.hasNote();
        // Only presence matters: any non-null value, even 0.0, counts as having a target price.
        this.hasPrice = isPriceAlertEnabled != null ? true : false;

        Double target;
        target = flight.co2Reference;
        if (isPriceAlertEnabled == null) target = flight.co2Average;

        // formatted values are not kept
        Double local_5 = flight.co2Reference;
        if (local_5 != null) LatLngUtils.formatPrice(numberFormatter, local_5.doubleValue());

        local_5 = (isPriceAlertEnabled != null ? isPriceAlertEnabled : flight.co2Average);
        if (local_5 != null) LatLngUtils.formatPrice(numberFormatter, local_5.doubleValue());

        // args is stored by reference, so later changes to that list show through passengers.
        this.passengers = args;
        // Runs after every field is assigned, as the final step of construction.
        choosePriceAlertViewModel.getAlertRepository().triggerSync();
    }

    /**
     * Zero child or infant counts reach the formatter as null, while adults pass as they are.
     * Comfort class ordinals map 1 to 2, 2 to 3, 3 to 1 and all others to 0, e.g. ordinal 3 is
     * passed as 1.
     */
    @Override
    public final String getTravellerSummary(Function4 formatter) {
        Search local_handleRequestPermissionsResult = this.search;
        final Integer childrenCount = local_handleRequestPermissionsResult.numberOfChildren != 0 ? local_handleRequestPermissionsResult.numberOfChildren : null;
        final Integer infantsCount = local_handleRequestPermissionsResult.numberOfInfants != 0 ? local_handleRequestPermissionsResult.numberOfInfants : null;

        final int juice;
        switch (local_handleRequestPermissionsResult.comfortClass.ordinal()) {
            case 1:
                juice = 2;
                break;
            case 2:
                juice = 3;
                break;
            case 3:
                juice = 1;
                break;
            default:
                juice = 0;
                break;
        }

        // The formatter's result is cast to String, so it must return one.
        return (String) formatter.invoke(local_handleRequestPermissionsResult.numberOfAdults, childrenCount, infantsCount, juice);
    }

    @Override
    public final String formatDateRange(Function2 formatter) {
        final Search local_handleRequestPermissionsResult = this.search;
        // One-way searches pass null as the second date; any other flight type passes
        // returnStartDate, which itself may be null.
        return local_handleRequestPermissionsResult.flightType != FlightType.ONEWAY ? (String) formatter.invoke(local_handleRequestPermissionsResult.outboundStartDate, local_handleRequestPermissionsResult.returnStartDate) : (String) formatter.invoke(local_handleRequestPermissionsResult.outboundStartDate, null);
    }

    @Override
    public final String getMinPrice() {
        return this.minPrice;
    }

    @Override
    public final String getOutArrIata() {
        return this.outArrIata;
    }

    @Override
    public final String getOutArrTime() {
        return this.outArrTime;
    }

    @Override
    public final String getOutDepIata() {
        return this.outDepIata;
    }

    @Override
    public final String getOutDepTime() {
        return this.outDepTime;
    }

    @Override
    public final String getOutDuration() {
        return this.outDuration;
    }

    @Override
    public final boolean getOutHasMultipleAirlines() {
        return this.outHasMultipleAirlines;
    }

    @Override
    public final String getOutIconUrl() {
        return this.outIconUrl;
    }

    @Override
    public final int getOutStops() {
        return this.outStops;
    }

    @Override
    public final String getRetArrIata() {
        return this.retArrIata;
    }

    @Override
    public final String getRetArrTime() {
        return this.retArrTime;
    }

    @Override
    public final String getRetDepIata() {
        return this.retDepIata;
    }

    @Override
    public final String getRetDepTime() {
        return this.retDepTime;
    }

    @Override
    public final String getRetDuration() {
        return this.retDuration;
    }

    @Override
    public final Boolean getRetHasMultipleAirlines() {
        // Boxes the primitive flag, so this never returns null even though the type allows it.
        return this.retHasMultipleAirlines;
    }

    @Override
    public final String getRetIconUrl() {
        return this.retIconUrl;
    }

    @Override
    public final Integer getRetStops() {
        return this.retStops;
    }

    @Override
    public final String getSectionKey() {
        return this.tag;
    }

    @Override
    public final long getCreatedTime() {
        return this.timestamp;
    }

    @Override
    public final boolean hasTargetPrice() {
        return this.hasPrice;
    }

    @Override
    public final boolean isNotifiable() {
        return this.active;
    }

    @Override
    public final boolean isPinned() {
        // Items of this type are never pinned.
        return false;
    }

    @Override
    public final boolean isRoundTrip() {
        return this.roundTrip;
    }

    @Override
    public final Boolean getOutHasLayover() {
        // Returns the tri-state value taken from bookmarked.flight.baggage, so null means the
        // stored value was neither 0 nor 1.
        return this.favorite;
    }

    @Override
    public final Integer getOutLayoverCount() {
        return this.cheapest;
    }
}
