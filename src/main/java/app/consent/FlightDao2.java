/*
 * Maps rows of the flight database to flight, fare, airport and statistics objects, writes flights
 * inside transactions, and also holds one trip's airport codes, days and times. The constructor
 * chosen fixes the role: one fills the Object fields with the database and the adapters built on
 * it, and the other fills them with strings that only toQueryMap() reads. Each instance reader
 * casts __db to the database, opens a cursor, maps the rows and closes the cursor in finally,
 * releasing any statement it acquired itself. Readers that build objects from a caller's query
 * look columns up by name and default the absent ones. getAllFlights and findFlightDetails require
 * their columns by name, and the single-value, aggregate and segment readers go by position.
 */
package app.consent;

import constraints.TimeConstraints;

import android.database.Cursor;

import app.flight.data.Airline2;
import app.flight.data.Airport;
import app.flight.data.FlightExt;
import app.flight.data.FlightSegment;
import app.offers.FlightRoute;
import app.offers.CheapestFare;
import app.offers.FareOffer;
import app.offers.FixedFare;
import app.offers.ShopFare;
import app.search2.CompoundFlight;
import app.search2.Payment;
import app.search2.Shop;
import app.tracking3.BaseTrackerActivity;
import heartbeat.SharedUtils;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.search.SearchRepository;
import constraints.FilterMap;
import androidx.room.RoomSQLiteQuery;
import app.locale.DbUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every field is typed Object so the same slots can hold either role's values, and the methods
 * cast them back. A method meant for the other role therefore throws ClassCastException: a reader
 * on a trip instance casts a String to AppDatabase_Impl, and toQueryMap on a database instance
 * casts an adapter to String.
 */
public final class FlightDao2 {
    // Depending on the constructor, these hold either the database with its adapters
    // or the trip values that toQueryMap() reads.
    public final Object typeConverters;
    /**
     * Database role: the AppDatabase_Impl that every instance reader and writer casts back. Trip
     * role: the outbound start IATA code, emitted as outbound_start_iata.
     */
    public final Object __db;
    /**
     * Database role: an EntityInsertAdapter2 that receives this DAO and the database. Trip role:
     * the outbound arrival IATA code, emitted as outbound_arrival_iata.
     */
    public final Object __insertAdapterOfFlight;
    /**
     * Database role: the FlightUpdateAdapter with index 0, which insertFlight writes through. Trip
     * role: the return arrival IATA code, emitted under the key returnd_arrival_iata.
     */
    public final Object __deleteAdapterOfFlight;
    /**
     * Database role: the FlightUpdateAdapter with index 1, which insertFlights writes through.
     * Trip role: the outbound start day formatted by BaseTrackerActivity.dateFormat, or null when
     * there is no outbound date.
     */
    public final Object __updateAdapterOfFlight;
    /**
     * Database role: the SearchDaoImpl built with index 4. Trip role: the return start time
     * formatted by BaseTrackerActivity.timeFormat, or null.
     */
    public final Object clearStatement;
    /**
     * Database role: the SearchDaoImpl built with index 2. Trip role: the outbound start time
     * formatted by BaseTrackerActivity.timeFormat, or null.
     */
    public final Object updateStatement;
    /**
     * Database role: the SearchDaoImpl built with index 3. Trip role: the return start day
     * formatted by BaseTrackerActivity.dateFormat, or null.
     */
    public final Object deleteStatement;

    /**
     * Builds every helper on the same database object. The two FlightUpdateAdapter instances are
     * told apart only by 0 and 1, and the three SearchDaoImpl statements only by 2, 3 and 4. The
     * insert methods depend on which adapter sits in which field, so swapping these assignments
     * changes which adapter handles a single flight and which handles a list.
     */
    public FlightDao2(final AppDatabase_Impl database) {
        this.typeConverters = new SharedUtils(9);
        this.__db = database;
        this.__insertAdapterOfFlight = new EntityInsertAdapter2(this, database, 0);
        this.__deleteAdapterOfFlight = new FlightUpdateAdapter(this, database, 0);
        this.__updateAdapterOfFlight = new FlightUpdateAdapter(this, database, 1);
        this.updateStatement = new SearchDaoImpl(database, 2);
        this.deleteStatement = new SearchDaoImpl(database, 3);
        this.clearStatement = new SearchDaoImpl(database, 4);
    }

    /**
     * Keeps the four airport codes as given, null included, and splits each Date into a day string
     * and a time string with BaseTrackerActivity's static dateFormat and timeFormat. Because the
     * day and the time come from the same Date, they describe one instant. A null Date makes both
     * of its strings null, and toQueryMap then puts null values under those two keys.
     */
    public FlightDao2(final String outboundStartIata, final Date outboundStartDate, final String outboundArrivalIata, final String returnStartIata, final Date returnStartDate, final String returnArrivalIata) {
        // Each code goes into the slot that toQueryMap reads for its key. For example,
        // outboundArrivalIata goes into __insertAdapterOfFlight, which is emitted as
        // outbound_arrival_iata, and returnStartIata goes into typeConverters.
        this.__db = outboundStartIata;
        this.__insertAdapterOfFlight = outboundArrivalIata;
        this.typeConverters = returnStartIata;
        this.__deleteAdapterOfFlight = returnArrivalIata;
        final SimpleDateFormat dateFormat = BaseTrackerActivity.dateFormat;
        String format;
        // A null outbound date yields a null day, and the same check guards the time below.
        // Together they leave outbound_start_day and outbound_start_time null, so no formatter is
        // ever called with null.
        if (outboundStartDate != null) {
            format = BaseTrackerActivity.dateFormat.format(outboundStartDate);
        }
        else {
            format = null;
        }
        this.__updateAdapterOfFlight = format;
        String s;
        if (outboundStartDate != null) {
            // The time comes from the same outboundStartDate instance as the day, formatted only
            // with timeFormat.
            s = BaseTrackerActivity.timeFormat.format(outboundStartDate);
        }
        else {
            s = null;
        }
        this.updateStatement = s;
        // The return date follows the same null rule. The local format is reused here, so the
        // outbound day has to be stored in its field before this assignment.
        if (returnStartDate != null) {
            format = BaseTrackerActivity.dateFormat.format(returnStartDate);
        }
        else {
            format = null;
        }
        this.deleteStatement = format;
        String time;
        if (returnStartDate != null) {
            // A null returnStartDate leaves return_start_time null, mirroring the return day
            // above.
            time = BaseTrackerActivity.timeFormat.format(returnStartDate);
        }
        else {
            time = null;
        }
        this.clearStatement = time;
    }

