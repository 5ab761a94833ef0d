package app.factories;

import de.zalmebex.android.flight.app.FlightApplication;

import inject.DependencyProvider;
import inject.InstanceHolder;

import locale.LocaleModule;

import app.locale.LocaleHelper;

import app.tracking4.CampaignTracker;
import modules.LazyProvider;
import modules.SingletonProvider;

import results.ResultsCoordinator;

import scope.ScopedProvider;

import app.search.SearchRepository;

import app.flight.search.FlightListViewModel;
import app.flight.search.SearchFilterPresenter;
import viewmodels.SearchResultsViewModel;
import app.flight.search.SearchViewModelFactory;

/**
 * Builds one of four view models that take the same five dependencies in the same argument order.
 * Kind 0 gives FlightListViewModel, 1 gives SearchViewModelFactory, 2 gives
 * SearchResultsViewModel, and any other value gives SearchFilterPresenter.
 */
public final class ServiceFactory implements DependencyProvider {
    // selects which view model get() builds
    public final int kind;
    public final InstanceHolder appProvider;
    public final ScopedProvider resultsCoordinatorProvider;
    public final LazyProvider searchRepositoryProvider;
    public final SingletonProvider campaignTrackerProvider;
    public final LocaleModule localeModule;

    public ServiceFactory(
            InfoComponent component,
            InstanceHolder appProvider,
            ScopedProvider resultsCoordinatorProvider,
            LazyProvider searchRepositoryProvider,
            SingletonProvider campaignTrackerProvider,
            LocaleModule localeModule,
            int kind) {
        this.kind = kind;
        this.appProvider = appProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
        this.localeModule = localeModule;
    }

    @Override
    public final Object get() {
        // Each branch resolves its dependencies anew, so every call returns a new object, even for
        // the same kind.
        switch (this.kind) {
            case 0:
                {
                    // The application is read from the holder's instance field directly. Only the
                    // other dependencies go through get().
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    // The locale helper is derived from the module's source on each call, not kept
                    // in this factory.
                    LocaleHelper helper = LocaleModule.localeOf(this.localeModule.source);
                    return new FlightListViewModel(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
            case 1:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    LocaleHelper helper = LocaleModule.localeOf(this.localeModule.source);
                    return new SearchViewModelFactory(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
            case 2:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    LocaleHelper helper = LocaleModule.localeOf(this.localeModule.source);
                    return new SearchResultsViewModel(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
            default:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    LocaleHelper helper = LocaleModule.localeOf(this.localeModule.source);
                    return new SearchFilterPresenter(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
        }
    }
}
