/*
 * Stores which stop limit applies to a flight's results and whether the STOPS filter is on.
 * initialize reads the stored value synchronously and publishes it once. Each select method then
 * tracks its own analytics event and writes a value of 0, 1 or 2 together with the matching
 * enabled flag.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.models.FilterStopsItem;

import io.reactivex.schedulers.Schedulers;

public class FilterStopsViewModel extends BaseViewModel {

    private final DatabaseWrapper dbWrap;
    private final Analytics analytics;
    private boolean isInitialized;
    private long flightId;

    public FilterStopsViewModel(Analytics analytics, DatabaseWrapper dbWrap) {
        super(LiveDataIndex.FILTER_STOPS);
        this.analytics = analytics;
        this.dbWrap = dbWrap;
    }

    public FilterStopsViewModel initialize(long flightId) {
        this.flightId = flightId;
        // blockingGet waits for the io-thread read, so the value is known before update runs and
        // before isInitialized is set.
        final int checkId = dbWrap.selectFilterStops(flightId).subscribeOn(Schedulers.io()).blockingGet();
        update(LiveDataIndex.FILTER_STOPS, new FilterStopsItem(checkId, true));
        isInitialized = true;
        return this;
    }

    /**
     * The select methods write to the database only; none of them publishes anything to observers.
     */
    public void selectDirectFlights() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterStopsViewModel.initialize(long flightId) needs to be called");
        }
        analytics.trackEvent(EventIndex.FILTER_DIRECTFLIGHT);
        dbWrap.insertFilterStops(flightId, 0);
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPS, flightId, true);
    }

    public void selectMaximumOneStop() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterStopsViewModel.initialize(long flightId) needs to be called");
        }
        analytics.trackEvent(EventIndex.FILTER_ONESTOP);
        dbWrap.insertFilterStops(flightId, 1);
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPS, flightId, true);
    }

    public void selectAllStops() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterStopsViewModel.initialize(long flightId) needs to be called");
        }
        analytics.trackEvent(EventIndex.FILTER_ALLSTOPS);
        // 2 is the only value stored with the filter disabled, while 0 and 1 both keep it enabled.
        dbWrap.insertFilterStops(flightId, 2);
        dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPS, flightId, false);
    }
}
