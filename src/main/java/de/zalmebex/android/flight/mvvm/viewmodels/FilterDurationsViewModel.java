/*
 * Loads the stored duration filter for one flight, takes either a total selection or per-leg
 * selections, and turns that choice into leg filters in the database. The total and the per-leg
 * values exclude each other: setting one clears the other. Changes stay in the held FlightDuration
 * until an apply method runs update, which writes the leg filters and then publishes the object to
 * the single FILTER_FLIGHT_DURATION slot.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.fragments.FilterFlightDurationsFragment;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.models.FlightDuration;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterDurationsViewModel extends BaseViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Analytics analytics;
    private final DatabaseWrapper dbWrap;
    private long flightId;
    private boolean isInitialized;
    private FlightDuration flightDuration;

    public FilterDurationsViewModel(final Analytics analytics, final DatabaseWrapper dbWrap) {
        super(LiveDataIndex.FILTER_FLIGHT_DURATION);
        this.analytics = analytics;
        this.dbWrap = dbWrap;
    }

    /**
     * The load is asynchronous, and flightDuration stays null until its result arrives, so the
     * update and apply methods must not run before then. The loaded value passes through the same
     * update, so the stored filters are rewritten on the main thread at load time.
     */
    public FilterDurationsViewModel initialize(final long flightId) {
        this.flightId = flightId;
        this.isInitialized = true;

        final Disposable disposable = dbWrap.selectFilterDuration(flightId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> update(value));
        disposables.add(disposable);
        return this;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Clearing both legs makes update take the total branch, where the leg values are then derived
     * from the total.
     */
    public void updateTotalDuration(final int duration) {
        flightDuration.unselectOutbound();
        flightDuration.unselectReturn();
        flightDuration.setTotalSelected(duration);
    }

    /**
     * Clearing the total routes update to the per-leg branch; the other leg's selection is left as
     * it is.
     */
    public void updateOutboundDuration(final int duration) {
        flightDuration.unselectTotal();
        flightDuration.setOutboundSelected(duration);
    }

    public void updateReturnDuration(final int duration) {
        flightDuration.unselectTotal();
        flightDuration.setReturnSelected(duration);
    }

    /**
     * The two apply methods differ only in the analytics event they record.
     */
    public void applyTotalDurationFilter() {
        analytics.trackEvent(EventIndex.FILTER_DURATION_TOTAL);
        update(flightDuration);
    }

    public void applyDurationPerRouteFilter() {
        analytics.trackEvent(EventIndex.FILTER_DURATION_PERROUTE);
        update(flightDuration);
    }

    private void update(final FlightDuration flightDuration) {
        this.flightDuration = flightDuration;
        if (flightDuration.isTotalSelected()) {
            final int totalSelected = flightDuration.getTotalSelected();
            // A total equal to the larger leg maximum restricts nothing, so both leg filters are
            // stored as 0 and disabled. Otherwise each leg is capped at its own maximum and
            // enabled. With maxima of 300 and 420 and a total of 360, outbound gets min(360, 300)
            // = 300 and return gets 360; a total of 420 disables both.
            if (totalSelected == Math.max(this.flightDuration.getOutboundMaximum(), this.flightDuration.getReturnMaximum())) {
                dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.OUTBOUND_DURATION, 0);
                dbWrap.setFilterEnabled(DatabaseWrapper.Filter.OUTBOUND_DURATION, flightId, false);
                dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.RETURN_DURATION, 0);
                dbWrap.setFilterEnabled(DatabaseWrapper.Filter.RETURN_DURATION, flightId, false);
            } else {
                final int outboundDuration = Math.min(totalSelected, flightDuration.getOutboundMaximum());
                this.flightDuration.setOutboundSelected(outboundDuration);
                dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.OUTBOUND_DURATION, outboundDuration);
                dbWrap.setFilterEnabled(DatabaseWrapper.Filter.OUTBOUND_DURATION, flightId, true);

                final int returnDuration = Math.min(totalSelected, flightDuration.getReturnMaximum());
                this.flightDuration.setReturnSelected(returnDuration);
                dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.RETURN_DURATION, returnDuration);
                dbWrap.setFilterEnabled(DatabaseWrapper.Filter.RETURN_DURATION, flightId, true);
            }
        } else {
            // A leg whose selection is 0 or less is skipped, so no write happens for it.
            if (flightDuration.isOutboundSelected()) {
                outboundTrip(this.flightDuration);
            }
            if (flightDuration.isReturnSelected()) {
                returnTrip(this.flightDuration);
            }
        }
        update(LiveDataIndex.FILTER_FLIGHT_DURATION, this.flightDuration);
    }

    /**
     * Selecting the full maximum removes the filter by storing 0 and disabling it, a smaller value
     * is stored and enabled, and a value above the maximum changes nothing. With a maximum of 300,
     * a selection of 300 disables the filter, 240 stores 240, and 310 writes nothing.
     */
    private void outboundTrip(final FlightDuration durtion) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterDurationsViewModel.initialize() needs to be called");
        }
        final int selectedOutboundDuration = durtion.getOutboundSelected();
        final int maxOutboundDuration = durtion.getOutboundMaximum();
        if (selectedOutboundDuration == maxOutboundDuration) {
            dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.OUTBOUND_DURATION, 0);
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.OUTBOUND_DURATION, flightId, false);
        } else if (selectedOutboundDuration < maxOutboundDuration) {
            dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.OUTBOUND_DURATION, selectedOutboundDuration);
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.OUTBOUND_DURATION, flightId, true);
        }
    }

    /**
     * Applies the same rule as outboundTrip to the return leg filter.
     */
    private void returnTrip(final FlightDuration duration) {
        if (!isInitialized) {
            throw new IllegalStateException("FilterDurationsViewModel.initialize() needs to be called");
        }
        final int selectedReturnDuration = duration.getReturnSelected();
        final int maxReturnDuration = duration.getReturnMaximum();
        if (selectedReturnDuration == maxReturnDuration) {
            dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.RETURN_DURATION, 0);
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.RETURN_DURATION, flightId, false);
        } else if (selectedReturnDuration < maxReturnDuration) {
            dbWrap.insertFilterDuration(flightId, DatabaseWrapper.Filter.RETURN_DURATION, selectedReturnDuration);
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.RETURN_DURATION, flightId, true);
        }
    }

    /**
     * Adds a new FilterFlightDurationsFragment into R.id.fragmentContainer through the Fragments
     * builder. The builder passes analytics as an argument, sets a slide-in-from-left animation
     * and calls stack() before doAdd(). The result of doAdd is ignored, as the warning suppression
     * notes.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void openFilterDurations(final FragmentActivity activity) {
        final FilterFlightDurationsFragment fragment = new FilterFlightDurationsFragment();
        Fragments.of(activity, fragment, R.id.fragmentContainer)
                .withName("t8")
                .withArgument("k7", analytics)
                .animate(Fragments.Animation.SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }

}
