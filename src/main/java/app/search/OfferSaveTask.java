/*
 * Stores one parsed search offer and the rows it depends on. Any offer type other than "bahn"
 * looks up a Flight row by clusterKeySmall and searchId, inserts one built from the parsed legs if
 * none exists, then inserts the Offer, one Payment per price entry, a FlightExt link if missing,
 * and segments built through OffersSaver; finally it writes the flight back with the stop
 * durations computed from those segments. A "bahn" offer does the same lookup-or-insert for a
 * TrainRide, then inserts a TrainOffer carrying its own times and its payments. Each insert runs
 * in its own transaction, so a failure part way through leaves the earlier rows committed. The two
 * shared counters rise only when a new flight or train ride row was created.
 */
package app.search;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.consent.EntityInsertAdapter;
import app.consent.EntityInsertAdapter2;
import app.consent.FlightDao2;
import app.consent.FlightExtDao;
import app.consent.PaymentAccessor;
import app.consent.ConsentRequestHandler;
import app.consent.TrainrideDao;
import app.flight.data.Airline2;
import app.flight.data.FlightExt;
import app.flight.data.TrainRide;
import app.format.FormatFactory;
import app.format.TimeFormat;
import app.search2.Offer;
import app.search2.Payment;
import app.search2.Shop;
import app.search2.TrainOffer;
import app.util.AppUtils;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.services.searchflights.OffersParser;
import de.zalmebex.android.flight.ui.search.models.Flight;
import heartbeat.SharedUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Saves a parsed offer together with its flight or train ride, shop and payments.
 */
public final class OfferSaveTask implements Runnable {

    /**
     * Parsed offer to persist; its type string selects the flight or train branch in run.
     */
    public final OffersParser.Offer offer;
    /**
     * Supplies the database handle, the formatters and the get-or-create helpers for airlines and
     * shops.
     */
    public final OffersSaver repository;
    /**
     * Search the stored rows belong to; it is unboxed in both branches, so a null id throws before
     * any query runs.
     */
    public final Long searchId;
    public final OffersParser.Results searchParams;
    /**
     * Mutable holders shared with whoever created the task; run adds one to element for each newly
     * inserted flight, and trainCount does the same for train rides.
     */
    public final kotlin.jvm.internal.Ref.IntRef flightCount;
    public final kotlin.jvm.internal.Ref.IntRef trainCount;

    public OfferSaveTask(OffersParser.Offer parsedOffer, OffersSaver repository, Long searchId, OffersParser.Results searchParams, kotlin.jvm.internal.Ref.IntRef flightCount, kotlin.jvm.internal.Ref.IntRef trainCount) {
        this.offer = parsedOffer;
        this.repository = repository;
        this.searchId = searchId;
        this.searchParams = searchParams;
        this.flightCount = flightCount;
        this.trainCount = trainCount;
    }

