/*
 * Builds the flight app's object graph by hand. The constructor turns its positional arguments
 * into a chain of providers, each made from providers created earlier, and wraps many in
 * DoubleCheck so that one value is cached per component instance. Screen injectors are
 * ComponentProvider or ServiceProvider objects told apart by an integer id, and androidInjector()
 * gathers them into a class-keyed map inside a MultiHolder. View-model factories go into a
 * class-keyed LinkedHashMap, which is wrapped twice in ContextHolder and cached as
 * trackerProvider. The other public methods assemble repositories, an SSO gateway, a marketing
 * controller and a network client on each call, reading the cached providers and calling
 * networkClient() and ssoGateway() again wherever they need one.
 */
package app.di;

import app.consent.InstanceProvider;



import app.pricealert.PriceAlertRepository;
import app.pricealert.PriceAlertHolder;
import app.pricealert.PriceAlertRepository2;
import app.analytics.ComponentFactory;
import app.pricealert.PriceAlertService;
import app.pricealert.PriceAlertSubscriptionLogic;

import app.network.BearerTokenDispatcher;
import app.network.NetworkClient;
import app.network.NetworkMonitor;

import app.marketing.ModuleProviderFactory;
import app.marketing.AppController;
import app.marketing.PushSettingsSubmitter;

import app.search.SearchRepository;

import app.shell.MainViewModel;
import app.shell.NotificationIntentFactory;

import app.calendar.ViewModelFactory;
import app.calendar.DateSelectionViewModel;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOGateway_Factory;
import de.zalmebex.android.core.services.sso.SSOGateway_MembersInjector;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper_Factory;
import de.zalmebex.android.core.services.sso.SSOUserServiceManager;
import de.zalmebex.android.core.ui.WebViewFragment;
import de.zalmebex.android.core.ui.common.TitledWebViewFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsInfoFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.core.ui.deals.fragments.DealsWebViewFragment;
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountBenefitsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraClimateInformationFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraEmailSentFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraNotificationsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment;
import de.zalmebex.android.flight.app.FlightApplication;

import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.services.settings.DiscoveryServiceFactory;

import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.calendar.CalendarFragment;
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment;
import de.zalmebex.android.flight.ui.content.FlightContentFragment;
import de.zalmebex.android.flight.ui.content.models.DataCache_Factory;
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingPushNotificationsFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingUSPFragment;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListShopsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.fragments.PririDexBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightRouteFragment;
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment;
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment;
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.fragments.WatchlistResultListFragment;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;
import de.zalmebex.android.flight.ui.watchlist.WatchlistMainFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsFragment;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import app.calendar2.CalendarViewModel;
import app.calendar2.PriceFinderFragment;
import app.calendar2.CalendarFragment2;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.util.LinkedHashMap;

import app.coroutines.OnboardingFlow;

import app.pricealert2.PriceAlertViewModel;

import flight.deals.DealsFilterViewModel;
import flight.deals.PririDexViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import library.version.MultiHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.nav.FlightDetailsFragment;

import app.search2.SearchFormRepository;

import app.flight.search.SearchViewModel;
import app.flight.search.ResultsViewModel;
import app.flight.search.EventViewModel;
import app.flight.search.PriceMatrixViewModel;
import app.flight.search.FlightSearchViewModel;
import app.flight.search.SearchViewModelHolder;
import app.flight.search.FlightDetailViewModel;
import app.flight.search.FilterFlagsViewModel;
import app.flight.search.FlightResultListViewModel;
import app.flight.search.FlightSearchFormViewModel;
import app.flight.search.SearchViewModelFactory;
import app.flight.search.FlightRouteViewModel;
import app.flight.search.PaymentResultsViewModel;
import app.flight.search.RecentSearchesViewModel;
import app.flight.search.SearchItemViewModel;
import app.flight.search.FlightSearchStateViewModel;
import app.flight.search.WatchlistResultsViewModel;
import app.flight.search.FilterObserverViewModel;
import app.flight.search.FlightListViewModel;
import app.flight.search.SearchFilterPresenter;
import app.flight.search.ReturnFlightViewModel;

import com.squareup.moshi.Moshi;

import app.analytics.TrackerDispatcher;
import app.analytics.TrackerFactory;
import app.events.EventTracker;
import app.analytics.SettingsFactory;
import app.analytics.PriceAlertFactory;
import app.analytics.ServiceFactory2;
import app.analytics.RegionFactory;
import app.analytics.MiscFactory;
import app.events.FirebaseTracker;
import app.analytics.AnalyticsInitFactory;

import app.coroutines.CoroutineLauncher;
import heartbeat.SharedUtils;
import app.intent.LinkHelper;

import app.search.results.ChartAxisUtils;


import app.factories.ResultsFactory;
import app.factories.SimpleFactory;
import app.factories.SettingsServiceFactory;
import app.factories.RegionSettingsFactory;
import app.factories.PairedServiceFactory;



import app.serviceclient.ServiceClientFactory;


import app.http.HttpClientFactory;

import app.http.RequestBuilderFactory;

import app.appconfig.AppModuleFactory;

import de.zalmebex.android.flight.services.settings.ConfigServiceFactory;
import app.core.CoreServiceFactory;

import app.account.AccountFactory;

import app.data.AppDatabaseProvider;
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverServiceFactory;

import app.config.RemoteConfigService;


import app.info.InfoViewModel;
import app.info.InfoViewModelFactory;

import app.analytics2.SettingsProvider;

import app.core.ContextHolder;
import app.core.SafeProvider;
import app.events.AdjustAnalyticsTracker;

import app.tracking2.AnalyticsTracker;

import app.flight.lambda.FlightSettings;
import app.flight.lambda.SearchFormSettings;
import app.flight.lambda.UrlHelper;

import app.locale.LocaleHelper;
import app.locale.ExceptionLogger;

import app.startup.UserSettings;

import app.lambda.CallbackDispatcher;

import app.startup2.ViewModelState;
import app.deals.leadout.LeadoutViewModel;
import app.viewmodel.StateViewModel;
import app.auth2.RegionViewModel;
import app.onboarding.OnboardingViewModel;
import app.auth2.SignInViewModel;
import app.auth2.AccountViewModel;
import app.flight.search.FlightDetailViewModel;
import app.ui.chart.ContentViewModel;




import app.auth2.SsoLoginViewModel;


/**
 * Every binding is a public final field assigned once in the constructor, so the graph cannot be
 * rewired after construction. Each DoubleCheck wrapper is created inside the constructor, so two
 * components built from the same arguments keep separate caches and therefore separate singletons.
 */
public final class FlightComponent {

    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the injectors below receive the component.
     */
    public final FlightComponent self = this;

    /**
     * Holds the contextWrapper argument. The same value is passed to retrofitFactory,
     * contextValueFactory and the other context-based factories in the constructor.
     */
    public final SharedUtils applicationContext;
    /**
     * networkClient() passes this value first to ServiceClientFactory.createServiceClient, in the
     * same position it takes in serviceClientFactory. It is also the first input of
     * ssoSessionFactory.
     */
    public final Object appScope;
    /**
     * Holds the httpClientFactoryProvider argument. networkClient() hands it to
     * HttpClientFactory.createClient on every call, while the constructor wraps the same value in
     * two HttpClientFactory instances with trailing numbers 0 and 1.
     */
    public final Object httpConfig;
    /**
     * Holds baseUrlProviderImpl. It is the first input of ServiceFactory.createSsoConnector in
     * ssoGateway() and marketingController(), and also of ssoConnectorFactory and
     * ssoConnectorConfigFactory.
     */
    public final Object baseUrlProvider;
    /**
     * Set from injectFlightApplication, the one argument the constructor null-checks. The price
     * alert holder, the price alert manager and NotificationIntentFactory all receive it.
     */
    public final FlightApplication application;
    /**
     * Set from the last constructor argument, inject, which also backs appSettingsProvider through
     * a ContextHolder with trailing number 0.
     */
    public final FlightApplication appInstance;
    /**
     * Set from uiUtils. appDataSource() passes it first to createAnalyticsTracker, matching the
     * first input that appDataSourceFactory receives in the constructor.
     */
    public final SharedUtils resourceProvider;
    /**
     * Set from setUpAppTrackingCode, the same value given as the first input to
     * priceAlertViewModelFactory.
     */
    public final LinkHelper tracker;
    /**
     * Set from fcmService. priceAlertRepository() uses it as the module for the holder, the
     * service and the manager, just as the constructor passes it first to homeServiceFactory,
     * homeRepositoryFactory and the price alert store and service bindings.
     */
    public final SharedUtils dataStore;

