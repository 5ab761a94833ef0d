/*
 * Feeds the results screen's filter button with the number of active filters for a flight, and
 * opens the filter view. initialize stores the app bar model and publishes a first count.
 * countActiveFilters can be called again later to refresh the count. openFilterView requires
 * initialize to have run.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.activities.ResultsActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.io.DatabaseWrapper;

import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.tuple.Pair;

public class OpenFilterViewButtonViewModel extends BaseViewModel {

    private final DatabaseWrapper dbWrap;
    private final Analytics analytics;
    private boolean isInitialized;
    private SearchResultsAppBarViewModel appBarViewModel;

    public OpenFilterViewButtonViewModel(Analytics analytics, DatabaseWrapper dbWrap) {
        super(LiveDataIndex.RESULTS_FILTER_BUTTON);
        this.analytics = analytics;
        this.dbWrap = dbWrap;
    }

    public void initialize(long flightId, SearchResultsAppBarViewModel appBarViewModel) {
        this.appBarViewModel = appBarViewModel;
        this.isInitialized = true;
        countActiveFilters(flightId);
    }

    public void countActiveFilters(long flightId) {
        // Publishes a Long count of filter pairs whose key ends with Active and whose value is the
        // string 1, leaving out alliancesActive. The query runs on IO, but blockingGet makes the
        // caller wait. Example: a pair xActive with value 1, alliancesActive with 1 and yActive
        // with 0 give a count of 1.
        super.update(LiveDataIndex.RESULTS_FILTER_BUTTON,
                dbWrap.filter(flightId)
                        .filter((Predicate<Pair<String, String>>) filter -> {
                            if (filter.getKey().equals("alliancesActive")) {
                                return false;
                            }
                            return filter.getKey().endsWith("Active") && "1".equals(filter.getValue());
                        })
                        .count()
                        .subscribeOn(Schedulers.io())
                        .blockingGet()
        );
    }

    public void openFilterView(ResultsActivity activity) {
        // appBarViewModel is set only by initialize, so this check also keeps the call below from
        // reaching a null model.
        if (!this.isInitialized)
            throw new IllegalStateException("FilterButtonViewModel.initialize(appBarViewModel) needs to be called");

        this.appBarViewModel.expand(false);
        this.analytics.trackEvent(EventIndex.RESULTS_FILTER);
        activity.openFilterFragment();
    }
}
