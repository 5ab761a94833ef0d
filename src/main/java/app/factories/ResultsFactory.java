/*
 * Builds either the flight search form view model (kind 0) or the flight result list view model
 * (any other kind) behind one Factory type. Each constructor stores a different set of bindings in
 * the same fields and fixes kind, so what most fields hold depends on which constructor ran. get()
 * casts each field to the type its branch expects, reading some holders through their instance
 * field and resolving the rest through get(). It returns a new view model per call. A field
 * holding a binding meant for the other kind fails with ClassCastException at get(), not at
 * construction.
 */
package app.factories;

import app.ads.InlineAdLoader;

import javax.inject.Provider;



import androidx.lifecycle.MutableLiveData;

import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverService;
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverServiceFactory;
import de.zalmebex.android.flight.services.settings.DiscoveryService;

import app.flight.deals.PririDexRepository;



import app.suggester.AirportRepository;

import dagger.internal.Factory;
import app.core.ContextHolder;



import app.core.SafeProvider;

import app.locale.LocaleHelper;


import app.analytics.TrackerDispatcher;






import app.config.RemoteConfigService;

import app.search2.FlightFilterStore;
import app.search2.SearchResultChecker;
import app.search2.FilterChain;
import app.search2.SearchFactory;
import app.search2.SearchFormRepository;
import app.search2.DatabaseGateway;
import app.search2.HandLuggageRepository;



import app.marketing.AppController;
import app.marketing.ModuleProviderFactory;


import app.search.SearchRepository;
import app.search.SearchFlightsService;



import app.startup.FlightAppSettings;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.SearchFormSettings;
import app.flight.lambda.UrlHelper;

import app.search.labels.SearchShareHelper;




import app.flight.search.FlightResultListViewModel;
import app.flight.search.FlightSearchFormViewModel;

import app.tracking4.CampaignTracker;

public final class ResultsFactory implements Factory {
    // selects which view model get() builds; the other fields are shared between both kinds
    public final int kind;
    /**
     * For kind 0 this is an ContextHolder whose instance is the application. For kind 1 it is a
     * Provider yielding the SearchFlightsService. get() casts according to kind, so a mismatched
     * pairing throws ClassCastException.
     */
    public final Provider appOrSessionProvider;
    /**
     * For kind 0 this is an ContextHolder. For kind 1 it is a Provider, not read by get()
     * (the results view model needs no UI state). The casts in get() rely on this pairing.
     */
    public final Provider lifecycleOrUiStateProvider;
    /**
     * Read only in kind 0, where its result is cast to DatabaseGateway.
     */
    public final Provider resultsTrackerProvider;
    /**
     * Read by both kinds and cast to SearchFormRepository in each.
     */
    public final Provider resultsCoordinatorProvider;
    /**
     * Kind 0 casts what this returns to CampaignTracker.
     */
    public final Provider visitOrResultsRepositoryProvider;
    /**
     * Resolved in both kinds; the result is cast to TinyIdResolverService.
     */
    public final TinyIdResolverServiceFactory tinyIdResolverServiceProvider;
    /**
     * Kind 0 casts its result to DiscoveryService, while the default branch casts it to
     * FlightFilterStore.
     */
    public final Provider discoveryOrFilterProvider;
    /**
     * For kind 0 this is a Provider for the search form helper. For kind 1 it is a
     * Provider for the search repository.
     */
    public final Provider formHelperOrSearchRepositoryProvider;
    public final Provider dealsServiceOrShareProvider;
    /**
     * Kind 0 casts its result to PririDexRepository.
     */
    public final Provider dealsRepositoryOrDiscoveryProvider;
    /**
     * For kind 0 this is a ModuleProviderFactory. For kind 1 it is an ContextHolder yielding the
     * event tracker.
     */
    public final Factory screenStateOrEventTrackerProvider;
    /**
     * For kind 0 this is a Provider for the region feature check. For kind 1 it is a plain
     * binding for the URL helper.
     */
    public final Provider featureCheckOrUrlHelperProvider;
    /**
     * Kind 0 casts this to FlightSettings and also reads its region code for the feature check.
     */
    public final Provider flightAppSettingsProvider;
    /**
     * Both kinds cast its result to TrackerDispatcher.
     */
    public final Provider campaignTrackerProvider;
    /**
     * Kind 0 passes its module to the static SafeProvider.getLocaleHelper instead of calling a
     * provider.
     */
    public final SafeProvider localeModule;
    /**
     * Kind 0 casts its result to InlineAdLoader.
     */
    public final Provider advertisementOrResultsProvider;
    /**
     * The cast differs by kind: RemoteConfigService in kind 0, PririDexRepository in the default
     * branch.
     */
    public final Provider remoteConfigOrDealsProvider;
    /**
     * Kind 0 casts its result to SearchResultChecker.
     */
    public final Provider resultListOrAdvertisementProvider;