    // Injector providers that pick their binding by the id passed at construction.
    public final ComponentProvider dealsMainFragmentInjector;
    public final ComponentProvider filterFragmentInjector;
    public final ServiceProvider dealsWebViewInjector;
    public final ServiceProvider dealsInfoInjector;
    public final ServiceProvider mainActivityInjector;
    public final ServiceProvider onboardingActivityInjector;
    public final ServiceProvider searchFormInjector;
    public final ServiceProvider passengerInjector;
    public final ServiceProvider suggesterInjector;
    public final ComponentProvider calendarPricefinderInjector;
    public final ComponentProvider calendarInjector;
    public final ComponentProvider webFragmentInjector;
    public final ComponentProvider webFragmentTwoInjector;
    public final ComponentProvider resultListInjector;
    public final ComponentProvider watchlistResultListInjector;
    public final ComponentProvider priceMatrixInjector;
    public final ComponentProvider informationInjector;
    public final ComponentProvider flightOffersInjector;
    public final ComponentProvider flightPresenterInjector;
    public final ComponentProvider filterSpecificInjector;
    public final ComponentProvider pririDexInjector;
    public final ComponentProvider flightFilterInjector;
    public final ComponentProvider flightRouteInjector;
    public final ComponentProvider filterDurationsInjector;
    public final ComponentProvider filterTimesInjector;
    public final ComponentProvider filterAirlinesInjector;
    public final ComponentProvider filterPaymentsInjector;
    public final ComponentProvider filterPaymentsOffersInjector;
    public final ComponentProvider filterBaggagesInjector;
    public final ComponentProvider filterBaggagesOffersInjector;
    public final ComponentProvider filterShopsInjector;
    public final ComponentProvider filterOutboundAirportsInjector;
    public final ComponentProvider filterReturnAirportsInjector;
    public final ComponentProvider flightOffersFilterInjector;
    public final ComponentProvider leadoutInjector;
    public final ComponentProvider watchlistMainInjector;
    public final ComponentProvider watchlistFlightsInjector;
    public final ServiceProvider bookmarkedSearchesInjector;
    public final ServiceProvider bookmarkedFlightsInjector;
    public final ServiceProvider flightContentInjector;
    public final ServiceProvider notificationsInjector;
    public final ServiceProvider onboardingUspInjector;
    public final ServiceProvider onboardingPushInjector;
    public final ServiceProvider onboardingLoginInjector;
    public final ServiceProvider priceAlertProblemInjector;
    public final ServiceProvider selreTraInjector;
    public final ServiceProvider selreTraSettingsInjector;
    public final ServiceProvider selreTraLegalInjector;
    public final ServiceProvider selreTraLoginInjector;
    public final ServiceProvider selreTraCreateAccountInjector;
    public final ServiceProvider selreTraAccountInjector;
    public final ServiceProvider selreTraTermsInjector;
    public final ServiceProvider selreTraEmailSentInjector;
    public final ServiceProvider selreTraAccountBenefitsInjector;
    public final ServiceProvider selreTraClimateInjector;
    public final ServiceProvider webViewFragmentInjector;
    public final ServiceProvider titledWebViewInjector;
    public final ServiceProvider firebaseMessagingInjector;
    /**
     * Wraps injectFlightApplication with trailing number 0. It is one of the most widely shared
     * inputs, feeding storage, analytics, region and search view-model factories.
     */
    public final ContextHolder searchRegionProvider;
    /**
     * SafeProvider over contextWrapper with trailing number 1. contextValueFactory wraps the same
     * value with 0, so the two are distinct bindings even though they hold one context.
     */
    public final SafeProvider retrofitFactory;
    public final ContextHolder appSettingsProvider;
    /**
     * Cached. Its value is read as UserSettings in ssoGateway() and marketingController(), so the
     * provider passed to secureStorage must produce that type.
     */
    public final Provider secureStorage;
    public final Provider ssoConfig;
    public final Provider ssoRetryProvider;
    public final Provider gsonProvider;
    public final Provider userProvider;
    /**
     * Cached, so every get() in this class returns one logger per component. Each read casts the
     * value to ExceptionLogger.
     */
    public final Provider exceptionLogger;
    public final app.analytics.ServiceFactory networkConfigFactory;
    public final Provider deviceInfoProvider;
    /**
     * Read as UrlHelper. ssoGateway() takes its ssoUrl value for the user service manager.
     */
    public final Provider endpointConfigProvider;
    public final Provider authProvider;
    public final Provider keyValueStoreProvider;
    public final Provider generalStoreProvider;
    public final Provider backupStoreProvider;
    /**
     * Not wrapped in DoubleCheck. It takes the same stores and settings that appDataSource() reads
     * and is an input to most view-model factories.
     */
    public final ComponentFactory appDataSourceFactory;
    public final Provider dataSourceManagerProvider;
    public final Provider searchHistoryProvider;
    public final app.analytics.ServiceFactory historyRepositoryFactory;
    public final ContextHolder retrofitInstanceFactory;
    public final Provider trackingProvider;
    public final Provider startupViewModelProvider;
    public final AppModuleFactory consentViewModelFactory;
    public final ServiceClientFactory serviceClientFactory;
    public final ServiceFactory ssoConnectorFactory;
    public final app.analytics.ServiceFactory ssoConnectorConfigFactory;
    public final SSOGateway_Factory ssoGatewayFactory;
    public final ServiceFactory ssoSessionFactory;
    public final SafeProvider contextValueFactory;
    public final Provider dealsServiceProvider;
    public final Provider dispatchersProvider;
    public final Provider dealsRepositoryProvider;
    public final Provider dealsStoreProvider;
    public final SingletonProvider pririDexViewModelFactory;
    public final InstanceProvider dealsFilterViewModelFactory;
    public final AppModuleFactory preferencesViewModelFactory;
    public final AppModuleFactory regionViewModelFactory;
    public final Provider historySettingsProvider;
    public final app.data.ServiceFactory searchHistoryFactory;
    public final Provider settingsSyncProvider;
    public final Provider discoveryServiceProvider;
    public final ServiceFactory watchlistFactory;
    public final Provider watchlistProvider;
    public final app.pricealert.ComponentProvider homeViewModelFactory;
    public final SingletonProvider mainViewModelFactory;
    /**
     * Cached. searchFormRepository() reads its value as SearchRegionSettings, and
     * searchRegionFactory wraps it to feed searchStateFactory.
     */
    public final Provider searchRegionSettingsProvider;
    public final RegionFactory searchRegionFactory;
    public final ServiceFactory searchStateFactory;
    public final AccountFactory accountFactory;
    public final RepositoryFactory accountServiceFactory;
    public final ServiceFactory accountStateFactory;
    public final ViewModelFactory dateSelectionViewModelFactory;
    public final ViewModelFactory calendarViewModelFactory;
    public final Provider viewModelConfigProvider;
    public final Provider flightFilterProvider;
    public final ServiceFactory flightSearchViewModelFactory;
    public final PairedServiceFactory searchViewModel3Factory;
    public final PairedServiceFactory resultsFilterViewModelFactory;
    public final app.factories.ServiceFactory offerListViewModelFactory;
    public final SettingsServiceFactory recentSearchesViewModelFactory;
    public final SettingsServiceFactory filterListViewModelFactory;
    public final ServiceFactory flightSearchViewModel2Factory;
    public final app.factories.ServiceFactory filterSelectionViewModelFactory;
    public final app.factories.ServiceFactory searchViewModel4Factory;
    public final app.factories.ServiceFactory flightSearchStateViewModelFactory;
    public final RegionSettingsFactory flightDetailViewModelFactory;
    public final Provider filterCacheProvider;
    public final ServiceFactory retrofitBindingFactory;
    public final app.pricealert.ComponentProvider priceAlertFactory;
    public final TinyIdResolverServiceFactory deeplinkHandlerFactory;
    public final Provider deeplinkServiceProvider;
    public final ResultsFactory flightSearchViewModel3Factory;
    public final ServiceFactory accountDataFactory;
    public final app.analytics.ServiceFactory accountDataSourceFactory;
    public final ServiceFactory2 searchViewModel2Factory;
    public final ContextHolder retrofitServiceFactory;
    public final ServiceFactory2 sessionStateFactory;
    public final ServiceFactory2 paymentResultsViewModelFactory;
    public final AccountFactory accountSessionFactory;
    public final ServiceFactory suggestViewModelFactory;
    public final app.analytics.ServiceFactory searchViewModelFactory;
    public final ContextHolder featureConfigFactory;
    public final Provider pushConfigProvider;
    public final Provider pushSettingsProvider;
    public final CoreServiceFactory pushEndpointFactory;
    public final Provider pushRegistrationProvider;
    public final ServiceFactory pushDeviceFactory;
    public final app.analytics.ServiceFactory pushContextFactory;
    public final Provider pushManagerProvider;
    public final Provider notificationServiceProvider;
    public final ServiceFactory ssoTokenFactory;
    public final MiscFactory marketingContextFactory;
    public final TrackerFactory marketingConfigFactory;
    public final ModuleProviderFactory marketingModuleFactory;
    public final ResultsFactory searchViewModelFactoryProvider;
    public final ServiceFactory2 watchlistResultsViewModelFactory;
    public final InstanceProvider historyInstanceFactory;
    public final InstanceProvider historyExtraFactory;
    public final ServiceFactory2 passengerDataFactory;
    public final PriceAlertFactory passengerViewModelFactory;
    public final app.analytics.ServiceFactory resultsViewModelFactory;
    public final ServiceFactory connectorStateFactory;
    public final ServiceFactory2 homeServiceFactory;
    public final PriceAlertFactory homeRepositoryFactory;
    /**
     * Read by priceAlertRepository() as PriceAlertRepository2. Because it is cached, the manager
     * and the offers, booking and price alert view models share one value.
     */
    public final Provider priceAlertRepositoryProvider;
    /**
     * Read by priceAlertRepository() as PriceAlertSubscriptionLogic and cached like the repository
     * next to it.
     */
    public final Provider priceAlertStoreProvider;
    public final app.pricealert.ComponentProvider priceAlertServiceFactory;
    public final ModuleProviderFactory offersViewModelFactory;
    public final app.pricealert.ComponentProvider bookingViewModelFactory;
    public final CoreServiceFactory searchItemViewModelFactory;
    public final SettingsFactory contentSettingsFactory;
    public final SettingsFactory contentSettingsExtraFactory;
    public final LocalServiceFactory contentValueFactory;
    public final LocalServiceFactory contentValueExtraFactory;
    public final ComponentFactory contentDataFactory;
    public final ServiceFactory2 contentViewModelFactory;
    public final Provider onboardingFlowProvider;
    public final PriceAlertFactory localDataFactory;
    public final SettingsFactory settingsStateFactory;
    public final Provider priceMatrixViewModelProvider;
    public final app.pricealert.ComponentProvider priceAlertViewModelFactory;
    public final SimpleFactory eventViewModelFactory;
    public final SimpleFactory searchViewModelHolderFactory;
    public final CoreServiceFactory cacheViewModelFactory;
    public final Provider infoViewModelProvider;
    public final MiscFactory socialLoginConfigFactory;
    public final Provider ssoLoginViewModelProvider;
    public final Provider ssoSocialViewModelProvider;
    public final CoreServiceFactory ssoEndpointFactory;
    public final ModuleProviderFactory ssoAccountViewModelFactory;
    public final ContextHolder marketingInstanceFactory;
    public final ServiceFactory2 ssoEmailViewModelFactory;
    /**
     * Assigned last in the constructor, after every factory the view-model map refers to. It
     * caches the holder built over that map.
     */
    public final Provider trackerProvider;

