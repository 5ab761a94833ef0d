/*
 * Builds one of two search view models on each get() call from the same four dependencies, and the
 * kind fixed at construction picks which one. Both branches read the application straight from the
 * holder's instance field. They resolve the coordinator, search repository and tracker through
 * their providers and pass all four in the same order. Only the class being constructed differs.
 */
package app.factories;

import de.zalmebex.android.flight.app.FlightApplication;

import dagger.internal.Factory;
import app.core.ContextHolder;

import app.analytics.TrackerDispatcher;
import javax.inject.Provider;


import app.search2.SearchFormRepository;



import app.search.SearchRepository;

import app.flight.search.FilterObserverViewModel;
import app.flight.search.FlightSearchStateViewModel;

public final class PairedServiceFactory implements Factory {
    // selects which view model get() builds
    public final int kind;
    /**
     * Only its public instance field is read, not its get(); whatever that field holds when get()
     * runs is cast to FlightApplication.
     */
    public final ContextHolder appProvider;
    public final Provider resultsCoordinatorProvider;
    public final Provider searchRepositoryProvider;
    public final Provider campaignTrackerProvider;

    public PairedServiceFactory(
            Object component,
            ContextHolder appProvider,
            Provider resultsCoordinatorProvider,
            Provider searchRepositoryProvider,
            Provider campaignTrackerProvider,
            int kind) {
        this.kind = kind;
        this.appProvider = appProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
    }

    @Override
    public final Object get() {
        // Only 0 selects the state view model; any other value, such as 1 or -3, falls to default
        // and builds the filter observer view model.
        switch (this.kind) {
            case 0:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    // Java evaluates arguments left to right, so the search repository is resolved
                    // before the tracker, and a new view model is created on every call.
                    return new FlightSearchStateViewModel(app, resultsCoordinator, (SearchRepository) this.searchRepositoryProvider.get(), (TrackerDispatcher) this.campaignTrackerProvider.get());
                }
            default:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    // Same dependencies and argument order as case 0, so a change to one
                    // constructor's signature usually has to be mirrored here.
                    return new FilterObserverViewModel(app, resultsCoordinator, (SearchRepository) this.searchRepositoryProvider.get(), (TrackerDispatcher) this.campaignTrackerProvider.get());
                }
        }
    }
}
