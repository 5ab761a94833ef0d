package app.factories;

import de.zalmebex.android.flight.app.FlightApplication;

import inject.DependencyProvider;
import inject.InstanceHolder;

import app.tracking4.CampaignTracker;
import modules.LazyProvider;
import modules.SingletonProvider;

import results.ResultsCoordinator;

import scope.ScopedProvider;

import app.search.SearchRepository;

import app.flight.search.FilterObserverViewModel;
import app.flight.search.FlightSearchStateViewModel;

/**
 * Builds FlightSearchStateViewModel for kind 0 and FilterObserverViewModel for any other value.
 * Both take application, coordinator, repository and tracker in that order, which differs from
 * ServiceFactory's order.
 */
public final class PairedServiceFactory implements DependencyProvider {
    // selects which view model get() builds
    public final int kind;
    public final InstanceHolder appProvider;
    public final ScopedProvider resultsCoordinatorProvider;
    public final LazyProvider searchRepositoryProvider;
    public final SingletonProvider campaignTrackerProvider;

    public PairedServiceFactory(
            InfoComponent component,
            InstanceHolder appProvider,
            ScopedProvider resultsCoordinatorProvider,
            LazyProvider searchRepositoryProvider,
            SingletonProvider campaignTrackerProvider,
            int kind) {
        this.kind = kind;
        this.appProvider = appProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched on every call, and a new view model is returned each time.
        switch (this.kind) {
            case 0:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    return new FlightSearchStateViewModel(app, resultsCoordinator, searchRepository, campaignTracker);
                }
            default:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    return new FilterObserverViewModel(app, resultsCoordinator, searchRepository, campaignTracker);
                }
        }
    }
}