    @Override
    public void run() {
        OffersParser.Offer parsedOffer = this.offer;
        // The null checks fail fast on a missing offer or repository before any database work
        // starts.
        Intrinsics.checkNotNullParameter(parsedOffer, "$parsedOffer");
        OffersSaver repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Kotlin's areEqual tolerates null, so a null or any other type string counts as a flight;
        // only exactly "bahn" takes the train branch.
        TransportType type = !Intrinsics.areEqual(parsedOffer.type, "bahn") ? TransportType.FLIGHT : TransportType.TRAIL;
        // Stays null unless the lookup below finds a row, and that null is what later triggers the
        // insert path.
        Flight flight = null;

        FormatFactory formatters = repository.formatters;
        if (type == TransportType.FLIGHT) {
            long searchIdValue = searchId;
            String clusterKeySmall = parsedOffer.clusterKeySmall;
            // This formatter handles only the nullable return-leg times through parseDateOrNull;
            // the outbound times use the static parseDateTime with no null handling.
            TimeFormat timeFormat = FormatFactory.timeFormatForLocale(formatters, Locale.US);
            FlightDao2 flightDao = repository.getDbHandler().getDatabase().getFlightDao();

            // Arguments are bound by 1-based position: clusterKeySmall first, then searchId. The
            // pooled query is handed back by release in the finally block below.
            androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("select * from Flight where clusterKeySmall = ? and searchId = ?", 2);
            statement.bindString(1, clusterKeySmall);
            statement.bindLong(2, searchIdValue);
            ((AppDatabase_Impl) flightDao.__db).assertNotSuspendingTransaction();
            Cursor cursor = app.locale.DbUtil.query((AppDatabase_Impl) flightDao.__db, statement, false);
            try {
                // Columns are resolved by name, so a schema that lacks any of them throws
                // IllegalArgumentException before a single row is read.
                int i = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clusterKeySmall");
                int i2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "searchId");
                int i3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cheapestOfferId");
                int i4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartAirportIata");
                int i5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate");
                int i6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartTime");
                int i7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirlineId");
                int i8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundDuration");
                int i9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalAirportIata");
                int i10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalDate");
                int i11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalTime");
                int i12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStops");
                int i13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStopsDuration");
                int i14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirlinesCount");
                int i15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartAirportIata");
                int i16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate");
                int i17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartTime");
                int i18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirlineId");
                int i19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnDuration");
                int i20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalAirportIata");
                int i21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalDate");
                int i22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalTime");
                int i23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStops");
                int i24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStopsDuration");
                int i25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirlinesCount");
                int i26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "co2Emission");
                int i27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "flightId");
                int i28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
                int i29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "score");
                int i30 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cheapestPrice");
                int i31 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "totalDuration");
                int i32 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertId");
                int i33 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "referencePrice");
                int i34 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastHistoryPrice");
                int i35 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt");
                int i36 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFlexRebooking");
                int i37 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "co2EmissionPercentage");
                int i38 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "handLuggage");
                // Only the first matching row is read; any further rows with the same key and
                // search are ignored.
                if (cursor.moveToFirst()) {
                    String rowClusterKeySmall = cursor.getString(i);
                    Long rowSearchId = cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
                    Long cheapestOfferId = cursor.isNull(i3) ? null : Long.valueOf(cursor.getLong(i3));
                    String outboundStartAirportIata = cursor.getString(i4);
                    Date outboundStartDate = SharedUtils.toDate(cursor.isNull(i5) ? null : Long.valueOf(cursor.getLong(i5)));
                    // The outbound start and arrival dates are mandatory, so a null column or a
                    // null conversion result aborts the task with IllegalStateException.
                    if (outboundStartDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    long outboundStartTime = cursor.getLong(i6);
                    String outboundAirlineId = cursor.getString(i7);
                    long outboundDuration = cursor.getLong(i8);
                    String outboundArrivalAirportIata = cursor.getString(i9);
                    Date outboundArrivalDate = SharedUtils.toDate(cursor.isNull(i10) ? null : Long.valueOf(cursor.getLong(i10)));
                    if (outboundArrivalDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    long outboundArrivalTime = cursor.getLong(i11);
                    int outboundStops = cursor.getInt(i12);
                    Long outboundStopsDuration = cursor.isNull(i13) ? null : Long.valueOf(cursor.getLong(i13));
                    int outboundAirlinesCount = cursor.getInt(i14);
                    // Every return-leg column is read as nullable, because a one-way flight stores
                    // no return leg.
                    String returnStartAirportIata = cursor.isNull(i15) ? null : cursor.getString(i15);
                    Date returnStartDate = SharedUtils.toDate(cursor.isNull(i16) ? null : Long.valueOf(cursor.getLong(i16)));
                    Long returnStartTime = cursor.isNull(i17) ? null : Long.valueOf(cursor.getLong(i17));
                    String returnAirlineId = cursor.isNull(i18) ? null : cursor.getString(i18);
                    Long returnDuration = cursor.isNull(i19) ? null : Long.valueOf(cursor.getLong(i19));
                    String returnArrivalAirportIata = cursor.isNull(i20) ? null : cursor.getString(i20);
                    Date returnArrivalDate = SharedUtils.toDate(cursor.isNull(i21) ? null : Long.valueOf(cursor.getLong(i21)));
                    Long returnArrivalTime = cursor.isNull(i22) ? null : Long.valueOf(cursor.getLong(i22));
                    Integer returnStops = cursor.isNull(i23) ? null : Integer.valueOf(cursor.getInt(i23));
                    Long returnStopsDuration = cursor.isNull(i24) ? null : Long.valueOf(cursor.getLong(i24));
                    Integer returnAirlinesCount = cursor.isNull(i25) ? null : Integer.valueOf(cursor.getInt(i25));
                    Double co2Emission = cursor.isNull(i26) ? null : Double.valueOf(cursor.getDouble(i26));
                    // The constructor takes the route columns; the remaining columns are copied
                    // into mutable fields afterwards, with integer columns turned into booleans
                    // where non-zero means true.
                    Flight flight2 = new Flight(rowClusterKeySmall, rowSearchId, cheapestOfferId, outboundStartAirportIata, outboundStartDate, outboundStartTime, outboundAirlineId, outboundDuration, outboundArrivalAirportIata, outboundArrivalDate, outboundArrivalTime, outboundStops, outboundStopsDuration, outboundAirlinesCount,
                            returnStartAirportIata, returnStartDate, returnStartTime, returnAirlineId, returnDuration, returnArrivalAirportIata, returnArrivalDate, returnArrivalTime, returnStops, returnStopsDuration, returnAirlinesCount, co2Emission);
                    flight2.flightId = cursor.isNull(i27) ? null : Long.valueOf(cursor.getLong(i27));
                    flight2.isRefundable = cursor.getInt(i28) != 0;
                    flight2.priceAmount = cursor.getDouble(i29);
                    flight2.priceDelta = cursor.isNull(i30) ? null : Double.valueOf(cursor.getDouble(i30));
                    flight2.totalDuration = cursor.getLong(i31);
                    flight2.note = cursor.isNull(i32) ? null : cursor.getString(i32);
                    flight2.co2Reference = cursor.isNull(i33) ? null : Double.valueOf(cursor.getDouble(i33));
                    flight2.co2Average = cursor.isNull(i34) ? null : Double.valueOf(cursor.getDouble(i34));
                    flight2.lastUpdatedAt = SharedUtils.toDate(cursor.isNull(i35) ? null : Long.valueOf(cursor.getLong(i35)));
                    flight2.isFavorite = cursor.getInt(i36) != 0;
                    flight2.stopsCount = cursor.isNull(i37) ? null : Integer.valueOf(cursor.getInt(i37));
                    flight2.returnStopsCount = cursor.isNull(i38) ? null : Integer.valueOf(cursor.getInt(i38));
                    flight = flight2;
                }
            } finally {
                // Running in finally closes the cursor and returns the statement to the pool even
                // when a column read throws.
                cursor.close();
                statement.release();
            }
            FlightTuple existingTuple;
            // No stored row was found, so a new Flight is built from the parsed legs and inserted.
            if (flight == null) {
                OffersParser.FlightSegment outbound = parsedOffer.outbound;
                OffersParser.FlightSegment inbound = parsedOffer.return_;
                OffersParser.Airport outboundLeg = outbound.airport;

                // Counts distinct codes after splitting on single spaces; for example "LH LH UA"
                // splits into three codes, of which two are distinct, giving 2.
                int outboundAirlinesCount = kotlin.collections.CollectionsKt.distinct((Iterable) kotlin.text.StringsKt.split(outbound.airlineCodes, new String[]{" "}, false, 0)).size();
                // The outbound times are parsed without a null guard, so the parsed offer must
                // contain outbound airport data; the time-of-day value is stored next to each
                // date.
                Date outboundStart = TimeFormat.parseDateTime(outboundLeg.startTime);
                long outboundStartTimeMillis = AppUtils.millisOfDay(outboundStart);
                Date outboundArrival = TimeFormat.parseDateTime(outboundLeg.arrivalTime);
                long outboundArrivalTimeMillis = AppUtils.millisOfDay(outboundArrival);
                long outboundDurationMillis = AppUtils.parseDurationMillis(outboundLeg.duration);

                // Each inbound value checks both the segment and its airport, so a one-way offer
                // yields null here rather than throwing.
                String inboundStartIata = inbound != null && inbound.airport != null ? inbound.airport.airportStart : null;
                String inboundArrivalIata = inbound != null && inbound.airport != null ? inbound.airport.airportArrival : null;
                Integer inboundAirlinesCount = inbound != null && inbound.airlineCodes != null
                        ? Integer.valueOf(kotlin.collections.CollectionsKt.distinct((Iterable) kotlin.text.StringsKt.split(inbound.airlineCodes, new String[]{" "}, false, 0)).size()) : null;
                Date inboundStart = timeFormat.parseDateOrNull(inbound != null && inbound.airport != null ? inbound.airport.startTime : null);
                Long inboundStartTimeMillis = inboundStart != null ? Long.valueOf(AppUtils.millisOfDay(inboundStart)) : null;
                Date inboundArrival = timeFormat.parseDateOrNull(inbound != null && inbound.airport != null ? inbound.airport.arrivalTime : null);
                Long inboundArrivalTimeMillis = inboundArrival != null ? Long.valueOf(AppUtils.millisOfDay(inboundArrival)) : null;
                // The result is held in a primitive long, so a duration is always computed and
                // stored in the new flight, even when there is no return leg.
                long inboundDurationMillis = AppUtils.parseDurationMillis(inbound != null && inbound.airport != null ? inbound.airport.duration : null);

                // Null exactly when there is no return segment, which later keeps the return
                // airline lookup from running for one-way offers.
                Integer inboundStops = inbound != null ? Integer.valueOf(inbound.stops) : null;
                int outboundStops = outbound.stops;

                // Asks for stops + 1 codes, one per leg; with one stop that makes 2 codes, and
                // only the first is used to find or create the airline.
                List outboundAirlines = AppUtils.splitExactly(outboundStops + 1, outbound.airlineCodes, " ");
                String outAirlineCode = (String) outboundAirlines.get(0);
                Airline2 outboundAirline = repository.getOrCreateAirline(outAirlineCode, searchParams);

                // The return airline is resolved the same way from the return segment's codes, and
                // the flight keeps only its code.
                Airline2 inboundAirline = (inbound != null && inboundStops != null)
                        ? repository.getOrCreateAirline((String) AppUtils.splitExactly(inboundStops + 1, inbound.airlineCodes, " ").get(0), searchParams) : null;
                String inboundAirlineCode = inboundAirline != null ? inboundAirline.code : null;

                // The cheapest offer id and both stop durations start as null; the stop durations
                // are filled in further down, once the segments have been built.
                Flight newFlight = new Flight(parsedOffer.clusterKeySmall, searchId, null, outboundLeg.airportStart, outboundStart, outboundStartTimeMillis, outboundAirline.code, outboundDurationMillis, outboundLeg.airportArrival, outboundArrival, outboundArrivalTimeMillis, outboundStops, null, outboundAirlinesCount,
                        inboundStartIata, inboundStart, inboundStartTimeMillis, inboundAirlineCode, Long.valueOf(inboundDurationMillis), inboundArrivalIata, inboundArrival, inboundArrivalTimeMillis, inboundStops, null, inboundAirlinesCount, parsedOffer.co2Emission);

                FlightDao2 flightDao2 = repository.getDbHandler().getDatabase().getFlightDao();

                RoomDatabase database = (AppDatabase_Impl) flightDao2.__db;
                database.assertNotSuspendingTransaction();
                // The insert commits only if setTransactionSuccessful runs; if the insert throws,
                // endTransaction in finally rolls it back and the exception leaves run.
                database.beginTransaction();
                long autoGeneratedId;
                try {
                    autoGeneratedId = ((EntityInsertAdapter2) flightDao2.__insertAdapterOfFlight).insertAndReturnId(newFlight);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The generated row id becomes flightId, which the Offer, the FlightExt lookup and
                // the segments all use to reference this flight.
                newFlight.flightId = autoGeneratedId;

                existingTuple = new FlightTuple(newFlight, true);
            } else {
                existingTuple = new FlightTuple(flight, false);
            }
            // Only a newly inserted flight counts; offers that match an existing flight leave
            // flightCount unchanged.
            if (existingTuple.created) {
                kotlin.jvm.internal.Ref.IntRef totalFlights = this.flightCount;
                totalFlights.element++;
            }

            // Create or find shop
            Shop shop = repository.getOrCreateShop(parsedOffer, searchParams);

            // Create offer
            String confirmed = parsedOffer.baggageInfo;
            // Three-valued mapping: "yes" gives 1, "no" gives 0, and anything else, including
            // null, is stored as null.
            Integer confirmedBool = "yes".equals(confirmed) ? Integer.valueOf(1)
                    : ("no".equals(confirmed) ? Integer.valueOf(0) : null);
            // A totalPrice that is null or not numeric throws at this point, after the flight row
            // has already been committed.
            double price = Double.parseDouble(parsedOffer.totalPrice);
            Flight currentFlight = existingTuple.flight;

            // The offer references the flight through flightId and the shop through shop.id.
            Offer dbOffer = new Offer(parsedOffer.bookingId, currentFlight.flightId, parsedOffer.currency, parsedOffer.deeplinkOffer, price, shop.id, confirmedBool);
            // A missing virtualInterlining value is stored as false instead of null.
            Boolean insurance = parsedOffer.virtualInterlining;
            if (insurance == null) {
                insurance = Boolean.FALSE;
            }
            dbOffer.insured = insurance;

            // The offer insert gets its own transaction, using the same commit-or-roll-back
            // pattern as the flight insert.
            PaymentAccessor dao = repository.getDbHandler().getDatabase().getHotelDao();
            RoomDatabase dbDatabase = (AppDatabase_Impl) dao.source;
            dbDatabase.assertNotSuspendingTransaction();
            dbDatabase.beginTransaction();
            long assignedOfferId;
            try {
                assignedOfferId = ((EntityInsertAdapter) dao.payload).insertAndReturnId(dbOffer);
                dbDatabase.setTransactionSuccessful();
            } finally {
                dbDatabase.endTransaction();
            }
            // The generated offer id is kept in bookingRef, and each payment below refers to it.
            dbOffer.bookingRef = assignedOfferId;

            // Create payments
            Map payments = parsedOffer.pricesPayment;
            if (payments != null) {
                Iterator iterator = payments.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry next = (Map.Entry) iterator.next();
                    repository.getDbHandler().getDatabase().getBookingDao().insert(new Payment(dbOffer.bookingRef, null, AppUtils.toDouble(next.getValue()), (String) next.getKey()));
                }
            }

            FlightExt flightExt = null;
            FlightExtDao dao2 = repository.getDbHandler().getDatabase().getFavoriteDao();
            Long currentFlightId = currentFlight.flightId;
            // flightId comes either from the stored row or from the generated id, and the check
            // throws if it is still null.
            Intrinsics.checkNotNull(currentFlightId);
            long flightIdValue = currentFlightId;

            dao2.getClass();
            // This lookup matches on the full clusterKey, not clusterKeySmall, together with the
            // flight id, so one flight can hold several FlightExt rows.
            androidx.room.RoomSQLiteQuery statement2 = androidx.room.RoomSQLiteQuery.acquire("select * from FlightExt where clusterKey = ? AND flightId = ?", 2);
            String clusterKey = parsedOffer.clusterKey;
            statement2.bindString(1, clusterKey);
            statement2.bindLong(2, flightIdValue);
            dao2.database.assertNotSuspendingTransaction();
            Cursor cursor2 = app.locale.DbUtil.query(dao2.database, statement2, false);
            try {
                int i = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor2, "clusterKey");
                int i2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor2, "flightId");
                // As with the flight lookup, only the first matching row becomes the FlightExt.
                if (cursor2.moveToFirst()) {
                    String rowClusterKey = cursor2.getString(i);
                    long rowFlightId = cursor2.getLong(i2);
                    flightExt = new FlightExt(rowFlightId, rowClusterKey);
                }
            } finally {
                cursor2.close();
                statement2.release();
            }

            FlightExt flightExtended;
            // When no link exists, one is inserted in its own transaction; the id that insert
            // returns is not used, because the object already holds the flight id and cluster key.
            if (flightExt == null) {
                Long newFlightId = currentFlight.flightId;
                Intrinsics.checkNotNull(newFlightId);
                flightExtended = new FlightExt(newFlightId, clusterKey);
                FlightExtDao flightExtDao = repository.getDbHandler().getDatabase().getFavoriteDao();
                RoomDatabase transactionDb = flightExtDao.database;
                transactionDb.assertNotSuspendingTransaction();
                transactionDb.beginTransaction();
                try {
                    ((EntityInsertAdapter) flightExtDao.insertAdapter).insertAndReturnId(flightExtended);
                    transactionDb.setTransactionSuccessful();
                } finally {
                    transactionDb.endTransaction();
                }
            } else {
                flightExtended = flightExt;
            }

            // Create flight segments

            List outboundSegments = OffersSaver.buildSegments(repository, searchParams, flightExtended, parsedOffer.outbound, true);
            // The value from calculateTotalDuration, based on the outbound segments just built,
            // becomes the flight's outbound stop duration.
            currentFlight.outboundStopsDuration = OffersSaver.calculateTotalDuration(currentFlight, outboundSegments, true);

            // Return segments and their duration are built only when the offer has a return leg;
            // otherwise returnStopsDuration keeps its existing value.
            if (parsedOffer.return_ != null) {
                List returnSegments = OffersSaver.buildSegments(repository, searchParams, flightExtended, parsedOffer.return_, false);
                currentFlight.returnStopsDuration = OffersSaver.calculateTotalDuration(currentFlight, returnSegments, false);
            }
            // Writes the flight with the stop durations computed here, whether it was just
            // inserted or found by the lookup.
            repository.getDbHandler().getDatabase().getFlightDao().insertFlight(currentFlight);
        } else {
            // The train branch starts with the same lookup-or-insert pattern, applied to the
            // Trainride table and keyed by clusterKeySmall and searchId.
            long searchIdValue = searchId;
            String clusterId = parsedOffer.clusterKeySmall;

            TrainrideDao trainrideDao = repository.getDbHandler().getDatabase().getFlightOfferDao();
            trainrideDao.getClass();
            androidx.room.RoomSQLiteQuery stmt3 = androidx.room.RoomSQLiteQuery.acquire("select * from Trainride where clusterKeySmall = ? and searchId = ?", 2);
            stmt3.bindString(1, clusterId);
            stmt3.bindLong(2, searchIdValue);
            // The same Room assertion applies here: this blocking read must not run inside a
            // suspending transaction.
            trainrideDao.database.assertNotSuspendingTransaction();
            Cursor cursor3 = app.locale.DbUtil.query(trainrideDao.database, stmt3, false);
            TrainRide trainride = null;
            try {
                int idx1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "clusterKeySmall");
                int idx2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "searchId");
                int idx3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "outboundStartStationName");
                int idx4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "outboundArrivalStationName");
                int idx5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "outboundDuration");
                int idx6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "returnStartStationName");
                int idx7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "returnArrivalStationName");
                int idx8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "returnDuration");
                int idx9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "trainrideId");
                int idx10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "cheapestTrainOfferId");
                int idx11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "cheapestTrainOfferFallbackId");
                int idx12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "cheapestPrice");
                // Only the first matching row is read; the return station names and the return
                // duration may be null for a one-way ride.
                if (cursor3.moveToFirst()) {
                    trainride = new TrainRide(cursor3.getString(idx1), cursor3.getLong(idx2), cursor3.getString(idx3), cursor3.getString(idx4), cursor3.getLong(idx5), cursor3.isNull(idx6) ? null : cursor3.getString(idx6), cursor3.isNull(idx7) ? null : cursor3.getString(idx7), cursor3.isNull(idx8) ? null : Long.valueOf(cursor3.getLong(idx8)));
                    // The columns trainrideId, cheapestTrainOfferId, cheapestTrainOfferFallbackId
                    // and cheapestPrice fill cachedOutboundId, cachedReturnId, cachedSearchId and
                    // ratingScore in that order; the insert path also writes the generated id into
                    // cachedOutboundId.
                    trainride.cachedOutboundId = cursor3.isNull(idx9) ? null : Long.valueOf(cursor3.getLong(idx9));
                    trainride.cachedReturnId = cursor3.isNull(idx10) ? null : Long.valueOf(cursor3.getLong(idx10));
                    trainride.cachedSearchId = cursor3.isNull(idx11) ? null : Long.valueOf(cursor3.getLong(idx11));
                    trainride.ratingScore = cursor3.isNull(idx12) ? null : Double.valueOf(cursor3.getDouble(idx12));
                }
            } finally {
                cursor3.close();
                stmt3.release();
            }
            TrainrideTuple tuple;
            // No stored ride was found, so a TrainRide is built from the parsed segments; the
            // station names come from the parsed airport fields.
            if (trainride == null) {
                OffersParser.FlightSegment outbound2 = parsedOffer.outbound;
                OffersParser.FlightSegment inbound2 = parsedOffer.return_;
                OffersParser.Airport outboundLeg2 = outbound2.airport;

                String startStationName = outboundLeg2.airportStart;
                long outboundDurationMillis = AppUtils.parseDurationMillis(outboundLeg2.duration);
                // As in the flight branch, the segment and its airport are both checked, so a
                // missing return leg yields null station names.
                String inboundStartStation = inbound2 != null && inbound2.airport != null ? inbound2.airport.airportStart : null;
                String inboundArrivalStation = inbound2 != null && inbound2.airport != null ? inbound2.airport.airportArrival : null;
                Long inboundDurationMillis = AppUtils.parseDurationMillis(inbound2 != null && inbound2.airport != null ? inbound2.airport.duration : null);
                String arrivalStationName = outboundLeg2.airportArrival;

                TrainRide trainRideToInsert = new TrainRide(parsedOffer.clusterKeySmall, searchIdValue, startStationName, arrivalStationName, outboundDurationMillis, inboundStartStation, inboundArrivalStation, inboundDurationMillis);

                TrainrideDao trainDao = repository.getDbHandler().getDatabase().getFlightOfferDao();
                RoomDatabase trainDb = trainDao.database;
                trainDb.assertNotSuspendingTransaction();
                trainDb.beginTransaction();
                long trainRideId;
                try {
                    // The ride insert commits only if it completes; on an exception endTransaction
                    // rolls it back.
                    trainRideId = ((EntityInsertAdapter) trainDao.insertAdapter).insertAndReturnId(trainRideToInsert);
                    trainDb.setTransactionSuccessful();
                } finally {
                    trainDb.endTransaction();
                }
                // The generated id goes into cachedOutboundId, the same field a found row fills
                // from trainrideId, so the TrainOffer below reads its ride id from one place in
                // both cases.
                trainRideToInsert.cachedOutboundId = trainRideId;

                tuple = new TrainrideTuple(trainRideToInsert, true);
            } else {
                tuple = new TrainrideTuple(trainride, false);
            }
            // Only a newly inserted train ride counts; offers for a ride that already exists leave
            // trainCount unchanged.
            if (tuple.isCreated) {
                kotlin.jvm.internal.Ref.IntRef count2 = this.trainCount;
                count2.element++;
            }

            Shop rideShop = repository.getOrCreateShop(parsedOffer, searchParams);

            // The ride holds stations and durations, while the times are stored on each
            // TrainOffer; outbound times must parse, and return times are null when there is no
            // return leg.
            TimeFormat timeFormat2 = FormatFactory.timeFormatForLocale(formatters, Locale.US);
            OffersParser.FlightSegment outboundSegment2 = parsedOffer.outbound;
            OffersParser.FlightSegment inboundSegment2 = parsedOffer.return_;
            Date outDeparture = TimeFormat.parseDateTime(outboundSegment2.airport.startTime);
            long outStartMillis = AppUtils.millisOfDay(outDeparture);
            Date outArrival = TimeFormat.parseDateTime(outboundSegment2.airport.arrivalTime);
            long outArrivalMillis = AppUtils.millisOfDay(outArrival);
            Date inDeparture = timeFormat2.parseDateOrNull(inboundSegment2 != null && inboundSegment2.airport != null ? inboundSegment2.airport.startTime : null);
            Long inStartMillis = inDeparture != null ? Long.valueOf(AppUtils.millisOfDay(inDeparture)) : null;
            Date inArrival = timeFormat2.parseDateOrNull(inboundSegment2 != null && inboundSegment2.airport != null ? inboundSegment2.airport.arrivalTime : null);
            Long inArrivalMillis = inArrival != null ? Long.valueOf(AppUtils.millisOfDay(inArrival)) : null;
            // As in the flight branch, a null or non-numeric totalPrice throws here, after the
            // ride and shop steps have already run.
            double price = Double.parseDouble(parsedOffer.totalPrice);

            // Comes from the stored trainrideId column or from the generated id, depending on
            // whether the ride was found or inserted.
            Long trainrideId = tuple.trainride.cachedOutboundId;

            // The train offer references the ride and the shop, and carries its own departure and
            // arrival dates and times for both directions.
            TrainOffer trainOffer = new TrainOffer(parsedOffer.bookingId, trainrideId, rideShop.id, parsedOffer.currency, parsedOffer.deeplinkOffer,
                    price, outDeparture, outStartMillis, outArrival, outArrivalMillis,
                    inDeparture, inStartMillis, inArrival, inArrivalMillis);

            ConsentRequestHandler trainOfferDao = repository.getDbHandler().getDatabase().getFlightSearchDao();
            RoomDatabase offerDb = (AppDatabase_Impl) trainOfferDao.target;
            offerDb.assertNotSuspendingTransaction();
            offerDb.beginTransaction();
            long trainOfferId;
            try {
                // The insert runs in its own transaction, which rolls back if the insert throws.
                trainOfferId = ((EntityInsertAdapter2) trainOfferDao.secondary).insertAndReturnId(trainOffer);
                offerDb.setTransactionSuccessful();
            } finally {
                offerDb.endTransaction();
            }
            // The generated id is kept in trainOfferId, which the payments below reference.
            trainOffer.trainOfferId = trainOfferId;

            Map priceInfo = parsedOffer.pricesPayment;
            // Each price entry becomes a Payment linked through its second reference, with the
            // offer reference left null, which mirrors the flight branch.
            if (priceInfo != null) {
                Iterator collectionIterator = priceInfo.entrySet().iterator();
                while (collectionIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) collectionIterator.next();
                    repository.getDbHandler().getDatabase().getBookingDao().insert(new Payment(null, trainOffer.trainOfferId, AppUtils.toDouble(entry.getValue()), (String) entry.getKey()));
                }
            }
        }
    }
}
