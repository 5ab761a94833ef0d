/*
 * Gives the app one object for database work on flight searches, filters, results, users and
 * visits. Each method takes the application context from the stored Application and hands it to
 * static Database queries or to the Database instance. Reads return RxJava types built by
 * Database. Several filter reads block on an io-scheduler thread as soon as they are called, to
 * fetch min/max bounds, and then return a Single that merges the stored selection from the
 * key/value filter rows into that model. Writes either go straight to Database.filterPut or are
 * wrapped as SQLiteAction objects and run through a Transaction. Cleanup methods gather delete
 * actions across the flight, filter, result, offer, trip and leg tables and run them in one
 * Transaction per flight.
 */
package de.zalmebex.android.flight.io;

import android.app.Application;
import android.content.Context;

import de.zalmebex.android.flight.activities.FormularActivity;
import de.zalmebex.android.flight.api.APIService;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.api.VisitTrackingAPIParameter;
import de.zalmebex.android.flight.fragments.PriceMatrixFragment.PriceMatrixUserSearchedPrice;
import de.zalmebex.android.flight.io.actions.DeleteFromTableAction;
import de.zalmebex.android.flight.io.actions.FilterAirlineDeletion;
import de.zalmebex.android.flight.io.actions.FilterAirlineInsertion;
import de.zalmebex.android.flight.io.actions.FilterAirportDeletion;
import de.zalmebex.android.flight.io.actions.FilterAirportInsertion;
import de.zalmebex.android.flight.io.actions.FilterPaymentDeletion;
import de.zalmebex.android.flight.io.actions.FilterPaymentInsertion;
import de.zalmebex.android.flight.io.actions.FilterShopDeletion;
import de.zalmebex.android.flight.io.actions.FilterShopInsertion;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.login.models.FlightAddress;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.OfferScreenDetails;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.mvvm.models.FilterFlightTime;
import de.zalmebex.android.flight.mvvm.models.FilterStopover;
import de.zalmebex.android.flight.mvvm.models.FilterTotalPrice;
import de.zalmebex.android.flight.mvvm.models.FlightDuration;
import de.zalmebex.android.flight.utils.reactivex.SwitchCase;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableCollectSingle;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.ensureuser.Address;

/**
 * Simple wrapper class to connect the database and application.
 */
public class DatabaseWrapper {

  private static final String TAG = DatabaseWrapper.class.getName();

  /**
   * Every method reads the application context from this Application and passes it to Database, so
   * no activity context is ever handed on.
   */
  private final Application application;

  public DatabaseWrapper(Application application) {
    this.application = application;
  }

  /**
   * Running Database.createMissingFilterRows is the only integrity step taken here.
   */
  public void checkDBIntegrity() {
    Database.createMissingFilterRows(application.getApplicationContext());
  }

  public Maybe<Airport> selectAirport(String iata) {
    return Database.selectAirport(application.getApplicationContext(), iata);
  }

  public Observable<Airline> selectFilterAirlines(long filterId) {
    return Database.selectAirlines(application.getApplicationContext(), filterId);
  }

  /**
   * Rewrites every stored key of the filter with its default. Each key from Database.filter is
   * passed through a SwitchCase operator configured with DBUtils.filterDefaultValues(), and each
   * value it emits is written back under that key. Errors are not delayed, because the flatMap is
   * given false.
   */
  public Maybe<Long> resetFilters(long flightId) {
    return Database
        .filter(application.getApplicationContext(), flightId)
        .map(Pair::getKey)
        .flatMap(
            filterKey ->
                Observable.just(filterKey)
                    .lift(new SwitchCase(DBUtils.filterDefaultValues()))
                    .map(
                        filterValue -> {
                          // The write happens as a side effect inside map, so nothing is reset
                          // until the returned Maybe is subscribed.
                          Database.filterPut(
                              application.getApplicationContext(),
                              flightId,
                              filterKey,
                              filterValue);
                          // Every inner emission is the same flightId, so the final reduce just
                          // keeps the first one. If no key yields a value, the Maybe completes
                          // empty.
                          return flightId;
                        }),
            false)
        .reduce((flightId1, flightId2) -> flightId1);
  }

  public Observable<Shop> selectFilterShops(long filterId) {
    return Database.filterShops(application.getApplicationContext(), filterId);
  }

