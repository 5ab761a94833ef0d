/*
 * Single SQLite access point for the flight screens. It holds one lazily built, per-site database
 * instance behind a helper, plus static query methods that load SQL text from named query files or
 * inline strings and expose result rows as RxJava streams of String arrays. Callers map those rows
 * into flights, airports, shops, payments or filter name/value pairs. Filter writes run as
 * FilterInsertion transactions on the io scheduler. User, address, extra traveller and visit
 * tracking data use direct Cursor and ContentValues calls on the same helper. Every static method
 * calls get first, so a closed connection is reopened before use.
 */
package de.zalmebex.android.flight.io;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Optional;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.Phonenumber;

import de.zalmebex.android.flight.api.APIService;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.api.VisitTrackingAPIParameter;
import de.zalmebex.android.flight.io.actions.FilterInsertion;
import de.zalmebex.android.flight.io.emitters.ResultsScreenSqlResultRowEmitter;
import de.zalmebex.android.flight.login.models.FlightAddress;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.ExtraTraveller;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Passenger;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.models.SuggestedAirports;
import de.zalmebex.android.flight.models.WatchlistFlightEntry;
import de.zalmebex.android.flight.utils.reactivex.SwitchCase;
import de.zalmebex.android.flight.views.adapters.SearchHistoryAdapterFlightResult;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Util;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BlockingFirstObserver;
import io.reactivex.internal.operators.observable.ObservableSkip;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.logging.Level;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.ensureuser.Address;
import reise.idealo.library.account.model.ensureuser.PhoneNumber;
import reise.idealo.library.account.model.ensureuser.PhoneNumbers;

public class Database implements SQLite {

    /**
     * Owns the connection; every read and write in this class goes through its readable or
     * writable database.
     */
    private final SQLiteOpenHelper helper;

    /**
     * Shared instance handed out by get and reset to null by close.
     */
    private static Database INSTANCE;
    /**
     * Set by close and passed to DatabaseHelper.init on the next construction, then cleared in
     * get, so only the first instance built after a close receives true.
     */
    private static boolean RECREATE;
    private static final String TAG = Database.class.getName();
    /**
     * Schema version handed to the helper at construction.
     */
    private static final int DATABASE_VERSION = 19;
    /**
     * Limit value the query methods pass when every matching row is wanted rather than a fixed
     * count.
     */
    static final int UNLIMITED = -1;

