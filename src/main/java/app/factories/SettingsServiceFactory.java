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

import tracking.EventTracker;

import app.flight.search.PaymentResultsViewModel;
import app.flight.search.WatchlistResultsViewModel;

/**
 * Builds WatchlistResultsViewModel for kind 0 and PaymentResultsViewModel for any other value.
 * Both constructors take the event tracker before the campaign tracker, the reverse of the field
 * order.
 */
public final class SettingsServiceFactory implements DependencyProvider {
    // selects which view model get() builds
    public final int kind;
    public final InstanceHolder appProvider;
    public final ScopedProvider resultsCoordinatorProvider;
    public final LazyProvider searchRepositoryProvider;
    public final SingletonProvider campaignTrackerProvider;
    /**
     * Unlike appProvider, this holder is read through get() and not through its instance field.
     */
    public final InstanceHolder eventTrackerProvider;

    public SettingsServiceFactory(
            InfoComponent component,
            InstanceHolder appProvider,
            ScopedProvider resultsCoordinatorProvider,
            LazyProvider searchRepositoryProvider,
            SingletonProvider campaignTrackerProvider,
            InstanceHolder eventTrackerProvider,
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
        // Every call resolves all five dependencies again and returns a new view model.
        switch (this.kind) {
            case 0:
                {
                    FlightApplication application = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    EventTracker eventTracker = (EventTracker) this.eventTrackerProvider.get();
                    return new WatchlistResultsViewModel(application, resultsCoordinator, searchRepository, eventTracker, campaignTracker);
                }
            default:
                {
                    FlightApplication application = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    EventTracker eventTracker = (EventTracker) this.eventTrackerProvider.get();
                    return new PaymentResultsViewModel(application, resultsCoordinator, searchRepository, eventTracker, campaignTracker);
                }
        }
    }
}
