package app.factories;

import ads.AdvertisementRepository;

import binding.FactoryProvider;

import callbacks.IndexedCallback;

import androidx.lifecycle.MutableLiveData;

import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverService;
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverServiceFactory;
import de.zalmebex.android.flight.services.settings.DiscoveryService;

import app.flight.deals.PririDexRepository;

import di.Binding;

import form.SearchFormHelper;

import inject.DependencyProvider;
import inject.InstanceHolder;

import keys.FactoryKey;

import locale.LocaleModule;

import app.locale.LocaleHelper;

import modules.BoundProvider;
import app.tracking4.CampaignTracker;
import modules.DelegateProvider;
import modules.LazyProvider;
import modules.SingletonProvider;

import org.joda.time.LocalDateTime;

import remoteconfig.RemoteConfigService;

import results.FilterRepository;
import results.FlightResultListRepository;
import results.ResultsConfig;
import results.ResultsConfigFactory;
import results.ResultsCoordinator;
import results.ResultsTracker;
import results.SearchResultsRepository;

import scope.ScopedProvider;

import screen.ScreenState;
import screen.ScreenStateProvider;

import search.SearchDao;
import app.search.SearchRepository;
import search.SearchSession;

import searchform.SearchformDealsService;

import app.startup.FlightAppSettings;
import settings.RegionFeatureCheck;
import app.flight.lambda.UrlHelper;

import app.search.labels.SearchShareHelper;

import tracking.EventTracker;

import viewmodels.ResultsUiState;
import viewmodels.ResultsViewModel;
import viewmodels.SearchFormViewModel;

import visits.VisitService;

/**
 * Builds one of two view models, and the constructor used decides which, since each one hardcodes
 * kind. Most "Or" fields hold a different dependency for each kind, so a field's meaning depends
 * on kind.
 */
public final class ResultsFactory implements DependencyProvider {
    // selects which view model get() builds; the other fields are shared between both kinds
    public final int kind;
    /**
     * For kind 0 this is an InstanceHolder whose instance is the application. For kind 1 it is a
     * FactoryProvider yielding the SearchSession. get() casts according to kind, so a mismatched
     * pairing throws ClassCastException.
     */
    public final DependencyProvider appOrSessionProvider;
    /**
     * For kind 0 this is an InstanceHolder. For kind 1 it is a ScopedProvider yielding
     * ResultsUiState. The casts in get() rely on this pairing.
     */
    public final DependencyProvider lifecycleOrUiStateProvider;
    public final ScopedProvider resultsTrackerProvider;
    public final ScopedProvider resultsCoordinatorProvider;
    public final Binding visitOrResultsRepositoryProvider;
    public final TinyIdResolverServiceFactory tinyIdResolverServiceProvider;
    public final Binding discoveryOrFilterProvider;
    /**
     * For kind 0 this is a DelegateProvider for the search form helper. For kind 1 it is a
     * LazyProvider for the search repository.
     */
    public final DependencyProvider formHelperOrSearchRepositoryProvider;
    public final Binding dealsServiceOrShareProvider;
    public final Binding dealsRepositoryOrDiscoveryProvider;
    /**
     * For kind 0 this is a ScreenStateProvider. For kind 1 it is an InstanceHolder yielding the
     * event tracker.
     */
    public final DependencyProvider screenStateOrEventTrackerProvider;
    /**
     * For kind 0 this is a BoundProvider for the region feature check. For kind 1 it is a plain
     * binding for the URL helper.
     */
    public final Binding featureCheckOrUrlHelperProvider;
    public final Binding flightAppSettingsProvider;
    public final SingletonProvider campaignTrackerProvider;
    public final LocaleModule localeModule;
    public final Binding advertisementOrResultsProvider;
    public final Binding remoteConfigOrDealsProvider;
    public final Binding resultListOrAdvertisementProvider;