    /**
     * Private, so instances come only from get. Hands the helper the private preference file, an
     * editor on it, the asset manager and the current RECREATE flag.
     */
    private Database(Context context, String name) {
        final SharedPreferences preferences = context.getSharedPreferences("FLIGHT_PREFERENCES", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        helper = DatabaseHelper.init(context, context.getAssets(), preferences, editor, name, DATABASE_VERSION, RECREATE);
    }

    /**
     * Synchronized so concurrent callers share one instance. A new instance is built when none
     * exists or when its readable database reports closed. The file name depends on the site
     * picked from the default locale, so each site resolves to its own flight_<site>.db file.
     */
    public static synchronized Database get(Context context) {
        if (INSTANCE == null || !INSTANCE.getReadableDatabase().isOpen()) {
            final String name = "flight_" + Site.fallback(Locale.getDefault()).toString() + ".db";
            INSTANCE = new Database(context, name);
            // Cleared only after construction so the value set by close reaches the new helper
            // exactly once.
            RECREATE = false;
        }
        return INSTANCE;
    }

    /**
     * Closes both database handles and then the helper, drops the instance and sets RECREATE, so
     * the next get builds a fresh instance and passes true. Requires that get has run before,
     * since INSTANCE is dereferenced without a null check.
     */
    public static synchronized void close() {
        INSTANCE.helper.getReadableDatabase().close();
        INSTANCE.helper.getWritableDatabase().close();
        INSTANCE.helper.close();
        INSTANCE = null;
        RECREATE = true;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Runs the statement of the missing filter rows file against the writable database; nothing
     * happens when the file yields null.
     */
    static void createMissingFilterRows(final Context context) {
        Database.get(context).execSQL(context, "sql/create_missing_filter_rows.sql");
    }

    /**
     * Binds the flight id once and keeps only the first row of the banner query, so the Maybe
     * completes empty when the flight has no matching row.
     */
    public static Maybe<String[]> selectBahnBannerData(final Context context, final long flightId) {
        return Database.get(context).select(
                context, "sql/bahn_banner.sql", null, null, 1, String.valueOf(flightId)
        ).firstElement();
    }

    /**
     * Finds the result row for a flight and its outbound and return cluster keys. String.valueOf
     * turns a null key into the text "null", which is then bound as that literal string. Completes
     * empty when no row matches.
     */
    public static Maybe<Long> selectResultId(final Context context, final long flightId,
                                             final String outboundClusterKey, final String returnClusterKey) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select _id from Result",
                        "Flight_id=? and outboundTrip_clusterKey=? and returnTrip_clusterKey=?",
                        null, 1, String.valueOf(flightId),
                        String.valueOf(outboundClusterKey), String.valueOf(returnClusterKey)
                )
        ).map(row -> Long.valueOf(row[0])).firstElement();
    }

    /**
     * Reverse of selectResultId: returns the outbound and return cluster keys of one result as a
     * pair, in that order, or empty when the id is unknown.
     */
    public static Maybe<Pair<String, String>> selectClusterKeys(final Context context, final long resultId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select outboundTrip_clusterKey, returnTrip_clusterKey from Result",
                        "_id=?", null, 1, String.valueOf(resultId)
                )
        ).map(row -> Pair.of(row[0], row[1])).firstElement();
    }

    /**
     * Picks the oneway variant of the results file when oneWay is set and orders rows using the
     * min price ceiling key. Example: oneWay with the default sort loads
     * sql/oneway/results_screen_by_flightId.sql ordered by minPriceCeil asc, weight desc,
     * outboundDepartureTime asc, returnDepartureTime asc. A file that yields null becomes an error
     * stream instead of a thrown exception.
     */
    public static Observable<String[]> selectResultsForFlightId(final Context context, final long flightId,
                                                                final Sort sort, final boolean oneWay) {
        String query = DBUtils.sqlQuery(
                context, "sql/" + (oneWay ? "oneway/" : "") + "results_screen_by_flightId.sql"
        );
        if (query != null) {
            ResultsScreenSqlResultRowEmitter emitter;
            emitter = new ResultsScreenSqlResultRowEmitter(Database.get(context), query, oneWay ? 4 : 7, flightId, Database.orderBy(sort, true));
            return Observable.create(emitter);
        }
        return Observable.error(new RuntimeException("'sql/" + (!oneWay ? "" : "oneway/") + "results_screen_by_flightId.sql' was null"));
    }

    /**
     * Same flow as selectResultsForFlightId, but it reads the filtered variant of the query and
     * orders on plain minPrice, since orderBy receives false here.
     */
    public static Observable<String[]> selectFilteredResultsForFlightId(final Context context, final long flightId,
                                                                        final Sort sort, final boolean oneWay) {
        String query = DBUtils.sqlQuery(
                context, "sql/" + (oneWay ? "oneway/" : "") + "results_screen_filtered_by_flightId.sql"
        );
        if (query != null) {
            ResultsScreenSqlResultRowEmitter emitter;
            emitter = new ResultsScreenSqlResultRowEmitter(Database.get(context), query, oneWay ? 6 : 11, flightId, Database.orderBy(sort, false));
            return Observable.create(emitter);
        }
        return Observable.error(new RuntimeException("'sql/" + (!oneWay ? "" : "oneway/") + "results_screen_filtered_by_flightId.sql' was null"));
    }

    /**
     * Delegates to selectDetails with the id as text; firstOrError makes a missing result fail
     * with NoSuchElementException.
     */
    public static Single<String[]> selectOfferScreenDetails(final Context context, final long resultId,
                                                            final boolean oneWay) {
        return Database.selectDetails(context, oneWay, String.valueOf(resultId));
    }

    /**
     * The select overload with a repeat count binds resultId to every placeholder: three copies
     * for the oneway file and six for the round trip file, each with a limit of one row.
     */
    private static Single<String[]> selectDetails(final Context context, final boolean oneWay, final String resultId) {
        if (oneWay) {
            return Database.get(context).select(
                    context, "sql/oneway/offer_screen_details.sql", null, null, 1, 3, resultId
            ).firstOrError();
        }
        return Database.get(context).select(
                context, "sql/offer_screen_details.sql", null, null, 1, 6, resultId
        ).firstOrError();
    }

    /**
     * Every offer row for the result, with no row limit.
     */
    public static Observable<String[]> selectOfferScreenOffers(final Context context, final long resultId) {
        return Database.get(context).select(
                context, "sql/offer_screen_offers.sql", null, null,
                Database.UNLIMITED, String.valueOf(resultId)
        );
    }

    /**
     * Binds the offer id text once and returns every payment row for that offer.
     */
    public static Observable<String[]> selectOfferScreenPayments(final Context context, final String offerId) {
        return Database.get(context).select(
                context, "sql/offer_screen_payments.sql", null, null,
                Database.UNLIMITED, offerId
        );
    }

    /**
     * The flag picks the detail file, for example outbound false reads
     * sql/flight_details_return.sql; the flight id is bound once.
     */
    public static Observable<String[]> selectFlightDetails(final Context context, final long flightId,
                                                           final boolean outbound) {
        final String sql = "sql/flight_details_" + (outbound ? "outbound" : "return") + ".sql";
        return Database.get(context).select(
                context, sql, null, null, Database.UNLIMITED, String.valueOf(flightId)
        );
    }

    /**
     * Binds the cutoff as java.sql.Timestamp text, in the form yyyy-mm-dd hh:mm:ss.f, so the query
     * compares against timestamps stored in that textual form. Each row's first column is parsed
     * as a flight id.
     */
    static Observable<Long> selectFlightIdsWithTimestampBeforeTimeMillis(final Context context,
                                                                         final long timeMillis) {
        return Database.get(context).select(
                context,
                "sql/flights_with_timestamp_before_xxx.sql", null, null, UNLIMITED,
                String.valueOf(new Timestamp(timeMillis))
        ).map(row -> Long.valueOf(row[0]));
    }

    /**
     * Unlike the timestamp variant, the cutoff is bound as raw epoch milliseconds, and the first
     * column of each row is parsed as a flight id.
     */
    static Observable<Long> selectFlightIdsWithDepartureDateBeforeTimeMillis(final Context context,
                                                                             final long timeMillis) {
        return Database.get(context).select(
                context, "sql/flights_from_the_past.sql", null, null, UNLIMITED,
                String.valueOf(timeMillis)
        ).map(row -> Long.valueOf(row[0]));
    }

    /**
     * Reads all flights newest first and skips the first n, so the result holds the ids beyond the
     * n most recent searches. Example: five flights and n = 3 give the ids of the two oldest; n of
     * zero or less gives every id.
     */
    static Observable<Long> selectFlightIdsFromHistorySkippedByNumber(final Context context, final int n) {
        final Observable<Flight> flights = Database.selectFlights(context);
        final long count = n;
        return (count <= 0L ? RxJavaPlugins.onAssembly(flights) : RxJavaPlugins.onAssembly(new ObservableSkip<>(flights, count)))
                .map(Flight::getFlightId);
    }

    /**
     * Reads the outbound leg id column of the Flight row; elementAt(0) completes empty when the
     * flight does not exist.
     */
    static Maybe<Long> selectOutboundFlightLegId(final Context context, final long flightId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select outboundFlightLeg_id from Flight",
                        "_id=?", null, 1, String.valueOf(flightId)
                )
        ).elementAt(0L).map(row -> Long.valueOf(row[0]));
    }

    /**
     * Return counterpart of selectOutboundFlightLegId, reading the return leg column of the same
     * Flight row.
     */
    static Maybe<Long> selectReturnFlightLegId(final Context context, final long flightId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select returnFlightLeg_id from Flight",
                        "_id=?", null, 1, String.valueOf(flightId)
                )
        ).elementAt(0L).map(row -> Long.valueOf(row[0]));
    }

    /**
     * The argument is bound to Result.Flight_id, so this emits the outbound trip id of every
     * result stored for that flight.
     */
    static Observable<Long> selectOutboundTripIds(final Context context, final long resultId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select outboundTrip_id from Result",
                        "Flight_id=?", null, UNLIMITED, String.valueOf(resultId)
                )
        ).map(row -> Long.valueOf(row[0]));
    }

    /**
     * Same Flight_id filter as selectOutboundTripIds, emitting each result's return trip id.
     */
    static Observable<Long> selectReturnTripIds(final Context context, final long resultId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select returnTrip_id from Result",
                        "Flight_id=?", null, UNLIMITED, String.valueOf(resultId)
                )
        ).map(row -> Long.valueOf(row[0]));
    }

    /**
     * All flights newest first, each row turned into a Flight by DBUtils.newFlight; feeds the
     * skip-based id query above.
     */
    private static Observable<Flight> selectFlights(final Context context) {
        return Database.get(context).select(
                context, "sql/flight.sql", null, "f.timestamp desc", UNLIMITED
        ).map(DBUtils::newFlight);
    }

    /**
     * Looks a flight up by primary key; empty when absent.
     */
    public static Maybe<Flight> selectFlight(final Context context, final long flightId) {
        return Database.get(context).select(
                context, "sql/flight.sql", "f._id=?", null, 1, String.valueOf(flightId)
        ).map(DBUtils::newFlight).firstElement();
    }

    /**
     * Share data for one flight; firstOrError makes a missing flight fail with
     * NoSuchElementException.
     */
    public static Single<String[]> selectFlightForShare(final Context context, final long flightId) {
        return Database.get(context).select(
                context, "sql/share_flight.sql", "f._id=?", null, 1, String.valueOf(flightId)
        ).firstOrError();
    }

    /**
     * Looks a flight up by its stored checksum instead of its id; empty when none matches.
     */
    public static Maybe<Flight> selectFlight(final Context context, final String md5CheckSum) {
        return Database.get(context).select(
                context, "sql/flight.sql", "f.md5CheckSum=?", null, 1, md5CheckSum
        ).map(DBUtils::newFlight).firstElement();
    }

    /**
     * Newest flight by timestamp, or empty when no flight is stored.
     */
    public static Maybe<Flight> selectLastFlight(final Context context) {
        return Database.get(context).select(
                context, "sql/flight.sql", null, "f.timestamp desc", 1
        ).map(DBUtils::newFlight).firstElement();
    }

    /**
     * distinct on the first column drops later rows that repeat a flight id before mapping, so
     * only the first row of the history query builds the Flight. firstOrError turns a missing
     * flight into an error, which then ends selectWatchlistResultOffers.
     */
    private static Single<Flight> selectHistoryFlight(final Context context, final long flightId) {
        return Database.get(context).select(
                context, "sql/flight_history.sql",
                "f._id=?", "f.timestamp desc", 1, String.valueOf(flightId)
        ).distinct(row -> row[0]).map(DBUtils::newFlight).firstOrError();
    }

    /**
     * Only visible flights, newest first. The limit applies to raw rows before de-duplication, so
     * fewer than limit flights can come out when the history query returns several rows for one
     * flight id.
     */
    public static Observable<Flight> selectHistory(final Context context, final int limit) {
        return Database.get(context).select(
                context, "sql/flight_history.sql",
                "f.visible=1", "f.timestamp desc", limit
        ).distinct(row -> row[0]).map(DBUtils::newFlight);
    }

    /**
     * Flights placed on the watchlist, meaning any setOnWatchlistDate other than -1. They are
     * ordered by departure and then arrival airport code, newest first within one route, and
     * duplicate rows per flight are dropped.
     */
    public static Observable<Flight> selectWatchlistSearches(final Context context) {
        return Database.get(context).select(
                context, "sql/flight_history.sql", "f.setOnWatchlistDate != -1",
                "fl1.departureIata asc, fl1.arrivalIata asc, f.timestamp desc", UNLIMITED
        ).distinct(row -> row[0]).map(DBUtils::newFlight);
    }

    /**
     * For each watched result row, loads its history flight and then the offer details, choosing
     * the oneway details query when the flight reports isSingle. The flight, the result id and the
     * details row become one WatchlistFlightEntry. Because flatMap runs with delayErrors false,
     * the first failed lookup ends the whole stream.
     */
    public static Observable<SearchHistoryAdapterFlightResult> selectWatchlistResultOffers(final Context context) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select r.Flight_id, r._id from Result r where r.setOnWatchlistDate != -1", null,
                        null, UNLIMITED
                )
        ).flatMap(row -> Database.selectHistoryFlight(context, Long.valueOf(row[0]))
                .flatMap(flight -> Database.selectDetails(context, flight.isSingle(), row[1])
                        .map(details -> new WatchlistFlightEntry(flight, Long.valueOf(row[1]), details))).toObservable(),
                false);
    }

    /**
     * Each branch of the union yields a row with term 1 only when the given flight itself is on
     * the watchlist or one of its results is. With limit 1, the first such row maps to true; no
     * row at all falls back to false through first. The flight id is concatenated into the SQL as
     * a long, so no bind arguments are used.
     */
    public static Single<Boolean> hasStoredResults(final Context context, final long flightId) {
        return Observable.create(DBUtils.newDefaultSqlResultRowEmitter(Database.get(context),
                "select f._id=" + flightId + " as term from Flight f where f.setOnWatchlistDate != -1 group by f._id having term = 1 "
                        + "union "
                        + " select r.Flight_id=" + flightId + " as term from Result r where r.setOnWatchlistDate != -1 group by r.Flight_id having term = 1",
                null, null, 1))
                .map(row -> "1".equals(row[0]))
                .first(Boolean.FALSE);
    }

    /**
     * Three literal text columns come before the Airport columns. DBUtils.newAirport receives the
     * whole row, so this column order is the order it reads. Empty when the iata code is unknown.
     */
    public static Maybe<Airport> selectAirport(final Context context, final String iata) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select '1', '1', '0', _id, iata, name, latitude, longitude, cityId, cityName, countryName, countryCode, popularity, metro from Airport",
                        "iata=?", null, 1, iata
                )
        ).map(DBUtils::newAirport).firstElement();
    }

    /**
     * Builds a row of a literal, the shop columns and two NULL columns for DBUtils.newShop; empty
     * when no shop has that id.
     */
    static Maybe<Shop> selectShop(final Context context, final long shopId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select '1', _id, name, logo, NULL, NULL from Shop",
                        "_id=?", null, 1, String.valueOf(shopId)
                )
        ).map(DBUtils::newShop).firstElement();
    }

    /**
     * Builds the ORDER BY clause for the results screens. The chosen sort column comes first, then
     * price ascending, weight descending and departure times as tie breakers. The price key is
     * minPriceCeil when withFilterMinPrice is true and minPrice otherwise. Example: RETURN_FLIGHT
     * with false gives returnDepartureTime asc, minPrice asc, weight desc, outboundDepartureTime
     * asc. Any sort without its own case falls to the price-first default.
     */
    private static String orderBy(final Sort sort, final boolean withFilterMinPrice) {
        final String viewMinPriceKey = withFilterMinPrice ? "minPriceCeil" : "minPrice";
        switch (sort) {
            case OUTBOUND_FLIGHT:
                return "outboundDepartureTime asc, " + viewMinPriceKey + " asc, weight desc, returnDepartureTime asc";
            case OUTBOUND_DURATION:
                return "outboundDurationMinutes asc, " + viewMinPriceKey + " asc, weight desc, outboundDepartureTime asc, returnDepartureTime asc";
            case RETURN_FLIGHT:
                return "returnDepartureTime asc, " + viewMinPriceKey + " asc, weight desc, outboundDepartureTime asc";
            case RETURN_DURATION:
                return "returnDurationMinutes asc, " + viewMinPriceKey + " asc, weight desc, outboundDepartureTime asc, returnDepartureTime asc";
            default:
                return viewMinPriceKey + " asc, weight desc, outboundDepartureTime asc, returnDepartureTime asc";
        }
    }

    /**
     * Shops listed by the filter shops query for the flight, each row mapped through
     * DBUtils.newShop.
     */
    static Observable<Shop> filterShops(final Context context, final long flightId) {
        return Database.get(context).select(
                context, "sql/filter_shops.sql", null, null, UNLIMITED, String.valueOf(flightId)
        ).map(DBUtils::newShop);
    }

    /**
     * Default ordering for the airline filter list: the sort column first, then minPrice.
     */
    static Observable<Airline> selectAirlines(final Context context, final long flightId) {
        return Database.selectAirlines(
                context, flightId, "sort, minPrice"
        );
    }

    /**
     * Binds the flight id to two placeholders. distinctUntilChanged drops an airline only when its
     * code equals that of the row right before it. Rows of one airline must therefore come out
     * adjacent under orderBy for each code to appear once.
     */
    private static Observable<Airline> selectAirlines(final Context context, final long flightId,
                                                      final String orderBy) {
        return Database.get(context).select(
                context, "sql/filter_airlines.sql", null, orderBy, UNLIMITED, 2,
                String.valueOf(flightId)
        ).map(DBUtils::newAirline).distinctUntilChanged(a -> a.getCode());
    }

    /**
     * Airline primary key for a code, or -1 when the code is not stored.
     */
    public static Single<Long> airlineId(final Context context, final String code) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select _id from Airline",
                        "code=?", null, 1, code
                )
        ).map(row -> Long.valueOf(row[0]))
                .first(-1L);
    }

    /**
     * Rows are de-duplicated on their second column, keeping the first row per value. Each
     * remaining row emits its payment together with the price held in the seventh column, parsed
     * as a double.
     */
    public static Observable<Pair<Payment, Double>> selectFilterPayments(final Context context,
                                                                         final long flightId) {
        return Database.get(context).select(context, "sql/filter_payments.sql",
                null, null, UNLIMITED, String.valueOf(flightId))
                .distinct(row -> row[1]).map(row -> Pair.of(DBUtils.newPayment(row), Double.valueOf(row[6])));
    }

    /**
     * Adds op.price to the lowest o.price among the flight's offers linked to the payment. For a
     * bare column next to min(), SQLite takes its value from the row that holds the minimum, so
     * op.price belongs to that cheapest offer. Example: a cheapest offer of 100 with op.price 2.5
     * gives 102.5.
     */
    static Maybe<Double> selectFilterPaymentsPriceFrom(final Context context, final long flightId,
                                                       final long paymentId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select op.price + min(o.price) as total from Offer_Payment op inner join Offer o on op.Offer_id = o._id",
                        "op.Payment_id=? and o.Flight_id=?", null, 1,
                        String.valueOf(paymentId), String.valueOf(flightId)
                )
        ).firstElement().map(row -> Double.valueOf(row[0]));
    }

    /**
     * True only when the flight's filter row stores the text 1; false when it holds another value
     * or the flight has no filter row.
     */
    public static Single<Boolean> isPaymentFilterActive(final Context context, final long flightId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select paymentsActive from Filter",
                        "Flight_id=?", null, 1, String.valueOf(flightId)
                )
        ).map(row -> "1".equals(row[0])).first(Boolean.FALSE);
    }

    /**
     * Any stored value other than the text -1 counts as bookmarked; a missing result row yields
     * false.
     */
    public static Single<Boolean> isResultBookmarked(final Context context, final long resultId) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select setOnWatchlistDate from Result",
                        "_id=?", null, 1, String.valueOf(resultId)
                )
        ).map(row -> !"-1".equals(row[0])).first(Boolean.FALSE);
    }

    /**
     * Payment primary key for a code, or -1 when the code is not stored.
     */
    public static Single<Long> selectPaymentId(final Context context, final String code) {
        return Observable.create(
                DBUtils.newDefaultSqlResultRowEmitter(
                        Database.get(context), "select _id from Payment",
                        "code=?", null, 1, code
                )
        ).map(row -> Long.valueOf(row[0])).first(-1L);
    }

    /**
     * Loads the flight first, so an unknown id gives an empty stream. The flight's id is then
     * bound to all six placeholders of the outbound airports query, and repeated iata codes are
     * dropped, keeping the first.
     */
    static Observable<Airport> selectFilterAirportsOutbound(final Context context, final long flightId) {
        return Database.selectFlight(context, flightId)
                .flatMapObservable(flight -> Database.get(context).select(
                        context, "sql/filter_airports_outbound.sql", null, null,
                        UNLIMITED, 6, String.valueOf(flight.getFlightId()))
                ).map(DBUtils::newAirport).distinct(a -> a.getIata());
    }

    /**
     * Return counterpart of selectFilterAirportsOutbound, with the same six bound copies and the
     * same iata de-duplication.
     */
    static Observable<Airport> selectFilterAirportsReturn(final Context context, final long flightId) {
        return Database.selectFlight(context, flightId)
                .flatMapObservable(flight -> Database.get(context).select(
                        context, "sql/filter_airports_return.sql", null, null,
                        UNLIMITED, 6, String.valueOf(flight.getFlightId()))
                ).map(DBUtils::newAirport).distinct(a -> a.getIata());
    }

    /**
     * Turns every filter row into one pair per column. Each column index goes through SwitchCase
     * with DBUtils.filterNames(). The resulting pair's left side is used as the index into the row
     * and its right side as the name, so the stream carries (name, value) for each stored filter
     * setting.
     */
    public static Observable<Pair<String, String>> filter(final Context context, final long flightId) {
        return Database.get(context).select(
                context, "sql/filter.sql", null, null, Database.UNLIMITED, String.valueOf(flightId)
        ).flatMap(row -> Observable.range(0, row.length).lift(new SwitchCase<>(DBUtils.filterNames()))
                .map(names -> Pair.of(names.getRight(), row[names.getLeft()])), false
        );
    }

    /**
     * Scans the pairs from filter and returns the value of the first pair whose name equals key;
     * empty when the key never appears.
     */
    public static Maybe<String> filterGet(final Context context, final long flightId, final String key) {
        return Database.filter(context, flightId)
                .filter((Predicate<Pair<String, String>>) nameValue -> key.equals(nameValue.getKey()))
                .map(nameValue -> nameValue.getValue())
                .firstElement();
    }

    /**
     * Writes one filter value with no follow-up action by passing a no-op runnable.
     */
    static void filterPut(final Context context, final long flightId,
                          final String name, final Object value) {
        Database.filterPut(context, flightId, () -> {}, name, value);
    }

    /**
     * The value's class picks, through SwitchCase, how DBUtils.newContentValues stores the name
     * and value. The insertion runs inside a Transaction on the io scheduler, and action runs
     * after it on that same thread. forEach subscribes and returns at once, so the write finishes
     * asynchronously. value must be non-null, since getClass is called on it.
     */
    private static void filterPut(final Context context, final long flightId, final Runnable action,
                                  final String name, final Object value) {
        Observable.just(value.getClass())
                .lift(new SwitchCase<>(DBUtils.newContentValues(name, value)))
                .map(values -> new FilterInsertion(flightId, values))
                .subscribeOn(Schedulers.io())
                .forEach(filterInsertion -> {
                    final Transaction transaction = new Transaction(Database.get(context));
                    transaction.perform(filterInsertion);
                    action.run();
                });
    }

    /**
     * Builds one FilterInsertion per name/value pair, collects them into a list and performs them
     * all in a single Transaction on the io scheduler, then runs action when it is not null. Like
     * the single-value form, the call returns before the write finishes. An empty array still
     * performs one transaction with no insertions.
     */
    @SafeVarargs
    static void filterPut(final Context context, final long flightId, final Runnable action,
                          final Pair<String, Object>... values) {
        Observable.fromArray(values)
                .flatMap(nameValue -> Observable.just(nameValue.getRight().getClass())
                        .lift(new SwitchCase<>(DBUtils.newContentValues(nameValue.getLeft(), nameValue.getRight())))
                        .map(contentValues -> new FilterInsertion(flightId, contentValues)), false
                )
                .collectInto(new ArrayList<FilterInsertion>(), (list, filterInsertion) -> list.add(filterInsertion))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .forEach(filterInsertions -> {
                    // Sized to the list so toArray fills this array rather than allocating a new
                    // one.
                    final FilterInsertion[] array = new FilterInsertion[filterInsertions.size()];
                    final Transaction transaction = new Transaction(Database.get(context));
                    transaction.perform(filterInsertions.toArray(array));
                    if (action != null) {
                        action.run();
                    }
                });
    }

    /**
     * Min and max duration bounds for each column couple of the duration query, as integers; null
     * columns take the given defaults.
     */
    static Observable<Pair<Integer, Integer>> selectMinmaxFlightDurations(
            final Context context, final long flightId, final int defaultDurationInMinutes,
            final int defaultFlightDurationInMinutes) {
        return Database.selectMinmax(
                context, "sql/minmax_durations.sql", flightId, false,
                defaultDurationInMinutes, defaultFlightDurationInMinutes
        );
    }

    /**
     * Prices are rounded up to whole units and only the first pair is returned. A query with no
     * rows gives (0, 0), not the supplied defaults.
     */
    public static Single<Pair<Integer, Integer>> selectMinmaxPrices(final Context context, final long flightId,
                                                                    final int defaultLPrice, final int defaultRPrice) {
        return Database.selectMinmax(
                context, "sql/minmax_prices.sql", flightId, true, defaultLPrice, defaultRPrice
        ).first(Pair.of(0, 0));
    }

    /**
     * Stopover duration bounds, read the same way as selectMinmaxFlightDurations.
     */
    static Observable<Pair<Integer, Integer>> selectMinmaxStopoverDurations(
            final Context context, final long flightId, final int defaultDuration,
            final int defaultFlightDuration) {
        return Database.selectMinmax(
                context, "sql/minmax_stopovers.sql", flightId, false,
                defaultDuration, defaultFlightDuration
        );
    }

    /**
     * Reads each row in column couples (0,1), (2,3) and so on, emitting one pair per couple, so a
     * row must have an even column count. Price values are parsed as doubles and rounded up; other
     * values are parsed as integers. A null side takes its default. Example: isPrice with columns
     * "12.1" and null and defaultR 500 gives (13, 500).
     */
    private static Observable<Pair<Integer, Integer>> selectMinmax(final Context context, final String query,
                                                                   final long flightId, final boolean isPrice,
                                                                   final int defaultL, final int defaultR) {
        return Database.get(context).select(
                context, query, null, null, UNLIMITED, String.valueOf(flightId)
        ).flatMap(row -> Observable.range(0, row.length)
                .filter((Predicate<Integer>) i -> i % 2 == 0)
                .map(i -> {
                    final String l = row[i], r = row[i + 1];
                    if (l != null && r != null) {
                        return Pair.of(
                                isPrice ? ((int) Math.ceil(Double.valueOf(l))) : Integer.valueOf(l),
                                isPrice ? ((int) Math.ceil(Double.valueOf(r))) : Integer.valueOf(r)
                        );
                    } else if (r != null) {
                        return Pair.of(defaultL, isPrice ? ((int) Math.ceil(Double.valueOf(r))) : Integer.valueOf(r));
                    } else if (l != null) {
                        return Pair.of(isPrice ? ((int) Math.ceil(Double.valueOf(l))) : Integer.valueOf(l), defaultR);
                    } else {
                        return Pair.of(defaultL, defaultR);
                    }
                }), false
        );
    }

    /**
     * Repeats whereCondition whereNumber times, so a file whose placeholders all take the same
     * value can be bound from one argument. Example: whereNumber 3 with "42" binds ["42", "42",
     * "42"]; zero binds nothing. blockingGet returns at once here, because range and collectInto
     * run on the calling thread.
     */
    Observable<String[]> select(final Context context, final String file,
                                final String where, final String orderBy, final int limit,
                                final int whereNumber, final String whereCondition) {
        final String[] whereConditions = Observable.range(0, whereNumber)
                .collectInto(new String[whereNumber], (waTmp, i) -> {
                    waTmp[i] = whereCondition;
                })
                .blockingGet();
        return select(context, file, where, orderBy, limit, whereConditions);
    }

    /**
     * Loads the SQL text for file and wraps it in an emitter with the given where clause, order,
     * limit and bind arguments. A file that yields null becomes an error stream naming the file,
     * so callers see the failure on subscription.
     */
    Observable<String[]> select(final Context context, final String file,
                                final String where, final String orderBy, final int limit,
                                final String... whereConditions) {
        String query = DBUtils.sqlQuery(context, file);
        if (query != null) {
            return Observable.create(DBUtils.newDefaultSqlResultRowEmitter(
                    this, query, where, orderBy, limit, whereConditions
            ));
        }
        return Observable.error(new RuntimeException("'" + file + "' was null"));
    }

    /**
     * Same as the file-based overload but for SQL text already in hand; selectSuggestedAirports
     * uses it with its cached query.
     */
    Observable<String[]> select(String query,
                                final String where, final String orderBy, final int limit,
                                final String... whereConditions) {
        if (query != null) {
            return Observable.create(DBUtils.newDefaultSqlResultRowEmitter(
                    this, query, where, orderBy, limit, whereConditions
            ));
        }
        return Observable.error(new RuntimeException("query was null"));
    }

    /**
     * Runs the file's SQL on the writable database and skips a null query. SQLiteDatabase.execSQL
     * runs one statement, so the file should hold a single statement.
     */
    void execSQL(final Context context, final String file) {
        final String query = DBUtils.sqlQuery(context, file);
        if (query != null) {
            helper.getWritableDatabase().execSQL(query);
        }
    }

    /**
     * Builds one APIService per ApiService row, mapping the name and url columns by name and
     * ignoring _id. Returns null when the table is empty, and DBUtils.defaultAPIServices() when
     * the query throws SQLiteException, for example when the table cannot be read.
     */
    List<APIService> readAPIEndpoints() {
        final String[] tableColumns = new String[]{
                "_id",
                "name",
                "url"
        };
        try {
            Cursor cursor = getReadableDatabase().query("ApiService", tableColumns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                final List<APIService> result = new ArrayList<>();
                do {
                    final APIService service = new APIService();
                    Arrays.stream(cursor.getColumnNames()).forEach(column -> {
                                final String value = cursor.getString(cursor.getColumnIndex(column));
                                switch (column) {
                                    case "name":
                                        service.setName(value);
                                        break;
                                    case "url":
                                        service.setEndpoint(value);
                                        break;
                                }
                            }
                    );
                    result.add(service);
                } while (cursor.moveToNext());
                cursor.close();
                return result;
            }
            cursor.close();
        } catch (SQLiteException ignored) {
            return DBUtils.defaultAPIServices();
        }
        return null;
    }

    /**
     * First deletes unwatched flights that have no watched result, then hides every remaining
     * flight by setting visible to 0. Flights kept for the watchlist stay in the table but drop
     * out of selectHistory, which reads visible=1 only.
     */
    public static void deleteHistory(final Context context) {
        final SQLiteDatabase database = Database.get(context).getWritableDatabase();
        database.execSQL("delete from Flight where setOnWatchlistDate = '-1' and _id not in (select f._id from Flight f inner join Result r on r.Flight_id = f._id where r.setOnWatchlistDate != '-1')");
        database.execSQL("update Flight set visible=0");
    }

    /**
     * Removes rows newer than the cutoff from the given table. The table name is concatenated into
     * the statement, so it must name a table with a timestamp column. The cutoff is bound as
     * Timestamp text.
     */
    public static void deleteAfterTimestamp(final Context context, final String table, final long timestamp) {
        final String sql = "delete from " + table + " where timestamp > ?";
        Database.get(context).getWritableDatabase().execSQL(sql, new Object[]{new Timestamp(timestamp).toString()});

    }

    /**
     * Rebuilds one VisitTrackingAPIParameter per stored row, each built with the given activity,
     * user, API services and session; an empty table gives an empty list.
     */
    List<VisitTrackingAPIParameter> listAllVisits(FragmentActivity context, FlightUser user, Session session, APIServices apiServices) {
        SQLiteDatabase db = getReadableDatabase();
        final String[] tableColumns = DBUtils.TABLE_VISIT_TRACKING_ALL_COLUMNS;
        Cursor cursor = db.query("VisitTracking", tableColumns, null, null, null, null, null);
        List<VisitTrackingAPIParameter> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                final VisitTrackingAPIParameter visitObject = new VisitTrackingAPIParameter(context, user, apiServices, session);
                visitObject.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                visitObject.setSessionId(getString(cursor, "sessionId"));
                visitObject.setVisitorId(getString(cursor, "visitorId"));
                visitObject.setUserServiceUserId(getString(cursor, "ssoUserId"));
                visitObject.setSsoUserId(getString(cursor, "zalmebexSsoUserId"));
                visitObject.setDeviceId(getString(cursor, "deviceId"));
                visitObject.setDeviceType(getString(cursor, "deviceType"));
                visitObject.setDeviceName(getString(cursor, "deviceName"));
                visitObject.setDevice(getString(cursor, "device"));
                visitObject.setOperatingSystem(getString(cursor, "operatingSystem"));
                visitObject.setUserAgent(getString(cursor, "userAgent"));
                visitObject.setBrand(getString(cursor, "brand"));
                visitObject.setProduct(getString(cursor, "product"));
                visitObject.setApplication(getString(cursor, "application"));
                visitObject.setAppVersion(getString(cursor, "appVersion"));
                visitObject.setLocale(getString(cursor, "locale"));
                visitObject.setNewZalmebexUser(getInt(cursor, "newZalmebexUser"));
                visitObject.setFirstVisitDate(getString(cursor, "firstVisitDate"));
                visitObject.setProductVisitCount(getInt(cursor, "productVisitCount"));
                visitObject.setCampaignId(getInt(cursor, "campaignId"));
                visitObject.setReferrer(getString(cursor, "referrer"));
                visitObject.setEntry(getString(cursor, "entry"));
                visitObject.setPid(getString(cursor, "pid"));
                visitObject.setSk(getString(cursor, "sk"));
                visitObject.setSite(getString(cursor, "site"));
                visitObject.setDocumentVersion(getString(cursor, "documentVersion"));
                // The space between date and time in the stored timestamp is replaced by T before
                // Util.parseDateTime, and the parsed instant is kept as epoch milliseconds.
                visitObject.setTimestamp(Util.parseDateTime(
                        getString(cursor, "timestamp").replace(' ', 'T')).getMillis());
                list.add(visitObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes the stored row whose _id equals the visit's id; other rows are untouched.
     */
    void removeVisit(VisitTrackingAPIParameter visit) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(
                "VisitTracking",
                "_id=?",
                new String[]{String.valueOf(visit.getId())}
        );
    }

    /**
     * Stores a visit using the device id delivered to the parameter's callback. If getDeviceId
     * throws, the catch block stores the same columns with an empty device id instead, so the
     * visit row is still written.
     */
    void insertVisit(VisitTrackingAPIParameter parameter) {
        try {
            parameter.getDeviceId(deviceId -> {
                SQLiteDatabase db = getWritableDatabase();
                final ContentValues cv = new ContentValues();
                cv.put("sessionId", parameter.getSessionId());
                cv.put("visitorId", parameter.getVisitorId());
                cv.put("ssoUserId", parameter.getUserServiceUserId());
                cv.put("zalmebexSsoUserId", parameter.getSSOUserId());
                cv.put("deviceId", deviceId);
                cv.put("deviceType", parameter.getDeviceType());
                cv.put("deviceName", parameter.getDeviceName());
                cv.put("device", parameter.getDevice());
                cv.put("operatingSystem", parameter.getOperatingSystem());
                cv.put("userAgent", parameter.getUserAgent());
                cv.put("brand", parameter.getBrand());
                cv.put("product", parameter.getProduct());
                cv.put("application", parameter.getApplication());
                cv.put("appVersion", parameter.getAppVersion());
                cv.put("locale", parameter.getLocale());
                cv.put("newZalmebexUser", parameter.getNewZalmebexUser());
                cv.put("firstVisitDate", parameter.getFirstVisitDate());
                cv.put("productVisitCount", parameter.getProductVisitCount());
                cv.put("campaignId", parameter.getCampaignId());
                cv.put("referrer", parameter.getReferrer());
                cv.put("entry", parameter.getEntry());
                cv.put("pid", parameter.getPid());
                cv.put("sk", parameter.getSk());
                cv.put("site", parameter.getSite());
                cv.put("documentVersion", parameter.getDocumentVersion());
                db.insert("VisitTracking", null, cv);
            });
        } catch (Exception e) {
            SQLiteDatabase db = getWritableDatabase();
            final ContentValues cv = new ContentValues();
            cv.put("sessionId", parameter.getSessionId());
            cv.put("visitorId", parameter.getVisitorId());
            cv.put("ssoUserId", parameter.getUserServiceUserId());
            cv.put("zalmebexSsoUserId", parameter.getSSOUserId());
            cv.put("deviceId", "");
            cv.put("deviceType", parameter.getDeviceType());
            cv.put("deviceName", parameter.getDeviceName());
            cv.put("device", parameter.getDevice());
            cv.put("operatingSystem", parameter.getOperatingSystem());
            cv.put("userAgent", parameter.getUserAgent());
            cv.put("brand", parameter.getBrand());
            cv.put("product", parameter.getProduct());
            cv.put("application", parameter.getApplication());
            cv.put("appVersion", parameter.getAppVersion());
            cv.put("locale", parameter.getLocale());
            cv.put("newZalmebexUser", parameter.getNewZalmebexUser());
            cv.put("firstVisitDate", parameter.getFirstVisitDate());
            cv.put("productVisitCount", parameter.getProductVisitCount());
            cv.put("campaignId", parameter.getCampaignId());
            cv.put("referrer", parameter.getReferrer());
            cv.put("entry", parameter.getEntry());
            cv.put("pid", parameter.getPid());
            cv.put("sk", parameter.getSk());
            cv.put("site", parameter.getSite());
            cv.put("documentVersion", parameter.getDocumentVersion());
            db.insert("VisitTracking", null, cv);
        }
    }

    /**
     * @return legacy passengers listed as: adults[user, minors].
     * @see Passenger
     */
    @Deprecated
    public List<Passenger> passengers() {
        // Builds the main passenger from User row 1 and its addresses, followed by one minor per
        // extra traveller. When no user row exists, the list stays empty.
        final List<Passenger> passengers = new ArrayList<>();
        final Passenger.Major mainPassenger = Passenger.Major.get();
        final FlightUser user = user();
        // Addresses are attached first so hasAddressData below can see them.
        if (user != null) {
            user.setAddresses(addresses());
        }
        if (user != null) {
            mainPassenger.setId(user.getId());
            // Any gender other than "f", null included, maps to MALE.
            mainPassenger.setGender("f".equals(user.getGender())
                    ? Passenger.Gender.FEMALE
                    : Passenger.Gender.MALE);
            mainPassenger.setFirstName(user.getFirstName());
            mainPassenger.setLastName(user.getLastName());
            if (user.getDateOfBirth() != null) {
                mainPassenger.setDateOfBirth(Util.parseDateTime(user.getDateOfBirth()));
            }
            // The extra email wins; the account email is used when the extra one is null or empty.
            if (StringUtils.isEmpty(user.getExtraEmail())) {
                mainPassenger.setEmail(user.getAccountEmail());
            } else {
                mainPassenger.setEmail(user.getExtraEmail());
            }
            // The site picked from the default locale supplies the default region for numbers
            // written without an international prefix.
            final String countryCode = Site.fallback(Locale.getDefault()).getCountry();
            PhoneNumberUtil phoneNumberUtil;
            try {
                phoneNumberUtil = PhoneNumberUtil.getInstance();
                // Attempt to parse
                if (user.hasPhoneNumberData()) {
                    // The parser fills p; its national number, without the country code, becomes
                    // the passenger's phone number.
                    final String phoneNumber = user.getPhoneNumbers().getPhoneNumberString();
                    final Phonenumber.PhoneNumber p = new Phonenumber.PhoneNumber();
                    phoneNumberUtil.parse(phoneNumber, countryCode, p);
                    String regionOfCountryEnum = null;
                    // Scans the supported region codes and keeps the last one whose country
                    // calling code equals that of the parsed number. It stays null when none
                    // match.
                    for (final String regionCode : phoneNumberUtil.getSupportedRegions()) {
                        int countryCodeByRegion = phoneNumberUtil.getCountryCodeForRegion(regionCode);
                        final int unitedStates = countryCodeByRegion;
                        if (p.getCountryCode() == unitedStates) {
                            regionOfCountryEnum = regionCode;
                        }
                    }
                    // Stores the matched region code, not the numeric calling code; it stays null
                    // when no region matched.
                    mainPassenger.setPhoneAreaCode(regionOfCountryEnum);
                    mainPassenger.setPhoneNumber(String.valueOf(p.getNationalNumber()));
                }
            } catch (final NumberParseException ignored) {
                // A number the library cannot parse is kept as the raw stored string, and no area
                // code is set.
                mainPassenger.setPhoneNumber(user.getPhoneNumbers().getPhoneNumberString());
            }
            if (user.hasAddressData()) {
                // The cast requires the address object to be a FlightAddress, which is what
                // addresses() creates.
                final FlightAddress address = (FlightAddress) user.getAddresses().getAddress();
                mainPassenger.setStreet(address.getStreet());
                mainPassenger.setPostalCode(address.getPostalCode());
                mainPassenger.setCityName(address.getCityName());
                mainPassenger.setCountryCode(address.getCountryCode());
            }
            // Add mandatory main user
            passengers.add(mainPassenger);
            // Add optional minors
            final Optional<List<ExtraTraveller>> extraTravellers = extraTravellers();
            if (extraTravellers.isPresent() && !extraTravellers.get().isEmpty()) {
                // Minor indexes start at 2 and grow by one per extra traveller in table order; for
                // example, three travellers become minors 2, 3 and 4.
                int index = 2;
                for (final ExtraTraveller extraTraveller : extraTravellers.get()) {
                    final Passenger.Minor minor = new Passenger.Minor(index++);
                    minor.setGender("f".equals(extraTraveller.getGender())
                            ? Passenger.Gender.FEMALE
                            : Passenger.Gender.MALE);
                    minor.setFirstName(extraTraveller.getFirstName());
                    minor.setLastName(extraTraveller.getLastName());
                    if (extraTraveller.getDateOfBirth() != null) {
                        minor.setDateOfBirth(extraTraveller.getDateOfBirth());
                    }
                    passengers.add(minor);
                }
            }
        }
        return passengers;
    }

    /**
     * Reads every ExtraTraveller row. Gives Optional.absent() when the table is empty, never an
     * empty list.
     */
    public Optional<List<ExtraTraveller>> extraTravellers() {
        SQLiteDatabase db = getReadableDatabase();
        final String[] tableColumns = DBUtils.TABLE_EXTRATRAVELLER_ALL_COLUMNS;
        Cursor cursor = db.query("ExtraTraveller", tableColumns, null, null, null, null, null, null);
        List<ExtraTraveller> result = null;
        if (cursor.moveToFirst()) {
            result = new ArrayList<>();
            do {
                final ExtraTraveller traveller = new ExtraTraveller();
                traveller.setId(getInt(cursor, "_id"));
                // Stored gender 0 reads as "m" and any other value as "f". This mirrors
                // insertOrUpdateExtraTraveller, which writes 0 for "m" and 1 for anything else,
                // including null.
                traveller.setGender(0 == getInt(cursor, "gender") ? "m" : "f");
                traveller.setFirstName(getString(cursor, "firstName"));
                traveller.setLastName(getString(cursor, "lastName"));
                final String stringDateOfBirth = getString(cursor, "dateOfBirth");
                if (stringDateOfBirth != null && !stringDateOfBirth.isEmpty()) {
                    // Date of birth is stored as epoch milliseconds in text; a null or empty value
                    // leaves it unset.
                    final DateTime dateOfBirth = new DateTime(Long.valueOf(stringDateOfBirth));
                    traveller.setDateOfBirth(dateOfBirth);
                }
                result.add(traveller);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Optional.fromNullable(result);
    }

    /**
     * True only when User row 1 exists and its gender is exactly "m" or "f"; a row without a
     * gender counts as no user data.
     */
    public boolean hasFlightUserData() {
        SQLiteDatabase db = getReadableDatabase();
        final String[] tableColumns = DBUtils.TABLE_USER_ALL_COLUMNS;
        final String whereClause = "_id=?";
        final String[] whereArgs = new String[]{"1"};
        Cursor cursor = db.query("User", tableColumns, whereClause, whereArgs, null, null, null);
        String gender = null;
        if (cursor != null && cursor.moveToFirst()) {
            gender = getString(cursor, "gender");
        }
        boolean result = "m".equals(gender) || "f".equals(gender);
        cursor.close();
        return result;
    }

    /**
     * Reads the single user record, row 1, or returns null when it is missing.
     */
    public FlightUser user() {
        SQLiteDatabase db = getReadableDatabase();
        final String[] tableColumns = DBUtils.TABLE_USER_ALL_COLUMNS;
        final String whereClause = "_id=?";
        final String[] whereArgs = new String[]{"1"};
        Cursor cursor = db.query("User", tableColumns, whereClause, whereArgs, null, null, null);
        FlightUser user = null;
        if (cursor.moveToFirst()) {
            user = new FlightUser(new EnsureUser());
            user.setId(getInt(cursor, "_id"));
            user.setAccountEmail(getString(cursor, "accountEmail"));
            user.setGender(getString(cursor, "gender"));
            user.setFirstName(getString(cursor, "firstName"));
            user.setLastName(getString(cursor, "lastName"));
            user.setDateOfBirth(getString(cursor, "dateOfBirth"));
            // A phone number wrapper is attached only when the column is not null; otherwise the
            // user's phone numbers stay unset.
            if (getString(cursor, "phoneNumber") != null) {
                final PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(getString(cursor, "phoneNumber"));
                user.setPhoneNumbers(new PhoneNumbers());
                user.getPhoneNumbers().setMainPhoneNumber(phoneNumber);
            }
            user.setExtraEmail(getString(cursor, "email"));
            // The stored timestamp gets T in place of its space before it is kept as last updated;
            // a null or empty value leaves last updated unset.
            final String lastUpdated = getString(cursor, "timestamp");
            if (!StringUtils.isEmpty(lastUpdated)) {
                user.setLastUpdated(lastUpdated.replace(' ', 'T'));
            }
        }
        cursor.close();
        return user;
    }

    /**
     * getColumnIndex returns -1 for a column the cursor lacks, so column must be one of the
     * queried columns.
     */
    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(
                cursor.getColumnIndex(column)
        );
    }

    /**
     * Same by-name lookup as getInt; a SQL NULL comes back as null.
     */
    private static String getString(Cursor cursor, String column) {
        return cursor.getString(
                cursor.getColumnIndex(column)
        );
    }

    /**
     * Reads only Address row 1, so the list holds at most one address.
     */
    public List<Address> addresses() {
        List<Address> addresses = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        final String[] tableColumns = DBUtils.TABLE_ADDRESS_ALL_COLUMNS;
        final String whereClause = "_id=?";
        final String[] whereArgs = new String[]{"1"};
        Cursor cursor = db.query("Address", tableColumns, whereClause, whereArgs, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                final FlightAddress address = new FlightAddress(new Address());
                address.setId(getInt(cursor, "_id"));
                address.setAccountEmail(getString(cursor, "accountEmail"));
                // A defaultAddress value of 1 marks the default address; any other value does not.
                address.setDefault(getInt(cursor, "defaultAddress") == 1);
                address.setStreet(getString(cursor, "street"));
                address.setPostalCode(getString(cursor, "postalCode"));
                address.setCityName(getString(cursor, "cityName"));
                address.setCountryCode(getString(cursor, "countryCode"));
                addresses.add(address);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return addresses;
    }

    /**
     * Null input is ignored. An empty User table gets a fresh row with _id 1; otherwise each field
     * of row 1 is updated separately. Each UPDATE changes timestamp only when the value differs,
     * because the null-safe IS NOT guard skips a row whose value already matches. Gender is never
     * cleared, while first name, last name, date of birth, phone and email become NULL when empty.
     */
    public void replaceUser(FlightUser user) {
        if (user != null) {
            long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), "User", null);
            if (count == 0) {
                final ContentValues cv = new ContentValues();
                cv.put("_id", 1);
                cv.put("accountEmail", user.getAccountEmail());
                cv.put("gender", user.getGender());
                cv.put("firstName", user.getFirstName());
                cv.put("lastName", user.getLastName());
                cv.put("dateOfBirth", user.getDateOfBirth());
                // The phone column is left out of the insert when the user has no phone number
                // object.
                if (user.getPhoneNumber() != null) {
                    cv.put("phoneNumber", user.getPhoneNumber().getNumber());
                }
                cv.put("email", user.getExtraEmail());
                getWritableDatabase().insert("User", null, cv);
            } else {
                final SQLiteDatabase db = getWritableDatabase();
                final String updateBase = "UPDATE User SET ";
                final String whereBase = " WHERE _id = 1 AND ";
                // An empty gender leaves the stored one untouched.
                if (!StringUtils.isEmpty(user.getGender())) {
                    // Both bind arguments carry the same value: the first sets it and the second
                    // feeds the IS NOT guard. Example: stored "f" and new "f" match no row, so
                    // timestamp stays as it was.
                    db.execSQL(updateBase + "gender = ?"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "gender IS NOT ?;",
                            new Object[]{user.getGender(), user.getGender()});
                }
                if (!StringUtils.isEmpty(user.getFirstName())) {
                    db.execSQL(updateBase + "firstName = ?"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "firstName IS NOT ?;",
                            new Object[]{user.getFirstName(), user.getFirstName()});
                } else {
                    db.execSQL(updateBase + "firstName = NULL"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "firstName IS NOT NULL;");
                }
                if (!StringUtils.isEmpty(user.getLastName())) {
                    db.execSQL(updateBase + "lastName = ?"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "lastName IS NOT ?;",
                            new Object[]{user.getLastName(), user.getLastName()});
                } else {
                    db.execSQL(updateBase + "lastName = NULL"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "lastName IS NOT NULL;");
                }
                if (!StringUtils.isEmpty(user.getDateOfBirth())) {
                    db.execSQL(updateBase + "dateOfBirth = ?"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "dateOfBirth IS NOT ?;",
                            new Object[]{user.getDateOfBirth(), user.getDateOfBirth()});
                } else {
                    db.execSQL(updateBase + "dateOfBirth = NULL"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "dateOfBirth IS NOT NULL;");
                }
                if (user.getPhoneNumber() != null && !StringUtils.isEmpty(user.getPhoneNumber().getNumber())) {
                    db.execSQL(updateBase + "phoneNumber = ?"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "phoneNumber IS NOT ?;",
                            new Object[]{user.getPhoneNumber().getNumber(), user.getPhoneNumber().getNumber()});
                } else {
                    db.execSQL(updateBase + "phoneNumber = NULL"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "phoneNumber IS NOT NULL;");
                }
                if (!StringUtils.isEmpty(user.getEmail())) {
                    db.execSQL(updateBase + "email = ?"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "email IS NOT ?;",
                            new Object[]{user.getEmail(), user.getEmail()});
                } else {
                    db.execSQL(updateBase + "email = NULL"
                            + ", timestamp = CURRENT_TIMESTAMP"
                            + whereBase + "email IS NOT NULL;");
                }
            }
        }
    }

    /**
     * The where clause "1" is always true, so every User and every Address row is deleted.
     */
    public void deleteUser() {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("User", "1", null);
        db.delete("Address", "1", null);
    }

    /**
     * Same insert-or-update scheme as replaceUser, for Address row 1; the insert always marks that
     * row as the default address. Account email is only written when non-empty, while street,
     * postal code, city and country are cleared to NULL when empty. The update path never changes
     * defaultAddress.
     */
    public void replaceAddress(FlightAddress address) {
        long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), "Address", null);
        if (count == 0) {
            final ContentValues cv = new ContentValues();
            cv.put("_id", 1);
            cv.put("accountEmail", address.getAccountEmail());
            cv.put("defaultAddress", 1);
            cv.put("street", address.getStreet());
            cv.put("postalCode", address.getPostalCode());
            cv.put("cityName", address.getCityName());
            cv.put("countryCode", address.getCountryCode());
            getWritableDatabase().insert("Address", null, cv);
        } else {
            final SQLiteDatabase db = getWritableDatabase();
            final String updateBase = "UPDATE Address SET ";
            final String whereBase = " WHERE _id = 1 AND ";
            if (!StringUtils.isEmpty(address.getAccountEmail())) {
                db.execSQL(updateBase + "accountEmail = ?"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "accountEmail IS NOT ?;",
                        new Object[]{address.getAccountEmail(), address.getAccountEmail()});
            }
            if (!StringUtils.isEmpty(address.getStreet())) {
                db.execSQL(updateBase + "street = ?"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "street IS NOT ?;",
                        new Object[]{address.getStreet(), address.getStreet()});
            } else {
                db.execSQL(updateBase + "street = NULL"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "street IS NOT NULL;");
            }
            if (!StringUtils.isEmpty(address.getPostalCode())) {
                db.execSQL(updateBase + "postalCode = ?"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "postalCode IS NOT ?;",
                        new Object[]{address.getPostalCode(), address.getPostalCode()});
            } else {
                db.execSQL(updateBase + "postalCode = NULL"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "postalCode IS NOT NULL;");
            }
            if (!StringUtils.isEmpty(address.getCityName())) {
                db.execSQL(updateBase + "cityName = ?"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "cityName IS NOT ?;",
                        new Object[]{address.getCityName(), address.getCityName()});
            } else {
                db.execSQL(updateBase + "cityName = NULL"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "cityName IS NOT NULL;");
            }
            if (!StringUtils.isEmpty(address.getCountryCode())) {
                db.execSQL(updateBase + "countryCode = ?"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "countryCode IS NOT ?;",
                        new Object[]{address.getCountryCode(), address.getCountryCode()});
            } else {
                db.execSQL(updateBase + "countryCode = NULL"
                        + ", timestamp = CURRENT_TIMESTAMP"
                        + whereBase + "countryCode IS NOT NULL;");
            }
        }
    }

    /**
     * Row count of ExtraTraveller, narrowed to int.
     */
    public int numExtraTravellers() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "ExtraTraveller");
    }

    /**
     * Highest stored traveller _id, or 0 when the table is empty.
     */
    public int lastExtraTravellerId() {
        Cursor cursor = getReadableDatabase().query("ExtraTraveller", new String[]{"_id"},
                null, null, null, null, "_id DESC", "1");
        int ret = 0;
        if (cursor.moveToFirst()) {
            ret = getInt(cursor, "_id");
        }
        cursor.close();
        return ret;
    }

    /**
     * SQLite REPLACE deletes any row with the same _id before inserting, so this both adds and
     * updates. A null date of birth leaves the column out, and the replaced row then holds the
     * column's default, not the old value.
     */
    public void insertOrUpdateExtraTraveller(ExtraTraveller traveller) {
        ContentValues cv = new ContentValues();
        cv.put("_id", traveller.getId());
        cv.put("gender", "m".equals(traveller.getGender()) ? 0 : 1);
        cv.put("firstName", traveller.getFirstName());
        cv.put("lastName", traveller.getLastName());
        if (traveller.getDateOfBirth() != null) {
            cv.put("dateOfBirth", traveller.getDateOfBirth().getMillis());
        }
        getWritableDatabase().replace("ExtraTraveller", null, cv);
    }

    /**
     * Deletes by the traveller's id alone; no other fields are compared.
     */
    public void deleteExtraTraveller(ExtraTraveller traveller) {
        getWritableDatabase().delete("ExtraTraveller",
                "_id=?", new String[]{String.valueOf(traveller.getId())});
    }

    public boolean hasExtraTravellers() {
        return numExtraTravellers() > 0;
    }

    /**
     * Cached text of the suggest airport query, loaded on first use by selectSuggestedAirports and
     * reused for the life of this instance.
     */
    String selectSuggestedAirportsQuery;

    /**
     * Escapes the constraint, then binds it as four patterns: with s the escaped text, they are
     * s%, %s%, s% and s%. At most 20 rows are read, rows repeating the fifth column are dropped,
     * and the rest map through DBUtils.newAirport.
     */
    public Observable<Airport> selectSuggestedAirports(final Context context, final String constraint) {
        final String s = DBUtils.sqlEscapeString(constraint);
        if (selectSuggestedAirportsQuery == null) {
            selectSuggestedAirportsQuery = DBUtils.sqlQuery(
                    context, "sql/suggest_airport.sql"
            );
        }
        return select(
                selectSuggestedAirportsQuery, null, null, 20,
                s + "%", "%" + s + "%", s + "%", s + "%"
        ).distinct(row -> row[4]).map(DBUtils::newAirport);
    }

    /**
     * Emits each suggested departure airport in popularity order, or nothing when none match.
     */
    public static Observable<Airport> selectTopDepartureAirportsFromCountry(Context context, String departureCountryCode, String... arrivalCountryCodes) {
        final Optional<SuggestedAirports> airports = Database.
                get(context).topDepartureAirportsFromCountry(departureCountryCode, arrivalCountryCodes);
        if (airports.isPresent()) {
            return Observable.fromIterable(airports.get());
        } else {
            return Observable.empty();
        }
    }

    /**
     * Builds one placeholder per arrival country plus one for the departure country, which is
     * bound last. Example: arrival codes X and Y give IN (?,?,?) with args X, Y and the departure
     * code. The self join on metro keeps only airports whose metro value names no stored airport,
     * and the ten most popular of those remain.
     */
    private Optional<SuggestedAirports> topDepartureAirportsFromCountry(String departureCountryCode, String... arrivalCountryCodes) {
        final List<String> args = new ArrayList<>();
        String countryCodes;
        if (arrivalCountryCodes.length > 0) {
            final StringBuilder builder = new StringBuilder();
            for (final String arrivalCountryCode : arrivalCountryCodes) {
                builder.append("?,");
                args.add(String.valueOf(arrivalCountryCode));
            }
            // Add departure country in any case
            countryCodes = builder.append("?").toString();
        } else {
            // With no arrival countries, only the departure country is searched.
            countryCodes = "?";
        }
        args.add(String.valueOf(departureCountryCode));
        Cursor cursor = this.getReadableDatabase()
                .rawQuery("select a.iata, a.name, a.latitude, a.longitude, a.cityName, a.countryName, a.popularity, "
                        + "a.metro from "
                        + "Airport"
                        + " a left outer join " + "Airport" + " b on a.metro = b.iata "
                        + "where a.countryCode IN (" + countryCodes + ") and b._id is null order by a.popularity desc limit 10",
                        args.toArray(new String[0]));
        final Optional<SuggestedAirports> suggestedAirports = readSuggestedAirports(cursor);
        cursor.close();
        return suggestedAirports;
    }

    /**
     * 1st step useful heuristic: retrieve popular airports from our database
     */
    public static Observable<Airport> selectTopArrivalAirportsFromCountry(Context context, String departureCountryCode) {
        // Emits the ten most popular airports outside the departure country, or nothing when there
        // are none.
        Optional<SuggestedAirports> airports = Database.get(context).topArrivalAirportsFromCountry(departureCountryCode);
        if (airports.isPresent()) {
            return Observable.fromIterable(airports.get());
        } else {
            return Observable.empty();
        }
    }

    /**
     * Same metro self join as topDepartureAirportsFromCountry, but it excludes the departure
     * country instead of selecting it.
     */
    private Optional<SuggestedAirports> topArrivalAirportsFromCountry(String departureCountryCode) {
        Cursor cursor = this.getReadableDatabase()
                .rawQuery("select a.iata, a.name, a.latitude, a.longitude, a.cityName, a.countryName, a.popularity, "
                        + "a.metro from "
                        + "Airport"
                        + " a left outer join " + "Airport" + " b on a.metro = b.iata "
                        + "where a.countryCode != ? and b._id is null order by a.popularity desc limit 10",
                        new String[]{String.valueOf(departureCountryCode)});
        Optional<SuggestedAirports> suggestedAirports = readSuggestedAirports(cursor);
        cursor.close();
        return suggestedAirports;
    }

    /**
     * 2nd step useful heuristic: retrieve popular top destinations from our internal search data.
     */
    public Optional<SuggestedAirports> topArrivalAirportsFromIata(String departureAirportIata) {
        // Joins TopDestinations to Airport twice: once for the departure airport, matched by iata,
        // and once for the arrival airport, whose columns are returned. Rows keep the table's
        // order, since the query has no ORDER BY.
        final Cursor cursor = this.getReadableDatabase()
                .rawQuery("select b.iata, b.name, b.latitude, b.longitude, b.cityName, b.countryName, b.popularity, "
                        + "b.metro "
                        + "from TopDestinations t "
                        + "inner join Airport a on a._id = t.departureAirportId "
                        + "inner join Airport b on b._id = t.arrivalAirportId "
                        + "where a.iata = ?", new String[]{String.valueOf(departureAirportIata)});
        // The cursor is read on the io scheduler while the calling thread blocks on the first
        // value, so the call stays synchronous for its caller.
        final Observable<Optional<SuggestedAirports>> observable = Observable.just(cursor)
                .subscribeOn(Schedulers.io())
                .map(c -> readSuggestedAirports(c));
        final BlockingFirstObserver<Optional<SuggestedAirports>> observer = new BlockingFirstObserver<>();
        observable.subscribe(observer);
        final Optional<SuggestedAirports> suggestedAirports = observer.blockingGet();
        if (suggestedAirports == null) {
            throw new NoSuchElementException();
        }
        // Closed on the calling thread only after reading has finished.
        cursor.close();
        return suggestedAirports;
    }

    /**
     * orderIndex records the row position starting at 0. Columns are mapped by name, so queries
     * may use plain or a/b-prefixed aliases. An empty cursor gives Optional.absent().
     */
    private Optional<SuggestedAirports> readSuggestedAirports(Cursor cursor) {
        if (cursor.moveToFirst()) {
            final SuggestedAirports airports = new SuggestedAirports();
            for (int i = 0; ; ++i) {
                final Airport airport = new Airport();
                airport.setOrderIndex(i);
                for (final String column : cursor.getColumnNames()) {
                    final String value = cursor.getString(cursor.getColumnIndex(column));
                    fillAirportData(airport, column, value);
                }
                airports.add(airport);
                // The loop ends only when moveToNext reports no further row, so each row becomes
                // exactly one airport.
                if (!cursor.moveToNext()) {
                    return Optional.of(airports);
                }
            }
        }
        return Optional.absent();
    }

    /**
     * Copies one column value into the airport by column name, accepting plain, a-prefixed and
     * b-prefixed names. Numeric fields fall back to 0 when the text does not parse, and unknown
     * columns are ignored.
     */
    private void fillAirportData(Airport airport, String column, String value) {
        switch (column) {
            case "iata":
            case "aIata":
            case "bIata":
                airport.setIata(value);
                break;
            case "name":
            case "aName":
            case "bName":
                airport.setName(value);
                break;
            case "latitude":
            case "aLatitude":
            case "bLatitude":
                try {
                    airport.setLatitude(Double.valueOf(value));
                } catch (final NumberFormatException ignored) {
                    airport.setLatitude(0d);
                }
                break;
            case "longitude":
            case "aLongitude":
            case "bLongitude":
                try {
                    airport.setLongitude(Double.valueOf(value));
                } catch (final NumberFormatException ignored) {
                    airport.setLongitude(0d);
                }
                break;
            case "cityId":
            case "aCityId":
            case "bCityId":
                try {
                    airport.setCityId(Integer.valueOf(value));
                } catch (final NumberFormatException ignored) {
                    airport.setCityId(0);
                }
                break;
            case "cityName":
            case "aCityName":
            case "bCityName":
                airport.setCityName(value);
                break;
            case "countryName":
            case "aCountryName":
            case "bCountryName":
                airport.setCountryName(value);
                break;
            case "countryCode":
            case "aCountryCode":
            case "bCountryCode":
                airport.setCountryCode(value);
                break;
            case "popularity":
            case "aPopularity":
            case "bPopularity":
                try {
                    airport.setPopularity(Integer.valueOf(value));
                } catch (final NumberFormatException ignored) {
                    airport.setPopularity(0);
                }
                break;
            case "metro":
            case "aMetro":
            case "bMetro":
                airport.setMetro(value);
                break;
        }
    }
}