  /**
   * The min/max query runs on the io scheduler while the caller blocks, at call time rather than
   * at subscription. Only the stored "price" selection is read lazily, by the returned Single.
   */
  public Single<FilterTotalPrice> selectFilterTotalPrice(long filterId) {
    final FilterTotalPrice filterTotalPrice =
        Database.selectMinmaxPrices(application.getApplicationContext(), filterId, 0, 1000)
            .map(
                minmax -> {
                  // A missing minimum falls back to 0 and a missing maximum to 1000, the same
                  // bounds passed to selectMinmaxPrices.
                  int min = minmax.getLeft() == null ? 0 : minmax.getLeft();
                  int max = minmax.getRight() == null ? 1000 : minmax.getRight();

                  FilterTotalPrice f = new FilterTotalPrice();
                  f.setMinPrice(min);
                  f.setMaxPrice(max);
                  return f;
                })
            .subscribeOn(Schedulers.io())
            .blockingGet();

    // The stored value is parsed with Integer.valueOf, so non-numeric text fails the Single with
    // NumberFormatException. A missing "price" row makes toSingle() fail with
    // NoSuchElementException.
    return Database.filterGet(application.getApplicationContext(), filterId, "price")
        .map(Integer::valueOf)
        .map(
            selectedPrice -> {
              // Zero means no price has been chosen, and it selects the maximum. Other values are
              // raised to at least the minimum. With bounds 50..900, a stored 30 becomes 50, 0
              // becomes 900 and 400 stays 400. Values above the maximum are not lowered.
              if (selectedPrice == 0) {
                filterTotalPrice.setSelectedPrice(filterTotalPrice.getMaxPrice());
              } else {
                filterTotalPrice.setSelectedPrice(
                    Math.max(filterTotalPrice.getMinPrice(), selectedPrice));
              }
              return filterTotalPrice;
            })
        .toSingle();
  }

  /**
   * Two blocking reads run at call time: the stopover duration bounds, then whether the stopover
   * filter is active. The stored "stopover" value is combined with them only when the returned
   * Single is subscribed.
   */
  public Single<FilterStopover> selectFilterStopover(long filterId) {
    final FilterStopover filterStopover =
        Database.selectMinmaxStopoverDurations(
                application.getApplicationContext(), filterId, 0, 1440)
            .collectInto(new ArrayList<Pair<Integer, Integer>>(), ArrayList::add)
            .map(
                stopoverDurations -> {
                  FilterStopover stopover = new FilterStopover();
                  // Index 0 is taken as the outbound pair and index 1 as the return pair, so the
                  // query must yield at least two rows or get(1) throws.
                  stopover.setOutboundFlightMin(stopoverDurations.get(0).getLeft());
                  stopover.setOutboundFlightMax(stopoverDurations.get(0).getRight());
                  stopover.setReturnFlightMin(stopoverDurations.get(1).getLeft());
                  stopover.setReturnFlightMax(stopoverDurations.get(1).getRight());
                  return stopover;
                })
            .subscribeOn(Schedulers.io())
            .blockingGet();

    final Boolean stopoverActive =
        Database.filterGet(
                application.getApplicationContext(), filterId, "stopoverActive")
            .map((Function<String, Boolean>) "1"::equals)
            .subscribeOn(Schedulers.io())
            .blockingGet();
    // A missing stopoverActive row counts as active.
    final boolean isStopoverActive = stopoverActive == null ? true : stopoverActive;

    return Database.filterGet(application.getApplicationContext(), filterId, "stopover")
        .map(Integer::valueOf)
        .map(
            selectedStopoverDurations -> {
              // A stored value is used, raised to at least the minimum, when the filter is active
              // or the value is non-zero. Only an inactive filter with a stored 0 falls back to
              // the maximum. With min 60 and max 600: inactive with 0 gives 600, active with 0
              // gives 60, and inactive with 90 gives 90.
              if (isStopoverActive || selectedStopoverDurations != 0) {
                filterStopover.setSelected(
                    Math.max(filterStopover.getMinStopover(), selectedStopoverDurations));
              } else {
                filterStopover.setSelected(filterStopover.getMaxStopover());
              }
              return filterStopover;
            })
        .toSingle();
  }

  /**
   * Defaults to 2 when no "stops" row exists. insertFilterStops only writes values from 0 to 2.
   */
  public Single<Integer> selectFilterStops(long filterId) {
    return Database.filterGet(application.getApplicationContext(), filterId, "stops")
        .map(Integer::valueOf)
        .toSingle(2);
  }

  /**
   * Drops the right side of each pair Database returns and emits only the Payment.
   */
  public Observable<Payment> selectFilterPayments(long filterId) {
    return Database.selectFilterPayments(application.getApplicationContext(), filterId)
        .map(Pair::getLeft);
  }

  public Maybe<Double> selectPaymentsMinPrice(long filterId, long paymentId) {
    return Database.selectFilterPaymentsPriceFrom(application.getApplicationContext(), filterId,
      paymentId);
  }