    /**
     * The parameter order differs from the field order, so callers wiring this constructor by
     * position must follow this list and not the field declarations.
     */
    public ResultsFactory(
            InfoComponent component,
            Binding visitOrResultsRepositoryProvider,
            Binding discoveryOrFilterProvider,
            FactoryProvider appOrSessionProvider,
            Binding dealsServiceOrShareProvider,
            Binding dealsRepositoryOrDiscoveryProvider,
            TinyIdResolverServiceFactory tinyIdResolverServiceProvider,
            SingletonProvider campaignTrackerProvider,
            Binding flightAppSettingsProvider,
            ScopedProvider lifecycleOrUiStateProvider,
            ScopedProvider resultsTrackerProvider,
            ScopedProvider resultsCoordinatorProvider,
            Binding advertisementOrResultsProvider,
            Binding remoteConfigOrDealsProvider,
            LazyProvider formHelperOrSearchRepositoryProvider,
            Binding resultListOrAdvertisementProvider,
            InstanceHolder screenStateOrEventTrackerProvider,
            LocaleModule localeModule,
            Binding featureCheckOrUrlHelperProvider) {
        // No case matches 1, so this kind falls through to default and builds a ResultsViewModel.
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

    public ResultsFactory(
            FactoryKey key,
            InstanceHolder appOrSessionProvider,
            InstanceHolder lifecycleOrUiStateProvider,
            ScopedProvider resultsTrackerProvider,
            ScopedProvider resultsCoordinatorProvider,
            Binding visitOrResultsRepositoryProvider,
            TinyIdResolverServiceFactory tinyIdResolverServiceProvider,
            Binding discoveryOrFilterProvider,
            DelegateProvider formHelperOrSearchRepositoryProvider,
            Binding dealsServiceOrShareProvider,
            Binding dealsRepositoryOrDiscoveryProvider,
            ScreenStateProvider screenStateOrEventTrackerProvider,
            BoundProvider featureCheckOrUrlHelperProvider,
            Binding flightAppSettingsProvider,
            SingletonProvider campaignTrackerProvider,
            LocaleModule localeModule,
            Binding advertisementOrResultsProvider,
            Binding remoteConfigOrDealsProvider,
            Binding resultListOrAdvertisementProvider) {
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
        switch (this.kind) {
            case 0:
                {
                    // The application is read straight from the holder's instance field. The other
                    // dependencies go through get().
                    FlightApplication app = (FlightApplication) ((InstanceHolder) this.appOrSessionProvider).instance;
                    MutableLiveData lifecycleState = (MutableLiveData) ((InstanceHolder) this.lifecycleOrUiStateProvider).get();
                    ResultsTracker resultsTracker = (ResultsTracker) this.resultsTrackerProvider.get();
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    VisitService visitService = (VisitService) this.visitOrResultsRepositoryProvider.get();
                    TinyIdResolverService tinyIdResolverService = (TinyIdResolverService) this.tinyIdResolverServiceProvider.get();
                    DiscoveryService discoveryService = (DiscoveryService) this.discoveryOrFilterProvider.get();
                    SearchFormHelper searchFormHelper = (SearchFormHelper) ((DelegateProvider) this.formHelperOrSearchRepositoryProvider).get();
                    SearchformDealsService searchformDealsService = (SearchformDealsService) this.dealsServiceOrShareProvider.get();
                    PririDexRepository pririDexRepository = (PririDexRepository) this.dealsRepositoryOrDiscoveryProvider.get();
                    ScreenState screenState = (ScreenState) ((ScreenStateProvider) this.screenStateOrEventTrackerProvider).get();
                    RegionFeatureCheck featureCheck = (RegionFeatureCheck) ((BoundProvider) this.featureCheckOrUrlHelperProvider).get();
                    FlightAppSettings flightAppSettings = (FlightAppSettings) this.flightAppSettingsProvider.get();
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    LocaleHelper localeHelper = LocaleModule.localeOf(this.localeModule.source);
                    AdvertisementRepository advertisementRepository = (AdvertisementRepository) this.advertisementOrResultsProvider.get();
                    RemoteConfigService remoteConfigService = (RemoteConfigService) this.remoteConfigOrDealsProvider.get();
                    // ResultsConfig comes from a static provider rather than a field, so every
                    // factory instance uses the same source.
                    ResultsConfig resultsConfig = (ResultsConfig) ResultsConfigFactory.PROVIDER.get();
                    FlightResultListRepository flightResultListRepository = (FlightResultListRepository) this.resultListOrAdvertisementProvider.get();
                    // Evaluated once per call from the application context and the settings'
                    // region code. The view model receives both this result and the check itself.
                    boolean featureEnabled = featureCheck.isEnabled(app, flightAppSettings.getRegionCode());
                    // Arguments are positional, and several neighbours share types or supertypes,
                    // so a reordering here may still compile. Keep it in step with the
                    // SearchFormViewModel constructor.
                    return new SearchFormViewModel(
                            lifecycleState,
                            resultsCoordinator,
                            resultsTracker,
                            pririDexRepository,
                            flightResultListRepository,
                            visitService,
                            tinyIdResolverService,
                            discoveryService,
                            searchFormHelper,
                            searchformDealsService,
                            remoteConfigService,
                            flightAppSettings,
                            featureCheck,
                            screenState,
                            campaignTracker,
                            featureEnabled,
                            localeHelper,
                            advertisementRepository,
                            resultsConfig);
                }
            default:
                {
                    // In this branch the shared fields carry the kind 1 dependencies, so the same
                    // field is cast to a different type than in case 0.
                    FlightResultListRepository resultsRepository = (FlightResultListRepository) this.visitOrResultsRepositoryProvider.get();
                    FilterRepository filterRepository = (FilterRepository) this.discoveryOrFilterProvider.get();
                    SearchSession searchSession = (SearchSession) ((FactoryProvider) this.appOrSessionProvider).get();
                    SearchShareHelper shareManager = (SearchShareHelper) this.dealsServiceOrShareProvider.get();
                    DiscoveryService discoveryService = (DiscoveryService) this.dealsRepositoryOrDiscoveryProvider.get();
                    TinyIdResolverService tinyIdResolverService = (TinyIdResolverService) this.tinyIdResolverServiceProvider.get();
                    // The two callbacks differ only in their constructor argument and go to
                    // different positions below. Both are IndexedCallback, so swapping them still
                    // compiles.
                    IndexedCallback firstCallback = new IndexedCallback(28);
                    CampaignTracker campaignTracker = (CampaignTracker) this.campaignTrackerProvider.get();
                    FlightAppSettings settings = (FlightAppSettings) this.flightAppSettingsProvider.get();
                    ResultsUiState resultsUiState = (ResultsUiState) ((ScopedProvider) this.lifecycleOrUiStateProvider).get();
                    ResultsTracker resultsTracker = (ResultsTracker) this.resultsTrackerProvider.get();
                    ResultsCoordinator resultsCoordinator = (ResultsCoordinator) this.resultsCoordinatorProvider.get();
                    SearchResultsRepository searchResultsRepository = (SearchResultsRepository) this.advertisementOrResultsProvider.get();
                    PririDexRepository pririDexRepository = (PririDexRepository) this.remoteConfigOrDealsProvider.get();
                    SearchRepository searchRepository = (SearchRepository) ((LazyProvider) this.formHelperOrSearchRepositoryProvider).get();
                    AdvertisementRepository advertisementRepository = (AdvertisementRepository) this.resultListOrAdvertisementProvider.get();
                    EventTracker eventTracker = (EventTracker) ((InstanceHolder) this.screenStateOrEventTrackerProvider).get();
                    LocaleHelper localeHelper = LocaleModule.localeOf(this.localeModule.source);
                    UrlHelper urlHelper = (UrlHelper) this.featureCheckOrUrlHelperProvider.get();
                    // fixed timestamp, turned into ISO form ('T' between date and time) before parsing
                    LocalDateTime fixedSearchTime = LocalDateTime.parse(L7.o_2.Z("2026-02-05 09:02", ' ', 'T'));
                    // The DAO is taken from the repository resolved above rather than injected
                    // separately, so it needs the search repository first.
                    SearchDao searchDao = searchRepository.getSearchDao();
                    IndexedCallback secondCallback = new IndexedCallback(22);
                    return new ResultsViewModel(
                            settings,
                            shareManager,
                            resultsCoordinator,
                            resultsTracker,
                            searchResultsRepository,
                            advertisementRepository,
                            resultsRepository,
                            filterRepository,
                            pririDexRepository,
                            searchSession,
                            searchDao,
                            tinyIdResolverService,
                            discoveryService,
                            firstCallback,
                            campaignTracker,
                            fixedSearchTime,
                            resultsUiState,
                            secondCallback,
                            eventTracker,
                            localeHelper,
                            urlHelper);
                }
        }
    }
}
