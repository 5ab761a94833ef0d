/*
 * Creates, on each get() call, either the watchlist results view model (kind 0) or the payment
 * results view model (any other kind) from the same five dependencies. Both branches read the
 * application from the holder field and resolve the coordinator, repository and tracker into
 * locals. They resolve the format factory inline while calling the constructor.
 */
package app.factories;

import de.zalmebex.android.flight.app.FlightApplication;

import dagger.internal.Factory;
import app.core.ContextHolder;

import app.analytics.TrackerDispatcher;
import javax.inject.Provider;


import app.search2.SearchFormRepository;



import app.search.SearchRepository;

import app.format.FormatFactory;

import app.flight.search.PaymentResultsViewModel;
import app.flight.search.WatchlistResultsViewModel;

public final class SettingsServiceFactory implements Factory {
    // selects which view model get() builds
    public final int kind;
    public final ContextHolder appProvider;
    public final Provider resultsCoordinatorProvider;
    public final Provider searchRepositoryProvider;
    public final Provider campaignTrackerProvider;
    /**
     * Its get() result is cast to FormatFactory in both branches and passed fourth.
     */
    public final ContextHolder eventTrackerProvider;

    public SettingsServiceFactory(
            Object component,
            ContextHolder appProvider,
            Provider resultsCoordinatorProvider,
            Provider searchRepositoryProvider,
            Provider campaignTrackerProvider,
            ContextHolder eventTrackerProvider,
            int kind) {
        this.kind = kind;
        this.appProvider = appProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public final Object get() {
        // Only 0 picks the watchlist model; 1, 2 or -1 all give the payment results model.
        switch (this.kind) {
            case 0:
                {
                    FlightApplication application = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    // The format factory is resolved after the tracker yet passed before it,
                    // because it is evaluated inline in the argument list.
                    return new WatchlistResultsViewModel(application, resultsCoordinator, searchRepository, (FormatFactory) this.eventTrackerProvider.get(), campaignTracker);
                }
            default:
                {
                    FlightApplication application = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    // Same argument order as the watchlist branch: application, coordinator,
                    // repository, format factory, tracker.
                    return new PaymentResultsViewModel(application, resultsCoordinator, searchRepository, (FormatFactory) this.eventTrackerProvider.get(), campaignTracker);
                }
        }
    }
}