  /**
   * The filter id is passed to selectFlight and blocks on the io scheduler. The flight's isSingle
   * flag then marks the duration model as one-way. The duration bounds are also read blocking, at
   * call time, before the Single is built.
   */
  public Single<FlightDuration> selectFilterDuration(long filterId) {
    final Flight flight = selectFlight(filterId).subscribeOn(Schedulers.io())
      .blockingGet();
    final FlightDuration filterDuration =
        Database.selectMinmaxFlightDurations(application.getApplicationContext(), filterId, 0, 1440)
            .collectInto(new ArrayList<Pair<Integer, Integer>>(), ArrayList::add)
            .map(
                flightDurations -> {
                  FlightDuration durations = new FlightDuration();
                  durations.setOnewayFlight(flight.isSingle());
                  // As with stopovers, row 0 of the min/max result is the outbound pair and row 1
                  // the return pair.
                  durations.setOutboundMinimum(flightDurations.get(0).getLeft());
                  durations.setOutboundMaximum(flightDurations.get(0).getRight());
                  durations.setReturnMinimum(flightDurations.get(1).getLeft());
                  durations.setReturnMaximum(flightDurations.get(1).getRight());
                  return durations;
                })
            .subscribeOn(Schedulers.io())
            .blockingGet();

    // Only keys starting with "duration" are applied. Every mapping mutates the same
    // filterDuration instance, so reduce((a, b) -> a) hands back that shared object once all keys
    // have been seen. If no duration keys exist, toSingle() fails with NoSuchElementException.
    return filter(filterId)
        .filter((Predicate<Pair<String, String>>) key -> key.getLeft().startsWith("duration"))
        .map(
            key -> {
              String str = key.getRight();
              // Null and the literal text "null" leave the model unchanged, and so does a stored
              // -1. Flag keys such as durationTotalActive also start with "duration", but their
              // "1" or "0" matches no case and changes nothing.
              if (str != null && !"null".equals(str)) {
                int selected = Integer.valueOf(str);
                if (selected == -1) {
                  return filterDuration;
                }
                switch (key.getLeft()) {
                  case "durationTotal":
                    filterDuration.setTotalSelected(selected);
                    break;
                  case "durationOutbound":
                    filterDuration.setOutboundSelected(selected);
                    break;
                  case "durationReturn":
                    filterDuration.setReturnSelected(selected);
                    break;
                }
                return filterDuration;
              } else {
                return filterDuration;
              }
            })
        .reduce((a, b) -> a)
        .toSingle();
  }

  /**
   * Reads eight keys as four from/to pairs. A missing "from" defaults to 0 and a missing "to"
   * defaults to 48. Nothing is read until the returned Single is subscribed, and the reads then
   * run on the io scheduler.
   */
  public Single<FilterFlightTime> selectFilterFlightTimes(long filterId) {
    Context context =
        application
            .getApplicationContext();

    Single<Pair<Integer, Integer>> outboundDeparture =
        Single.zip(
            Database.filterGet(context, filterId, "outboundDepartureFrom")
                .map(Integer::valueOf)
                .toSingle(0),
            Database.filterGet(context, filterId, "outboundDepartureTo")
                .map(Integer::valueOf)
                .toSingle(48),
            Pair::of);

    Single<Pair<Integer, Integer>> outboundArrival =
        Single.zip(
            Database.filterGet(context, filterId, "outboundArrivalFrom")
                .map(Integer::valueOf)
                .toSingle(0),
            Database.filterGet(context, filterId, "outboundArrivalTo")
                .map(Integer::valueOf)
                .toSingle(48),
            Pair::of);

    Single<Pair<Integer, Integer>> returnDeparture =
        Single.zip(
            Database.filterGet(context, filterId, "returnDepartureFrom")
                .map(Integer::valueOf)
                .toSingle(0),
            Database.filterGet(context, filterId, "returnDepartureTo")
                .map(Integer::valueOf)
                .toSingle(48),
            Pair::of);

    Single<Pair<Integer, Integer>> returnArrival =
        Single.zip(
            Database.filterGet(context, filterId, "returnArrivalFrom")
                .map(Integer::valueOf)
                .toSingle(0),
            Database.filterGet(context, filterId, "returnArrivalTo")
                .map(Integer::valueOf)
                .toSingle(48),
            Pair::of);

    // collects the four from/to pairs in the order they are concatenated
    Flowable<Pair<Integer, Integer>> allTimes =
        Single.concat(outboundDeparture, outboundArrival, returnDeparture, returnArrival);
    // The mapping below depends on the list order: index 0 is outbound departure, 1 is outbound
    // arrival, 2 is return departure and 3 is return arrival.
    ArrayList<Pair<Integer, Integer>> collected = new ArrayList<>();
    BiConsumer<ArrayList<Pair<Integer, Integer>>, Pair<Integer, Integer>> collector = ArrayList::add;
    ObjectHelper.requireNonNull(collected, "initialItem is null");
    // These checks, together with the FlowableCollectSingle wrapped by RxJavaPlugins.onAssembly
    // below, build the same collect operator as Flowable.collectInto. justCallable hands out this
    // one list instance as the initial item.
    Callable<ArrayList<Pair<Integer, Integer>>> initialItemSupplier = Functions.justCallable(collected);
    ObjectHelper.requireNonNull(initialItemSupplier, "initialItemSupplier is null");
    ObjectHelper.requireNonNull(collector, "collector is null");

    return RxJavaPlugins.onAssembly(new FlowableCollectSingle<>(allTimes, initialItemSupplier, collector))
        .subscribeOn(Schedulers.io())
        .map(
            times -> {
              FilterFlightTime filterFlightTime = new FilterFlightTime();
              filterFlightTime.setOutboundDepartureFrom(times.get(0).getLeft());
              filterFlightTime.setOutboundArrivalFrom(times.get(1).getLeft());
              filterFlightTime.setReturnDepartureFrom(times.get(2).getLeft());
              filterFlightTime.setReturnArrivalFrom(times.get(3).getLeft());
              // A stored upper bound of 0 is read as 48, because insertFilterFlightTimes writes 0
              // for both ends of a range that is switched off. A disabled outbound departure
              // therefore reads back as 0 to 48, the full slider span.
              filterFlightTime.setOutboundDepartureTo(
                  times.get(0).getRight() == 0 ? 48 : times.get(0).getRight());
              filterFlightTime.setOutboundArrivalTo(
                  times.get(1).getRight() == 0 ? 48 : times.get(1).getRight());
              filterFlightTime.setReturnDepartureTo(
                  times.get(2).getRight() == 0 ? 48 : times.get(2).getRight());
              filterFlightTime.setReturnArrivalTo(
                  times.get(3).getRight() == 0 ? 48 : times.get(3).getRight());

              // all slider min to 0
              filterFlightTime.setOutboundDepartureMin(0);
              filterFlightTime.setOutboundArrivalMin(0);
              filterFlightTime.setReturnDepartureMin(0);
              filterFlightTime.setReturnArrivalMin(0);

              // all slider max to 48
              filterFlightTime.setOutboundDepartureMax(48);
              filterFlightTime.setOutboundArrivalMax(48);
              filterFlightTime.setReturnDepartureMax(48);
              filterFlightTime.setReturnArrivalMax(48);
              return filterFlightTime;
            });
  }

