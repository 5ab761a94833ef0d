/*
 * Computes one result list for a stored flight search, chosen by stage. It reads the active
 * filters in cache and reaches the data layer through client.flightModel. Stage 0 merges two
 * fare-option lists from LoadFlightSegments. Stages 1 and 2 load every payment or shop option and
 * mark those that stay available once their own filter is dropped. The default stage runs the
 * cached flight filter query, then narrows the flights in memory by the specific-flight, included
 * and required filters. It re-adds the cheapest flights when an automatic filter would remove them
 * all, and then sorts again. Filter keys are found by class, taking the first match, while holding
 * cache.lock.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.LocalDateTime;

import app.flight.data.Airport;
import app.consent.FlightDao2;
import app.consent.MultiPurposeHandler;
import app.network.Utils2;
import constraints.FilterKey;
import constraints.FilterMap;
import constraints.FilterSource;
import constraints.IncludedFilter;
import constraints.Payments;
import constraints.RequiredFilter;
import constraints.Shops;
import constraints.SpecificFlight;
import app.search2.CompoundFlight;
import app.offers.CheapestFare;
import app.offers.FareOffer;
import app.offers.FlightRoute;
import app.offers.ShopFare;
import app.sorting.SortingComparator;
import app.locale.DbUtil;

public final class SearchOffersTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed per instance. The three-argument constructor sets 3, which goes to the default branch
     * of invoke.
     */
    public final int stage;
    /**
     * Active filters, with keys of several FilterKey subclasses. Stages 1 and 2 skip their
     * availability pass when this is null. The default stage reads it with no null check, so it
     * needs a non-null map.
     */
    public final FilterMap cache;
    public final Search search;
    public final FlightSearchViewModel client;

    /**
     * Used for the flight list: stage is always 3 here.
     */
    public SearchOffersTask(FilterMap cache, FlightSearchViewModel client, Search search) {
        super(0);
        this.stage = 3;
        this.cache = cache;
        this.search = search;
        this.client = client;
    }

    // Loads all payment options and marks those that remain available once the payment filter is left out
    private final Object markPaymentOffers() {
        // A search with no id yields null instead of a list.
        Long searchId = this.search.id;
        ArrayList offers = null;
        if (searchId != null) {
            // Passing the table name Offer puts every offer of the search into the template. The
            // result is the full list of payment options, regardless of filters.
            String query = (String) ConstraintQueries.paymentQuery.invoke("Offer");
            // Bind arguments for the query's placeholders are built from the search id and the
            // query text.
            Long[] args = DbUtil.searchIdArgs(searchId, query);
            offers = SearchRepository.getDispatcher(this.client.flightModel).loadOffers(new MultiPurposeHandler(query, args));
            if (this.cache != null) {
                // The payment filter is removed from this new FilterMap built from cache, not from
                // cache itself.
                FilterMap filters = new FilterMap(this.cache);
                // Java monitors are reentrant, so the inner synchronized on the same lock does not
                // block.
                synchronized (filters.lock) {
                    FilterKey paymentKey;
                    synchronized (filters.lock) {
                        Iterable keys = filters.keySet();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                        ArrayList matching = new ArrayList<>();
                        for (Object key : keys) {
                            if (key instanceof Payments) {
                                matching.add(key);
                            }
                        }
                        // Only the first Payments key found is removed. With none, the filtered
                        // query uses every filter.
                        paymentKey = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                    }
                    if (paymentKey != null) {
                        filters.remove(paymentKey);
                    }
                }
                // The remaining filters become the subquery that replaces Offer in the payment
                // template. The SQL differs for one-way searches.
                String source = filters.buildOfferQuery(this.search.isOneWay());
                String filteredQuery = (String) ConstraintQueries.paymentQuery.invoke(source);
                Long[] filteredArgs = DbUtil.searchIdArgs(searchId, filteredQuery);
                ArrayList available = SearchRepository.getDispatcher(this.client.flightModel).loadOffers(new MultiPurposeHandler(filteredQuery, filteredArgs));
                // An option is active when some row of the filtered result has the same station
                // name. For example, options A, B and C against a filtered result of A and C leave
                // B inactive.
                for (CheapestFare offer : (ArrayList<CheapestFare>) offers) {
                    Iterator iterator = available.iterator();
                    Object match = null;
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(offer.station.name, ((CheapestFare) candidate).station.name)) {
                            match = candidate;
                            break;
                        }
                    }
                    offer.active = match != null;
                }
            }
        }
        // Without a cache, each option keeps the active value it was loaded with.
        return offers;
    }

    // Loads all shops and marks those that remain available once the shop filter is left out
    private final Object markShopOffers() {
        Long searchId = this.search.id;
        ArrayList offers = null;
        if (searchId != null) {
            // As for payments: Offer as the source gives every shop of the search, ignoring
            // filters.
            String query = (String) ConstraintQueries.shopQuery.invoke("Offer");
            Long[] args = DbUtil.searchIdArgs(searchId, query);
            offers = SearchRepository.getDispatcher(this.client.flightModel).loadProviders(new MultiPurposeHandler(query, args));
            if (this.cache != null) {
                // The Shops key is removed from this new map, so the filtered query keeps every
                // other filter.
                FilterMap filters = new FilterMap(this.cache);
                synchronized (filters.lock) {
                    FilterKey shopKey;
                    synchronized (filters.lock) {
                        Iterable keys = filters.keySet();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                        ArrayList matching = new ArrayList<>();
                        for (Object key : keys) {
                            if (key instanceof Shops) {
                                matching.add(key);
                            }
                        }
                        shopKey = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                    }
                    if (shopKey != null) {
                        filters.remove(shopKey);
                    }
                }
                String source = filters.buildOfferQuery(this.search.isOneWay());
                String filteredQuery = (String) ConstraintQueries.shopQuery.invoke(source);
                Long[] filteredArgs = DbUtil.searchIdArgs(searchId, filteredQuery);
                ArrayList available = SearchRepository.getDispatcher(this.client.flightModel).loadProviders(new MultiPurposeHandler(filteredQuery, filteredArgs));
                // A shop is active when the filtered result has a row with the same shop id. Shops
                // without such a row are marked inactive.
                for (ShopFare offer : (ArrayList<ShopFare>) offers) {
                    Iterator iterator = available.iterator();
                    Object match = null;
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (offer.shop.id == ((ShopFare) candidate).shop.id) {
                            match = candidate;
                            break;
                        }
                    }
                    offer.active = match != null;
                }
            }
        }
        // Null when the search has no id; unmarked when there is no cache.
        return offers;
    }

    @Override
    public final Object invoke() {
        // 0 merges fare options, 1 marks payments, 2 marks shops, and any other stage builds the
        // filtered flight list.
        switch (this.stage) {
            case 0: {
                Search search = this.search;
                Long searchId = search.id;
                List result = null;
                if (searchId != null) {
                    // LinkedHashSet keeps insertion order and drops entries equal by equals to one
                    // already present.
                    LinkedHashSet fares = new LinkedHashSet<>();
                    long id = searchId;
                    FlightSearchViewModel client = this.client;
                    // Entries from the false call go in first. Those from the true call are merged
                    // in afterwards.
                    fares.addAll(LoadFlightSegments.collectSegments(client, this.cache, search, id, false));
                    for (Object candidate : LoadFlightSegments.collectSegments(client, this.cache, search, id, true)) {
                        // Linear search for an entry equal to the candidate, so the stored
                        // instance can be swapped out.
                        Iterator iterator = fares.iterator();
                        Object existing = null;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(next, candidate)) {
                                existing = next;
                                break;
                            }
                        }
                        // An equal candidate that is not active is dropped, and the earlier entry
                        // stays.
                        if (existing != null) {
                            // An active entry replaces an equal one already collected
                            if (((FareOffer) candidate).active) {
                                // Removing and then adding moves the replacement to the end of the
                                // insertion order.
                                fares.remove(existing);
                                fares.add(candidate);
                            }
                        } else {
                            fares.add(candidate);
                        }
                    }
                    // Keeps only the first fare for each option code. For example, fares with
                    // codes X, Y and X keep the first X and Y.
                    HashSet seenCodes = new HashSet<>();
                    ArrayList distinct = new ArrayList<>();
                    for (Object fare : fares) {
                        if (seenCodes.add(((FareOffer) fare).option.code)) {
                            distinct.add(fare);
                        }
                    }
                    // The deduplicated fares are sorted with SortingComparator(10).
                    result = kotlin.collections.CollectionsKt.sortedWith((Iterable) kotlin.collections.CollectionsKt.toList(distinct), new SortingComparator(10));
                }
                return result;
            }
            case 1:
                return this.markPaymentOffers();
            case 2:
                return this.markShopOffers();
            default: {
                // The filter query built from cache takes the search id as its only bind argument.
                String query = this.cache.buildFlightFilterQuery(this.search.isOneWay());
                ArrayList flights = SearchRepository.getDispatcher(this.client.flightModel).findFlights(new MultiPurposeHandler(query, new Long[]{this.search.id}));
                List filtered = flights;
                FilterKey specificKey;
                // The first SpecificFlight key, if any. The lookup is repeated below, and the
                // second result is the one used.
                synchronized (this.cache.lock) {
                    Iterable keys = this.cache.keySet();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    ArrayList matching = new ArrayList<>();
                    for (Object key : keys) {
                        if (key instanceof SpecificFlight) {
                            matching.add(key);
                        }
                    }
                    specificKey = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                }
                if (specificKey != null) {
                    FilterKey specificKeyAgain;
                    synchronized (this.cache.lock) {
                        Iterable keys = this.cache.keySet();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                        ArrayList matching = new ArrayList<>();
                        for (Object key : keys) {
                            if (key instanceof SpecificFlight) {
                                matching.add(key);
                            }
                        }
                        specificKeyAgain = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                    }
                    SpecificFlight specific = (SpecificFlight) specificKeyAgain;
                    if (specific != null) {
                        ArrayList matchingFlights = new ArrayList<>();
                        for (Object item : flights) {
                            Flight flight = ((CompoundFlight) item).flight;
                            // Ordinal 0 compares against the outbound leg and 1 against the return
                            // leg. Any other ordinal throws NoWhenBranchMatchedException.
                            int ordinal = specific.type.ordinal();
                            String airlineCode = specific.airlineCode;
                            int stops = specific.stops;
                            LocalDateTime arrivalTime = specific.arrivalTime;
                            String arrivalIata = specific.arrivalIata;
                            LocalDateTime departureTime = specific.departureTime;
                            String departureIata = specific.departureIata;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                // A return match needs equal departure and arrival airports, and
                                // times equal after wrapping the Flight dates in Joda
                                // LocalDateTime. It also needs a non-null return stop count equal
                                // to stops, and the same airline.
                                if (!kotlin.jvm.internal.Intrinsics.areEqual(departureIata, flight.returnStartAirportIata)
                                        || !kotlin.jvm.internal.Intrinsics.areEqual(departureTime, new LocalDateTime(flight.returnStartDate))
                                        || !kotlin.jvm.internal.Intrinsics.areEqual(arrivalIata, flight.returnArrivalAirportIata)
                                        || !kotlin.jvm.internal.Intrinsics.areEqual(arrivalTime, new LocalDateTime(flight.returnArrivalDate))) {
                                    // continue drops the flight from matchingFlights.
                                    continue;
                                }
                                Integer returnStops = flight.returnStops;
                                if (returnStops == null || (stops != returnStops.intValue() || !kotlin.jvm.internal.Intrinsics.areEqual(airlineCode, flight.returnAirlineId))) {
                                    continue;
                                }
                            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(departureIata, flight.outboundStartAirportIata)
                                    || !kotlin.jvm.internal.Intrinsics.areEqual(departureTime, new LocalDateTime(flight.outboundStartDate))
                                    || !kotlin.jvm.internal.Intrinsics.areEqual(arrivalIata, flight.outboundArrivalAirportIata)
                                    || !kotlin.jvm.internal.Intrinsics.areEqual(arrivalTime, new LocalDateTime(flight.outboundArrivalDate))
                                    || stops != flight.outboundStops
                                    || !kotlin.jvm.internal.Intrinsics.areEqual(airlineCode, flight.outboundAirlineId)) {
                                // An outbound match needs the same airports, times, stop count and
                                // airline on the outbound fields.
                                continue;
                            }
                            matchingFlights.add(item);
                        }
                        // When no SpecificFlight value is found, the full query result is kept.
                        filtered = matchingFlights;
                    }
                }

                Iterator priceIterator = filtered.iterator();
                // cheapest is the lowest price rounded up to a whole number. A null price counts
                // as Double.MAX_VALUE, and an empty list leaves cheapest at Double.MAX_VALUE. For
                // example, prices 99.2, 99.9 and 105 give 100.
                double cheapest = Double.MAX_VALUE;
                while (priceIterator.hasNext()) {
                    Double price = ((CompoundFlight) priceIterator.next()).flight.priceDelta;
                    double ceil = Math.ceil(price != null ? price.doubleValue() : Double.MAX_VALUE);
                    if (ceil < cheapest) {
                        cheapest = ceil;
                    }
                }
                // Every flight whose rounded price equals cheapest; in the example above, both
                // flights at 99.2 and 99.9. They are saved before the included and required
                // filters so they can be added back later.
                ArrayList cheapestFlights = new ArrayList<>();
                for (CompoundFlight item : (List<CompoundFlight>) filtered) {
                    Double price = item.flight.priceDelta;
                    if (Math.ceil(price != null ? price.doubleValue() : Double.MAX_VALUE) == cheapest) {
                        cheapestFlights.add(item);
                    }
                }

                // The presence of an IncludedFilter key turns on the duration limit below.
                FilterKey includedKey;
                synchronized (this.cache.lock) {
                    Iterable keys = this.cache.keySet();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    ArrayList matching = new ArrayList<>();
                    for (Object key : keys) {
                        if (key instanceof IncludedFilter) {
                            matching.add(key);
                        }
                    }
                    includedKey = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                }
                boolean resorted;
                // The labelled block lets the restore path leave with resorted set to true. Every
                // other path reaches the assignment of false at its end.
                includedCheck: {
                    if (includedKey != null) {
                        boolean oneWay = this.search.isOneWay();
                        // Sized from filtered, falling back to 10 when filtered is not a
                        // Collection.
                        ArrayList flightList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                        Iterator flightIterator = filtered.iterator();
                        while (flightIterator.hasNext()) {
                            flightList.add(((CompoundFlight) flightIterator.next()).flight);
                        }
                        // Shortest durations among flights with exactly one stop
                        long minOutboundDuration = Long.MAX_VALUE;
                        long minReturnDuration = Long.MAX_VALUE;
                        // A return duration counts only when it is non-null and the return stop
                        // count is non-null and exactly 1.
                        for (Flight flight : (ArrayList<Flight>) flightList) {
                            if (flight.outboundStops == 1) {
                                long outboundDuration = flight.outboundDuration;
                                if (outboundDuration < minOutboundDuration) {
                                    minOutboundDuration = outboundDuration;
                                }
                            }
                            Long returnDuration = flight.returnDuration;
                            if (returnDuration != null) {
                                Integer returnStops = flight.returnStops;
                                if (returnStops != null && returnStops.intValue() == 1 && returnDuration < minReturnDuration) {
                                    minReturnDuration = returnDuration;
                                }
                            }
                        }
                        ArrayList withinLimit;
                        // One-way: keep flights whose outbound duration is at most twice the
                        // shortest one-stop outbound duration. For example, 180 gives a limit of
                        // 360. With no one-stop flight, nothing is removed.
                        if (oneWay) {
                            if (minOutboundDuration != Long.MAX_VALUE) {
                                long limit = minOutboundDuration * 2;
                                withinLimit = new ArrayList<>();
                                Iterator iterator = filtered.iterator();
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    if (((CompoundFlight) item).flight.outboundDuration <= limit) {
                                        withinLimit.add(item);
                                    }
                                }
                                filtered = withinLimit;
                            }
                        } else if (minOutboundDuration != Long.MAX_VALUE && minReturnDuration != Long.MAX_VALUE) {
                            // Round trip: both legs together must take at most twice the two
                            // one-stop minima added together. For example, 180 and 200 give a
                            // limit of 760. Flights with no return duration are dropped. If either
                            // minimum is missing, the list is left as is.
                            long limit = (minOutboundDuration + minReturnDuration) * 2;
                            withinLimit = new ArrayList<>();
                            Iterator iterator = filtered.iterator();
                            while (iterator.hasNext()) {
                                Object item = iterator.next();
                                Flight flight = ((CompoundFlight) item).flight;
                                Number returnDuration = flight.returnDuration;
                                if (returnDuration != null) {
                                    long returnValue = returnDuration.longValue();
                                    if (flight.outboundDuration + returnValue <= limit) {
                                        withinLimit.add(item);
                                    }
                                }
                            }
                            filtered = withinLimit;
                        }
                        // The FilterSource stored for the IncludedFilter key, or null when no such
                        // key exists.
                        FilterSource includedSource;
                        synchronized (this.cache.lock) {
                            FilterKey key;
                            synchronized (this.cache.lock) {
                                Iterable keys = this.cache.keySet();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                                ArrayList matching = new ArrayList<>();
                                for (Object candidate : keys) {
                                    if (candidate instanceof IncludedFilter) {
                                        matching.add(candidate);
                                    }
                                }
                                key = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                            }
                            includedSource = key != null ? (FilterSource) this.cache.get(key) : null;
                        }
                        // Applies only to an automatic filter when some cheapest price was found.
                        // It checks whether any remaining flight still has that rounded price.
                        if (includedSource == FilterSource.AUTO && cheapest != Double.MAX_VALUE) {
                            Iterator iterator = filtered.iterator();
                            Object cheapestMatch = null;
                            while (iterator.hasNext()) {
                                Object item = iterator.next();
                                Double price = ((CompoundFlight) item).flight.priceDelta;
                                if (Math.ceil(price != null ? price.doubleValue() : Double.MAX_VALUE) == cheapest) {
                                    cheapestMatch = item;
                                    break;
                                }
                            }
                            if (cheapestMatch == null) {
                                // An automatic filter must not hide the cheapest flights
                                filtered = kotlin.collections.CollectionsKt.toMutableList(filtered);
                                kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(filtered).addAll(cheapestFlights);
                                resorted = true;
                                // Leaving the labelled block skips the assignment of false below.
                                break includedCheck;
                            }
                        }
                    }
                    resorted = false;
                }

                // The presence of a RequiredFilter key turns on the night-flight check and its own
                // cheapest-flight restore.
                FilterKey requiredKey;
                synchronized (this.cache.lock) {
                    Iterable keys = this.cache.keySet();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    ArrayList matching = new ArrayList<>();
                    for (Object key : keys) {
                        if (key instanceof RequiredFilter) {
                            matching.add(key);
                        }
                    }
                    requiredKey = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                }
                if (requiredKey != null) {
                    FlightSearchViewModel client = this.client;
                    Search search = this.search;
                    // Airports are looked up through the city DAO of the view model's database.
                    MultiPurposeHandler airports = client.flightModel.getDbHandler().getDatabase().getCityDao();
                    // ISO codes of European countries
                    String[] europeanCountries = {"AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FO",
                            "FI", "FR", "DE", "GI", "GR", "HU", "IS", "IE", "IM", "IT", "RS", "LV", "LI", "LT",
                            "LU", "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "SM", "RS",
                            "SK", "SI", "ES", "SE", "CH", "UA", "GB", "VA", "RS"};
                    // Country codes come from the search's outbound start and arrival airports,
                    // upper-cased with Locale.ROOT. An unknown airport or a missing code leaves
                    // the country empty.
                    Airport origin = airports.findAirportByIata(search.outboundAirportStartIata);
                    String destinationCountry = "";
                    String originCountry;
                    String code;
                    if (origin != null && (code = origin.countryCode) != null) {
                        originCountry = code.toUpperCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(originCountry, "toUpperCase(...)");
                    } else {
                        originCountry = "";
                    }
                    Airport destination = airports.findAirportByIata(search.outboundAirportArrivalIata);
                    if (destination != null) {
                        String destinationCode = destination.countryCode;
                        if (destinationCode != null) {
                            destinationCountry = destinationCode.toUpperCase(Locale.ROOT);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(destinationCountry, "toUpperCase(...)");
                        }
                    }
                    boolean bothEuropean = kotlin.collections.ArraysKt.contains(europeanCountries, originCountry) && kotlin.collections.ArraysKt.contains(europeanCountries, destinationCountry);
                    // Night flights are removed only for a route within one country, or when both
                    // countries are in the list. Otherwise the list is kept, but the automatic
                    // restore below still runs.
                    if (originCountry.equals(destinationCountry) || bothEuropean) {
                        FlightDao2 routes = SearchRepository.getDispatcher(client.flightModel);
                        ArrayList kept = new ArrayList<>();
                        Iterator iterator = filtered.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            Flight flight = ((CompoundFlight) item).flight;
                            Long flightSearchId = flight.searchId;
                            // checkNotNull throws if a flight has no search id or no flight id.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(flightSearchId);
                            long searchIdValue = flightSearchId;
                            Long flightId = flight.flightId;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(flightId);
                            long flightIdValue = flightId;
                            int outboundStops = flight.outboundStops;
                            Date returnArrival = flight.returnArrivalDate;
                            Date returnStart = flight.returnStartDate;
                            Date outboundArrival = flight.outboundArrivalDate;
                            Date outboundStart = flight.outboundStartDate;
                            boolean keep;
                            // A missing return stop count counts as 0. A flight with no stops on
                            // either leg takes this branch.
                            if (outboundStops <= 0 && (flight.returnStops != null ? flight.returnStops.intValue() : 0) <= 0) {
                                // Direct flights are checked without route details
                                boolean flagged = NightFlights.isNightFlight(new LocalDateTime(outboundStart), new LocalDateTime(outboundArrival), null);
                                // The return leg is checked only when it has a start date and the
                                // outbound leg was not already flagged.
                                if (!flagged && returnStart != null) {
                                    flagged = NightFlights.isNightFlight(new LocalDateTime(returnStart), new LocalDateTime(returnArrival), null);
                                }
                                keep = !flagged;
                            } else {
                                // Flights with stops load their stored route details.
                                // route.segments goes with the outbound check and route.prices
                                // with the return check. A missing route passes null, as for
                                // direct flights.
                                FlightRoute route = routes.findFlightDetails(searchIdValue, flightIdValue);
                                boolean flagged = NightFlights.isNightFlight(new LocalDateTime(outboundStart), new LocalDateTime(outboundArrival),
                                        route != null ? route.segments : null);
                                if (!flagged && returnStart != null) {
                                    flagged = NightFlights.isNightFlight(new LocalDateTime(returnStart), new LocalDateTime(returnArrival),
                                            route != null ? route.prices : null);
                                }
                                keep = !flagged;
                            }
                            // Kept only when neither checked leg was flagged.
                            if (keep) {
                                kept.add(item);
                            }
                        }
                        filtered = kept;
                    }
                    // The FilterSource stored for the RequiredFilter key decides whether the
                    // cheapest flights may be restored.
                    FilterSource requiredSource;
                    synchronized (this.cache.lock) {
                        FilterKey key;
                        synchronized (this.cache.lock) {
                            Iterable keys = this.cache.keySet();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                            ArrayList matching = new ArrayList<>();
                            for (Object candidate : keys) {
                                if (candidate instanceof RequiredFilter) {
                                    matching.add(candidate);
                                }
                            }
                            key = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(matching);
                        }
                        requiredSource = key != null ? (FilterSource) this.cache.get(key) : null;
                    }
                    // The same restore rule as for the included filter. If the night check removed
                    // every flight at the cheapest price, the saved ones are appended.
                    if (requiredSource == FilterSource.AUTO && cheapest != Double.MAX_VALUE) {
                        Iterator iterator = filtered.iterator();
                        Object cheapestMatch = null;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            Double price = ((CompoundFlight) item).flight.priceDelta;
                            if (Math.ceil(price != null ? price.doubleValue() : Double.MAX_VALUE) == cheapest) {
                                cheapestMatch = item;
                                break;
                            }
                        }
                        if (cheapestMatch == null) {
                            filtered = kotlin.collections.CollectionsKt.toMutableList(filtered);
                            kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(filtered).addAll(cheapestFlights);
                            resorted = true;
                        }
                    }
                }
                // Sorting happens only when flights were appended. Each sortOrder ordinal from 0
                // to 6 picks one FlightSortFunction comparator wrapped in SortComparator, and any
                // other ordinal throws.
                if (resorted) {
                    switch (this.cache.sortOrder.ordinal()) {
                        case 0:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByOptionalPrice));
                            break;
                        case 1:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByDepartureTime));
                            break;
                        case 2:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByArrivalTime));
                            break;
                        case 3:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByOptionalDuration));
                            break;
                        case 4:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByOptionalStops));
                            break;
                        case 5:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByDeadline));
                            break;
                        case 6:
                            filtered = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(FlightSortFunction.compareByRating));
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                // A list of CompoundFlight. Without an append it keeps the order of the query
                // result.
                return filtered;
            }
        }
    }

    /**
     * The caller picks the stage: 0 merges fares, 1 marks payments, 2 marks shops, and any other
     * value builds the flight list.
     */
    public SearchOffersTask(Search search, FlightSearchViewModel client, FilterMap cache, int stage) {
        super(0);
        this.stage = stage;
        this.search = search;
        this.client = client;
        this.cache = cache;
    }
}
