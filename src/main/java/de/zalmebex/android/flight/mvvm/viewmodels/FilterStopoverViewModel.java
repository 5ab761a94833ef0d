/*
 * Keeps the stopover filter of one flight in step between the database and the screen. initialize
 * loads the stored FilterStopover on an io thread and passes it to update on the main thread.
 * select then edits that object in place. applyStopoverFilter tracks an analytics event and runs
 * update again to persist and publish the selection.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.models.FilterStopover;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterStopoverViewModel extends BaseViewModel {

    private final DatabaseWrapper dbWrap;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Analytics analytics;
    /**
     * Loaded by initialize; select needs it to be set before it runs.
     */
    private FilterStopover stopover;
    private boolean isInitialized;
    private long flightId;

    public FilterStopoverViewModel(DatabaseWrapper dbWrap, Analytics analytics) {
        super(LiveDataIndex.FILTER_STOPOVER);
        this.dbWrap = dbWrap;
        this.analytics = analytics;
    }

    public FilterStopoverViewModel initialize(long flightId) {
        this.flightId = flightId;
        isInitialized = true;
        Disposable disposable = dbWrap.selectFilterStopover(flightId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> update(value));
        disposables.add(disposable);
        return this;
    }

    /**
     * Nothing is stored until applyStopoverFilter calls update.
     */
    public void select(int selected) {
        stopover.setSelected(selected);
    }

    public void applyStopoverFilter() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterStopoverViewModel.initialize() needs to be called");
        }
        analytics.trackEvent(EventIndex.FILTER_DURATION_STOPOVER);
        update(stopover);
    }

    public void update(FilterStopover stopover) {
        this.stopover = stopover;
        // The larger of the two maxima is the no-limit value. With outbound max 3 and return max
        // 5, selecting 5 stores 0 and disables the filter, while selecting 3 stores 3 and enables
        // it.
        final int max = Math.max(stopover.getOutboundFlightMax(), stopover.getReturnFlightMax());
        // selecting the maximum means no restriction, stored as 0
        if (this.stopover.getSelected().equals(max)) {
            dbWrap.insertFilterStopover(flightId, 0);
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPOVER, flightId, false);
        } else {
            dbWrap.insertFilterStopover(flightId, this.stopover.getSelected());
            dbWrap.setFilterEnabled(DatabaseWrapper.Filter.STOPOVER, flightId, true);
        }
        // Observers get the object with the selected value as chosen, even when 0 was stored.
        super.update(LiveDataIndex.FILTER_STOPOVER, stopover);
    }

    @Override
    public void onCleared() {
        disposables.dispose();
    }
}