  /**
   * Observable.never() neither emits nor completes. No AirportType constant reaches it, since both
   * OUTBOUND and RETURN have cases. A null type throws NullPointerException from the switch.
   */
  public Observable<Airport> selectFilterAirports(long filterId, AirportType type) {
    switch (type) {
      case RETURN:
        return Database.selectFilterAirportsReturn(application.getApplicationContext(), filterId);
      case OUTBOUND:
        return Database.selectFilterAirportsOutbound(application.getApplicationContext(), filterId);
      default:
        return Observable.never();
    }
  }

  /**
   * Builds the details from columns 5 and 8 of the row that Database.selectOfferScreenDetails
   * returns. The column positions are fixed by that query.
   */
  public Single<OfferScreenDetails> selectOfferScreenDetails(long offerId, boolean filtered) {
    return Database.selectOfferScreenDetails(application.getApplicationContext(), offerId, filtered)
        .map(
            cursorRow ->
                new OfferScreenDetails(
                    cursorRow[5], cursorRow[8]));
  }

  /**
   * filtered chooses between the query that applies the stored filter and the plain result query.
   * sort and includeHidden are passed through unchanged either way.
   */
  public Observable<String[]> selectResults(
      long flightId, boolean filtered, Sort sort, boolean includeHidden) {
    if (filtered) {
      return Database.selectFilteredResultsForFlightId(
          application.getApplicationContext(), flightId, sort, includeHidden);
    }
    return Database.selectResultsForFlightId(
        application.getApplicationContext(), flightId, sort, includeHidden);
  }

  public void insertFlight(Flight flight) {
    // Like every perform call, this runs one action in its own new Transaction.
    perform(new FlightInsertion(flight));
  }

  public void updateFlightOnSearchStart(long flightId) {
    // The start time is stored as the text of a java.sql.Timestamp, in its yyyy-mm-dd
    // hh:mm:ss.fffffffff form, not as epoch milliseconds.
    final Timestamp start = new Timestamp(DateTime.now().getMillis());
    perform(new FlightUpdate(flightId, "timestamp", String.valueOf(start)));
  }

  public void updateFlightWatchlistDate(long flightId, long watchlistDate) {
    // Unlike the timestamp column, the watchlist date is handed to FlightUpdate as a long.
    perform(new FlightUpdate(flightId, "setOnWatchlistDate", watchlistDate));
  }

  public void updateFlightTinyId(long flightId, String tinyId) {
    perform(new FlightUpdate(flightId, "tinyId", tinyId));
  }

  public void insertFilterAirline(long filterId, long airlineId) {
    perform(new FilterAirlineInsertion(filterId, airlineId));
  }

  public void deleteFilterAirline(long filterId, long airlineId) {
    perform(new FilterAirlineDeletion(filterId, airlineId));
  }

  public void deleteFilterAirlines(long filterId) {
    // Clears every airline selection of this filter with one delete keyed on Filter_id.
    perform(new DeleteFromTableAction("Filter_Airline", "Filter_id", Long.valueOf(filterId)));
  }

  public void insertFilterAirport(long filterId, String iata, boolean outbound) {
    // outbound picks the Outbound or Return variant of the insertion action, and
    // deleteFilterAirport below makes the same choice.
    if (outbound) {
      perform(new FilterAirportInsertion.Outbound(filterId, iata));
    } else {
      perform(new FilterAirportInsertion.Return(filterId, iata));
    }
  }

  public void deleteFilterAirport(long filterId, String iata, boolean outbound) {
    if (outbound) {
      perform(new FilterAirportDeletion.Outbound(filterId, iata));
    } else {
      perform(new FilterAirportDeletion.Return(filterId, iata));
    }
  }