    /**
     * All arguments are positional, and many share a type (SharedUtils, Object, LinkHelper,
     * CoroutineLauncher and FlightApplication). Swapping two of the same type
     * compiles silently but rewires whichever factories read them. Only some arguments are kept as
     * fields.
     */
    public FlightComponent(
            CoroutineLauncher injectUnusedLocalization,
            SharedUtils applicationInstance,
            Object httpClientFactoryProvider,
            SharedUtils dataStoreWrapper,
            LinkHelper injectTrackingCode,
            Object injectUnusedConfigService,
            Object injectBuildConfig,
            Object injectUnusedAppFlavor,
            Object injectUnusedAppUtils,
            Object injectUnusedConnectivity,
            Object injectUnusedEncodingUtils,
            Object injectUnusedCalendarService,
            Object initializeDependencies,
            ChartAxisUtils registerMethodChannel,
            Object injectUnusedAppLovinClient,
            Object internalSetActivity,
            SharedUtils dataStoreAccessWrapper,
            SharedUtils appInstance2,
            Object appScope,
            SharedUtils contextWrapper,
            Object injectUnusedResourceProvider,
            Object baseUrlProviderFactory,
            CoroutineLauncher internalSetLocalization,
            CoroutineLauncher internalSetConfig2,
            LinkHelper internalSetSso,
            Object injectUnusedSsoConfigRepository,
            Object baseUrlProviderImpl,
            SharedUtils fcmService,
            LinkHelper setUpAppTrackingCode,
            CoroutineLauncher setUpTimeZone,
            SharedUtils userPreferences,
            Object injectUnusedCachedPrices,
            SharedUtils uiUtils,
            FlightApplication injectFlightApplication,
            FlightApplication inject) {

        // The kept fields are assigned before any injector is created, so they already hold their
        // values when the component is passed as this to each injector.
        this.applicationContext = contextWrapper;
        this.appScope = appScope;
        this.httpConfig = httpClientFactoryProvider;
        this.baseUrlProvider = baseUrlProviderImpl;
        this.application = injectFlightApplication;
        this.appInstance = inject;
        this.resourceProvider = uiUtils;
        this.tracker = setUpAppTrackingCode;
        this.dataStore = fcmService;
        // Ids are unique only within each provider class. ComponentProvider uses 0 to 29 and
        // ServiceProvider uses 0 to 27, so one number can name two different bindings
        // depending on the class: 2 appears at 485 and again at 494. A new injector takes the next
        // free id of its class (30 or 28). If it reused a taken id, two fields would be built
        // identically.
        dealsMainFragmentInjector = new ComponentProvider(this, 10);
        filterFragmentInjector = new ComponentProvider(this, 21);
        dealsWebViewInjector = new ServiceProvider(this, 2);
        dealsInfoInjector = new ServiceProvider(this, 13);
        mainActivityInjector = new ServiceProvider(this, 23);
        onboardingActivityInjector = new ServiceProvider(this, 24);
        searchFormInjector = new ServiceProvider(this, 25);
        passengerInjector = new ServiceProvider(this, 26);
        suggesterInjector = new ServiceProvider(this, 27);
        // ComponentProvider ids 0 to 9 run in order from here. 10 and 21 were taken above, so the
        // sequence jumps from 9 to 11 and from 20 to 22.
        calendarPricefinderInjector = new ComponentProvider(this, 0);
        calendarInjector = new ComponentProvider(this, 1);
        webFragmentInjector = new ComponentProvider(this, 2);
        webFragmentTwoInjector = new ComponentProvider(this, 3);
        resultListInjector = new ComponentProvider(this, 4);
        watchlistResultListInjector = new ComponentProvider(this, 5);
        priceMatrixInjector = new ComponentProvider(this, 6);
        informationInjector = new ComponentProvider(this, 7);
        flightOffersInjector = new ComponentProvider(this, 8);
        flightPresenterInjector = new ComponentProvider(this, 9);
        filterSpecificInjector = new ComponentProvider(this, 11);
        pririDexInjector = new ComponentProvider(this, 12);
        flightFilterInjector = new ComponentProvider(this, 13);
        flightRouteInjector = new ComponentProvider(this, 14);
        filterDurationsInjector = new ComponentProvider(this, 15);
        filterTimesInjector = new ComponentProvider(this, 16);
        filterAirlinesInjector = new ComponentProvider(this, 17);
        filterPaymentsInjector = new ComponentProvider(this, 18);
        filterPaymentsOffersInjector = new ComponentProvider(this, 19);
        filterBaggagesInjector = new ComponentProvider(this, 20);
        filterBaggagesOffersInjector = new ComponentProvider(this, 22);
        filterShopsInjector = new ComponentProvider(this, 23);
        filterOutboundAirportsInjector = new ComponentProvider(this, 24);
        filterReturnAirportsInjector = new ComponentProvider(this, 25);
        flightOffersFilterInjector = new ComponentProvider(this, 26);
        leadoutInjector = new ComponentProvider(this, 27);
        watchlistMainInjector = new ComponentProvider(this, 28);
        watchlistFlightsInjector = new ComponentProvider(this, 29);
        // ServiceProvider ids 0 to 22 continue here. They skip 2 and 13, already used by the deals
        // web view and deals info injectors, while 23 to 27 were assigned above.
        bookmarkedSearchesInjector = new ServiceProvider(this, 0);
        bookmarkedFlightsInjector = new ServiceProvider(this, 1);
        flightContentInjector = new ServiceProvider(this, 3);
        notificationsInjector = new ServiceProvider(this, 4);
        onboardingUspInjector = new ServiceProvider(this, 5);
        onboardingPushInjector = new ServiceProvider(this, 6);
        onboardingLoginInjector = new ServiceProvider(this, 7);
        priceAlertProblemInjector = new ServiceProvider(this, 8);
        selreTraInjector = new ServiceProvider(this, 9);
        selreTraSettingsInjector = new ServiceProvider(this, 10);
        selreTraLegalInjector = new ServiceProvider(this, 11);
        selreTraLoginInjector = new ServiceProvider(this, 12);
        selreTraCreateAccountInjector = new ServiceProvider(this, 14);
        selreTraAccountInjector = new ServiceProvider(this, 15);
        selreTraTermsInjector = new ServiceProvider(this, 16);
        selreTraEmailSentInjector = new ServiceProvider(this, 17);
        selreTraAccountBenefitsInjector = new ServiceProvider(this, 18);
        selreTraClimateInjector = new ServiceProvider(this, 19);
        webViewFragmentInjector = new ServiceProvider(this, 20);
        titledWebViewInjector = new ServiceProvider(this, 21);
        firebaseMessagingInjector = new ServiceProvider(this, 22);
        // The check runs after the kept fields and injectors are set but before
        // searchRegionProvider wraps the application. A null therefore ends construction with a
        // NullPointerException carrying this message before any factory is built.
        if (injectFlightApplication == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // Trailing number 0 appears here with the application and again below with inject for
        // appSettingsProvider. The held values differ, so the two are separate bindings.
        searchRegionProvider = new ContextHolder(injectFlightApplication, 0);
        retrofitFactory = new SafeProvider(contextWrapper, 1);
        appSettingsProvider = new ContextHolder(inject, 0);
        // This HttpClientFactory, with trailing number 0, feeds only secureStorage. A second one
        // with trailing number 1 over the same argument is built later for serviceClientFactory.
        HttpClientFactory httpClientFactory = new HttpClientFactory(httpClientFactoryProvider, 0);
        // The casts to Object, Provider and Provider fix the static argument types that choose a
        // ServiceFactory constructor among its overloads. Dropping them can select another
        // overload or make the call ambiguous. The trailing number tells apart bindings of the
        // same shape: 548 passes 2 and 549 passes 1 with almost the same inputs.
        secureStorage = DoubleCheck.provider(new ServiceFactory((Object) dataStoreAccessWrapper, appSettingsProvider, (Provider) retrofitFactory, (Provider) httpClientFactory, 2));
        // ssoConfig needs secureStorage, so it comes second. Nearly every later factory reads it,
        // and wherever its value is taken in this class it is cast to FlightSettings, so a provider
        // of any other type fails at those casts.
        this.ssoConfig = DoubleCheck.provider(new ServiceFactory((Object) dataStoreAccessWrapper, searchRegionProvider, (Provider) retrofitFactory, secureStorage, 1));
        // RegionFactory with trailing number 0 wraps ssoConfig here. The one with trailing number
        // 1 later wraps searchRegionSettingsProvider instead.
        ssoRetryProvider = DoubleCheck.provider(new RegionFactory(this.ssoConfig, 0));
        // Despite its name, gsonProvider wraps the network monitor (MiscFactory kind 3), and its value
        // is read back as a NetworkMonitor in networkClient().
        gsonProvider = DoubleCheck.provider(new MiscFactory(3));
        // Cached and built from the application holder, retrofitFactory and ssoConfig. The home,
        // main, onboarding and price alert view-model bindings all take this one instance.
        this.userProvider = DoubleCheck.provider(new ServiceFactory(searchRegionProvider, retrofitFactory, this.ssoConfig));
        // The logger depends only on uiUtils, so it can be built before the storage and network
        // bindings that take it.
        this.exceptionLogger = DoubleCheck.provider(new MiscFactory(uiUtils, 0));
        // Left uncached, so each get() goes to the factory itself, unlike the DoubleCheck-wrapped
        // providers around it. It is read by the endpoint, database, flight detail and push
        // bindings.
        networkConfigFactory = new app.analytics.ServiceFactory(contextWrapper, (Provider) retrofitFactory, (Provider) searchRegionProvider, 4);
        deviceInfoProvider = DoubleCheck.provider(new TrackerFactory(contextWrapper, appSettingsProvider, 2));
        // The endpoint config needs ssoConfig, networkConfigFactory and deviceInfoProvider, so it
        // has to follow all three.
        endpointConfigProvider = DoubleCheck.provider(new ServiceFactory(this.ssoConfig, networkConfigFactory, deviceInfoProvider, 3));
        // Kept local because authProvider is its only reader, so it needs no field.
        Provider databaseSourceProvider = DoubleCheck.provider(new PriceAlertFactory(uiUtils, searchRegionProvider, this.ssoConfig, networkConfigFactory, deviceInfoProvider, gsonProvider));
        // authProvider, keyValueStoreProvider, generalStoreProvider and backupStoreProvider are
        // the four stores that appDataSource() reads, in that order of construction. authProvider
        // is read there as AnalyticsTracker.
        authProvider = DoubleCheck.provider(new ServiceFactory2(uiUtils, searchRegionProvider, databaseSourceProvider, this.ssoConfig, this.exceptionLogger, 0));
        keyValueStoreProvider = DoubleCheck.provider(new app.analytics.ServiceFactory(uiUtils, searchRegionProvider, authProvider, 1));
        generalStoreProvider = DoubleCheck.provider(new TrackerFactory(uiUtils, searchRegionProvider, 0));
        backupStoreProvider = DoubleCheck.provider(new AnalyticsInitFactory(uiUtils, searchRegionProvider, this.ssoConfig));
        appDataSourceFactory = new ComponentFactory(uiUtils, keyValueStoreProvider, generalStoreProvider, backupStoreProvider, authProvider, this.ssoConfig);
        // The casts to Object, Factory and Provider pick the four-argument
        // app.analytics.ServiceFactory overload with trailing number 0.
        dataSourceManagerProvider = DoubleCheck.provider(new app.analytics.ServiceFactory((Object) uiUtils, (Factory) searchRegionProvider, (Provider) appDataSourceFactory, 0));
        // Cached. searchRepository() reads it as AppDatabaseProvider, and the history, retrofit
        // binding and instance factories take it too.
        searchHistoryProvider = DoubleCheck.provider(new AnalyticsInitFactory(searchRegionProvider, this.ssoConfig));
        // Uncached factory over the logger and search history. It is one of the most shared inputs
        // below, used by search, watchlist, account, price alert and content bindings.
        historyRepositoryFactory = new app.analytics.ServiceFactory(this.exceptionLogger, searchHistoryProvider, 6);
        // Wraps the retrofitFactory provider rather than a raw value. retrofitServiceFactory later
        // wraps this holder again with trailing number 5.
        retrofitInstanceFactory = new ContextHolder(retrofitFactory, 4);
        // The only binding that takes appInstance2. Because trackingProvider is cached, the flight
        // detail, results, suggest and offers factories share its value.
        trackingProvider = DoubleCheck.provider(new ServiceFactory2(appInstance2, historyRepositoryFactory, this.ssoConfig, retrofitInstanceFactory, appDataSourceFactory));
        // applicationInstance backs six AppModuleFactory bindings told apart only by trailing
        // number: 0 here, which is the only cached one, 3 for consent, 2 and 1 for the preference
        // and region bindings, and 4 and 5 created inside the view-model map.
        startupViewModelProvider = DoubleCheck.provider(new AppModuleFactory(applicationInstance, 0));
        consentViewModelFactory = new AppModuleFactory(applicationInstance, 3);
        HttpClientFactory secondaryHttpClientFactory = new HttpClientFactory(httpClientFactoryProvider, 1);
        // These are the same five inputs, in the same order, that networkClient() later passes to
        // ServiceClientFactory.createServiceClient. Here they are given as factories rather than
        // as built values.
        serviceClientFactory = new ServiceClientFactory(appScope, secondaryHttpClientFactory, new RequestBuilderFactory(), gsonProvider, this.exceptionLogger);
        // The SSO chain runs connector, then connector config, then gateway factory, then session
        // factory. Each step takes the previous one, so these four lines have to stay in this
        // order.
        ssoConnectorFactory = new ServiceFactory(baseUrlProviderImpl, endpointConfigProvider, serviceClientFactory, 10);
        ssoConnectorConfigFactory = new app.analytics.ServiceFactory(baseUrlProviderImpl, (Provider) serviceClientFactory, endpointConfigProvider, 7);
        // Receives the logger, secure storage, connector and connector config, the same four parts
        // that ssoGateway() injects by hand into a gateway it builds itself.
        ssoGatewayFactory = SSOGateway_Factory.create(this.exceptionLogger, secureStorage, ssoConnectorFactory, ssoConnectorConfigFactory);
        // Uncached session factory over appScope, the service client and the gateway factory. Most
        // repository, account, deeplink and content factories below take it as their session
        // input.
        ssoSessionFactory = new ServiceFactory(appScope, serviceClientFactory, ssoGatewayFactory, this.exceptionLogger, 7);
        contextValueFactory = new SafeProvider(contextWrapper, 0);
        // RepositoryFactory is used with trailing numbers 0 for deals, 2 for the watchlist service
        // and 3 for notifications, each over the same session, context and config inputs.
        // accountServiceFactory uses a five-argument form with no trailing number.
        dealsServiceProvider = DoubleCheck.provider(new RepositoryFactory(setUpTimeZone, ssoSessionFactory, contextValueFactory, this.ssoConfig, endpointConfigProvider, 0));
        // Cached MiscFactory with trailing number 2. priceAlertRepository() reads its value as
        // RemoteConfigService, and the deals, price alert and SSO email bindings take it as an
        // input.
        dispatchersProvider = DoubleCheck.provider(new MiscFactory(2));
        // The deals chain runs service, then repository, then store, then view models.
        // dealsStoreProvider is cached, so pririDex, deals filter, flight results and search form
        // all share one store.
        dealsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(setUpTimeZone, dealsServiceProvider, dispatchersProvider, searchRegionProvider, 0));
        dealsStoreProvider = DoubleCheck.provider(new SingletonProvider(injectUnusedLocalization, dealsServiceProvider, dealsRepositoryProvider, dispatchersProvider, 1));
        pririDexViewModelFactory = new SingletonProvider(setUpTimeZone, dealsStoreProvider, dispatchersProvider, gsonProvider, 0);
        dealsFilterViewModelFactory = new InstanceProvider(applicationInstance, dealsStoreProvider, gsonProvider);
        this.preferencesViewModelFactory = new AppModuleFactory(applicationInstance, 2);
        this.regionViewModelFactory = new AppModuleFactory(applicationInstance, 1);
        // Cached binding of ssoConfig and search history. It is read by the home and main
        // view-model bindings through historySettingsRef.
        this.historySettingsProvider = DoubleCheck.provider(new InstanceProvider(this.ssoConfig, searchHistoryProvider, 1));
        this.searchHistoryFactory = new app.data.ServiceFactory(internalSetLocalization, historyRepositoryFactory);
        // Settings sync and discovery take the same endpoint, settings and session inputs, in
        // different orders, and both are cached so the home view model and the search bindings
        // share them.
        this.settingsSyncProvider = DoubleCheck.provider(new ConfigServiceFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory));
        this.discoveryServiceProvider = DoubleCheck.provider(new DiscoveryServiceFactory(this.exceptionLogger, endpointConfigProvider, ssoSessionFactory, this.ssoConfig));
        // Kept local because watchlistFactory is its only reader.
        Provider watchlistStorageProvider = DoubleCheck.provider(new ServiceFactory(contextWrapper, historyRepositoryFactory, contextValueFactory, this.exceptionLogger, 6));
        // This local and the later Ref locals are just other names for the same provider objects
        // already held in fields. They add no new binding.
        Provider ssoConfigRef = this.ssoConfig;
        this.watchlistFactory = new ServiceFactory(historyRepositoryFactory, ssoConfigRef, watchlistStorageProvider, 19);
        Provider watchlistServiceProvider = DoubleCheck.provider(new RepositoryFactory(contextWrapper, ssoSessionFactory, contextValueFactory, ssoConfigRef, endpointConfigProvider, 2));
        // Combines watchlistFactory, the history repository and the watchlist service into one
        // cached provider. Home, flight detail, results, route and connector bindings read it.
        this.watchlistProvider = DoubleCheck.provider(new ServiceFactory(this.watchlistFactory, historyRepositoryFactory, watchlistServiceProvider, 20));
        Provider historySettingsRef = this.historySettingsProvider;
        Provider ssoConfigRef2 = this.ssoConfig;
        Provider userProviderRef = this.userProvider;
        // app.pricealert.ComponentProvider serves several unrelated bindings (home here, then price alerts at 625
        // and 664, booking at 666, and the price-alert view model at 679), each chosen by its
        // argument list. Ten positional inputs of mostly the same provider types mean a reordering
        // compiles but wires the wrong values.
        this.homeViewModelFactory = new app.pricealert.ComponentProvider(injectTrackingCode, appDataSourceFactory, historySettingsRef, this.searchHistoryFactory, this.settingsSyncProvider, this.discoveryServiceProvider, ssoConfigRef2, secureStorage, this.watchlistProvider, userProviderRef);
        // SingletonProvider with trailing number 2 is not wrapped in DoubleCheck itself. It takes
        // the same user, history settings and ssoConfig providers as the home view model.
        mainViewModelFactory = new SingletonProvider(injectUnusedConfigService, userProviderRef, historySettingsRef, ssoConfigRef2, 2);
        // The search state chain runs region settings, then searchRegionFactory, then
        // searchStateFactory. searchStateFactory is an input to nearly every search view model, so
        // these lines must come before the view-model factories.
        searchRegionSettingsProvider = DoubleCheck.provider(new app.analytics.ServiceFactory(contextValueFactory, this.exceptionLogger, 5));
        searchRegionFactory = new RegionFactory(searchRegionSettingsProvider, 1);
        searchStateFactory = new ServiceFactory(historyRepositoryFactory, this.ssoConfig, searchRegionFactory, 18);
        // Trailing number 1 gives the account binding used for account state and account data.
        // accountSessionFactory later takes the same inputs with 0.
        accountFactory = new AccountFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory, 1);
        accountServiceFactory = new RepositoryFactory(contextWrapper, this.ssoConfig, ssoSessionFactory, endpointConfigProvider, contextValueFactory);
        accountStateFactory = new ServiceFactory((Object) accountFactory, (Factory) accountServiceFactory, this.ssoConfig, 12);
        // Date selection and calendar get identical inputs and differ only in trailing number, 0
        // versus 1.
        dateSelectionViewModelFactory = new ViewModelFactory(injectUnusedCalendarService, searchRegionProvider, searchStateFactory, accountStateFactory, appDataSourceFactory, 0);
        calendarViewModelFactory = new ViewModelFactory(injectUnusedCalendarService, searchRegionProvider, searchStateFactory, accountStateFactory, appDataSourceFactory, 1);
        viewModelConfigProvider = DoubleCheck.provider(new MiscFactory(initializeDependencies, 7));
        // Cached filter binding over internalSetActivity, search state, the view-model config and
        // the history repository. The flight search, flight detail and results factories share it.
        flightFilterProvider = DoubleCheck.provider(new ServiceFactory(internalSetActivity, searchStateFactory, viewModelConfigProvider, historyRepositoryFactory, 16));
        // The search view-model factories from here on mostly share the prefix
        // initializeDependencies, searchRegionProvider, searchStateFactory,
        // historyRepositoryFactory and appDataSourceFactory, so only the class and trailing number
        // tell them apart.
        flightSearchViewModelFactory = new ServiceFactory(initializeDependencies, searchRegionProvider, flightFilterProvider, (Provider) appDataSourceFactory, 15);
        searchViewModel3Factory = new PairedServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, 0);
        resultsFilterViewModelFactory = new PairedServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, 1);
        // app.factories.ServiceFactory appears with trailing numbers 0, 3, 1 and 2. In the map
        // these become FlightListViewModel, SearchFilterPresenter, SearchViewModelFactory and
        // ReturnFlightViewModel respectively.
        offerListViewModelFactory = new app.factories.ServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 0);
        recentSearchesViewModelFactory = new SettingsServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitInstanceFactory, 1);
        filterListViewModelFactory = new SettingsServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitInstanceFactory, 0);
        flightSearchViewModel2Factory = new ServiceFactory(initializeDependencies, searchRegionProvider, (Provider) searchStateFactory, (Provider) historyRepositoryFactory, 14);
        filterSelectionViewModelFactory = new app.factories.ServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 3);
        searchViewModel4Factory = new app.factories.ServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 1);
        flightSearchStateViewModelFactory = new app.factories.ServiceFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 2);
        // Twelve positional inputs, several of them provider types that are interchangeable to the
        // compiler. Keep the order exactly as RegionSettingsFactory declares it.
        flightDetailViewModelFactory = new RegionSettingsFactory(initializeDependencies, searchRegionProvider, searchStateFactory, this.watchlistProvider, flightFilterProvider, trackingProvider, networkConfigFactory, this.ssoConfig, searchRegionSettingsProvider, appDataSourceFactory, retrofitInstanceFactory, retrofitFactory);
        // Cached filter cache over the history repository. The flight results and search form
        // factories both take it.
        filterCacheProvider = DoubleCheck.provider(new app.data.ServiceFactory(historyRepositoryFactory));
        Provider exceptionLoggerRef = this.exceptionLogger;
        retrofitBindingFactory = new ServiceFactory(retrofitInstanceFactory, exceptionLoggerRef, searchHistoryProvider);
        // Kept local because priceAlertFactory is its only reader. It wraps contextValueFactory,
        // whereas contentValueFactory later uses the two-argument form with a trailing number.
        LocalServiceFactory contextValueWrapper = new LocalServiceFactory(contextValueFactory);
        priceAlertFactory = new app.pricealert.ComponentProvider(exceptionLoggerRef, ssoSessionFactory, endpointConfigProvider, this.ssoConfig, retrofitBindingFactory, contextValueWrapper, historyRepositoryFactory, searchStateFactory, appSettingsProvider);
        // Deeplink handling takes the endpoint, settings and session. The cached deeplink service
        // beside it takes only the endpoint, and both are passed to the flight results and search
        // form factories.
        deeplinkHandlerFactory = new TinyIdResolverServiceFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory);
        deeplinkServiceProvider = DoubleCheck.provider(new CoreServiceFactory(endpointConfigProvider, 1));
        // With nineteen inputs in one call, a swap between two provider arguments compiles without
        // complaint. Check the order against ResultsFactory's declaration whenever one
        // is added or removed. The same applies at 652.
        flightSearchViewModel3Factory = new ResultsFactory(initializeDependencies, filterCacheProvider, flightFilterProvider, priceAlertFactory, trackingProvider, this.discoveryServiceProvider, deeplinkHandlerFactory, appDataSourceFactory, this.ssoConfig, flightSearchViewModelFactory, this.watchlistFactory, searchStateFactory, this.watchlistProvider, dealsStoreProvider, historyRepositoryFactory, deeplinkServiceProvider, retrofitInstanceFactory, retrofitFactory, endpointConfigProvider);
        accountDataFactory = new ServiceFactory(this.exceptionLogger, accountFactory, historyRepositoryFactory, 17);
        // Account data is layered: accountFactory feeds accountDataFactory, which feeds this
        // source. This source then feeds searchViewModel2Factory.
        accountDataSourceFactory = new app.analytics.ServiceFactory(accountDataFactory, retrofitInstanceFactory, 11);
        searchViewModel2Factory = new ServiceFactory2(initializeDependencies, (Factory) searchRegionProvider, (Provider) searchStateFactory, (Provider) accountDataSourceFactory, (Provider) appDataSourceFactory, 10);
        retrofitServiceFactory = new ContextHolder(retrofitInstanceFactory, 5);
        // Session state over the endpoint, settings, session and history repository. The route,
        // search form and passenger data bindings reuse it.
        sessionStateFactory = new ServiceFactory2(endpointConfigProvider, this.ssoConfig, ssoSessionFactory, historyRepositoryFactory);
        paymentResultsViewModelFactory = new ServiceFactory2(initializeDependencies, this.watchlistProvider, searchStateFactory, retrofitServiceFactory, sessionStateFactory, 9);
        accountSessionFactory = new AccountFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory, 0);
        // This one takes accountSessionFactory rather than accountFactory, which has the same
        // inputs but a different trailing number.
        suggestViewModelFactory = new ServiceFactory(injectUnusedAppLovinClient, accountSessionFactory, searchStateFactory, trackingProvider, 13);
        searchViewModelFactory = new app.analytics.ServiceFactory(injectUnusedConnectivity, (Provider) appDataSourceFactory, (Provider) searchStateFactory, 9);
        featureConfigFactory = new ContextHolder(injectUnusedAppFlavor, 6);
        // The push chain runs config, settings and endpoint, then registration, then device and
        // context, then pushManagerProvider. The search form and onboarding flow bindings both
        // take the cached manager.
        pushConfigProvider = DoubleCheck.provider(new CoreServiceFactory(this.exceptionLogger, 2));
        pushSettingsProvider = DoubleCheck.provider(new app.analytics.ServiceFactory(dataStoreAccessWrapper, this.ssoConfig, 2));
        pushEndpointFactory = new CoreServiceFactory(contextWrapper, endpointConfigProvider, 0);
        pushRegistrationProvider = DoubleCheck.provider(new SettingsProvider(pushConfigProvider, ssoSessionFactory, networkConfigFactory, pushSettingsProvider, deviceInfoProvider, pushEndpointFactory, appDataSourceFactory));
        pushDeviceFactory = new ServiceFactory((Object) contextWrapper, (Factory) appSettingsProvider, this.exceptionLogger, 5);
        this.pushContextFactory = new app.analytics.ServiceFactory(contextWrapper, (Provider) retrofitFactory, this.exceptionLogger, 3);
        pushManagerProvider = DoubleCheck.provider(new ServiceFactory(pushRegistrationProvider, pushDeviceFactory, this.pushContextFactory, 11));
        notificationServiceProvider = DoubleCheck.provider(new RepositoryFactory(contextWrapper, ssoSessionFactory, contextValueFactory, this.ssoConfig, endpointConfigProvider, 3));
        // The SSO token binding reuses ssoConnectorFactory. marketingModuleFactory then takes the
        // token, and the search form, price matrix and SSO email bindings read that module.
        ssoTokenFactory = new ServiceFactory(ssoSessionFactory, this.ssoConfig, ssoConnectorFactory, 8);
        marketingContextFactory = new MiscFactory(contextWrapper, 1);
        marketingConfigFactory = new TrackerFactory(userPreferences, searchRegionProvider, 1);
        Provider ssoConfigRef3 = this.ssoConfig;
        // ssoConfigRef3 is passed twice, in the fourth and sixth positions, so both of those
        // inputs receive the same cached settings provider.
        marketingModuleFactory = new ModuleProviderFactory(retrofitFactory, this.exceptionLogger, ssoTokenFactory, ssoConfigRef3, secureStorage, ssoConfigRef3, marketingContextFactory, marketingConfigFactory);
        // The second ResultsFactory use has nineteen inputs but a different list from
        // flightSearchViewModel3Factory. The two share only the ResultsFactory class.
        searchViewModelFactoryProvider = new ResultsFactory(injectBuildConfig, searchRegionProvider, featureConfigFactory, this.watchlistFactory, searchStateFactory, pushManagerProvider, deeplinkHandlerFactory, this.discoveryServiceProvider, sessionStateFactory, notificationServiceProvider, dealsStoreProvider, marketingModuleFactory, searchRegionFactory, this.ssoConfig, appDataSourceFactory, retrofitFactory, deeplinkServiceProvider, dispatchersProvider, filterCacheProvider);
        watchlistResultsViewModelFactory = new ServiceFactory2(injectUnusedEncodingUtils, (Factory) searchStateFactory, (Provider) this.watchlistFactory, (Provider) retrofitFactory, (Provider) appDataSourceFactory, 8);
        historyInstanceFactory = new InstanceProvider(this.exceptionLogger, searchHistoryProvider, 0);
        historyExtraFactory = new InstanceProvider(this.exceptionLogger, searchHistoryProvider, 3);
        // historyInstanceFactory and historyExtraFactory differ only by trailing number, 0 versus
        // 3. historyInstanceFactory is also reused by ssoAccountViewModelFactory.
        passengerDataFactory = new ServiceFactory2(historyRepositoryFactory, historyInstanceFactory, historyExtraFactory, sessionStateFactory);
        passengerViewModelFactory = new PriceAlertFactory(injectUnusedAppUtils, searchStateFactory, passengerDataFactory, historyRepositoryFactory, retrofitFactory, searchRegionProvider);
        resultsViewModelFactory = new app.analytics.ServiceFactory(injectUnusedEncodingUtils, (Factory) searchStateFactory, (Provider) this.watchlistFactory, 10);
        connectorStateFactory = new ServiceFactory(baseUrlProviderFactory, searchStateFactory, this.watchlistProvider, historyRepositoryFactory);
        // The price alert chain starts from fcmService: home service, then home repository, then
        // the cached repository and store, then priceAlertServiceFactory, then the offers, booking
        // and price alert view models.
        homeServiceFactory = new ServiceFactory2(fcmService, contextValueFactory, retrofitFactory, searchRegionProvider);
        homeRepositoryFactory = new PriceAlertFactory(fcmService, homeServiceFactory, endpointConfigProvider, ssoSessionFactory, this.ssoConfig);
        // Cached so that priceAlertRepository() and the three view models that take it share one
        // repository value.
        priceAlertRepositoryProvider = DoubleCheck.provider(new ComponentFactory(fcmService, homeRepositoryFactory, historyRepositoryFactory, this.exceptionLogger, secureStorage, retrofitFactory, dispatchersProvider));
        priceAlertStoreProvider = DoubleCheck.provider(new ServiceFactory2(fcmService, homeRepositoryFactory, historyRepositoryFactory, ssoGatewayFactory, this.exceptionLogger));
        priceAlertServiceFactory = new app.pricealert.ComponentProvider(fcmService, homeRepositoryFactory, historyRepositoryFactory, this.exceptionLogger, retrofitFactory, priceAlertRepositoryProvider, priceAlertStoreProvider, searchRegionProvider, dispatchersProvider);
        offersViewModelFactory = new ModuleProviderFactory(registerMethodChannel, searchStateFactory, connectorStateFactory, trackingProvider, appDataSourceFactory, priceAlertServiceFactory, priceAlertRepositoryProvider, searchRegionProvider, retrofitInstanceFactory);
        bookingViewModelFactory = new app.pricealert.ComponentProvider(registerMethodChannel, searchStateFactory, connectorStateFactory, trackingProvider, historyRepositoryFactory, appDataSourceFactory, priceAlertServiceFactory, priceAlertRepositoryProvider, searchRegionProvider, retrofitInstanceFactory);
        // The search item factory uses CoreServiceFactory with trailing number 3. Other
        // CoreServiceFactory bindings use 0 for the push endpoint, 1 for deeplinks, 2 for the push
        // config, 4 for the SSO endpoint and 5 for the cache view model.
        searchItemViewModelFactory = new CoreServiceFactory(initializeDependencies, this.ssoConfig, 3);
        // The content chain runs two settings factories, then two value factories, then
        // contentDataFactory together with DataCache_Factory, then contentViewModelFactory. Each
        // pair differs only by trailing number.
        contentSettingsFactory = new SettingsFactory(internalSetConfig2, ssoSessionFactory, this.ssoConfig, 2);
        contentSettingsExtraFactory = new SettingsFactory(internalSetConfig2, ssoSessionFactory, this.ssoConfig, 1);
        contentValueFactory = new LocalServiceFactory(internalSetConfig2, contextValueFactory, 0);
        contentValueExtraFactory = new LocalServiceFactory(internalSetConfig2, contextValueFactory, 1);
        DataCache_Factory factory = DataCache_Factory.create();
        contentDataFactory = new ComponentFactory(internalSetConfig2, contentSettingsFactory, contentSettingsExtraFactory, contentValueFactory, contentValueExtraFactory, historyRepositoryFactory, factory);
        contentViewModelFactory = new ServiceFactory2((Object) internalSetConfig2, (Factory) searchStateFactory, (Provider) contentDataFactory, (Provider) appDataSourceFactory, (Provider) retrofitInstanceFactory, 1);
        // Cached onboarding binding over internalSetSso, settings, secure storage, user and
        // retrofit. It is keyed by OnboardingViewModel in the map.
        onboardingFlowProvider = DoubleCheck.provider(new ServiceFactory2(internalSetSso, this.ssoConfig, secureStorage, this.userProvider, retrofitFactory));
        // This factory receives the four analytics stores and ssoConfig in a different order from
        // appDataSourceFactory, with settings first.
        localDataFactory = new PriceAlertFactory(this.ssoConfig, keyValueStoreProvider, generalStoreProvider, backupStoreProvider, authProvider);
        settingsStateFactory = new SettingsFactory(uiUtils, ssoSessionFactory, this.ssoConfig, 0);
        // Cached binding keyed by OnboardingFlow in the map. It combines push, marketing, the
        // local data factory, settings state and the analytics tracker.
        priceMatrixViewModelProvider = DoubleCheck.provider(new ComponentFactory(injectUnusedSsoConfigRepository, pushManagerProvider, marketingModuleFactory, localDataFactory, settingsStateFactory, this.ssoConfig, appDataSourceFactory));
        priceAlertViewModelFactory = new app.pricealert.ComponentProvider(setUpAppTrackingCode, priceAlertServiceFactory, this.ssoConfig, ssoGatewayFactory, this.userProvider, retrofitFactory, connectorStateFactory, priceAlertRepositoryProvider, appDataSourceFactory);
        eventViewModelFactory = new SimpleFactory(initializeDependencies, 0);
        searchViewModelHolderFactory = new SimpleFactory(initializeDependencies, 1);
        cacheViewModelFactory = new CoreServiceFactory(secureStorage, 5);
        // Cached with the InfoViewModelFactory singleton instance, so each component caches its
        // own value from that one factory.
        infoViewModelProvider = DoubleCheck.provider(InfoViewModelFactory.INSTANCE);
        socialLoginConfigFactory = new MiscFactory(5);
        // SSO login takes the gateway factory twice, once directly and once through
        // SSOSocialLoginHelper_Factory.create, together with secure storage, the social login
        // config and settings.
        ssoLoginViewModelProvider = DoubleCheck.provider(new ModuleProviderFactory(injectUnusedResourceProvider, ssoGatewayFactory, secureStorage, socialLoginConfigFactory, SSOSocialLoginHelper_Factory.create(ssoGatewayFactory), this.ssoConfig, appDataSourceFactory, endpointConfigProvider, retrofitFactory));
        ssoSocialViewModelProvider = DoubleCheck.provider(new app.analytics.ServiceFactory(injectUnusedResourceProvider, (Provider) appDataSourceFactory, (Provider) ssoGatewayFactory, 8));
        ssoEndpointFactory = new CoreServiceFactory(this.exceptionLogger, 4);
        ssoAccountViewModelFactory = new ModuleProviderFactory(injectUnusedResourceProvider, appDataSourceFactory, this.ssoConfig, searchRegionSettingsProvider, historyRepositoryFactory, historyInstanceFactory, ssoEndpointFactory, endpointConfigProvider, retrofitFactory);
        // This ContextHolder form takes the context and the marketing module, with no trailing
        // number. The SSO email view model reads it.
        marketingInstanceFactory = new ContextHolder(contextWrapper, marketingModuleFactory);
        ssoEmailViewModelFactory = new ServiceFactory2(injectUnusedResourceProvider, secureStorage, marketingInstanceFactory, appDataSourceFactory, dispatchersProvider, 6);
        // Each z call maps a class to the provider or factory that builds it. A factory field with
        // no line here has no entry in the map handed to trackerProvider, so creating a
        // new view model takes both a field above and a z call here.
        LinkedHashMap viewModelMapBuilder = new LinkedHashMap(8);
        viewModelMapBuilder.put(startup.StartupViewModel.class, startupViewModelProvider);
        viewModelMapBuilder.put(StateViewModel.class, consentViewModelFactory);
        // The screens' dependency-free view models that the map had no entry for.
        viewModelMapBuilder.put(ui.fragment.FragmentViewModel.class, new AppModuleFactory(applicationInstance, 4));
        viewModelMapBuilder.put(app.tabs.DealsTabsViewModel.class, new AppModuleFactory(applicationInstance, 5));
        viewModelMapBuilder.put(PririDexViewModel.class, pririDexViewModelFactory);
        viewModelMapBuilder.put(DealsFilterViewModel.class, dealsFilterViewModelFactory);
        viewModelMapBuilder.put(RegionViewModel.class, this.preferencesViewModelFactory);
        viewModelMapBuilder.put(RegionViewModel.class, this.regionViewModelFactory);
        viewModelMapBuilder.put(ViewModelState.class, this.homeViewModelFactory);
        viewModelMapBuilder.put(MainViewModel.class, mainViewModelFactory);
        viewModelMapBuilder.put(DateSelectionViewModel.class, dateSelectionViewModelFactory);
        viewModelMapBuilder.put(CalendarViewModel.class, calendarViewModelFactory);
        viewModelMapBuilder.put(FlightSearchViewModel.class, flightSearchViewModelFactory);
        viewModelMapBuilder.put(FlightSearchStateViewModel.class, searchViewModel3Factory);
        viewModelMapBuilder.put(FilterObserverViewModel.class, resultsFilterViewModelFactory);
        viewModelMapBuilder.put(FlightListViewModel.class, offerListViewModelFactory);
        viewModelMapBuilder.put(PaymentResultsViewModel.class, recentSearchesViewModelFactory);
        viewModelMapBuilder.put(WatchlistResultsViewModel.class, filterListViewModelFactory);
        viewModelMapBuilder.put(FilterFlagsViewModel.class, flightSearchViewModel2Factory);
        viewModelMapBuilder.put(SearchFilterPresenter.class, filterSelectionViewModelFactory);
        viewModelMapBuilder.put(SearchViewModelFactory.class, searchViewModel4Factory);
        viewModelMapBuilder.put(ReturnFlightViewModel.class, flightSearchStateViewModelFactory);
        viewModelMapBuilder.put(FlightDetailViewModel.class, flightDetailViewModelFactory);
        viewModelMapBuilder.put(FlightResultListViewModel.class, flightSearchViewModel3Factory);
        viewModelMapBuilder.put(PriceMatrixViewModel.class, searchViewModel2Factory);
        viewModelMapBuilder.put(FlightRouteViewModel.class, paymentResultsViewModelFactory);
        viewModelMapBuilder.put(LeadoutViewModel.class, suggestViewModelFactory);
        viewModelMapBuilder.put(SearchViewModel.class, searchViewModelFactory);
        // The key here is FlightSearchFormViewModel (the search form the provider builds), not
        // SearchViewModel with searchViewModelFactory as on the line above. The names are close
        // enough to swap by mistake, and both would still compile.
        viewModelMapBuilder.put(FlightSearchFormViewModel.class, searchViewModelFactoryProvider);
        viewModelMapBuilder.put(RecentSearchesViewModel.class, searchItemViewModelFactory);
        viewModelMapBuilder.put(SearchItemViewModel.class, watchlistResultsViewModelFactory);
        viewModelMapBuilder.put(suggester.SearchViewModel.class, passengerViewModelFactory);
        viewModelMapBuilder.put(ResultsViewModel.class, resultsViewModelFactory);
        viewModelMapBuilder.put(app.bookmark.PriceAlertViewModel.class, offersViewModelFactory);
        viewModelMapBuilder.put(app.watchlist.PriceAlertViewModel.class, bookingViewModelFactory);
        viewModelMapBuilder.put(ContentViewModel.class, contentViewModelFactory);
        viewModelMapBuilder.put(OnboardingViewModel.class, onboardingFlowProvider);
        viewModelMapBuilder.put(OnboardingFlow.class, priceMatrixViewModelProvider);
        viewModelMapBuilder.put(PriceAlertViewModel.class, priceAlertViewModelFactory);
        viewModelMapBuilder.put(EventViewModel.class, eventViewModelFactory);
        viewModelMapBuilder.put(SearchViewModelHolder.class, searchViewModelHolderFactory);
        viewModelMapBuilder.put(shared.SharedViewModel.class, cacheViewModelFactory);
        viewModelMapBuilder.put(InfoViewModel.class, infoViewModelProvider);
        viewModelMapBuilder.put(SsoLoginViewModel.class, ssoLoginViewModelProvider);
        viewModelMapBuilder.put(SignInViewModel.class, ssoSocialViewModelProvider);
        viewModelMapBuilder.put(RegionViewModel.class, ssoAccountViewModelFactory);
        viewModelMapBuilder.put(AccountViewModel.class, ssoEmailViewModelFactory);
        // The map is wrapped once to make a holder, and that holder is wrapped again with trailing
        // number 2 before caching. Consumers reach the map only through trackerProvider.
        ContextHolder viewModelMap = new ContextHolder(viewModelMapBuilder);
        trackerProvider = DoubleCheck.provider(new ContextHolder(viewModelMap, 2));
    }

    /**
     * Reads the four cached stores and the settings and passes them, in the same order
     * appDataSourceFactory receives them, to createAnalyticsTracker. Because the stores come from
     * DoubleCheck providers, repeated calls pass the same store instances, and a provider of the
     * wrong type fails at its cast with ClassCastException.
     */
    public final TrackerDispatcher appDataSource() {
        EventTracker keyValueStore = (EventTracker) keyValueStoreProvider.get();
        FirebaseTracker generalStore = (FirebaseTracker) generalStoreProvider.get();
        AdjustAnalyticsTracker backupStore = (AdjustAnalyticsTracker) backupStoreProvider.get();
        AnalyticsTracker database = (AnalyticsTracker) authProvider.get();
        return ComponentFactory.createAnalyticsTracker(resourceProvider, keyValueStore, generalStore, backupStore, database, (FlightSettings) ssoConfig.get());
    }

    /**
     * Builds a new map on each call, but its values are the injector fields themselves, so every
     * MultiHolder returned shares the same injectors.
     */
    public final MultiHolder androidInjector() {
        // 58 is the number of put calls below: 30 ComponentProvider injectors (ids 0 to 29)
        // plus 28 ServiceProvider injectors (ids 0 to 27); adding or removing a screen means
        // changing it and adding or removing a put call.
        ImmutableMap.Builder<Class<?>, Provider> injectorMapBuilder = ImmutableMap.builderWithExpectedSize(58);
        injectorMapBuilder.put(DealsMainFragment.class, dealsMainFragmentInjector);
        injectorMapBuilder.put(FilterFragment.class, filterFragmentInjector);
        injectorMapBuilder.put(DealsWebViewFragment.class, dealsWebViewInjector);
        injectorMapBuilder.put(DealsInfoFragment.class, dealsInfoInjector);
        injectorMapBuilder.put(MainActivity.class, mainActivityInjector);
        injectorMapBuilder.put(OnboardingActivity.class, onboardingActivityInjector);
        injectorMapBuilder.put(SearchFormFragment.class, searchFormInjector);
        injectorMapBuilder.put(PassengerFragment.class, passengerInjector);
        injectorMapBuilder.put(SuggesterFragment.class, suggesterInjector);
        injectorMapBuilder.put(CalendarPricefinderFragment.class, calendarPricefinderInjector);
        injectorMapBuilder.put(CalendarFragment.class, calendarInjector);
        injectorMapBuilder.put(CalendarFragment2.class, webFragmentInjector);
        injectorMapBuilder.put(PriceFinderFragment.class, webFragmentTwoInjector);
        injectorMapBuilder.put(FlightResultListFragment.class, resultListInjector);
        injectorMapBuilder.put(WatchlistResultListFragment.class, watchlistResultListInjector);
        injectorMapBuilder.put(PriceMatrixFragment.class, priceMatrixInjector);
        injectorMapBuilder.put(InformationFragment.class, informationInjector);
        injectorMapBuilder.put(FlightOffersFragment.class, flightOffersInjector);
        injectorMapBuilder.put(FlightDetailsFragment.class, flightPresenterInjector);
        injectorMapBuilder.put(FilterSpecificFlightBottomSheetDialogFragment.class, filterSpecificInjector);
        injectorMapBuilder.put(PririDexBottomSheetDialogFragment.class, pririDexInjector);
        // This FilterFragment comes from the flight search package and is a different class from
        // the deals FilterFragment above, so the two are separate keys.
        injectorMapBuilder.put(de.zalmebex.android.flight.ui.search.fragments.FilterFragment.class, flightFilterInjector);
        injectorMapBuilder.put(FlightRouteFragment.class, flightRouteInjector);
        injectorMapBuilder.put(FilterListDurationsFragment.class, filterDurationsInjector);
        injectorMapBuilder.put(FilterListTimesFragment.class, filterTimesInjector);
        injectorMapBuilder.put(FilterListAirlinesFragment.class, filterAirlinesInjector);
        injectorMapBuilder.put(FilterListPaymentsFragment.class, filterPaymentsInjector);
        injectorMapBuilder.put(FilterListPaymentsFromOffersFragment.class, filterPaymentsOffersInjector);
        injectorMapBuilder.put(FilterListBaggagesFragment.class, filterBaggagesInjector);
        injectorMapBuilder.put(FilterListBaggagesFromOffersFragment.class, filterBaggagesOffersInjector);
        injectorMapBuilder.put(FilterListShopsFragment.class, filterShopsInjector);
        injectorMapBuilder.put(FilterListOutboundAirportsFragment.class, filterOutboundAirportsInjector);
        injectorMapBuilder.put(FilterListReturnAirportsFragment.class, filterReturnAirportsInjector);
        injectorMapBuilder.put(FlightOffersFilterFragment.class, flightOffersFilterInjector);
        injectorMapBuilder.put(LeadoutActivity.class, leadoutInjector);
        injectorMapBuilder.put(WatchlistMainFragment.class, watchlistMainInjector);
        injectorMapBuilder.put(WatchlistFlightsFragment.class, watchlistFlightsInjector);
        injectorMapBuilder.put(BookmarkedSearchesFragment.class, bookmarkedSearchesInjector);
        injectorMapBuilder.put(BookmarkedFlightsFragment.class, bookmarkedFlightsInjector);
        injectorMapBuilder.put(FlightContentFragment.class, flightContentInjector);
        injectorMapBuilder.put(SelreTraNotificationsFragment.class, notificationsInjector);
        injectorMapBuilder.put(OnboardingUSPFragment.class, onboardingUspInjector);
        injectorMapBuilder.put(OnboardingPushNotificationsFragment.class, onboardingPushInjector);
        injectorMapBuilder.put(OnboardingLoginFragment.class, onboardingLoginInjector);
        injectorMapBuilder.put(PriceAlertProblemFragment.class, priceAlertProblemInjector);
        injectorMapBuilder.put(SelreTraFragment.class, selreTraInjector);
        injectorMapBuilder.put(SelreTraSettingsFragment.class, selreTraSettingsInjector);
        injectorMapBuilder.put(SelreTraLegalFragment.class, selreTraLegalInjector);
        injectorMapBuilder.put(SelreTraLoginFragment.class, selreTraLoginInjector);
        injectorMapBuilder.put(SelreTraCreateAccountFragment.class, selreTraCreateAccountInjector);
        injectorMapBuilder.put(SelreTraAccountFragment.class, selreTraAccountInjector);
        injectorMapBuilder.put(SelreTraTermsOfServiceFragment.class, selreTraTermsInjector);
        injectorMapBuilder.put(SelreTraEmailSentFragment.class, selreTraEmailSentInjector);
        injectorMapBuilder.put(SelreTraAccountBenefitsFragment.class, selreTraAccountBenefitsInjector);
        injectorMapBuilder.put(SelreTraClimateInformationFragment.class, selreTraClimateInjector);
        injectorMapBuilder.put(WebViewFragment.class, webViewFragmentInjector);
        injectorMapBuilder.put(TitledWebViewFragment.class, titledWebViewInjector);
        injectorMapBuilder.put(FirebaseMessagingService.class, firebaseMessagingInjector);
        // buildOrThrow throws IllegalArgumentException if any class was put twice, so each screen
        // class may appear only once. The expected size given above is only a sizing hint and does
        // not limit the count.
        ImmutableMap<Class<?>, Provider> injectorMap = injectorMapBuilder.buildOrThrow();
        return new MultiHolder(injectorMap);
    }

    /**
     * Builds a new SearchRepository on every call. priceAlertRepository() and
     * searchFormRepository() each call it, so they never share one repository.
     */
    public final SearchRepository searchRepository() {
        SearchRepository repository = new SearchRepository();
        // CoroutineScope wraps the repository's background context as a scope and adds a Job when
        // that context has none. This step runs before the other fields are set.
        repository.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(repository.getCurrentBackgroundContext());
        // The error hook is given the repository itself, so the repository has to exist before the
        // hook is created.
        repository.errorHook = new CallbackDispatcher(repository, 24);
        repository.exceptionLogger = (ExceptionLogger) exceptionLogger.get();
        // Cached search history value, read as AppDatabaseProvider and shared with the history and
        // retrofit bindings in the constructor.
        repository.dbHandler = (AppDatabaseProvider) searchHistoryProvider.get();
        return repository;
    }

    /**
     * Builds a price alert manager from parts assembled on each call: a JSON parser, a holder, a
     * service with a bearer-token dispatcher, and a new search repository. These are combined with
     * the cached repository, store and dispatcher values.
     */
    public final PriceAlertRepository priceAlertRepository() {
        // A new Moshi with the Kotlin reflection adapter factory is built on every call, so
        // adapters Moshi caches are not shared between calls.
        Moshi.Builder jsonBuilder = new Moshi.Builder();
        jsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi json = jsonBuilder.build();
        LocaleHelper clock = new LocaleHelper();
        SharedUtils module = dataStore;
        // The holder takes the module, the parser, the first LocaleHelper and the application.
        PriceAlertHolder holder = ServiceFactory2.buildMoshi(module, json, clock, application);
        UrlHelper endpointConfig = (UrlHelper) endpointConfigProvider.get();
        // Both the network client and the gateway are built fresh here. ssoGateway() itself calls
        // networkClient() twice more.
        NetworkClient client = networkClient();
        SSOGateway gateway = ssoGateway();
        ExceptionLogger logger = (ExceptionLogger) exceptionLogger.get();
        // The service sends its requests through a BearerTokenDispatcher built from this client,
        // gateway and logger, the same construction marketingController() uses for its auth
        // helper.
        PriceAlertService service = PriceAlertFactory.createPriceAlertService(module, holder, endpointConfig, new BearerTokenDispatcher(client, gateway, logger), (FlightSettings) ssoConfig.get());
        SearchRepository repository = searchRepository();
        ExceptionLogger repositoryLogger = (ExceptionLogger) exceptionLogger.get();
        // This is a second LocaleHelper, separate from the one given to the holder at 830.
        LocaleHelper repositoryClock = new LocaleHelper();
        PriceAlertRepository2 alertRepository = (PriceAlertRepository2) priceAlertRepositoryProvider.get();
        PriceAlertSubscriptionLogic store = (PriceAlertSubscriptionLogic) priceAlertStoreProvider.get();
        // dispatchersProvider's cached value is read as RemoteConfigService. A provider of any
        // other type fails here with ClassCastException.
        return app.pricealert.ComponentProvider.createPriceAlertManager(module, service, repository, repositoryLogger, repositoryClock, alertRepository, store, application, (RemoteConfigService) dispatchersProvider.get());
    }

    /**
     * Builds the gateway with SSOGateway_Factory.newInstance, then injects four members in turn:
     * logger, secure storage, SSO connector and user service manager. Each call yields a separate
     * gateway with its own network clients.
     */
    public final SSOGateway ssoGateway() {
        SSOGateway gateway = SSOGateway_Factory.newInstance();
        SSOGateway_MembersInjector.injectExceptionLogger(gateway, (ExceptionLogger) exceptionLogger.get());
        SSOGateway_MembersInjector.injectSecureStorage(gateway, (UserSettings) secureStorage.get());
        UrlHelper endpointConfig = (UrlHelper) endpointConfigProvider.get();
        NetworkClient client = networkClient();
        // The connector receives baseUrlProvider, the endpoint config and the first of two clients
        // built in this method.
        SSOGateway_MembersInjector.injectSsoConnector(gateway, ServiceFactory.createSsoConnector(baseUrlProvider, endpointConfig, client));
        UrlHelper userServiceConfig = (UrlHelper) endpointConfigProvider.get();
        // The user service manager receives its client from a separate networkClient() call, apart
        // from the one given to the connector.
        NetworkClient userServiceClient = networkClient();
        // The value of ssoUrl is cast to String, so a value of any other type fails here
        // with ClassCastException.
        SSOGateway_MembersInjector.injectSsoUserServiceManager(gateway,
                new SSOUserServiceManager(userServiceConfig.ssoUrl.getValue(), userServiceClient));
        return gateway;
    }

    /**
     * Each call builds a new controller with its own LocaleHelper, a new auth helper and a gateway
     * from ssoGateway(). The controller's settings and flightAppSettings and the helper's
     * flightAppSettings all come from ssoConfig.
     */
    public final AppController marketingController() {
        Provider exceptionLoggerSource = this.exceptionLogger;
        Provider settingsSource = this.ssoConfig;
        // The controller is constructed with its own LocaleHelper, and its remaining fields are
        // set one by one below.
        AppController controller = new AppController(new LocaleHelper());
        controller.localeAwareScope = (ExceptionLogger) exceptionLoggerSource.get();
        PushSettingsSubmitter authHelper = new PushSettingsSubmitter();
        NetworkClient client = networkClient();
        SSOGateway gateway = ssoGateway();
        // The helper's dispatcher is built the same way as in priceAlertRepository(), from a new
        // client, a new gateway and the cached logger.
        authHelper.serviceInvoker = new BearerTokenDispatcher(client, gateway, (ExceptionLogger) exceptionLoggerSource.get());
        authHelper.flightAppSettings = (FlightSettings) settingsSource.get();
        UrlHelper endpointConfig = (UrlHelper) endpointConfigProvider.get();
        NetworkClient connectorClient = networkClient();
        ServiceFactory.createSsoConnector(baseUrlProvider, endpointConfig, connectorClient);
        controller.service = authHelper;
        // settings and flightAppSettings both read the cached ssoConfig, so they receive the same
        // FlightSettings value as the helper.
        controller.settings = (FlightSettings) settingsSource.get();
        controller.secureStorage = (UserSettings) secureStorage.get();
        controller.flightAppSettings = (FlightSettings) settingsSource.get();
        FlightApplication app = application;
        // The intent factory receives the application passed as injectFlightApplication.
        controller.notificationIntentFactory = new NotificationIntentFactory(app);
        return controller;
    }

    /**
     * Combines a new search repository, the cached FlightSettings and a SearchFormSettings built
     * around the cached SearchRegionSettings. Each call creates both the repository and the form
     * settings anew.
     */
    public final SearchFormRepository searchFormRepository() {
        return new SearchFormRepository(searchRepository(), (FlightSettings) ssoConfig.get(), new SearchFormSettings((SearchRegionSettings) searchRegionSettingsProvider.get()));
    }

    /**
     * Each call asks HttpClientFactory.createClient for a client and builds a new Request.Builder,
     * then combines them with appScope, the cached network monitor and the logger through
     * createServiceClient.
     */
    public final NetworkClient networkClient() {
        OkHttpClient client = HttpClientFactory.createClient(httpConfig);
        // Making a new builder per call means request defaults set by one service client are not
        // shared with another.
        Request.Builder builder = new Request.Builder();
        NetworkMonitor responseHandler = (NetworkMonitor) gsonProvider.get();
        return ServiceClientFactory.createServiceClient(appScope, client, builder, responseHandler, (ExceptionLogger) exceptionLogger.get());
    }
}