    /**
     * Returns a raw LinkedHashMap of eight entries whose insertion order LinkedHashMap keeps on
     * iteration: outbound start IATA, day, time and arrival IATA, then the same four for the
     * return leg. Values are null wherever a code or date was null. Each cast to String fails on a
     * database-role instance.
     */
    public LinkedHashMap toQueryMap() {
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("outbound_start_iata", (String)this.__db);
        linkedHashMap.put("outbound_start_day", (String)this.__updateAdapterOfFlight);
        linkedHashMap.put("outbound_start_time", (String)this.updateStatement);
        linkedHashMap.put("outbound_arrival_iata", (String)this.__insertAdapterOfFlight);
        linkedHashMap.put("return_start_iata", (String)this.typeConverters);
        linkedHashMap.put("return_start_day", (String)this.deleteStatement);
        linkedHashMap.put("return_start_time", (String)this.clearStatement);
        // The key is spelled returnd_arrival_iata, and any code reading this map must look it up
        // with that exact spelling.
        linkedHashMap.put("returnd_arrival_iata", (String)this.__deleteAdapterOfFlight);
        return linkedHashMap;
    }

    /**
     * Runs the caller's query and turns each row into an active FareOffer whose option is an
     * Airline2 built from code, name and nameShort, with fromPrice as its price. For example, the
     * row fromPrice 129.5, code "AB", name NULL and no nameShort column gives Airline2("AB", null,
     * null) with fromPrice 129.5.
     */
    public ArrayList loadAirportPrices(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        // The check comes before the cursor is opened, so a failed assertion leaves nothing to
        // close.
        database.assertNotSuspendingTransaction();
        // The cursor opened here is closed in the finally block on every path, including an
        // exception thrown while a row is being mapped.
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            // getColumnIndex returns -1 for a column the query did not select. Every read below
            // tests for -1 first, so the caller's query may select any subset of these four
            // columns.
            final int l = androidx.room.util.CursorUtil.getColumnIndex(query, "fromPrice");
            final int l2 = androidx.room.util.CursorUtil.getColumnIndex(query, "code");
            final int l3 = androidx.room.util.CursorUtil.getColumnIndex(query, "name");
            final int l4 = androidx.room.util.CursorUtil.getColumnIndex(query, "nameShort");
            // getCount() only presizes the list. Rows are still added one per moveToNext(), and a
            // query with no rows returns an empty list, never null.
            final ArrayList<FareOffer> list = new ArrayList<FareOffer>(query.getCount());
            while (query.moveToNext()) {
                double double1;
                if (l == -1) {
                    double1 = 0.0;
                }
                else {
                    double1 = query.getDouble(l);
                }
                String string;
                // code has no isNull check, unlike name and nameShort. Only a missing column is
                // explicitly mapped to null, and a present cell is handed to getString whatever it
                // holds.
                if (l2 == -1) {
                    string = null;
                }
                else {
                    string = query.getString(l2);
                }
                String string2;
                if (l3 == -1 || query.isNull(l3)) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(l3);
                }
                String string3;
                if (l4 == -1 || query.isNull(l4)) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(l4);
                }
                final Airline2 airlineObj = new Airline2(string, string2, string3);
                final FareOffer fareOffer = new FareOffer();
                fareOffer.option = airlineObj;
                fareOffer.fromPrice = double1;
                // Every offer built here starts active, whatever the row contains.
                fareOffer.active = true;
                list.add(fareOffer);
            }
            return list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Each row becomes a FixedFare pairing an Airport with fromPrice. zalmebexAirportId is the only
     * column that keeps NULL as null. The other int columns fall back to 0 only when the column is
     * missing.
     */
    public ArrayList loadAirportDetails(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            // fromPrice plus the eighteen Airport columns from id to countryId are each looked up
            // once before the loop, and a missing one takes a default below.
            final int l = androidx.room.util.CursorUtil.getColumnIndex(query, "fromPrice");
            final int l2 = androidx.room.util.CursorUtil.getColumnIndex(query, "id");
            final int l3 = androidx.room.util.CursorUtil.getColumnIndex(query, "longitude");
            final int l4 = androidx.room.util.CursorUtil.getColumnIndex(query, "latitude");
            final int l5 = androidx.room.util.CursorUtil.getColumnIndex(query, "iata");
            final int l6 = androidx.room.util.CursorUtil.getColumnIndex(query, "name");
            final int l7 = androidx.room.util.CursorUtil.getColumnIndex(query, "shortName");
            final int l8 = androidx.room.util.CursorUtil.getColumnIndex(query, "cityName");
            final int l9 = androidx.room.util.CursorUtil.getColumnIndex(query, "cityId");
            final int l10 = androidx.room.util.CursorUtil.getColumnIndex(query, "countryName");
            final int l11 = androidx.room.util.CursorUtil.getColumnIndex(query, "countryCode");
            final int l12 = androidx.room.util.CursorUtil.getColumnIndex(query, "region");
            final int l13 = androidx.room.util.CursorUtil.getColumnIndex(query, "popularity");
            final int l14 = androidx.room.util.CursorUtil.getColumnIndex(query, "metro");
            final int l15 = androidx.room.util.CursorUtil.getColumnIndex(query, "airportNameClean");
            final int l16 = androidx.room.util.CursorUtil.getColumnIndex(query, "cityNameClean");
            final int l17 = androidx.room.util.CursorUtil.getColumnIndex(query, "countryNameClean");
            final int l18 = androidx.room.util.CursorUtil.getColumnIndex(query, "zalmebexAirportId");
            final int l19 = androidx.room.util.CursorUtil.getColumnIndex(query, "countryId");
            final ArrayList<FixedFare> list = new ArrayList<FixedFare>(query.getCount());
            while (query.moveToNext()) {
                double double1;
                // Without a fromPrice column, every FixedFare gets the price 0.0.
                if (l == -1) {
                    double1 = 0.0;
                }
                else {
                    double1 = query.getDouble(l);
                }
                int int1;
                if (l2 == -1) {
                    int1 = 0;
                }
                else {
                    int1 = query.getInt(l2);
                }
                float float1;
                if (l3 == -1) {
                    float1 = 0.0f;
                }
                else {
                    float1 = query.getFloat(l3);
                }
                float float2;
                if (l4 == -1) {
                    float2 = 0.0f;
                }
                else {
                    float2 = query.getFloat(l4);
                }
                String string;
                if (l5 == -1) {
                    string = null;
                }
                else {
                    string = query.getString(l5);
                }
                String string2;
                if (l6 == -1) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(l6);
                }
                String string3;
                if (l7 == -1) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(l7);
                }
                String string4;
                if (l8 == -1) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(l8);
                }
                String string5;
                // cityId is read as a String, not as an int like id and countryId.
                if (l9 == -1) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(l9);
                }
                String string6;
                if (l10 == -1) {
                    string6 = null;
                }
                else {
                    string6 = query.getString(l10);
                }
                String string7;
                if (l11 == -1) {
                    string7 = null;
                }
                else {
                    string7 = query.getString(l11);
                }
                String string8;
                if (l12 == -1) {
                    string8 = null;
                }
                else {
                    string8 = query.getString(l12);
                }
                int int2;
                // popularity is a primitive int, so a missing column means popularity 0.
                if (l13 == -1) {
                    int2 = 0;
                }
                else {
                    int2 = query.getInt(l13);
                }
                String string9;
                if (l14 == -1) {
                    string9 = null;
                }
                else {
                    string9 = query.getString(l14);
                }
                String string10;
                if (l15 == -1) {
                    string10 = null;
                }
                else {
                    string10 = query.getString(l15);
                }
                String string11;
                if (l16 == -1) {
                    string11 = null;
                }
                else {
                    string11 = query.getString(l16);
                }
                String string12;
                if (l17 == -1) {
                    string12 = null;
                }
                else {
                    string12 = query.getString(l17);
                }
                Integer value;
                if (l18 == -1 || query.isNull(l18)) {
                    value = null;
                }
                else {
                    value = query.getInt(l18);
                }
                int int3;
                if (l19 == -1) {
                    int3 = 0;
                }
                else {
                    int3 = query.getInt(l19);
                }
                // The arguments keep the lookup order: id, longitude, latitude, the string columns
                // iata through region, popularity, metro, the three clean names, zalmebexAirportId
                // and countryId. longitude comes before latitude, so reordering them would put the
                // coordinates in swapped places.
                final Airport airportObj = new Airport(int1, float1, float2, string, string2, string3, string4, string5, string6, string7, string8, int2, string9, string10, string11, string12, value, int3);
                // The price is stored in the FixedFare, not in the Airport.
                list.add(new FixedFare(airportObj, double1));
            }
            return (ArrayList)list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Reads only the first column of each row and keeps NULL as a null element, so the list has
     * one entry per row. For example, rows 5, NULL and 7 give [5, null, 7]. Any further selected
     * columns are ignored.
     */
    public ArrayList getNullableIntegerList(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            final ArrayList<Integer> list = new ArrayList<Integer>(query.getCount());
            while (query.moveToNext()) {
                Integer value;
                // Position 0 is read without a name lookup, so the caller's query decides which
                // column comes first.
                if (query.isNull(0)) {
                    value = null;
                }
                else {
                    value = query.getInt(0);
                }
                list.add(value);
            }
            return list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Its body matches getNullableIntegerList step for step: column 0 of each row, with NULL kept
     * as a null element and other columns ignored.
     */
    public ArrayList getNullableIntegerColumn(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            final ArrayList<Integer> list = new ArrayList<Integer>(query.getCount());
            while (query.moveToNext()) {
                Integer value;
                if (query.isNull(0)) {
                    value = null;
                }
                else {
                    value = query.getInt(0);
                }
                list.add(value);
            }
            return list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Maps each row of the caller's query to a CompoundFlight that holds a Flight plus the row's
     * price and baggageInfo. Columns are looked up by name, so the query may select any subset. An
     * absent primitive column becomes 0, an absent object column becomes null, and an absent
     * column from flightId onward leaves that Flight field as the constructor set it. The two
     * outbound dates are stricter: a present column must convert to a non-null Date, or
     * IllegalStateException aborts the whole read.
     */
    public ArrayList findFlights(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            // price and baggageInfo are not passed to the Flight. They travel beside it in the
            // CompoundFlight.
            final int l = androidx.room.util.CursorUtil.getColumnIndex(query, "price");
            final int l2 = androidx.room.util.CursorUtil.getColumnIndex(query, "baggageInfo");
            final int l3 = androidx.room.util.CursorUtil.getColumnIndex(query, "clusterKeySmall");
            final int l4 = androidx.room.util.CursorUtil.getColumnIndex(query, "searchId");
            final int l5 = androidx.room.util.CursorUtil.getColumnIndex(query, "cheapestOfferId");
            final int l6 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundStartAirportIata");
            final int l7 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundStartDate");
            final int l8 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundStartTime");
            final int l9 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundAirlineId");
            final int l10 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundDuration");
            final int l11 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundArrivalAirportIata");
            final int l12 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundArrivalDate");
            final int l13 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundArrivalTime");
            final int l14 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundStops");
            final int l15 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundStopsDuration");
            final int l16 = androidx.room.util.CursorUtil.getColumnIndex(query, "outboundAirlinesCount");
            final int l17 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnStartAirportIata");
            final int l18 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnStartDate");
            final int l19 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnStartTime");
            final int l20 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnAirlineId");
            final int l21 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnDuration");
            final int l22 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnArrivalAirportIata");
            final int l23 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnArrivalDate");
            final int l24 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnArrivalTime");
            final int l25 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnStops");
            final int l26 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnStopsDuration");
            final int l27 = androidx.room.util.CursorUtil.getColumnIndex(query, "returnAirlinesCount");
            final int l28 = androidx.room.util.CursorUtil.getColumnIndex(query, "co2Emission");
            final int l29 = androidx.room.util.CursorUtil.getColumnIndex(query, "flightId");
            final int l30 = androidx.room.util.CursorUtil.getColumnIndex(query, "isSaved");
            final int l31 = androidx.room.util.CursorUtil.getColumnIndex(query, "score");
            final int l32 = androidx.room.util.CursorUtil.getColumnIndex(query, "cheapestPrice");
            final int l33 = androidx.room.util.CursorUtil.getColumnIndex(query, "totalDuration");
            final int l34 = androidx.room.util.CursorUtil.getColumnIndex(query, "priceAlertId");
            final int l35 = androidx.room.util.CursorUtil.getColumnIndex(query, "referencePrice");
            final int l36 = androidx.room.util.CursorUtil.getColumnIndex(query, "lastHistoryPrice");
            final int l37 = androidx.room.util.CursorUtil.getColumnIndex(query, "historyPriceUpdatedAt");
            final int l38 = androidx.room.util.CursorUtil.getColumnIndex(query, "isFlexRebooking");
            final int l39 = androidx.room.util.CursorUtil.getColumnIndex(query, "co2EmissionPercentage");
            final int l40 = androidx.room.util.CursorUtil.getColumnIndex(query, "handLuggage");
            final ArrayList<CompoundFlight> list = new ArrayList<CompoundFlight>(query.getCount());
            while (query.moveToNext()) {
                Double value;
                // price is boxed, so a NULL price stays null rather than becoming 0.0.
                if (l == -1 || query.isNull(l)) {
                    value = null;
                }
                else {
                    value = query.getDouble(l);
                }
                Integer value2;
                if (l2 == -1 || query.isNull(l2)) {
                    value2 = null;
                }
                else {
                    value2 = query.getInt(l2);
                }
                String string;
                // clusterKeySmall has no isNull check. When the column is present, the cell is
                // read directly.
                if (l3 != -1) {
                    string = query.getString(l3);
                }
                else {
                    string = null;
                }
                Long value3;
                if (l4 == -1 || query.isNull(l4)) {
                    value3 = null;
                }
                else {
                    value3 = query.getLong(l4);
                }
                Long value4;
                if (l5 == -1 || query.isNull(l5)) {
                    value4 = null;
                }
                else {
                    value4 = query.getLong(l5);
                }
                String string2;
                if (l6 == -1) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(l6);
                }
                Date value5;
                // A missing outboundStartDate column gives a null Date. A present column is first
                // turned into a Long, with NULL kept as null, and then converted. A null result
                // throws, and the finally block still closes the cursor.
                if (l7 == -1) {
                    value5 = null;
                }
                else {
                    final Long value6;
                    if (query.isNull(l7)) {
                        value6 = null;
                    }
                    else {
                        value6 = query.getLong(l7);
                    }
                    value5 = SharedUtils.toDate(value6);
                    if (value5 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                }
                long long1;
                if (l8 == -1) {
                    long1 = 0L;
                }
                else {
                    long1 = query.getLong(l8);
                }
                String string3;
                if (l9 == -1) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(l9);
                }
                long long2;
                if (l10 == -1) {
                    long2 = 0L;
                }
                else {
                    long2 = query.getLong(l10);
                }
                String string4;
                if (l11 == -1) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(l11);
                }
                // outboundArrivalDate follows the same rule: it may be absent, but when present it
                // must convert to a non-null Date.
                Date value7;
                if (l12 == -1) {
                    value7 = null;
                }
                else {
                    final Long value8;
                    if (query.isNull(l12)) {
                        value8 = null;
                    }
                    else {
                        value8 = query.getLong(l12);
                    }
                    value7 = SharedUtils.toDate(value8);
                    if (value7 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                }
                long long3;
                if (l13 == -1) {
                    long3 = 0L;
                }
                else {
                    long3 = query.getLong(l13);
                }
                // outboundStops and outboundAirlinesCount are primitives, so a missing column
                // gives 0 and a present cell is read without an isNull check.
                int int1;
                if (l14 == -1) {
                    int1 = 0;
                }
                else {
                    int1 = query.getInt(l14);
                }
                Long value9;
                if (l15 == -1 || query.isNull(l15)) {
                    value9 = null;
                }
                else {
                    value9 = query.getLong(l15);
                }
                int int2;
                if (l16 == -1) {
                    int2 = 0;
                }
                else {
                    int2 = query.getInt(l16);
                }
                String string5;
                // From here on every return-leg column keeps NULL as null. A row with no return
                // values still loads, with nulls in all of those fields.
                if (l17 == -1 || query.isNull(l17)) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(l17);
                }
                Date value10;
                if (l18 == -1) {
                    value10 = null;
                }
                else {
                    final Long value11;
                    if (query.isNull(l18)) {
                        value11 = null;
                    }
                    else {
                        value11 = query.getLong(l18);
                    }
                    // Unlike the outbound dates, nothing checks the converted value. Whatever
                    // toDate returns for the possibly null Long is stored as is.
                    value10 = SharedUtils.toDate(value11);
                }
                Long value12;
                if (l19 == -1 || query.isNull(l19)) {
                    value12 = null;
                }
                else {
                    value12 = query.getLong(l19);
                }
                String string6;
                if (l20 == -1 || query.isNull(l20)) {
                    string6 = null;
                }
                else {
                    string6 = query.getString(l20);
                }
                Long value13;
                if (l21 == -1 || query.isNull(l21)) {
                    value13 = null;
                }
                else {
                    value13 = query.getLong(l21);
                }
                String string7;
                if (l22 == -1 || query.isNull(l22)) {
                    string7 = null;
                }
                else {
                    string7 = query.getString(l22);
                }
                Date value14;
                if (l23 == -1) {
                    value14 = null;
                }
                else {
                    final Long value15;
                    if (query.isNull(l23)) {
                        value15 = null;
                    }
                    else {
                        value15 = query.getLong(l23);
                    }
                    value14 = SharedUtils.toDate(value15);
                }
                Long value16;
                if (l24 == -1 || query.isNull(l24)) {
                    value16 = null;
                }
                else {
                    value16 = query.getLong(l24);
                }
                Integer value17;
                if (l25 == -1 || query.isNull(l25)) {
                    value17 = null;
                }
                else {
                    value17 = query.getInt(l25);
                }
                Long value18;
                if (l26 == -1 || query.isNull(l26)) {
                    value18 = null;
                }
                else {
                    value18 = query.getLong(l26);
                }
                Integer value19;
                if (l27 == -1 || query.isNull(l27)) {
                    value19 = null;
                }
                else {
                    value19 = query.getInt(l27);
                }
                Double value20;
                if (l28 == -1 || query.isNull(l28)) {
                    value20 = null;
                }
                else {
                    value20 = query.getDouble(l28);
                }
                // The constructor takes 26 values: clusterKeySmall, searchId and cheapestOfferId,
                // then the outbound fields, then the return fields, then co2Emission. flightId and
                // the columns after it are set as fields afterwards.
                final Flight userFlightObj = new Flight(string, value3, value4, string2, value5, long1, string3, long2, string4, value7, long3, int1, value9, int2, string5, value10, value12, string6, value13, string7, value14, value16, value17, value18, value19, value20);
                // Columns from flightId onward are applied only when present. An absent column
                // leaves the value from the Flight constructor in place, not a default from this
                // method.
                if (l29 != -1) {
                    Long flightId;
                    if (query.isNull(l29)) {
                        flightId = null;
                    }
                    else {
                        flightId = query.getLong(l29);
                    }
                    userFlightObj.flightId = flightId;
                }
                // isSaved is read as an int, and any non-zero value counts as true before it is
                // stored in isRefundable. There is no isNull check, so a NULL cell goes straight
                // to getInt.
                if (l30 != -1) {
                    boolean isRefundable = false;
                    if (query.getInt(l30) != 0) {
                        isRefundable = true;
                    }
                    userFlightObj.isRefundable = isRefundable;
                }
                // score goes into priceAmount as a primitive double, and cheapestPrice goes into
                // priceDelta below with NULL kept as null.
                if (l31 != -1) {
                    userFlightObj.priceAmount = query.getDouble(l31);
                }
                if (l32 != -1) {
                    Double priceDelta;
                    if (query.isNull(l32)) {
                        priceDelta = null;
                    }
                    else {
                        priceDelta = query.getDouble(l32);
                    }
                    userFlightObj.priceDelta = priceDelta;
                }
                if (l33 != -1) {
                    userFlightObj.totalDuration = query.getLong(l33);
                }
                // priceAlertId is read as a string and stored in note.
                if (l34 != -1) {
                    String note;
                    if (query.isNull(l34)) {
                        note = null;
                    }
                    else {
                        note = query.getString(l34);
                    }
                    userFlightObj.note = note;
                }
                // referencePrice fills co2Reference, and lastHistoryPrice below fills co2Average.
                // Both keep NULL as null.
                if (l35 != -1) {
                    Double co2Reference;
                    if (query.isNull(l35)) {
                        co2Reference = null;
                    }
                    else {
                        co2Reference = query.getDouble(l35);
                    }
                    userFlightObj.co2Reference = co2Reference;
                }
                if (l36 != -1) {
                    Double co2Average;
                    if (query.isNull(l36)) {
                        co2Average = null;
                    }
                    else {
                        co2Average = query.getDouble(l36);
                    }
                    userFlightObj.co2Average = co2Average;
                }
                // historyPriceUpdatedAt is converted with toDate into lastUpdatedAt, with no
                // non-null requirement, unlike the outbound dates.
                if (l37 != -1) {
                    final Long value21;
                    if (query.isNull(l37)) {
                        value21 = null;
                    }
                    else {
                        value21 = query.getLong(l37);
                    }
                    userFlightObj.lastUpdatedAt = SharedUtils.toDate(value21);
                }
                // A non-zero isFlexRebooking sets isFavorite to true. Zero leaves it false.
                if (l38 != -1) {
                    boolean isFavorite = false;
                    if (query.getInt(l38) != 0) {
                        isFavorite = true;
                    }
                    userFlightObj.isFavorite = isFavorite;
                }
                // co2EmissionPercentage fills stopsCount, and handLuggage below fills
                // returnStopsCount. Both keep NULL as null.
                if (l39 != -1) {
                    Integer stopsCount;
                    if (query.isNull(l39)) {
                        stopsCount = null;
                    }
                    else {
                        stopsCount = query.getInt(l39);
                    }
                    userFlightObj.stopsCount = stopsCount;
                }
                if (l40 != -1) {
                    Integer handLuggage;
                    if (query.isNull(l40)) {
                        handLuggage = null;
                    }
                    else {
                        handLuggage = query.getInt(l40);
                    }
                    userFlightObj.returnStopsCount = handLuggage;
                }
                // value and value2 are the row's price and baggageInfo, boxed so that NULL
                // survives into the CompoundFlight.
                list.add(new CompoundFlight(userFlightObj, value, value2));
            }
            return (ArrayList)list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Loads every row of the Flight table with a fixed select-all query and maps the same columns
     * as findFlights, but into plain Flight objects without price or baggageInfo. Each of the 38
     * columns is mandatory, so a table missing one fails before any row is read. As in
     * findFlights, the outbound start and arrival dates must convert to non-null Dates, while the
     * return columns stay nullable.
     */
    public ArrayList getAllFlights() {
        // The query has zero bind arguments. The finally block releases it after the cursor
        // closes.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Flight", 0);
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, acquire, false);
        try {
            // Indices are looked up once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing column instead of returning -1, so there are
            // no per-row presence checks below.
            final int m = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "clusterKeySmall");
            final int m2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "searchId");
            final int m3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "cheapestOfferId");
            final int m4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundStartAirportIata");
            final int m5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundStartDate");
            final int m6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundStartTime");
            final int m7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundAirlineId");
            final int m8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundDuration");
            final int m9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundArrivalAirportIata");
            final int m10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundArrivalDate");
            final int m11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundArrivalTime");
            final int m12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundStops");
            final int m13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundStopsDuration");
            final int m14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "outboundAirlinesCount");
            final int m15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnStartAirportIata");
            final int m16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnStartDate");
            final int m17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnStartTime");
            final int m18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnAirlineId");
            final int m19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnDuration");
            final int m20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnArrivalAirportIata");
            final int m21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnArrivalDate");
            final int m22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnArrivalTime");
            final int m23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnStops");
            final int m24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnStopsDuration");
            final int m25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "returnAirlinesCount");
            final int m26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "co2Emission");
            final int m27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "flightId");
            final int m28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "isSaved");
            final int m29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "score");
            final int m30 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "cheapestPrice");
            final int m31 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            final int m32 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "priceAlertId");
            final int m33 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "referencePrice");
            final int m34 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "lastHistoryPrice");
            final int m35 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "historyPriceUpdatedAt");
            final int m36 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "isFlexRebooking");
            final int m37 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "co2EmissionPercentage");
            final int m38 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "handLuggage");
            final ArrayList<Flight> list = new ArrayList<Flight>(query.getCount());
            while (query.moveToNext()) {
                // clusterKeySmall, the outbound IATA codes, the airline id, the durations, the
                // times and the counts are read directly without isNull. The boxed columns test
                // isNull first.
                final String string = query.getString(m);
                Long value;
                if (query.isNull(m2)) {
                    value = null;
                }
                else {
                    value = query.getLong(m2);
                }
                Long value2;
                if (query.isNull(m3)) {
                    value2 = null;
                }
                else {
                    value2 = query.getLong(m3);
                }
                final String string2 = query.getString(m4);
                // The ternary keeps NULL as a null Long before toDate. A null Date aborts the
                // whole load with IllegalStateException, and the finally block still closes the
                // cursor and releases the statement.
                final Date date = SharedUtils.toDate(query.isNull(m5) ? null : query.getLong(m5));
                if (date == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final long long1 = query.getLong(m6);
                final String string3 = query.getString(m7);
                final long long2 = query.getLong(m8);
                final String string4 = query.getString(m9);
                final Date date2 = SharedUtils.toDate(query.isNull(m10) ? null : query.getLong(m10));
                if (date2 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final long long3 = query.getLong(m11);
                final int int1 = query.getInt(m12);
                Long value3;
                if (query.isNull(m13)) {
                    value3 = null;
                }
                else {
                    value3 = query.getLong(m13);
                }
                final int int2 = query.getInt(m14);
                String string5;
                if (query.isNull(m15)) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(m15);
                }
                // returnStartDate and returnArrivalDate are converted without the non-null check,
                // so their Date may be null.
                final Date date3 = SharedUtils.toDate(query.isNull(m16) ? null : query.getLong(m16));
                Long value4;
                if (query.isNull(m17)) {
                    value4 = null;
                }
                else {
                    value4 = query.getLong(m17);
                }
                String string6;
                if (query.isNull(m18)) {
                    string6 = null;
                }
                else {
                    string6 = query.getString(m18);
                }
                Long value5;
                if (query.isNull(m19)) {
                    value5 = null;
                }
                else {
                    value5 = query.getLong(m19);
                }
                String string7;
                if (query.isNull(m20)) {
                    string7 = null;
                }
                else {
                    string7 = query.getString(m20);
                }
                final Date date4 = SharedUtils.toDate(query.isNull(m21) ? null : query.getLong(m21));
                Long value6;
                if (query.isNull(m22)) {
                    value6 = null;
                }
                else {
                    value6 = query.getLong(m22);
                }
                Integer n;
                if (query.isNull(m23)) {
                    n = null;
                }
                else {
                    n = query.getInt(m23);
                }
                Long value7;
                if (query.isNull(m24)) {
                    value7 = null;
                }
                else {
                    value7 = query.getLong(m24);
                }
                Integer n2;
                if (query.isNull(m25)) {
                    n2 = null;
                }
                else {
                    n2 = query.getInt(m25);
                }
                Double n3;
                if (query.isNull(m26)) {
                    n3 = null;
                }
                else {
                    n3 = query.getDouble(m26);
                }
                final Flight flight = new Flight(string, value, value2, string2, date, long1, string3, long2, string4, date2, long3, int1, value3, int2, string5, date3, value4, string6, value5, string7, date4, value6, n, value7, n2, n3);
                Long flightId;
                if (query.isNull(m27)) {
                    flightId = null;
                }
                else {
                    flightId = query.getLong(m27);
                }
                flight.flightId = flightId;
                // isSaved and isFlexRebooking become booleans through != 0 and are stored in
                // isRefundable and isFavorite, the same mapping findFlights uses.
                flight.isRefundable = (query.getInt(m28) != 0);
                flight.priceAmount = query.getDouble(m29);
                Double n4;
                if (query.isNull(m30)) {
                    n4 = null;
                }
                else {
                    n4 = query.getDouble(m30);
                }
                flight.priceDelta = n4;
                flight.totalDuration = query.getLong(m31);
                String note = null;
                if (!query.isNull(m32)) {
                    note = query.getString(m32);
                }
                flight.note = note;
                Double co2Reference;
                if (query.isNull(m33)) {
                    co2Reference = null;
                }
                else {
                    co2Reference = query.getDouble(m33);
                }
                flight.co2Reference = co2Reference;
                Double co2Average;
                if (query.isNull(m34)) {
                    co2Average = null;
                }
                else {
                    co2Average = query.getDouble(m34);
                }
                flight.co2Average = co2Average;
                Long value8;
                if (query.isNull(m35)) {
                    value8 = null;
                }
                else {
                    value8 = query.getLong(m35);
                }
                flight.lastUpdatedAt = SharedUtils.toDate(value8);
                flight.isFavorite = (query.getInt(m36) != 0);
                Integer stopsCount;
                if (query.isNull(m37)) {
                    stopsCount = null;
                }
                else {
                    stopsCount = query.getInt(m37);
                }
                flight.stopsCount = stopsCount;
                Integer handLuggage2 = null;
                if (!query.isNull(m38)) {
                    handLuggage2 = query.getInt(m38);
                }
                // handLuggage ends up in returnStopsCount, as it does in findFlights.
                flight.returnStopsCount = handLuggage2;
                list.add(flight);
            }
            return list;
        }
        finally {
            query.close();
            // The statement acquired at the top gets release() only after the cursor is closed, on
            // success and on exception alike. Methods that take a SupportSQLiteQuery call
            // nothing on it after the query.
            acquire.release();
        }
    }

    /**
     * Turns each row into an active CheapestFare whose station is a Payment built from offerId,
     * trainOfferId, fee and name, with fromPrice as the fare's price. The two ids keep NULL as
     * null, while fee and fromPrice become 0.0 only when their column is absent.
     */
    public ArrayList loadOffers(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            final int l = androidx.room.util.CursorUtil.getColumnIndex(query, "fromPrice");
            final int l2 = androidx.room.util.CursorUtil.getColumnIndex(query, "offerId");
            final int l3 = androidx.room.util.CursorUtil.getColumnIndex(query, "trainOfferId");
            final int l4 = androidx.room.util.CursorUtil.getColumnIndex(query, "fee");
            final int l5 = androidx.room.util.CursorUtil.getColumnIndex(query, "name");
            final int l6 = androidx.room.util.CursorUtil.getColumnIndex(query, "id");
            final ArrayList<CheapestFare> list = new ArrayList<CheapestFare>(query.getCount());
            while (query.moveToNext()) {
                double double1;
                if (l == -1) {
                    double1 = 0.0;
                }
                else {
                    double1 = query.getDouble(l);
                }
                Long value;
                if (l2 == -1 || query.isNull(l2)) {
                    value = null;
                }
                else {
                    value = query.getLong(l2);
                }
                Long value2;
                if (l3 == -1 || query.isNull(l3)) {
                    value2 = null;
                }
                else {
                    value2 = query.getLong(l3);
                }
                double double2;
                if (l4 == -1) {
                    double2 = 0.0;
                }
                else {
                    double2 = query.getDouble(l4);
                }
                String string;
                if (l5 == -1) {
                    string = null;
                }
                else {
                    string = query.getString(l5);
                }
                // Payment takes its arguments in lookup order: offerId, trainOfferId, fee, name.
                final Payment paymentObj = new Payment(value, value2, double2, string);
                // id is applied after construction and only when selected, so without it
                // cachedOfferId keeps whatever the Payment constructor set.
                if (l6 != -1) {
                    Long cachedOfferId;
                    if (query.isNull(l6)) {
                        cachedOfferId = null;
                    }
                    else {
                        cachedOfferId = query.getLong(l6);
                    }
                    paymentObj.cachedOfferId = cachedOfferId;
                }
                final CheapestFare cheapestFare = new CheapestFare();
                cheapestFare.station = paymentObj;
                cheapestFare.fromPrice = double1;
                // Like the FareOffer and ShopFare readers, every fare built here starts active.
                cheapestFare.active = true;
                list.add(cheapestFare);
            }
            return (ArrayList)list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Each row becomes an active ShopFare for a Shop built from logo, name, id and weight. logo
     * and weight keep NULL as null, while id falls back to 0 and name to null only when the column
     * is missing. For example, fromPrice 59.0, id 3, logo NULL, name "A" and weight NULL give
     * Shop(null, "A", 3, null) priced at 59.0.
     */
    public ArrayList loadProviders(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            final int l = androidx.room.util.CursorUtil.getColumnIndex(query, "fromPrice");
            final int l2 = androidx.room.util.CursorUtil.getColumnIndex(query, "id");
            final int l3 = androidx.room.util.CursorUtil.getColumnIndex(query, "logo");
            final int l4 = androidx.room.util.CursorUtil.getColumnIndex(query, "name");
            final int l5 = androidx.room.util.CursorUtil.getColumnIndex(query, "weight");
            final ArrayList<ShopFare> list = new ArrayList<ShopFare>(query.getCount());
            while (query.moveToNext()) {
                double double1;
                if (l == -1) {
                    double1 = 0.0;
                }
                else {
                    double1 = query.getDouble(l);
                }
                int int1;
                if (l2 == -1) {
                    int1 = 0;
                }
                else {
                    int1 = query.getInt(l2);
                }
                String string;
                if (l3 == -1 || query.isNull(l3)) {
                    string = null;
                }
                else {
                    string = query.getString(l3);
                }
                String string2;
                if (l4 == -1) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(l4);
                }
                Double value;
                if (l5 == -1 || query.isNull(l5)) {
                    value = null;
                }
                else {
                    value = query.getDouble(l5);
                }
                // Shop takes logo first and id third, which is not the lookup order.
                final Shop shopObj = new Shop(string, string2, int1, value);
                final ShopFare shopFare = new ShopFare();
                shopFare.shop = shopObj;
                shopFare.fromPrice = double1;
                shopFare.active = true;
                list.add(shopFare);
            }
            return list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Reads column 0 of each row as a primitive int with no isNull check. Unlike
     * getNullableIntegerList, it never adds a null element: a NULL cell goes through getInt.
     */
    public ArrayList getIntegerList(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            final ArrayList<Integer> list = new ArrayList<Integer>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getInt(0));
            }
            return list;
        }
        finally {
            query.close();
        }
    }

    /**
     * Computes eighteen min and max bounds over the Flight rows of one search in a single
     * aggregate query, and packs them into TimeConstraints in select order. The inner ifnull
     * counts a NULL value as 0, so returnDuration values 5400 and NULL give a min of 0 and a max
     * of 5400. The outer ifnull together with an aggregate without GROUP BY gives a search with no
     * flights one row of zeros.
     */
    public TimeConstraints getSearchStatistics(final long n) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        select\n            ifnull(min(ifnull(totalDuration, 0.0)), 0.0) minTotalDuration,\n            ifnull(max(ifnull(totalDuration, 0.0)), 0.0) maxTotalDuration,\n            ifnull(min(ifnull(outboundDuration, 0.0)), 0.0) minOutboundDuration,\n            ifnull(max(ifnull(outboundDuration, 0.0)), 0.0) maxOutboundDuration,\n            ifnull(min(ifnull(returnDuration, 0.0)), 0.0) minReturnDuration,\n            ifnull(max(ifnull(returnDuration, 0.0)), 0.0) maxReturnDuration,\n            ifnull(min(ifnull(outboundStartTime, 0.0)), 0.0) minOutboundStartTime,\n            ifnull(max(ifnull(outboundStartTime, 0.0)), 0.0) maxOutboundStartTime,\n            ifnull(min(ifnull(outboundArrivalTime, 0.0)), 0.0) minOutboundArrivalTime,\n            ifnull(max(ifnull(outboundArrivalTime, 0.0)), 0.0) maxOutboundArrivalTime,\n            ifnull(min(ifnull(returnStartTime, 0.0)), 0.0) minReturnStartTime,\n            ifnull(max(ifnull(returnStartTime, 0.0)), 0.0) maxReturnStartTime,\n            ifnull(min(ifnull(returnArrivalTime, 0.0)), 0.0) minReturnArrivalTime,\n            ifnull(max(ifnull(returnArrivalTime, 0.0)), 0.0) maxReturnArrivalTime,\n            ifnull(min(ifnull(outboundStopsDuration, 0.0)), 0.0) minOutboundStopsDuration,\n            ifnull(max(ifnull(outboundStopsDuration, 0.0)), 0.0) maxOutboundStopsDuration,\n            ifnull(min(ifnull(returnStopsDuration, 0.0)), 0.0) minReturnStopsDuration,\n            ifnull(max(ifnull(returnStopsDuration, 0.0)), 0.0) maxReturnStopsDuration\n        from Flight where searchId = ?\n    ", 1);
        // n binds the single placeholder in where searchId = ?.
        acquire.bindLong(1, n);
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, acquire, false);
        try {
            TimeConstraints timeConstraints;
            // Positions 4 and 5 (return duration) and 10 to 13 (return start and arrival times)
            // are taken boxed after an isNull test. The others are taken as primitive longs, and
            // the TimeConstraints constructor receives them in this mix.
            if (query.moveToFirst()) {
                final long long1 = query.getLong(0);
                final long long2 = query.getLong(1);
                final long long3 = query.getLong(2);
                final long long4 = query.getLong(3);
                Long value;
                if (query.isNull(4)) {
                    value = null;
                }
                else {
                    value = query.getLong(4);
                }
                Long value2;
                if (query.isNull(5)) {
                    value2 = null;
                }
                else {
                    value2 = query.getLong(5);
                }
                final long long5 = query.getLong(6);
                final long long6 = query.getLong(7);
                final long long7 = query.getLong(8);
                final long long8 = query.getLong(9);
                Long value3;
                if (query.isNull(10)) {
                    value3 = null;
                }
                else {
                    value3 = query.getLong(10);
                }
                Long value4;
                if (query.isNull(11)) {
                    value4 = null;
                }
                else {
                    value4 = query.getLong(11);
                }
                Long value5;
                if (query.isNull(12)) {
                    value5 = null;
                }
                else {
                    value5 = query.getLong(12);
                }
                Long value6;
                if (query.isNull(13)) {
                    value6 = null;
                }
                else {
                    value6 = query.getLong(13);
                }
                // Positions 14 to 17 are the outbound and return stops-duration bounds, read
                // inline as longs. getLong turns an ifnull default of 0.0 into 0.
                timeConstraints = new TimeConstraints(long1, long2, long3, long4, value, value2, long5, long6, long7, long8, value3, value4, value5, value6, query.getLong(14), query.getLong(15), query.getLong(16), query.getLong(17));
            }
            else {
                // null is returned only when the cursor has no first row at all. An empty search
                // still produces the row of zeros described above.
                timeConstraints = null;
            }
            return timeConstraints;
        }
        finally {
            query.close();
            // Released after the cursor is closed, on both success and exception.
            acquire.release();
        }
    }

    /**
     * Returns column 0 of the first row, or 0.0 when the result has no rows, and ignores any later
     * rows. A NULL first cell is not told apart from a value and goes through getDouble.
     */
    public double queryDouble(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            double double1;
            if (query.moveToFirst()) {
                double1 = query.getDouble(0);
            }
            else {
                double1 = 0.0;
            }
            return double1;
        }
        finally {
            query.close();
        }
    }

    /**
     * Returns column 0 of the first row boxed, and null both for an empty result and for a NULL
     * cell, so callers cannot tell those two cases apart. For example, max(id) over an empty table
     * yields one NULL row and therefore null.
     */
    public Long queryLong(final SupportSQLiteQuery bookmarkSearchCallback) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        final Cursor query = DbUtil.query(database, bookmarkSearchCallback, false);
        try {
            Long value;
            if (query.moveToFirst() && !query.isNull(0)) {
                value = query.getLong(0);
            }
            else {
                value = null;
            }
            return value;
        }
        finally {
            query.close();
        }
    }

    /**
     * Writes one flight through the adapter stored in __deleteAdapterOfFlight, which the database
     * constructor builds as a FlightUpdateAdapter with index 0. beginTransaction() comes before the write.
     * setTransactionSuccessful() is reached only if handle returns without throwing, and endTransaction() runs on every path.
     */
    public void insertFlight(final Flight flight) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        // Checked before beginTransaction, so a failed assertion leaves no transaction open.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((FlightUpdateAdapter)this.__deleteAdapterOfFlight).handle(flight);
            // Marks the transaction for commit. If handle throws, this line is skipped and
            // endTransaction rolls the write back instead of committing it.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Writes all flights in the list through the adapter stored in __updateAdapterOfFlight (index
     * 1), inside one transaction. If any element throws, setTransactionSuccessful() is skipped for the whole list. An
     * empty list still opens and commits the transaction.
     */
    public void insertFlights(final List list) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        // As in insertFlight, the check comes before the transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((FlightUpdateAdapter)this.__updateAdapterOfFlight).handleMultiple((List<Object>)list);
            // If this call is skipped, endTransaction rolls back every row that handleMultiple
            // already wrote, so a failure part-way through leaves none of the list stored.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * The route of one flight of the search: its FlightExt row with the outbound segments as
     * segments and the return segments as prices; null when the search holds no such flight.
     */
    public FlightRoute findFlightDetails(final long searchId, final long flightId) {
        final RoomDatabase database = (AppDatabase_Impl)this.__db;
        database.assertNotSuspendingTransaction();
        // The join ties the FlightExt row to the search. A flightId that exists in FlightExt but
        // belongs to another search yields no row, and therefore null.
        final RoomSQLiteQuery extQuery = RoomSQLiteQuery.acquire("SELECT e.* FROM FlightExt e JOIN Flight f ON f.flightId = e.flightId WHERE f.searchId = ? AND e.flightId = ?", 2);
        extQuery.bindLong(1, searchId);
        extQuery.bindLong(2, flightId);
        // route is created before the query runs, but it is discarded and null is returned when no
        // row matches.
        final FlightRoute route = new FlightRoute();
        final Cursor ext = DbUtil.query(database, extQuery, false);
        try {
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the statement released before null reaches the caller.
            if (!ext.moveToFirst()) return null;
            // Only flightId and clusterKey of the first matching row are used, looked up by name
            // with getColumnIndexOrThrow. Any further rows are ignored.
            route.flightExt = new FlightExt(ext.getLong(ext.getColumnIndexOrThrow("flightId")), ext.getString(ext.getColumnIndexOrThrow("clusterKey")));
        } finally {
            ext.close();
            extQuery.release();
        }
        // The segment queries run after the FlightExt cursor is closed and filter by flightId
        // alone. They do not check searchId again.
        route.segments = findSegments(database, "flightOutboundId", flightId);
        // Return segments are stored in route.prices. A flight with no rows under flightReturnId
        // gets an empty list, not null.
        route.prices = findSegments(database, "flightReturnId", flightId);
        return route;
    }

    /**
     * Loads the FlightSegment rows whose given column equals flightId, ordered by startDate, and
     * maps them by position. Columns 0 to 12 are read in the table's column order, so adding or
     * reordering FlightSegment columns shifts every argument. column is placed into the SQL text
     * rather than bound, and both callers pass fixed column names.
     */
    private static List<FlightSegment> findSegments(final RoomDatabase database, final String column, final long flightId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FlightSegment WHERE " + column + " = ? ORDER BY startDate", 1);
        query.bindLong(1, flightId);
        final Cursor c = DbUtil.query(database, query, false);
        try {
            // A flight with no segments under this column returns an empty list.
            final ArrayList<FlightSegment> segments = new ArrayList<FlightSegment>(c.getCount());
            while (c.moveToNext()) {
                // Positions 2 and 3 go through toDate with NULL kept as null, and positions 9 and
                // 11 become boxed Longs. The string positions are read without isNull checks.
                final FlightSegment segment = new FlightSegment(c.getString(0), c.getString(1), SharedUtils.toDate(c.isNull(2) ? null : c.getLong(2)),
                        SharedUtils.toDate(c.isNull(3) ? null : c.getLong(3)), c.getString(4), c.getString(5), c.getString(6), c.getString(7),
                        c.getString(8), c.isNull(9) ? null : c.getLong(9), c.getString(10), c.isNull(11) ? null : c.getLong(11));
                // Position 12 is read as a primitive long into lastSearchId after construction, so
                // a NULL cell is not kept as null.
                segment.lastSearchId = c.getLong(12);
                segments.add(segment);
            }
            return segments;
        } finally {
            c.close();
            // The statement is released after the cursor closes, whether the mapping succeeded or
            // threw.
            query.release();
        }
    }

    /** The durations and times whose bounds the duration/time filters show, in TimeConstraints' order. */
    private static final String[] STATISTIC_COLUMNS = {"totalDuration", "outboundDuration", "returnDuration", "outboundStartTime",
            "outboundArrivalTime", "returnStartTime", "returnArrivalTime", "outboundStopsDuration", "returnStopsDuration"};

    /**
     * The bounds of the search's flights that pass filters (getSearchStatistics without filters); null without a search id. Missing values count as 0, as there.
     */
    public static TimeConstraints loadTimeConstraints(SearchRepository searchRepository, Search search, FilterMap filters) {
        Long searchId = search.id;
        // Without an id there is no search to aggregate over, so the method returns null without
        // querying.
        if (searchId == null) return null;
        // db is used only on the filtered path. The unfiltered path asks the database's flight DAO
        // for its own statistics.
        RoomDatabase db = searchRepository.getDbHandler().getDatabase();
        // With no filters, the result is getSearchStatistics over every Flight row of this search
        // id, including its zero-row behaviour.
        if (filters == null) return searchRepository.getDbHandler().getDatabase().getFlightDao().getSearchStatistics(searchId);
        // The returned SQL text becomes the subquery that the aggregates run over.
        // search.isOneWay() is passed to the filter builder, so one-way and round-trip searches
        // can get different subqueries.
        String source = filters.buildFlightFilterQuery(search.isOneWay());
        StringBuilder sql = new StringBuilder("select ");
        // Each of the nine columns adds a min and a max expression, 18 in all, in the same order
        // as getSearchStatistics's select. For example, totalDuration gives columns 0 and 1, and
        // returnDuration gives 4 and 5.
        for (String column : STATISTIC_COLUMNS) {
            sql.append("ifnull(min(ifnull(").append(column).append(", 0.0)), 0.0), ifnull(max(ifnull(").append(column).append(", 0.0)), 0.0), ");
        }
        // Drops the trailing ", " left by the last append, so the select list ends with the final
        // max expression before " from (". The array is never empty, so the two characters cut are
        // always that separator.
        sql.setLength(sql.length() - 2);
        sql.append(" from (").append(source).append(")");
        // The outer select adds no placeholders of its own. All bind arguments are the ones
        // DbUtil.searchIdArgs derives from searchId and source.
        Cursor cursor = DbUtil.query(db, new SimpleSQLiteQuery(sql.toString(), DbUtil.searchIdArgs(searchId, source)), false);
        try {
            // As in getSearchStatistics, the aggregates return one row even when the filters leave
            // no flights, so that row holds zeros rather than no row.
            if (!cursor.moveToFirst()) return null;
            long[] v = new long[18];
            // All eighteen values are read as primitive longs with no isNull step. The ifnull
            // wrapping makes every value a number, which getLong reads as a long, so 0.0 becomes
            // 0.
            for (int column = 0; column < 18; column++) v[column] = cursor.getLong(column);
            return new TimeConstraints(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17]);
        } finally {
            // Only the cursor is closed here. The SimpleSQLiteQuery is not acquired from a pool
            // and has no release call.
            cursor.close();
        }
    }
}
