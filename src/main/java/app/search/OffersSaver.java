/*
 * Turns a parsed offers answer into stored rows for one search. saveOffers walks the offers,
 * checking the coroutine scope between them, and runs an OfferSaveTask for each inside its own
 * Room transaction; two counters passed to those tasks are reported at the end as created flights
 * and train rides. The other methods build and insert one direction's flight segments, compute a
 * capped stop duration, and find or insert the airline and shop rows that a code or offer refers
 * to. All database access goes through dbHandler, which must be set before any of these methods
 * run.
 */
package app.search;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.consent.AirlineDaoHolder;
import app.consent.EntityInsertAdapter;
import app.consent.EntityUpdateAdapter;
import app.consent.StreamEncoder;
import app.data.AppDatabaseProvider;
import app.flight.data.Airline2;
import app.flight.data.FlightExt;
import app.flight.data.FlightSegment;
import app.format.FormatFactory;
import app.format.TimeFormat;
import app.locale.ExceptionLogger;
import app.locale.LocaleAwareScope;
import app.logging.Logger2;
import app.search2.Shop;
import app.util.AppUtils;
import de.zalmebex.android.flight.services.searchflights.OffersParser;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class OffersSaver {
    /**
     * Must be assigned before any database method runs, since getDbHandler throws while it is
     * still null.
     */
    public AppDatabaseProvider dbHandler;
    /**
     * Source of the Locale.US time format used to parse segment departure and arrival times.
     */
    public final FormatFactory formatters;
    /**
     * Receives failures caught by saveOffers's outer catch, where it is cast to ExceptionLogger;
     * if it is unset, that catch throws instead.
     */
    public LocaleAwareScope exceptionLogger;

    public OffersSaver(FormatFactory formatFactory) {
        this.formatters = formatFactory;
    }

    /**
     * Sums the stop durations of the given segments in milliseconds and caps the sum by the
     * flight's stored stop duration for the chosen direction. Each stopDuration should read
     * hours:minutes; a null or a string not splitting into exactly two parts counts as 0, while
     * non-numeric parts make Long.parseLong throw NumberFormatException. A zero sum returns 0
     * whatever the stored value is.
     */
    public static final long calculateTotalDuration(Flight flight, List list, boolean isOutbound) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            List list2 = null;
            String str = ((FlightSegment) it.next()).stopDuration;
            long j = 0;
            // stop durations are given as "hours:minutes"
            if (str != null && (list2 = kotlin.text.StringsKt.split(str, new String[]{":"}, false, 0)) != null && list2.size() == 2) {
                long hours = Long.parseLong((String) list2.get(0));
                // For 2:30 this is (30 * 60 + 2 * 60 * 60) * 1000 = (1800 + 7200) * 1000 =
                // 9,000,000 ms.
                j = (Long.parseLong((String) list2.get(1)) * ((long) 60) + hours * ((long) 60) * ((long) 60)) * ((long) 1000);
            }
            arrayList.add(Long.valueOf(j));
        }
        long j2 = 0;
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            j2 += ((Number) it2.next()).longValue();
        }
        if (j2 == 0) {
            return 0;
        }
        // isOutbound picks outboundStopsDuration or returnStopsDuration. When that value is set,
        // the smaller value wins, so a stored 7,200,000 against a sum of 9,000,000 gives
        // 7,200,000. When it is null, the sum is returned.
        Long l = isOutbound ? flight.outboundStopsDuration : flight.returnStopsDuration;
        return l == null ? j2 : Math.min(l.longValue(), j2);
    }

    /**
     * Builds and inserts one FlightSegment per leg of one direction and returns them in travel
     * order. isOutbound decides whether each segment points to the flight through its outbound or
     * its return pair of cluster key and flight id, and the other pair stays null. Every segment
     * is inserted as soon as it is built, so an exception partway leaves earlier legs written
     * unless an enclosing transaction rolls back.
     */
    public static final List buildSegments(OffersSaver offersSaver, OffersParser.Results searchResults, FlightExt flightExt, OffersParser.FlightSegment segment, boolean isOutbound) {
        FormatFactory formatFactory = offersSaver.formatters;
        Locale locale = Locale.US;
        // Times are parsed with a format built for Locale.US, whatever the device locale is.
        TimeFormat timeFormat = FormatFactory.timeFormatForLocale(formatFactory, locale);
        int stopCount = segment.stops;
        String airlineCodes = segment.airlineCodes;
        // A flight without stops becomes a single segment taken from the airport block, with no
        // dates and no stop duration.
        if (stopCount == 0) {
            Airline2 orCreateAirline = offersSaver.getOrCreateAirline(airlineCodes, searchResults);
            OffersParser.Airport airport = segment.airport;
            FlightSegment flightSegment = new FlightSegment(airport.airportStart, airport.airportArrival, null, null, airport.duration, null, segment.flightNumber, orCreateAirline.code, isOutbound ? flightExt.clusterKey : null, isOutbound ? Long.valueOf(flightExt.flightId) : null, isOutbound ? null : flightExt.clusterKey, isOutbound ? null : Long.valueOf(flightExt.flightId));
            offersSaver.getDbHandler().getDatabase().getWatchlistDao().insertFlightSegment(flightSegment);
            return CollectionsKt.listOf(flightSegment);
        }
        // A flight with n stops has n + 1 legs, so each space-separated per-leg field is split
        // into exactly that many parts.
        int i = stopCount + 1;
        List splitExactly = AppUtils.splitExactly(i, segment.flightNumber, " ");
        List splitExactly2 = AppUtils.splitExactly(i, segment.flightDuration, " ");
        List splitExactly3 = AppUtils.splitExactly(i, segment.flightsteps, " ");
        List splitExactly4 = AppUtils.splitExactly(i, airlineCodes, " ");
        String str = segment.stopsTimes;
        // one (departure, arrival) pair per leg
        List arrayList;
        // With one stop, stopsTimes holds arrival and departure for that stop. The first leg gets
        // the pair (null, arrival) and the second gets (departure, null).
        if (stopCount == 1) {
            Pair[] pairs = new Pair[2];
            List splitExactly5 = AppUtils.splitExactly(2, str, " ");
            pairs[0] = new Pair(null, splitExactly5.get(0));
            pairs[1] = new Pair(splitExactly5.get(1), null);
            arrayList = kotlin.collections.CollectionsKt.listOf(pairs);
        } else {
            // With more stops, stopsTimes is a comma list with one arrival-departure pair per
            // stop, and the loop carries each stop's departure into the next leg. For A1 D1,A2 D2
            // and two stops, the pairs are (null, A1), (D1, A2), (D2, null).
            ArrayList dateList = new ArrayList();
            arrayList = dateList;
            List splitDates = AppUtils.splitExactly(stopCount, str, ",");
            String str2 = null;
            for (int i3 = 0; i3 <= stopCount; i3++) {
                if (i3 == 0) {
                    List splitExactly6 = AppUtils.splitExactly(2, (String) splitDates.get(i3), " ");
                    dateList.add(new Pair(null, splitExactly6.get(0)));
                    str2 = (String) splitExactly6.get(1);
                } else if (i3 == stopCount) {
                    dateList.add(new Pair(str2, null));
                } else {
                    List splitExactly7 = AppUtils.splitExactly(2, (String) splitDates.get(i3), " ");
                    dateList.add(new Pair(str2, splitExactly7.get(0)));
                    str2 = (String) splitExactly7.get(1);
                }
            }
        }
        // There is one stop duration per stop, so the last leg gets none.
        List splitExactly8 = AppUtils.splitExactly(stopCount, segment.stopsDuration, " ");
        ArrayList arrayList2 = new ArrayList();
        for (int i4 = 0; i4 <= stopCount; i4++) {
            Airline2 orCreateAirline2 = offersSaver.getOrCreateAirline((String) splitExactly4.get(i4), searchResults);
            // Each flightsteps part reads start-arrival and is split on the hyphen into the
            // segment's two airport codes.
            List splitExactly9 = AppUtils.splitExactly(2, (String) splitExactly3.get(i4), "-");
            Pair pair = (Pair) arrayList.get(i4);
            // The open ends of the first and last legs are null in the pair and are still passed
            // to parseDateOrNull.
            Date startDate = timeFormat.parseDateOrNull((String) pair.getFirst());
            Date arrivalDate = timeFormat.parseDateOrNull((String) pair.getSecond());
            String stopDuration;
            if (i4 == stopCount) {
                stopDuration = null;
            } else {
                stopDuration = (String) splitExactly8.get(i4);
            }
            FlightSegment flightSegment = new FlightSegment((String) splitExactly9.get(0), (String) splitExactly9.get(1), startDate, arrivalDate, (String) splitExactly2.get(i4), stopDuration, (String) splitExactly.get(i4), orCreateAirline2.code, isOutbound ? flightExt.clusterKey : null, isOutbound ? Long.valueOf(flightExt.flightId) : null, isOutbound ? null : flightExt.clusterKey, isOutbound ? null : Long.valueOf(flightExt.flightId));
            offersSaver.getDbHandler().getDatabase().getWatchlistDao().insertFlightSegment(flightSegment);
            arrayList2.add(flightSegment);
        }
        return arrayList2;
    }

    /**
     * Returns the stored airline with this code, or inserts and returns a new one named from the
     * answer's airline info when none exists. An existing row is returned unchanged even when the
     * answer carries other names. When the answer has no info for the code, the new row gets null
     * for both name and short name.
     */
    public final Airline2 getOrCreateAirline(String str, OffersParser.Results searchResults) {
        String name;
        String str2 = null;
        OffersParser.Airline airlineInfo = searchResults.airlineInfo.get(str);
        Airline2 airline = getDbHandler().getDatabase().getAirportDao().findByCode(str);
        if (airline == null) {
            if (airlineInfo != null) {
                name = airlineInfo.name;
            } else {
                name = null;
            }
            if (airlineInfo != null) {
                str2 = airlineInfo.getNameShort();
            }
            airline = new Airline2(str, name, str2);
            AirlineDaoHolder airportDao = getDbHandler().getDatabase().getAirportDao();
            RoomDatabase roomDatabase = airportDao.database;
            roomDatabase.assertNotSuspendingTransaction();
            // The insert runs in its own transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached, and otherwise rolls the insert back.
            roomDatabase.beginTransaction();
            try {
                ((EntityInsertAdapter) airportDao.insertAdapter).insert(airline);
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        }
        return airline;
    }

    /**
     * Reads the shop with the offer's numeric shop id, inserts it when missing or updates it when
     * the answer's shop info differs, and returns the resulting Shop. offer.shop.id must parse as
     * an int, or Integer.parseInt throws NumberFormatException. A new shop is filled from the shop
     * info when present, and otherwise only from the offer's shop name and the parsed id.
     */
    public final Shop getOrCreateShop(OffersParser.Offer offer, OffersParser.Results searchResults) {
        int i = Integer.parseInt(offer.shop.id);
        OffersParser.ShopInfo shopInfo = searchResults.shopInfo.get(i);
        StreamEncoder shopDao = getDbHandler().getDatabase().getNotificationDao();
        // changed starts at 1 and drops to modified only when the weight is unchanged, so an
        // update happens whenever weight, name or logo differs.
        int changed = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Shop where id = ?", 1);
        acquire.bindLong(1, i);
        RoomDatabase roomDatabase = (RoomDatabase) shopDao.encoders;
        roomDatabase.assertNotSuspendingTransaction();
        int modified = 0;
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        Shop shop;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "logo");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            if (query.moveToFirst()) {
                int id = query.getInt(columnIndexOrThrow);
                String logo = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String name = query.getString(columnIndexOrThrow3);
                Double weight = query.isNull(columnIndexOrThrow4) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow4));
                shop = new Shop(logo, name, id, weight);
            } else {
                shop = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        if (shop == null) {
            if (shopInfo != null) {
                Double weight = shopInfo.weight;
                String logo = shopInfo.logo;
                String name = shopInfo.name;
                int id = shopInfo.id;
                shop = new Shop(logo, name, id, weight);
            } else {
                String name = offer.shop.name;
                shop = new Shop(null, name, i, null);
            }
            StreamEncoder shopDao2 = getDbHandler().getDatabase().getNotificationDao();
            RoomDatabase roomDatabase2 = (RoomDatabase) shopDao2.encoders;
            roomDatabase2.assertNotSuspendingTransaction();
            roomDatabase2.beginTransaction();
            try {
                ((EntityInsertAdapter) shopDao2.valueEncoders).insert(shop);
                roomDatabase2.setTransactionSuccessful();
            } finally {
                roomDatabase2.endTransaction();
            }
        } else if (shopInfo != null) {
            String name = shop.name;
            String name2 = shopInfo.name;
            if (!Intrinsics.areEqual(name, name2)) {
                shop.name = name2;
                modified = 1;
            }
            String logo = shop.logo;
            String logo2 = shopInfo.logo;
            // A stored null logo always counts as a difference and is overwritten, even when the
            // new logo is null too.
            if (logo == null || !logo.equals(logo2)) {
                shop.logo = logo2;
                modified = 1;
            }
            Double weight = shop.weight;
            double weight2 = shopInfo.weight;
            // If the stored and new weights are both 2.0 and only the name changed, changed
            // becomes modified, which is 1. If all three match, it becomes 0 and no update runs.
            if (weight != null && weight.doubleValue() == weight2) {
                changed = modified;
            } else {
                shop.weight = weight2;
            }
            // The update uses the same commit-or-rollback transaction pattern as the insert.
            if (changed != 0) {
                StreamEncoder shopDao2 = getDbHandler().getDatabase().getNotificationDao();
                RoomDatabase roomDatabase2 = (RoomDatabase) shopDao2.encoders;
                roomDatabase2.assertNotSuspendingTransaction();
                roomDatabase2.beginTransaction();
                try {
                    ((EntityUpdateAdapter) shopDao2.fallbackEncoder).handle(shop);
                    roomDatabase2.setTransactionSuccessful();
                } finally {
                    roomDatabase2.endTransaction();
                }
            }
        }
        return shop;
    }

    /**
     * Returns dbHandler or throws UninitializedPropertyAccessException naming it, so a missing
     * assignment fails at first use.
     */
    public final AppDatabaseProvider getDbHandler() {
        AppDatabaseProvider appDatabaseProvider = this.dbHandler;
        if (appDatabaseProvider != null) {
            return appDatabaseProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
        throw null;
    }

    /**
     * Saves every offer of the results for the given search, logging progress and elapsed time.
     */
    public final void saveOffers(Search search, OffersParser.Results searchResults, CoroutineScope coroutineScope) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Logger2.debug("start saving...");
            Ref.IntRef counter = new Ref.IntRef();
            Ref.IntRef counter2 = new Ref.IntRef();
            Long l = search != null ? search.id : null;
            // A null search, a search without an id, or null results only logs, then falls through
            // to the timing logs with zero counts.
            if (searchResults == null || l == null) {
                StringBuilder sb = new StringBuilder("noting to do: search = ");
                sb.append(search);
                sb.append(", results has ");
                sb.append(searchResults != null ? Integer.valueOf(searchResults.offers.size()) : null);
                sb.append(" items");
                Logger2.info(sb.toString());
            } else {
                Iterator it = searchResults.offers.iterator();
                while (it.hasNext()) {
                    OffersParser.Offer offer = (OffersParser.Offer) it.next();
                    // Cancellation is checked before each offer. Offers already saved stay saved,
                    // and the rest are skipped.
                    if (!CoroutineScopeKt.isActive(coroutineScope)) {
                        Logger2.warn("saving was canceled");
                        break;
                    }
                    try {
                        AppDatabaseProvider dbHandler = getDbHandler();
                        // Each offer gets one transaction. runInTransaction rolls back that
                        // offer's writes when OfferSaveTask throws, and the catch logs the error
                        // and moves on to the next offer.
                        dbHandler.getDatabase().runInTransaction(new OfferSaveTask(offer, this, l, searchResults, counter, counter2));
                    } catch (Throwable th) {
                        Logger2.warn("error by parsing and saving offers " + th);
                    }
                }
            }
            // Elapsed time uses integer division, so 2,500 ms prints as 2 s.
            int i = counter.element;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            Logger2.debug("end saving, created #" + i + " flights, elapsed time: " + (currentTimeMillis2 / ((long) 1000)) + " s.");
            Logger2.debug("end saving, created #" + counter2.element + " trainrides, elapsed time: " + ((System.currentTimeMillis() - currentTimeMillis) / ((long) 1000)) + " s.");
        } catch (Throwable th) {
            Logger2.warn("error by saving offers " + th);
            LocaleAwareScope localeAwareScope = this.exceptionLogger;
            if (localeAwareScope != null) {
                ((ExceptionLogger) localeAwareScope).log(th);
            } else {
                // With exceptionLogger unset, the handler itself throws
                // UninitializedPropertyAccessException out of saveOffers.
                Intrinsics.throwUninitializedPropertyAccessException("exceptionLogger");
                throw null;
            }
        }
    }

    /** A field of the answer does not split into the expected number of parts (AppUtils.splitExactly). */
    public static final class WrongJSONException extends Exception {
    }
}
