/*
 * Keeps the per-flight time-window filters (outbound and return, departure and arrival) in step
 * between the database, the screen and analytics. initialize loads the stored FilterFlightTime on
 * an io thread and hands it to update on the main thread. The four set methods then edit that same
 * object in place and each records which window it changed. applyFlightTimesFilter reports the
 * last recorded change to analytics, then calls update to persist and publish the object.
 * initialize has to run first so that flightId and flightTime are set.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import static de.zalmebex.android.reise.utils.Fragments.Animation.SLIDE_IN_LEFT;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.fragments.FilterFlightTimesFragment;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.models.FilterFlightTime;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterFlightTimesViewModel extends BaseViewModel {

    /**
     * Holds the load subscription so onCleared can dispose it, which stops a late result from
     * reaching update.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Analytics analytics;
    private boolean isInitialized;
    private long flightId;
    /**
     * Each set method overwrites this, so only the window changed last is tracked when the filter
     * is applied.
     */
    private TrackingState trackingState;
    private FilterFlightTime flightTime;
    private final DatabaseWrapper dbWrap;

    public FilterFlightTimesViewModel(Analytics analytics, DatabaseWrapper dbWrap) {
        super(LiveDataIndex.FILTER_FLIGHT_TIMES);
        this.analytics = analytics;
        this.dbWrap = dbWrap;
    }

    public FilterFlightTimesViewModel initialize(long flightId) {
        this.flightId = flightId;
        isInitialized = true;

        // The select runs on an io thread and its result arrives on the main thread, where update
        // stores it as flightTime and publishes it.
        Disposable disposable = dbWrap.selectFilterFlightTimes(flightId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> update(value));
        disposables.add(disposable);
        return this;
    }

    @Override
    public void onCleared() {
        disposables.dispose();
    }

    /**
     * Persists and publishes a filter state. A window counts as active when either bound has moved
     * off its limit. For example, with min 0, max 24, from 6 and to 24, from differs from min, so
     * the window is active; with from 0 and to 24 it is not.
     */
    public void update(FilterFlightTime flightTime) {
        this.flightTime = flightTime;
        boolean isOutboundDepartureActive = flightTime.getOutboundDepartureFrom() != flightTime.getOutboundDepartureMin()
                || flightTime.getOutboundDepartureTo() != flightTime.getOutboundDepartureMax();
        boolean isOutboundArrivalActive = flightTime.getOutboundArrivalFrom() != flightTime.getOutboundArrivalMin()
                || flightTime.getOutboundArrivalTo() != flightTime.getOutboundArrivalMax();
        boolean isReturnDepartureActive = flightTime.getReturnDepartureFrom() != flightTime.getReturnDepartureMin()
                || flightTime.getReturnDepartureTo() != flightTime.getReturnDepartureMax();
        boolean isReturnArrivalActive = flightTime.getReturnArrivalFrom() != flightTime.getReturnArrivalMin()
                || flightTime.getReturnArrivalTo() != flightTime.getReturnArrivalMax();

        // Each window gets its own enabled flag, and the same four flags are stored together with
        // the times.
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.TIMES_OUTBOUND_DEPARTURE, flightId, isOutboundDepartureActive);
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.TIMES_OUTBOUND_ARRIVAL, flightId, isOutboundArrivalActive);
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.TIMES_RETURN_DEPARTURE, flightId, isReturnDepartureActive);
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.TIMES_RETURN_ARRIVAL, flightId, isReturnArrivalActive);
        dbWrap.insertFilterFlightTimes(flightId, flightTime, isOutboundDepartureActive, isOutboundArrivalActive, isReturnDepartureActive, isReturnArrivalActive);
        // Observers are notified only after all database writes have been issued.
        super.update(LiveDataIndex.FILTER_FLIGHT_TIMES, flightTime);
    }

    public void setOutboundDeparture(int from, int to) {
        // This changes only the in-memory object that initialize loaded; nothing is written until
        // applyFlightTimesFilter runs.
        trackingState = TrackingState.FILTER_TIMES_OUTBOUND_DEPARTURE;
        flightTime.setOutboundDepartureFrom(from);
        flightTime.setOutboundDepartureTo(to);
    }

    public void setOutboundArrival(int from, int to) {
        trackingState = TrackingState.FILTER_TIMES_OUTBOUND_ARRIVAL;
        flightTime.setOutboundArrivalFrom(from);
        flightTime.setOutboundArrivalTo(to);
    }

    public void setReturnDeparture(int from, int to) {
        trackingState = TrackingState.FILTER_TIMES_RETURN_DEPARTURE;
        flightTime.setReturnDepartureFrom(from);
        flightTime.setReturnDepartureTo(to);
    }

    public void setReturnArrival(int from, int to) {
        trackingState = TrackingState.FILTER_TIMES_RETURN_ARRIVAL;
        flightTime.setReturnArrivalFrom(from);
        flightTime.setReturnArrivalTo(to);
    }

    public void applyFlightTimesFilter() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterFlightTimesViewModel.initialize() needs to be called");
        }
        // trackingState stays null until one of the set methods has run, so applying without a
        // change tracks nothing.
        if (trackingState != null) {
            trackingState.track(analytics);
        }
        update(flightTime);
    }

    /**
     * Adds FilterFlightTimesFragment into search_container with a slide-in animation and passes
     * the analytics instance as an argument.
     */
    public void openFilterFlightTimes(FragmentActivity activity) {
        Fragments.of(activity, new FilterFlightTimesFragment(), R.id.search_container)
                .withName("t7")
                .withArgument("k7", analytics)
                .animate(SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }
}