  /**
   * Deletes the filter's airports that are not in allIatas, so the listed ones are kept. A null or
   * empty list deletes nothing rather than everything.
   */
  public void deleteFilterAirports(long filterId, boolean outbound, List<String> allIatas) {
    if (allIatas != null && !allIatas.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      for (String odText : allIatas) {
        // quotes are doubled so a value cannot break out of the SQL literal
        sb.append("'" + String.valueOf(odText).replace("'", "''") + "',");
      }
      // Cuts the trailing comma, so that FRA and MUC become 'FRA','MUC' inside the NOT IN list.
      // The loop ran at least once, so a comma is always there to cut.
      sb.setLength(sb.length() - 1);

      if (outbound) {
        // Both branches build the same condition and differ only in the target table,
        // Filter_AirportOutbound or Filter_AirportReturn.
        final String where =
            "Filter_id"
                + "="
                + filterId
                + " and "
                + "Airport_iata"
                + " not in ("
                + sb.toString()
                + ")";
        perform(new DeleteFromTableAction("Filter_AirportOutbound", where));
      } else {
        final String where =
            "Filter_id"
                + "="
                + filterId
                + " and "
                + "Airport_iata"
                + " not in ("
                + sb.toString()
                + ")";
        perform(new DeleteFromTableAction("Filter_AirportReturn", where));
      }
    }
  }

  public void insertFilterShop(long filterId, long shopId) {
    perform(new FilterShopInsertion(filterId, shopId));
  }

  public void deleteFilterShop(long filterId, long shopId) {
    perform(new FilterShopDeletion(filterId, shopId));
  }

  public void deleteFilterShops(long filterId) {
    // Clears all shop selections of this filter, keyed on Filter_id.
    perform(new DeleteFromTableAction("Filter_Shop", "Filter_id", Long.valueOf(filterId)));
  }

  public void insertFilterPayment(long filterId, long paymentId) {
    perform(new FilterPaymentInsertion(filterId, paymentId));
  }

  public void deleteFilterPayment(long filterId, long paymentId) {
    perform(new FilterPaymentDeletion(filterId, paymentId));
  }

  public void deleteFilterPayments(long filterId) {
    // Clears all payment selections of this filter, keyed on Filter_id.
    perform(new DeleteFromTableAction("Filter_Payment", "Filter_id", Long.valueOf(filterId)));
  }

  public void insertFilterStops(long filterId, int number) {
    // Values outside 0..2 are ignored with no write and no error, so the previous selection stays
    // stored.
    if (number >= 0 && number <= 2) {
      Database.filterPut(
          application.getApplicationContext(), filterId, "stops", Integer.valueOf(number));
    }
  }

  /**
   * No range check is made here. selectFilterStopover raises the value to at least the minimum
   * when it reads it back.
   */
  public void insertFilterStopover(long filterId, int stopover) {
    Database.filterPut(
        application.getApplicationContext(), filterId, "stopover", Integer.valueOf(stopover));
  }

  /**
   * Stored as text. A stored 0 is read by selectFilterTotalPrice as "no choice" and shown as the
   * maximum price.
   */
  public void insertFilterTotalPrice(long filterId, int selectedPrice) {
    Database.filterPut(
        application.getApplicationContext(),
        filterId,
        "price",
        String.valueOf(selectedPrice));
  }

  public void insertFilterFlightTimes(
      long filterId,
      FilterFlightTime times,
      boolean isOutboundDeparture,
      boolean isOutboundArrival,
      boolean isReturnDeparture,
      boolean isReturnArrival) {
    // All eight keys are written in one filterPut call with an empty callback. A range whose flag
    // is false is stored as 0 for both ends, which selectFilterFlightTimes reads back as 0 to 48.
    Database.filterPut(
        application.getApplicationContext(),
        filterId,
        () -> {
        },
        Pair.of(
            "outboundDepartureFrom",
            isOutboundDeparture ? times.getOutboundDepartureFrom() : 0),
        Pair.of(
            "outboundDepartureTo",
            isOutboundDeparture ? times.getOutboundDepartureTo() : 0),
        Pair.of(
            "outboundArrivalFrom",
            isOutboundArrival ? times.getOutboundArrivalFrom() : 0),
        Pair.of(
            "outboundArrivalTo",
            isOutboundArrival ? times.getOutboundArrivalTo() : 0),
        Pair.of(
            "returnDepartureFrom",
            isReturnDeparture ? times.getReturnDepartureFrom() : 0),
        Pair.of(
            "returnDepartureTo",
            isReturnDeparture ? times.getReturnDepartureTo() : 0),
        Pair.of(
            "returnArrivalFrom",
            isReturnArrival ? times.getReturnArrivalFrom() : 0),
        Pair.of(
            "returnArrivalTo", isReturnArrival ? times.getReturnArrivalTo() : 0));
  }

  /**
   * OUTBOUND_DURATION and RETURN_DURATION get their own keys. Every other Filter value, not only
   * TOTAL_DURATION, writes durationTotal. The value is stored as text, and a stored -1 is skipped
   * by selectFilterDuration.
   */
  public void insertFilterDuration(long filterId, Filter filter, int value) {
    final String key;
    switch (filter) {
      case OUTBOUND_DURATION:
        key = "durationOutbound";
        break;
      case RETURN_DURATION:
        key = "durationReturn";
        break;
      default:
        key = "durationTotal";
        break;
    }
    Database.filterPut(application.getApplicationContext(), filterId, key, String.valueOf(value));
  }

