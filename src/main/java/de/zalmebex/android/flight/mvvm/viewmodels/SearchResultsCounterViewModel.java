/*
 * Publishes result counts under RESULTS_COUNTER, and resetting publishes zero through the same
 * path.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

public class SearchResultsCounterViewModel extends BaseViewModel {
    private final static LiveDataIndex INDEX = LiveDataIndex.RESULTS_COUNTER;

    public SearchResultsCounterViewModel() {
        super(INDEX);
    }

    public void setCounterTo(int count) {
        update(INDEX, count);
    }

    public void resetCounter() {
        update(INDEX, 0);
    }
}
