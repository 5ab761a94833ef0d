/*
 * Creates a new view model on each get() call and picks the class by kind. Every branch repeats
 * the same steps: read the application from the holder's instance field, resolve the coordinator,
 * search repository and tracker through their providers, and fetch a locale helper by a static
 * call on localeModule's module. Only the constructed class differs between branches, so a change
 * to the shared argument list has to be made in all four cases.
 */
package app.factories;

import de.zalmebex.android.flight.app.FlightApplication;

import dagger.internal.Factory;
import app.core.ContextHolder;

import app.core.SafeProvider;

import app.locale.LocaleHelper;

import app.analytics.TrackerDispatcher;
import javax.inject.Provider;


import app.search2.SearchFormRepository;



import app.search.SearchRepository;

import app.flight.search.FlightListViewModel;
import app.flight.search.SearchFilterPresenter;
import app.flight.search.ReturnFlightViewModel;
import app.flight.search.SearchViewModelFactory;

/**
 * Builds one of four view models that take the same five dependencies in the same argument order.
 * Kind 0 gives FlightListViewModel, 1 gives SearchViewModelFactory, 2 gives
 * ReturnFlightViewModel, and any other value gives SearchFilterPresenter.
 */
public final class ServiceFactory implements Factory {
    // selects which view model get() builds
    public final int kind;
    /**
     * Only its instance field is read; it is cast to FlightApplication and passed fourth to each
     * constructor.
     */
    public final ContextHolder appProvider;
    /**
     * Resolved in every branch and passed last, after the application.
     */
    public final Provider resultsCoordinatorProvider;
    public final Provider searchRepositoryProvider;
    public final Provider campaignTrackerProvider;
    /**
     * Not resolved through get(); its module field is handed to SafeProvider.getLocaleHelper in
     * every branch.
     */
    public final SafeProvider localeModule;

    public ServiceFactory(
            Object component,
            ContextHolder appProvider,
            Provider resultsCoordinatorProvider,
            Provider searchRepositoryProvider,
            Provider campaignTrackerProvider,
            SafeProvider localeModule,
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
        // For example, kind 2 builds ReturnFlightViewModel, while kind 3 or -1 reaches default and
        // builds SearchFilterPresenter.
        switch (this.kind) {
            case 0:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    // Resolution runs app, coordinator, repository, tracker, helper, but the
                    // constructor takes tracker, helper, repository, app, coordinator; the locals
                    // bridge the two orders.
                    LocaleHelper helper = SafeProvider.getLocaleHelper(this.localeModule.module);
                    return new FlightListViewModel(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
            case 1:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    LocaleHelper helper = SafeProvider.getLocaleHelper(this.localeModule.module);
                    // Identical to case 0 apart from the class created, so both must stay in step
                    // if the shared constructor signature changes.
                    return new SearchViewModelFactory(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
            case 2:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    LocaleHelper helper = SafeProvider.getLocaleHelper(this.localeModule.module);
                    // Again the same five values in the same positions, with the tracker first and
                    // the coordinator last.
                    return new ReturnFlightViewModel(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
            default:
                {
                    FlightApplication app = (FlightApplication) this.appProvider.instance;
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    SearchRepository searchRepository = (SearchRepository) this.searchRepositoryProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    LocaleHelper helper = SafeProvider.getLocaleHelper(this.localeModule.module);
                    // Default also covers negative kinds, so no kind value makes the switch itself
                    // fail; only a failing provider or cast can throw.
                    return new SearchFilterPresenter(campaignTracker, helper, searchRepository, app, resultsCoordinator);
                }
        }
    }
}