  /**
   * Each Filter maps to a key ending in "Active" that stores "1" or "0".
   * hasFiltersAppliedToResultSet counts these keys, and selectFilterStopover reads stopoverActive.
   */
  public void setFilterEnabled(Filter filter, long filterId, boolean enabled) {
    final String key;
    switch (filter) {
      case AIRLINES:
        key = "airlinesActive";
        break;
      case ALLIANCES:
        key = "alliancesActive";
        break;
      case OUTBOUND_DURATION:
        key = "durationOutboundActive";
        break;
      case RETURN_DURATION:
        key = "durationReturnActive";
        break;
      case TOTAL_DURATION:
        key = "durationTotalActive";
        break;
      case SHOPS:
        key = "shopsActive";
        break;
      case STOPS:
        key = "stopsActive";
        break;
      case PAYMENTS:
        key = "paymentsActive";
        break;
      case OUTBOUND_AIRPORTS:
        key = "airportsOutboundActive";
        break;
      case RETURN_AIRPORTS:
        key = "airportsReturnActive";
        break;
      case TOTAL_PRICE:
        key = "priceActive";
        break;
      case STOPOVER:
        key = "stopoverActive";
        break;
      case TIMES_OUTBOUND_DEPARTURE:
        key = "outboundDepartureActive";
        break;
      case TIMES_OUTBOUND_ARRIVAL:
        key = "outboundArrivalActive";
        break;
      case TIMES_RETURN_DEPARTURE:
        key = "returnDepartureActive";
        break;
      case TIMES_RETURN_ARRIVAL:
        key = "returnArrivalActive";
        break;
      // Every constant has its own case. This branch only lets the compiler see key as assigned on
      // every path.
      default:
        key = "airlinesActive";
        break;
    }
    Database.filterPut(application.getApplicationContext(), filterId, key, enabled ? "1" : "0");
  }

  /**
   * Names the filters whose enabled flag setFilterEnabled can store. insertFilterDuration reuses
   * the duration constants to choose its key.
   */
  public enum Filter {
    AIRLINES,
    ALLIANCES,
    OUTBOUND_DURATION,
    RETURN_DURATION,
    TOTAL_DURATION,
    SHOPS,
    STOPS,
    PAYMENTS,
    OUTBOUND_AIRPORTS,
    RETURN_AIRPORTS,
    TOTAL_PRICE,
    STOPOVER,
    TIMES_OUTBOUND_DEPARTURE,
    TIMES_OUTBOUND_ARRIVAL,
    TIMES_RETURN_DEPARTURE,
    TIMES_RETURN_ARRIVAL,
  }

  /**
   * Chooses which airport query selectFilterAirports runs.
   */
  public enum AirportType {
    OUTBOUND,
    RETURN
  }

  // end of filter methods --------------------------------------------------------------------

  private void perform(SQLiteAction action) {
    // Each call gets the Database through Database.get and wraps it in a new Transaction that runs
    // just this one action.
    Database db = Database.get(application.getApplicationContext());
    new Transaction(db).perform(action);
  }

  public Maybe<Flight> selectFlight(long flightId) {
    return Database.selectFlight(application.getApplicationContext(), flightId);
  }

  public Maybe<Flight> selectLastFlight() {
    return Database.selectLastFlight(application.getApplicationContext());
  }

  public Maybe<Flight> selectFlightWithChecksum(String checksum, Flight defaultIfNotFound) {
    // When no flight has this checksum, the Maybe emits defaultIfNotFound instead of completing
    // empty.
    return Database.selectFlight(application.getApplicationContext(), checksum)
        .defaultIfEmpty(defaultIfNotFound);
  }

  public List<APIService> readAPIEndpoints() {
    // defer puts off the endpoint read until subscription, so it runs on the io scheduler.
    // blockingGet still makes the caller wait for the list.
    return Single.defer(
        () -> Single.just(Database.get(application.getApplicationContext()).readAPIEndpoints()))
        .subscribeOn(Schedulers.io())
        .blockingGet();
  }

  public Maybe<Shop> selectShop(long shopId) {
    return Database.selectShop(application.getApplicationContext(), shopId);
  }

  public FlightUser selectUser() {
    // Returns the stored user. When none exists, it creates one from a new EnsureUser and stores
    // it through replaceUser before returning it, so later calls find that row. The caller blocks
    // while this runs on the io scheduler.
    return Maybe
        .defer(
            () -> {
              FlightUser user =
                  Database.get(application.getApplicationContext()).user();
              if (user == null) {
                EnsureUser e = new EnsureUser();
                user = new FlightUser(e);
                replaceUser(user);
              }
              return Maybe.just(user);
            })
        .subscribeOn(Schedulers.io())
        .blockingGet();
  }

  public List<VisitTrackingAPIParameter> listAllUserVisits(
      FormularActivity caller, FlightUser user, Session session, APIServices services) {
    // Passes its arguments straight to Database.listAllVisits and runs on the caller's thread,
    // with no scheduler switch.
    return Database.get(application.getApplicationContext())
        .listAllVisits(caller, user, session, services);
  }

