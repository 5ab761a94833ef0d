/*
 * Stores one search result for a flight. It first looks up a Result row by flight id and both trip
 * cluster keys. Only when none is found does it insert the outbound trip, the optional return
 * trip, each trip's legs, and last the Result row that points at the trip ids. Every step blocks
 * the calling thread on its RxJava lookup. On error, rows in Leg, Trip and Result after the given
 * timestamp are removed through Database.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;
import de.zalmebex.android.flight.models.Leg;
import de.zalmebex.android.flight.models.Result;
import de.zalmebex.android.flight.models.Trip;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.operators.observable.ObservableReduceSeedSingle;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ResultInsertion extends SQLiteActionAdapter {

  private final Result result;
  private final long flightId;
  private final Context context;

  public ResultInsertion(Context context, Result result, long flightId) {
    this.context = context;
    this.result = result;
    this.flightId = flightId;
  }

  @Override
  public long perform(SQLite dbHelper) {

    SQLiteDatabase db = dbHelper.getWritableDatabase();

    Maybe existingResultId = Database.selectResultId(FlightApplication.get(), flightId, result.getOutboundTripClusterKey(),
        result.getReturnTripClusterKey());
    Long defaultResultId = -1L;
    ObjectHelper.requireNonNull(defaultResultId, "defaultValue is null");
    // Subscribing a BlockingMultiObserver and calling blockingGet(-1) waits for the Maybe and
    // yields -1 when it completes empty. So -1 here means the result is not stored yet.
    BlockingMultiObserver observer = new BlockingMultiObserver<>();
    existingResultId.subscribe(observer);
    long resultId = (Long) observer.blockingGet(defaultResultId);
    if (resultId == -1) {
      long outboundTripId = trip(result.getOutboundTrip(), db);
      // A result without a return trip stores -1 as returnTrip_id.
      long returnTripId = result.getReturnTrip() == null ? -1 : trip(result.getReturnTrip(), db);

      resultId = insertResult(outboundTripId, result.getOutboundTripClusterKey(), returnTripId, result
          .getReturnTripClusterKey(), db);
    }
    return resultId;
  }

  @Override
  public void onError(Context context, long timestamp) {
    // Rows are cleared from all three tables this class writes, Leg first, then Trip, then Result.
    Database.deleteAfterTimestamp(FlightApplication.get(), "Leg", timestamp);
    Database.deleteAfterTimestamp(FlightApplication.get(), "Trip", timestamp);
    Database.deleteAfterTimestamp(FlightApplication.get(), "Result", timestamp);
  }

  private long trip(Trip trip, SQLiteDatabase sqLiteDatabase) {
    // trip must be non-null here, because maxStopoverMinutes calls trip.size() before insertTrip
    // checks for null.
    long maxStopoverMinutes = maxStopoverMinutes(trip);
    // Single.just runs insertTrip eagerly, so blockingGet simply hands back the insert id.
    long tripId = Single.just(insertTrip(trip, maxStopoverMinutes, sqLiteDatabase)).blockingGet();
    // Each leg gets the trip id as its key. If the trip insert returned -1, insertLeg skips every
    // leg.
    for (Leg leg : trip) {
      insertLeg(leg, tripId, sqLiteDatabase);
    }
    return tripId;
  }

  private long maxStopoverMinutes(Trip trip) {
    // A single-leg trip has no stopover, so the maximum is 0.
    if (trip.size() == 1) {
      return 0;
    }
    final List<Long> stopoverDurations = new ArrayList<>();
    // Legs are streamed from index 1 on, and the first leg's arrival serves as the seed.
    Observable<Leg> legs = Observable.range(1, trip.size() - 1).map(trip::get);
    Long firstArrival = trip.get(0).getArrivalTime().getMillis();
    // collects the minutes between the arrival of one leg and the departure of the next
    BiFunction<Long, Leg, Long> reducer = (prev, leg) -> {
      // Example: leg 0 arrives 10:00, leg 1 departs 11:30 and arrives 13:00, and leg 2 departs
      // 13:45. This records 90 and then 45, and the result is 90. The integer division truncates,
      // so a gap of 90.5 minutes counts as 90.
      stopoverDurations.add((leg.getDepartureTime().getMillis() - prev) / (1000 * 60));
      return leg.getArrivalTime().getMillis();
    };
    ObjectHelper.requireNonNull(firstArrival, "seed is null");
    ObjectHelper.requireNonNull(reducer, "reducer is null");
    // The reduce over legs only fills stopoverDurations as a side effect. When it completes,
    // flatMapMaybe takes the largest collected gap. The list holds at least one entry because size
    // is above 1 here. The work runs on the io scheduler while the caller blocks.
    return RxJavaPlugins.onAssembly(new ObservableReduceSeedSingle<>(legs, firstArrival, reducer))
        .flatMapMaybe(lastArrival -> Observable.fromIterable(stopoverDurations).reduce(Math::max))
        .subscribeOn(Schedulers.io())
        .blockingGet();
  }

  private long insertResult(long outboundTripId, String outboundTripClusterKey, long returnTripId,
                            String returnTripClusterKey, SQLiteDatabase sqLiteDatabase) {

    ContentValues values = new ContentValues();

    values.put("outboundTrip_id", outboundTripId);
    values.put("returnTrip_id", returnTripId);
    values.put("Flight_id", flightId);
    values.put("outboundTrip_clusterKey", outboundTripClusterKey);
    values.put("returnTrip_clusterKey", returnTripClusterKey);
    return sqLiteDatabase.insert("Result", null, values);
  }

  private long insertTrip(Trip trip, long maxStopoverMinutes, SQLiteDatabase sqLiteDatabase) {
    // A null trip yields -1, which insertLeg reads as no trip.
    if (trip == null) {
      return -1;
    }

    ContentValues values = new ContentValues();
    String durationString = trip.getDuration();
    if (durationString != null) {
      // The duration is parsed as hours:minutes, so "2:35" gives 2*60+35 = 155 durationMinutes. A
      // missing part or a non-number throws.
      String[] durations = durationString.split("[:]");
      values.put("duration", durationString);
      values.put("durationMinutes", Integer.valueOf(durations[0]) * 60 + Integer.valueOf(durations[1]));
      values.put("maxStopoverMinutes", maxStopoverMinutes);
    } else {
      values.put("duration", "");
      // Integer.MAX_VALUE puts a trip with unknown duration last in any ascending sort on
      // durationMinutes.
      values.put("durationMinutes", Integer.MAX_VALUE);
      values.put("maxStopoverMinutes", 0L);
    }

    return sqLiteDatabase.insert("Trip", null, values);
  }

  private long insertLeg(Leg leg, long tripId, SQLiteDatabase sqLiteDatabase) {

    // -1 means the trip was null or its insert failed, so no leg is written.
    if (tripId == -1) {
      return -1;
    }

    ContentValues values = new ContentValues();

    values.put("Trip_id", Long.valueOf(tripId));

    String flightNumber = leg.getFlightNumber();
    values.put("flightnumber", flightNumber);
    // The first two characters of the flight number become the airline code, so "AB123" gives
    // "AB". A flight number shorter than two characters throws.
    values.put("airlineCode", flightNumber.substring(0, 2));
    values.put("duration", leg.getDuration());
    values.put("departureIata", leg.getDepartureIata());
    values.put("arrivalIata", leg.getArrivalIata());
    values.put("departureTime", leg.getDepartureTime().getMillis());
    values.put("arrivalTime", leg.getArrivalTime().getMillis());
    return sqLiteDatabase.insert("Leg", null, values);
  }
}