    /**
     * Wires the result list kind. Its parameter order differs from the kind 0 constructor, and
     * most neighbours are plain Providers, so swapped arguments still compile and only fail when
     * get() casts them. A ContextHolder fits the Factory-typed field here.
     */
    public ResultsFactory(
            Object component,
            Provider visitOrResultsRepositoryProvider,
            Provider discoveryOrFilterProvider,
            Provider appOrSessionProvider,
            Provider dealsServiceOrShareProvider,
            Provider dealsRepositoryOrDiscoveryProvider,
            TinyIdResolverServiceFactory tinyIdResolverServiceProvider,
            Provider campaignTrackerProvider,
            Provider flightAppSettingsProvider,
            Provider lifecycleOrUiStateProvider,
            Provider resultsTrackerProvider,
            Provider resultsCoordinatorProvider,
            Provider advertisementOrResultsProvider,
            Provider remoteConfigOrDealsProvider,
            Provider formHelperOrSearchRepositoryProvider,
            Provider resultListOrAdvertisementProvider,
            ContextHolder screenStateOrEventTrackerProvider,
            SafeProvider localeModule,
            Provider featureCheckOrUrlHelperProvider) {
        // No case matches 1, so this kind falls through to default and builds a FlightResultListViewModel.
        // Any value other than 0 would do the same.
        this.kind = 1;
        this.visitOrResultsRepositoryProvider = visitOrResultsRepositoryProvider;
        this.discoveryOrFilterProvider = discoveryOrFilterProvider;
        this.appOrSessionProvider = appOrSessionProvider;
        this.dealsServiceOrShareProvider = dealsServiceOrShareProvider;
        this.dealsRepositoryOrDiscoveryProvider = dealsRepositoryOrDiscoveryProvider;
        this.tinyIdResolverServiceProvider = tinyIdResolverServiceProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
        this.flightAppSettingsProvider = flightAppSettingsProvider;
        this.lifecycleOrUiStateProvider = lifecycleOrUiStateProvider;
        this.resultsTrackerProvider = resultsTrackerProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.advertisementOrResultsProvider = advertisementOrResultsProvider;
        this.remoteConfigOrDealsProvider = remoteConfigOrDealsProvider;
        this.formHelperOrSearchRepositoryProvider = formHelperOrSearchRepositoryProvider;
        this.resultListOrAdvertisementProvider = resultListOrAdvertisementProvider;
        this.screenStateOrEventTrackerProvider = screenStateOrEventTrackerProvider;
        this.localeModule = localeModule;
        this.featureCheckOrUrlHelperProvider = featureCheckOrUrlHelperProvider;
    }

    /**
     * Wires the search form kind. Its ContextHolder and ModuleProviderFactory parameter types are
     * what back the explicit casts case 0 of get() makes on those fields.
     */
    public ResultsFactory(
            Object key,
            ContextHolder appOrSessionProvider,
            ContextHolder lifecycleOrUiStateProvider,
            Provider resultsTrackerProvider,
            Provider resultsCoordinatorProvider,
            Provider visitOrResultsRepositoryProvider,
            TinyIdResolverServiceFactory tinyIdResolverServiceProvider,
            Provider discoveryOrFilterProvider,
            Provider formHelperOrSearchRepositoryProvider,
            Provider dealsServiceOrShareProvider,
            Provider dealsRepositoryOrDiscoveryProvider,
            ModuleProviderFactory screenStateOrEventTrackerProvider,
            Provider featureCheckOrUrlHelperProvider,
            Provider flightAppSettingsProvider,
            Provider campaignTrackerProvider,
            SafeProvider localeModule,
            Provider advertisementOrResultsProvider,
            Provider remoteConfigOrDealsProvider,
            Provider resultListOrAdvertisementProvider) {
        // With kind set to 0, every get() call takes the search form branch; the field is final,
        // so the choice cannot change later.
        this.kind = 0;
        this.appOrSessionProvider = appOrSessionProvider;
        this.lifecycleOrUiStateProvider = lifecycleOrUiStateProvider;
        this.resultsTrackerProvider = resultsTrackerProvider;
        this.resultsCoordinatorProvider = resultsCoordinatorProvider;
        this.visitOrResultsRepositoryProvider = visitOrResultsRepositoryProvider;
        this.tinyIdResolverServiceProvider = tinyIdResolverServiceProvider;
        this.discoveryOrFilterProvider = discoveryOrFilterProvider;
        this.formHelperOrSearchRepositoryProvider = formHelperOrSearchRepositoryProvider;
        this.dealsServiceOrShareProvider = dealsServiceOrShareProvider;
        this.dealsRepositoryOrDiscoveryProvider = dealsRepositoryOrDiscoveryProvider;
        this.screenStateOrEventTrackerProvider = screenStateOrEventTrackerProvider;
        this.featureCheckOrUrlHelperProvider = featureCheckOrUrlHelperProvider;
        this.flightAppSettingsProvider = flightAppSettingsProvider;
        this.campaignTrackerProvider = campaignTrackerProvider;
        this.localeModule = localeModule;
        this.advertisementOrResultsProvider = advertisementOrResultsProvider;
        this.remoteConfigOrDealsProvider = remoteConfigOrDealsProvider;
        this.resultListOrAdvertisementProvider = resultListOrAdvertisementProvider;
    }