  public void insertVisit(VisitTrackingAPIParameter visit) {
    Database.get(application.getApplicationContext()).insertVisit(visit);
  }

  public void deleteUserVisit(VisitTrackingAPIParameter visit) {
    Database.get(application.getApplicationContext()).removeVisit(visit);
  }

  public void replaceUser(FlightUser user) {
    Database.get(application.getApplicationContext()).replaceUser(user);
    // The address from getAddresses().getAddress() is written as a FlightAddress only when
    // hasAddressData is true.
    if (user.hasAddressData()) {
      Address address = user.getAddresses().getAddress();
      Database.get(application.getApplicationContext())
          .replaceAddress(new FlightAddress(address));
    }
  }

  public void deleteAllSearchDataFromSearchesInPast() {
    // Flights departing before midnight at the start of today lose all their rows. A flight
    // departing later today is kept.
    final DateTime atStartOfToday = DateTime.now().withTimeAtStartOfDay();
    // forEach subscribes and returns at once. Because of defer, the id query itself runs on the io
    // scheduler, and each id is deleted there too.
    Observable.defer(
        () ->
            Database.selectFlightIdsWithDepartureDateBeforeTimeMillis(
                application.getApplicationContext(), atStartOfToday.getMillis()))
        .subscribeOn(Schedulers.io())
        .forEach(this::deleteAllDataForFlight);
  }

  public void deleteAllResultDataFromSearchesOlderThanTenMinutes() {
    // For flights whose search timestamp is more than ten minutes old, only result, offer, filter
    // selection and trip data is removed. The Flight, FlightLeg and Filter rows stay. The id query
    // is built on the caller's thread, while its rows are read and deleted on the io scheduler.
    final DateTime tenMinutesAgo = DateTime.now().minusMinutes(10);
    Database.selectFlightIdsWithTimestampBeforeTimeMillis(
        application.getApplicationContext(), tenMinutesAgo.getMillis())
        .subscribeOn(Schedulers.io())
        .forEach(this::deleteAllDataForResults);
  }

  /**
   * synchronized, so cleanups for several ids on io threads do not interleave their lookups and
   * transactions on this wrapper. All deletes for one flight go into a single Transaction.
   */
  private synchronized void deleteAllDataForFlight(Long id) {
    // deleting all data from tables associate with a search request (flight)
    final List<SQLiteAction> actionList = new ArrayList<>();
    // Collecting only builds actions. The leg and trip id lookups therefore still see their rows,
    // because nothing in this batch is deleted until the Transaction runs.
    collectDeleteActionsForFlight(id, actionList);
    collectDeleteActionsForResults(id, actionList);

    int numberOfActions = actionList.size();
    if (numberOfActions > 0) {
      new Transaction(Database.get(application.getApplicationContext()))
          .perform(actionList.toArray(new SQLiteAction[numberOfActions]));
    }
  }

  private void deleteAllDataForResults(Long id) {
    // deleting the result, offer, filter selection and trip data of a search request (flight)
    final List<SQLiteAction> actionList = new ArrayList<>();
    collectDeleteActionsForResults(id, actionList);

    int numberOfActions = actionList.size();
    if (numberOfActions > 0) {
      new Transaction(Database.get(application.getApplicationContext()))
          .perform(actionList.toArray(new SQLiteAction[numberOfActions]));
    }
  }

  private void collectDeleteActionsForFlight(Long flightId, List<SQLiteAction> actionList) {
    // Both FlightLeg ids are read with blockingGet before any delete runs, since the Flight row
    // they are looked up from is removed in the same batch.
    final Long departureId =
        Database.selectOutboundFlightLegId(application.getApplicationContext(), flightId)
            .blockingGet();
    final Long returnId =
        Database.selectReturnFlightLegId(application.getApplicationContext(), flightId)
            .blockingGet();

    actionList.add(new DeleteFromTableAction("Flight", "_id", flightId));
    actionList.add(new DeleteFromTableAction("FlightLeg", "_id", departureId));
    actionList.add(new DeleteFromTableAction("FlightLeg", "_id", returnId));
    // The Filter table is matched on Flight_id here, unlike the selection tables, which are
    // matched on Filter_id.
    actionList.add(new DeleteFromTableAction("Filter", "Flight_id", flightId));
  }

