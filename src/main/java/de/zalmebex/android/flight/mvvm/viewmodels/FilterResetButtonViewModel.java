/*
 * Clears the stored filters of one flight through dbWrap.resetFilters, publishes true, and asks
 * the open-filter button model to recount its active filters. initialize must supply the flight id
 * and that model before resetFilters is called.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.io.DatabaseWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterResetButtonViewModel extends BaseViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final DatabaseWrapper dbWrap;
    private boolean isInitialized;
    private long flightId;
    /**
     * Set by initialize and used in the reset callback to refresh the active-filter count.
     */
    private OpenFilterViewButtonViewModel openFilterViewButtonViewModel;

    public FilterResetButtonViewModel(DatabaseWrapper dbWrap) {
        super(LiveDataIndex.FILTER_RESET);
        this.dbWrap = dbWrap;
    }

    public FilterResetButtonViewModel initialize(long flightId, OpenFilterViewButtonViewModel openFilterViewButtonViewModel) {
        this.flightId = flightId;
        this.openFilterViewButtonViewModel = openFilterViewButtonViewModel;
        isInitialized = true;
        return this;
    }

    @Override
    public void onCleared() {
        disposables.dispose();
    }

    public void resetFilters() {
        if (!isInitialized) {
            throw new IllegalStateException("FilterResetButtonViewModel.initialize() needs to be called");
        }

        // The reset runs on an io thread, since subscribeOn applies wherever it sits in the chain.
        // Its result is ignored, and the callback runs on the main thread.
        Disposable disposable = dbWrap.resetFilters(flightId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(i -> {
                    // Observers learn of the reset first, and then the active-filter count is
                    // recomputed for the same flight.
                    update(LiveDataIndex.FILTER_RESET, true);
                    openFilterViewButtonViewModel.countActiveFilters(flightId);
                });
        disposables.add(disposable);
    }
}