    @Override
    public final Object get() {
        // Kind is set only by the constructors, 0 or 1; 1 has no case of its own and is handled by
        // default.
        switch (this.kind) {
            case 0:
                {
                    // The application is read from the holder's instance field, while the live
                    // data below comes from that holder's get(); both casts hold only for the kind
                    // 0 constructor.
                    FlightApplication app = (FlightApplication) ((ContextHolder) this.appOrSessionProvider).instance;
                    MutableLiveData lifecycleState = (MutableLiveData) ((ContextHolder) this.lifecycleOrUiStateProvider).get();
                    DatabaseGateway resultsTracker = (DatabaseGateway) this.resultsTrackerProvider.get();
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    CampaignTracker visitService = (CampaignTracker) this.visitOrResultsRepositoryProvider.get();
                    TinyIdResolverService tinyIdResolverService = (TinyIdResolverService) this.tinyIdResolverServiceProvider.get();
                    DiscoveryService discoveryService = (DiscoveryService) this.discoveryOrFilterProvider.get();
                    AirportRepository searchFormHelper = (AirportRepository) this.formHelperOrSearchRepositoryProvider.get();
                    PririDexRepository pririDexRepository = (PririDexRepository) this.dealsRepositoryOrDiscoveryProvider.get();
                    // The double cast expects a ModuleProviderFactory in this field, which only
                    // the kind 0 constructor's parameter type ensures.
                    AppController screenState = (AppController) ((ModuleProviderFactory) this.screenStateOrEventTrackerProvider).get();
                    SearchFormSettings featureCheck = (SearchFormSettings) this.featureCheckOrUrlHelperProvider.get();
                    FlightSettings flightAppSettings = (FlightSettings) this.flightAppSettingsProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    LocaleHelper localeHelper = SafeProvider.getLocaleHelper(this.localeModule.module);
                    InlineAdLoader advertisementRepository = (InlineAdLoader) this.advertisementOrResultsProvider.get();
                    // Dependencies are resolved in this order, not in constructor-argument order,
                    // so any side effects of resolving them happen in this sequence.
                    RemoteConfigService remoteConfigService = (RemoteConfigService) this.remoteConfigOrDealsProvider.get();
                    // The FilterChain comes from a static provider rather than a field, so every
                    // factory instance uses the same source.
                    FilterChain resultsConfig = (FilterChain) SearchFactory.provider.get();
                    SearchResultChecker flightResultListRepository = (SearchResultChecker) this.resultListOrAdvertisementProvider.get();
                    // Evaluated once per call from the application context and the settings'
                    // region code (the region's open-jaw search); the view model receives the result.
                    boolean featureEnabled = featureCheck.isEnabled(app, flightAppSettings.getRegionCode());
                    // Arguments are positional, and several neighbours share types or supertypes,
                    // so a reordering here may still compile. Keep it in step with the
                    // FlightSearchFormViewModel constructor.
                    return new FlightSearchFormViewModel(
                            lifecycleState,
                            resultsCoordinator,
                            resultsTracker,
                            pririDexRepository,
                            flightResultListRepository,
                            visitService,
                            tinyIdResolverService,
                            discoveryService,
                            searchFormHelper,
                            flightAppSettings,
                            screenState,
                            campaignTracker,
                            featureEnabled,
                            localeHelper,
                            advertisementRepository,
                            resultsConfig);
                }
            // Reached for kind 1 and any other non-zero value. It resolves six fields and needs
            // none of the holder-specific casts that case 0 makes.
            default:
                {
                    // Here discoveryOrFilterProvider yields the filter store, and
                    // appOrSessionProvider is resolved through get() rather than read through an
                    // instance field.
                    FlightFilterStore filterRepository = (FlightFilterStore) this.discoveryOrFilterProvider.get();
                    SearchFlightsService searchSession = (SearchFlightsService) this.appOrSessionProvider.get();
                    TinyIdResolverService tinyIdResolverService = (TinyIdResolverService) this.tinyIdResolverServiceProvider.get();
                    TrackerDispatcher campaignTracker = (TrackerDispatcher) this.campaignTrackerProvider.get();
                    // The coordinator is resolved last, though it is the first constructor
                    // argument; the locals carry the values across that reordering.
                    SearchFormRepository resultsCoordinator = (SearchFormRepository) this.resultsCoordinatorProvider.get();
                    // The deals store (FlightComponent's dealsStoreProvider) loads the results list's deals banner.
                    return new FlightResultListViewModel(resultsCoordinator, filterRepository, searchSession, tinyIdResolverService, campaignTracker, (app.flight.deals.PririDexRepository) this.remoteConfigOrDealsProvider.get());
                }
        }
    }
}