  private void collectDeleteActionsForResults(Long flightId, List<SQLiteAction> actionList) {
    // The flight id is also passed as Filter_id to the selection tables below, so those deletes
    // match filters whose id equals the flight id.
    actionList.add(new DeleteFromTableAction("Result", "Flight_id", flightId));
    actionList.add(new DeleteFromTableAction("Offer", "Flight_id", flightId));

    actionList.add(
        new DeleteFromTableAction("Filter_Airline", "Filter_id", flightId));
    actionList.add(
        new DeleteFromTableAction(
            "Filter_AirportOutbound", "Filter_id", flightId));
    actionList.add(
        new DeleteFromTableAction(
            "Filter_AirportReturn", "Filter_id", flightId));
    actionList.add(
        new DeleteFromTableAction("Filter_Alliance", "Filter_id", flightId));
    actionList.add(
        new DeleteFromTableAction("Filter_Payment", "Filter_id", flightId));
    actionList.add(new DeleteFromTableAction("Filter_Shop", "Filter_id", flightId));

    // Trip ids are fetched with blockingGet on the current thread, which is an io thread when this
    // is reached from the cleanup methods.
    ArrayList<Long> departureIds =
        Database.selectOutboundTripIds(application.getApplicationContext(), flightId)
            .collectInto(new ArrayList<Long>(), ArrayList::add)
            .blockingGet();
    ArrayList<Long> returnIds =
        Database.selectReturnTripIds(application.getApplicationContext(), flightId)
            .collectInto(new ArrayList<Long>(), ArrayList::add)
            .blockingGet();

    // Each trip gets its Trip row and all Leg rows with that Trip_id queued for deletion, outbound
    // trips before return trips.
    for (Long departureId : departureIds) {
      actionList.add(new DeleteFromTableAction("Trip", "_id", departureId));
      actionList.add(
          new DeleteFromTableAction("Leg", "Trip_id", departureId));
    }
    for (Long returnId : returnIds) {
      actionList.add(new DeleteFromTableAction("Trip", "_id", returnId));
      actionList.add(new DeleteFromTableAction("Leg", "Trip_id", returnId));
    }
  }

  /**
   * Emits the raw key/value rows of the filter. The select methods above parse these strings
   * themselves.
   */
  public Observable<Pair<String, String>> filter(long filterId) {
    return Database.filter(application.getApplicationContext(), filterId);
  }

  public Single<Boolean> hasFiltersAppliedToResultSet(long filterId) {
    // Counts filter keys that end in "Active" and hold "1". For example, priceActive=1 and
    // shopsActive=0 give a count of 1 and true, while all flags at 0, or no rows at all, give
    // false.
    return Database
        .filter(application.getApplicationContext(), filterId)
        .filter((Predicate<Pair<String, String>>) pair ->
            pair.getKey().endsWith("Active") && "1".equals(pair.getValue()))
        .count()
        .map(count -> count > 0L);
  }

  public Observable<PriceMatrixUserSearchedPrice> getSearchDataForPriceMatrix(
      final String depAirport,
      final String arrAirport,
      final DateTime date,
      final int adults,
      final int children,
      final int infants,
      final int cabinClass) {
    final Context context = application.getApplicationContext();

    // Loads the named SQL file and binds passengers, cabin class and both airports. It then binds
    // a window from two days before to two days after date, in epoch milliseconds. The three nulls
    // and -1 are passed to select as they stand.
    return Database.get(context)
        .select(
            context,
            "sql/oneway/flights_price_matrix.sql",
            null,
            null,
            -1,
            String.valueOf(adults),
            String.valueOf(children),
            String.valueOf(infants),
            String.valueOf(cabinClass),
            depAirport,
            arrAirport,
            String.valueOf(date.minusDays(2).getMillis()),
            String.valueOf(date.plusDays(2).getMillis()))
        .map(
            dataParts -> {
              PriceMatrixUserSearchedPrice returnObject = new PriceMatrixUserSearchedPrice();
              // Each row carries the outbound date in epoch milliseconds in column 0 and the price
              // in column 1.
              returnObject.setOutDate(new DateTime(Long.valueOf(dataParts[0])));
              returnObject.setPrice(Double.valueOf(dataParts[1]));
              return returnObject;
            });
  }

  public Observable<PriceMatrixUserSearchedPrice> getSearchDataForPriceMatrix(
      final String depAirport,
      final String arrAirport,
      final DateTime outDate,
      final DateTime retDate,
      final int adults,
      final int children,
      final int infants,
      final int cabinClass) {
    final Context context = application.getApplicationContext();

    // The return-trip variant binds the airports twice, the second time swapped for the way back.
    // Each of outDate and retDate gets its own window of two days either side.
    return Database.get(context)
        .select(
            context,
            "sql/flights_price_matrix.sql",
            null,
            null,
            -1,
            String.valueOf(adults),
            String.valueOf(children),
            String.valueOf(infants),
            String.valueOf(cabinClass),
            depAirport,
            arrAirport,
            arrAirport,
            depAirport,
            String.valueOf(outDate.minusDays(2).getMillis()),
            String.valueOf(outDate.plusDays(2).getMillis()),
            String.valueOf(retDate.minusDays(2).getMillis()),
            String.valueOf(retDate.plusDays(2).getMillis()))
        .map(
            dataParts -> {
              PriceMatrixUserSearchedPrice returnObject = new PriceMatrixUserSearchedPrice();
              // In this query, column 1 holds the return date in epoch milliseconds, so the price
              // moves to column 2.
              returnObject.setOutDate(new DateTime(Long.valueOf(dataParts[0])));
              returnObject.setRetDate(new DateTime(Long.valueOf(dataParts[1])));
              returnObject.setPrice(Double.valueOf(dataParts[2]));
              return returnObject;
            });
  }
}
