package app.di;

import app.consent.InstanceProvider;



import app.pricealert.PriceAlertRepository;
import app.pricealert.PriceAlertHolder;
import app.pricealert.PriceAlertRepository2;
import app.analytics.PriceAlertFactory;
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
import de.zalmebex.android.flight.services.deeplinks.DeeplinkHandlerFactory;
import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.services.settings.DiscoveryServiceFactory;
import de.zalmebex.android.flight.services.settings.SettingsSyncFactory;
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
import app.calendar2.CalendarWebDialogFragment;
import app.calendar2.CalendarWebFragment;

import java.util.ArrayList;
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
import app.flight.search.SearchViewModel2;
import app.flight.search.FlightSearchViewModel;
import app.flight.search.SearchViewModelHolder;
import app.flight.search.FlightDetailViewModel;
import app.flight.search.FlightSearchViewModel2;
import app.flight.search.FlightSearchViewModel3;
import app.flight.search.SearchViewModel3;
import app.flight.search.SearchViewModelFactory;
import app.flight.search.SearchViewModel4;
import app.flight.search.PaymentResultsViewModel;
import app.flight.search.RecentSearchesViewModel;
import app.flight.search.SearchItemViewModel;
import app.flight.search.FlightSearchStateViewModel;
import app.flight.search.WatchlistResultsViewModel;
import app.flight.search.ResultsFilterViewModel;
import app.flight.search.OfferListViewModel;
import app.flight.search.FilterListViewModel;
import app.flight.search.FilterSelectionViewModel;

import x4.J_2;

import app.bindings.AppDataSource;
import app.bindings.ComponentBindingFactory;
import app.bindings.ConfigBindingFactory;
import app.bindings.DataBindingFactory;
import app.bindings.RepositoryBindingFactory;
import app.bindings.ServiceBindingFactory;
import app.bindings.SettingsBindingFactory;
import app.analytics.MiscFactory;
import app.bindings.StoreBindingFactory;
import app.bindings.WrapperBindingFactory;

import app.features.FeatureModule;
import heartbeat.SharedUtils;
import app.screens.ScreenModule;
import app.extras.ExtraModule;
import app.connectors.ConnectorModule;
import app.connectors.ScreenConnectorModule;

import app.viewmodels.DetailViewModelFactory;
import app.viewmodels.FilterViewModelFactory;
import app.viewmodels.ListViewModelFactory;
import app.viewmodels.OptionViewModelFactory;
import app.viewmodels.SimpleViewModelFactory;
import app.viewmodels.ViewModelModule;
import app.viewmodels.ViewModelProviderFactory;

import app.serviceclient.ServiceClientFactory;
import app.serviceclient.ServiceClientModule;

import app.http.HttpClientFactory;
import app.http.HttpModule;
import app.http.RequestBuilderFactory;

import app.appconfig.AppModuleFactory;

import app.core.ContextValueFactory;
import app.core.CoreServiceFactory;

import app.account.AccountFactory;

import app.data.AppDatabaseProvider;
import app.history.SearchHistoryFactory;

import app.dispatch.AppDispatchers;
import app.dispatch.AppDispatchersFactory;

import app.info.InfoViewModel;
import app.info.InfoViewModelFactory;

import app.push.PushRegistrationFactory;

import app.storage.BackupStore;
import app.storage.GeneralStore;
import app.storage.KeyValueStore;

import app.database.DatabaseHelper;

import app.flight.lambda.FlightSettings;
import app.flight.lambda.SearchFormSettings;
import app.flight.lambda.UrlHelper;

import app.locale.LocaleHelper;
import app.locale.ExceptionLogger;

import app.startup.UserSettings;

import app.util.IndexedAction;

import app.startup.StartupViewModel;
import app.legal.ConsentViewModel;
import app.prefs.PreferencesViewModel;
import app.auth2.RegionViewModel;
import app.home.HomeViewModel;
import app.suggest.SuggestViewModel;
import app.passengers.PassengerViewModel;
import app.flight.search.FlightDetailViewModel;
import app.booking.BookingViewModel;
import app.ui.chart.ContentViewModel;
import app.matrix.PriceMatrixViewModel;
import app.cache.CacheViewModel;

import app.sso.SsoAccountViewModel;
import app.sso.SsoEmailViewModel;
import app.auth2.SsoLoginViewModel;
import app.sso.SsoSocialViewModel;

/**
 * This class holds the app's object graph. The constructor wires providers and factories in
 * dependency order, the fields expose them, and the methods below build objects by hand rather
 * than through a stored factory.
 */
public final class FlightComponent {

    /**
     * This always refers to this component. Field initialisers run before the constructor body, so
     * it is set before any other field.
     */
    public final FlightComponent self = this;

    public final SharedUtils applicationContext;
    public final ServiceClientModule appScope;
    public final HttpModule httpConfig;
    public final ConnectorModule baseUrlProvider;
    public final FlightApplication application;
    public final FlightApplication appInstance;
    public final SharedUtils resourceProvider;
    public final ScreenModule tracker;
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
    public final E4.c_2 searchRegionProvider;
    public final ContextValueFactory retrofitFactory;
    public final E4.c_2 appSettingsProvider;
    public final Provider secureStorage;
    public final Provider ssoConfig;
    public final Provider ssoRetryProvider;
    public final Provider gsonProvider;
    public final Provider userProvider;
    public final Provider exceptionLogger;
    public final ComponentBindingFactory networkConfigFactory;
    public final Provider deviceInfoProvider;
    public final Provider endpointConfigProvider;
    public final Provider databaseProvider;
    public final Provider keyValueStoreProvider;
    public final Provider generalStoreProvider;
    public final Provider backupStoreProvider;
    public final DataBindingFactory appDataSourceFactory;
    public final Provider dataSourceManagerProvider;
    public final Provider searchHistoryProvider;
    public final ComponentBindingFactory historyRepositoryFactory;
    public final E4.c_2 retrofitInstanceFactory;
    public final Provider trackingProvider;
    public final Provider startupViewModelProvider;
    public final AppModuleFactory consentViewModelFactory;
    public final ServiceClientFactory serviceClientFactory;
    public final ProviderFactory ssoConnectorFactory;
    public final ComponentBindingFactory ssoConnectorConfigFactory;
    public final SSOGateway_Factory ssoGatewayFactory;
    public final ProviderFactory ssoSessionFactory;
    public final ContextValueFactory contextValueFactory;
    public final Provider dealsServiceProvider;
    public final Provider dispatchersProvider;
    public final Provider dealsRepositoryProvider;
    public final Provider dealsStoreProvider;
    public final CompositeFactory pririDexViewModelFactory;
    public final InstanceProvider dealsFilterViewModelFactory;
    public final AppModuleFactory preferencesViewModelFactory;
    public final AppModuleFactory regionViewModelFactory;
    public final Provider historySettingsProvider;
    public final SearchHistoryFactory searchHistoryFactory;
    public final Provider settingsSyncProvider;
    public final Provider discoveryServiceProvider;
    public final ProviderFactory watchlistFactory;
    public final Provider watchlistProvider;
    public final PriceAlertFactory homeViewModelFactory;
    public final CompositeFactory mainViewModelFactory;
    public final Provider searchRegionSettingsProvider;
    public final WrapperBindingFactory searchRegionFactory;
    public final ProviderFactory searchStateFactory;
    public final AccountFactory accountFactory;
    public final ServiceFactory accountServiceFactory;
    public final ProviderFactory accountStateFactory;
    public final ViewModelFactory dateSelectionViewModelFactory;
    public final ViewModelFactory calendarViewModelFactory;
    public final Provider viewModelConfigProvider;
    public final Provider flightFilterProvider;
    public final ProviderFactory flightSearchViewModelFactory;
    public final ListViewModelFactory searchViewModel3Factory;
    public final ListViewModelFactory resultsFilterViewModelFactory;
    public final FilterViewModelFactory offerListViewModelFactory;
    public final OptionViewModelFactory recentSearchesViewModelFactory;
    public final OptionViewModelFactory filterListViewModelFactory;
    public final ProviderFactory flightSearchViewModel2Factory;
    public final FilterViewModelFactory filterSelectionViewModelFactory;
    public final FilterViewModelFactory searchViewModel4Factory;
    public final FilterViewModelFactory flightSearchStateViewModelFactory;
    public final DetailViewModelFactory flightDetailViewModelFactory;
    public final Provider filterCacheProvider;
    public final ProviderFactory retrofitBindingFactory;
    public final PriceAlertFactory priceAlertFactory;
    public final DeeplinkHandlerFactory deeplinkHandlerFactory;
    public final Provider deeplinkServiceProvider;
    public final ViewModelProviderFactory flightSearchViewModel3Factory;
    public final ProviderFactory accountDataFactory;
    public final ComponentBindingFactory accountDataSourceFactory;
    public final ServiceBindingFactory searchViewModel2Factory;
    public final E4.c_2 retrofitServiceFactory;
    public final ServiceBindingFactory sessionStateFactory;
    public final ServiceBindingFactory paymentResultsViewModelFactory;
    public final AccountFactory accountSessionFactory;
    public final ProviderFactory suggestViewModelFactory;
    public final ComponentBindingFactory searchViewModelFactory;
    public final E4.c_2 featureConfigFactory;
    public final Provider pushConfigProvider;
    public final Provider pushSettingsProvider;
    public final CoreServiceFactory pushEndpointFactory;
    public final Provider pushRegistrationProvider;
    public final ProviderFactory pushDeviceFactory;
    public final ComponentBindingFactory pushContextFactory;
    public final Provider pushManagerProvider;
    public final Provider notificationServiceProvider;
    public final ProviderFactory ssoTokenFactory;
    public final MiscFactory marketingContextFactory;
    public final ConfigBindingFactory marketingConfigFactory;
    public final ModuleProviderFactory marketingModuleFactory;
    public final ViewModelProviderFactory searchViewModelFactoryProvider;
    public final ServiceBindingFactory watchlistResultsViewModelFactory;
    public final InstanceProvider historyInstanceFactory;
    public final InstanceProvider historyExtraFactory;
    public final ServiceBindingFactory passengerDataFactory;
    public final RepositoryBindingFactory passengerViewModelFactory;
    public final ComponentBindingFactory resultsViewModelFactory;
    public final ProviderFactory connectorStateFactory;
    public final ServiceBindingFactory homeServiceFactory;
    public final RepositoryBindingFactory homeRepositoryFactory;
    public final Provider priceAlertRepositoryProvider;
    public final Provider priceAlertStoreProvider;
    public final PriceAlertFactory priceAlertServiceFactory;
    public final ModuleProviderFactory offersViewModelFactory;
    public final PriceAlertFactory bookingViewModelFactory;
    public final CoreServiceFactory searchItemViewModelFactory;
    public final SettingsBindingFactory contentSettingsFactory;
    public final SettingsBindingFactory contentSettingsExtraFactory;
    public final ValueFactory contentValueFactory;
    public final ValueFactory contentValueExtraFactory;
    public final DataBindingFactory contentDataFactory;
    public final ServiceBindingFactory contentViewModelFactory;
    public final Provider onboardingFlowProvider;
    public final RepositoryBindingFactory localDataFactory;
    public final SettingsBindingFactory settingsStateFactory;
    public final Provider priceMatrixViewModelProvider;
    public final PriceAlertFactory priceAlertViewModelFactory;
    public final SimpleViewModelFactory eventViewModelFactory;
    public final SimpleViewModelFactory searchViewModelHolderFactory;
    public final CoreServiceFactory cacheViewModelFactory;
    public final Provider infoViewModelProvider;
    public final MiscFactory socialLoginConfigFactory;
    public final Provider ssoLoginViewModelProvider;
    public final Provider ssoSocialViewModelProvider;
    public final CoreServiceFactory ssoEndpointFactory;
    public final ModuleProviderFactory ssoAccountViewModelFactory;
    public final E4.c_2 marketingInstanceFactory;
    public final ServiceBindingFactory ssoEmailViewModelFactory;
    public final Provider viewModelFactoryProvider;

    /**
     * All arguments are positional, and many share a type (SharedUtils, ExtraModule, ScreenModule,
     * FeatureModule, ConnectorModule and FlightApplication). Swapping two of the same type
     * compiles silently but rewires whichever factories read them. Only some arguments are kept as
     * fields.
     */
    public FlightComponent(
            FeatureModule injectUnusedLocalization,
            SharedUtils applicationInstance,
            HttpModule httpClientFactoryProvider,
            SharedUtils dataStoreWrapper,
            ScreenModule injectTrackingCode,
            ExtraModule injectUnusedConfigService,
            ScreenModule injectBuildConfig,
            ExtraModule injectUnusedAppFlavor,
            ExtraModule injectUnusedAppUtils,
            ExtraModule injectUnusedConnectivity,
            ExtraModule injectUnusedEncodingUtils,
            ExtraModule injectUnusedCalendarService,
            ViewModelModule initializeDependencies,
            ScreenConnectorModule registerMethodChannel,
            ExtraModule injectUnusedAppLovinClient,
            ScreenModule internalSetActivity,
            SharedUtils dataStoreAccessWrapper,
            SharedUtils appInstance2,
            ServiceClientModule appScope,
            SharedUtils contextWrapper,
            ExtraModule injectUnusedResourceProvider,
            ConnectorModule baseUrlProviderFactory,
            FeatureModule internalSetLocalization,
            FeatureModule internalSetConfig2,
            ScreenModule internalSetSso,
            ExtraModule injectUnusedSsoConfigRepository,
            ConnectorModule baseUrlProviderImpl,
            SharedUtils fcmService,
            ScreenModule setUpAppTrackingCode,
            FeatureModule setUpTimeZone,
            SharedUtils userPreferences,
            ExtraModule injectUnusedCachedPrices,
            SharedUtils uiUtils,
            FlightApplication injectFlightApplication,
            FlightApplication inject) {

        // Field names differ from the arguments they hold. applicationContext takes
        // contextWrapper, resourceProvider takes uiUtils, dataStore takes fcmService and tracker
        // takes setUpAppTrackingCode. baseUrlProvider takes baseUrlProviderImpl, not
        // baseUrlProviderFactory, which goes to connectorStateFactory at 659. application takes
        // the null-checked injectFlightApplication, and appInstance takes inject.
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
        // Only injectFlightApplication is checked, and only after the injector providers above
        // exist. A null here stops construction with this message before any factory captures the
        // value. The second FlightApplication argument, inject, reaches appSettingsProvider at 546
        // without this check.
        if (injectFlightApplication == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // Every statement from here on takes earlier fields or locals as inputs, so the order
        // follows the dependency graph. Java rejects reading a blank final field before it is
        // assigned, even as this.x. Moving a line above one of its inputs therefore fails to
        // compile instead of quietly passing null.
        searchRegionProvider = new E4.c_2(injectFlightApplication, 0);
        retrofitFactory = new ContextValueFactory(contextWrapper, 1);
        appSettingsProvider = new E4.c_2(inject, 0);
        // Two HttpClientFactory instances come from the same httpClientFactoryProvider, with 0
        // here and 1 at 570. Only the second one feeds serviceClientFactory.
        HttpClientFactory httpClientFactory = new HttpClientFactory(httpClientFactoryProvider, 0);
        // The casts to Object, Provider and Provider fix the static argument types that choose a
        // ProviderFactory constructor among its overloads. Dropping them can select another
        // overload or make the call ambiguous. The trailing number tells apart bindings of the
        // same shape: 548 passes 2 and 549 passes 1 with almost the same inputs.
        secureStorage = DoubleCheck.provider(new ProviderFactory((Object) dataStoreAccessWrapper, appSettingsProvider, (Provider) retrofitFactory, (Provider) httpClientFactory, 2));
        // ssoConfig needs secureStorage, so it comes second. Nearly every later factory reads it,
        // and wherever its value is taken in this class it is cast to FlightSettings, so a provider
        // of any other type fails at those casts.
        this.ssoConfig = DoubleCheck.provider(new ProviderFactory((Object) dataStoreAccessWrapper, searchRegionProvider, (Provider) retrofitFactory, secureStorage, 1));
        ssoRetryProvider = DoubleCheck.provider(new WrapperBindingFactory(this.ssoConfig, 0));
        // Despite its name, gsonProvider wraps the network monitor (MiscFactory kind 3), and its value
        // is read back as a NetworkMonitor in networkClient().
        gsonProvider = DoubleCheck.provider(new MiscFactory(3));
        this.userProvider = DoubleCheck.provider(new ProviderFactory(searchRegionProvider, retrofitFactory, this.ssoConfig));
        this.exceptionLogger = DoubleCheck.provider(new MiscFactory(uiUtils, 0));
        networkConfigFactory = new ComponentBindingFactory(contextWrapper, retrofitFactory, searchRegionProvider, 4);
        deviceInfoProvider = DoubleCheck.provider(new ConfigBindingFactory(contextWrapper, appSettingsProvider, 2));
        endpointConfigProvider = DoubleCheck.provider(new ProviderFactory(this.ssoConfig, networkConfigFactory, deviceInfoProvider, 3));
        Provider databaseSourceProvider = DoubleCheck.provider(new RepositoryBindingFactory(uiUtils, searchRegionProvider, this.ssoConfig, networkConfigFactory, deviceInfoProvider, gsonProvider));
        databaseProvider = DoubleCheck.provider(new ServiceBindingFactory(uiUtils, searchRegionProvider, databaseSourceProvider, this.ssoConfig, this.exceptionLogger, 0));
        keyValueStoreProvider = DoubleCheck.provider(new ComponentBindingFactory(uiUtils, searchRegionProvider, databaseProvider, 1));
        generalStoreProvider = DoubleCheck.provider(new ConfigBindingFactory(uiUtils, searchRegionProvider, 0));
        backupStoreProvider = DoubleCheck.provider(new StoreBindingFactory(uiUtils, searchRegionProvider, this.ssoConfig));
        // appDataSourceFactory is a plain factory passed straight into many view-model factories
        // below. appDataSource() builds the same kind of object by hand from the same six inputs
        // in the same order, so a store added here has to be added there too.
        appDataSourceFactory = new DataBindingFactory(uiUtils, keyValueStoreProvider, generalStoreProvider, backupStoreProvider, databaseProvider, this.ssoConfig);
        dataSourceManagerProvider = DoubleCheck.provider(new ComponentBindingFactory((Object) uiUtils, (Provider) searchRegionProvider, (Provider) appDataSourceFactory, 0));
        searchHistoryProvider = DoubleCheck.provider(new StoreBindingFactory(searchRegionProvider, this.ssoConfig));
        historyRepositoryFactory = new ComponentBindingFactory(this.exceptionLogger, searchHistoryProvider, 6);
        retrofitInstanceFactory = new E4.c_2(retrofitFactory, 4);
        trackingProvider = DoubleCheck.provider(new ServiceBindingFactory(appInstance2, historyRepositoryFactory, this.ssoConfig, retrofitInstanceFactory, appDataSourceFactory));
        // AppModuleFactory is built four times over the same applicationInstance (0 here, 3 at
        // 569, 2 at 584 and 1 at 585). Each one is mapped to a different view model at 693 to 698,
        // so the number alone tells them apart and must stay distinct.
        startupViewModelProvider = DoubleCheck.provider(new AppModuleFactory(applicationInstance, 0));
        consentViewModelFactory = new AppModuleFactory(applicationInstance, 3);
        HttpClientFactory secondaryHttpClientFactory = new HttpClientFactory(httpClientFactoryProvider, 1);
        RequestBuilderFactory requestBuilderFactory = new RequestBuilderFactory();
        serviceClientFactory = new ServiceClientFactory(appScope, secondaryHttpClientFactory, requestBuilderFactory, gsonProvider, this.exceptionLogger);
        ssoConnectorFactory = new ProviderFactory(baseUrlProviderImpl, endpointConfigProvider, serviceClientFactory, 10);
        ssoConnectorConfigFactory = new ComponentBindingFactory(baseUrlProviderImpl, endpointConfigProvider, serviceClientFactory, 7);
        // ssoGatewayFactory wires a gateway from the logger, secure storage and the two SSO
        // connector factories built just above. ssoGateway() further down fills a gateway by hand
        // instead, so a new gateway dependency has to be supplied in both places.
        ssoGatewayFactory = SSOGateway_Factory.create(this.exceptionLogger, secureStorage, ssoConnectorFactory, ssoConnectorConfigFactory);
        ssoSessionFactory = new ProviderFactory(appScope, serviceClientFactory, ssoGatewayFactory, this.exceptionLogger, 7);
        contextValueFactory = new ContextValueFactory(contextWrapper, 0);
        dealsServiceProvider = DoubleCheck.provider(new ServiceFactory(setUpTimeZone, ssoSessionFactory, contextValueFactory, this.ssoConfig, endpointConfigProvider, 0));
        dispatchersProvider = DoubleCheck.provider(AppDispatchersFactory.INSTANCE);
        dealsRepositoryProvider = DoubleCheck.provider(new ProviderFactory(setUpTimeZone, dealsServiceProvider, dispatchersProvider, searchRegionProvider, 0));
        dealsStoreProvider = DoubleCheck.provider(new CompositeFactory(injectUnusedLocalization, dealsServiceProvider, dealsRepositoryProvider, dispatchersProvider, 1));
        pririDexViewModelFactory = new CompositeFactory(setUpTimeZone, dealsStoreProvider, dispatchersProvider, gsonProvider, 0);
        dealsFilterViewModelFactory = new InstanceProvider(applicationInstance, dealsStoreProvider, gsonProvider);
        this.preferencesViewModelFactory = new AppModuleFactory(applicationInstance, 2);
        this.regionViewModelFactory = new AppModuleFactory(applicationInstance, 1);
        this.historySettingsProvider = DoubleCheck.provider(new InstanceProvider(this.ssoConfig, searchHistoryProvider, 1));
        this.searchHistoryFactory = new SearchHistoryFactory(internalSetLocalization, historyRepositoryFactory);
        this.settingsSyncProvider = DoubleCheck.provider(new SettingsSyncFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory));
        this.discoveryServiceProvider = DoubleCheck.provider(new DiscoveryServiceFactory(this.exceptionLogger, endpointConfigProvider, ssoSessionFactory, this.ssoConfig));
        Provider watchlistStorageProvider = DoubleCheck.provider(new ProviderFactory(contextWrapper, historyRepositoryFactory, contextValueFactory, this.exceptionLogger, 6));
        // These local aliases (here and at 595 to 597, 622 and 650) hold the very same references
        // as the fields. They only shorten the long calls that follow.
        Provider ssoConfigRef = this.ssoConfig;
        this.watchlistFactory = new ProviderFactory(historyRepositoryFactory, ssoConfigRef, watchlistStorageProvider, 19);
        Provider watchlistServiceProvider = DoubleCheck.provider(new ServiceFactory(contextWrapper, ssoSessionFactory, contextValueFactory, ssoConfigRef, endpointConfigProvider, 2));
        this.watchlistProvider = DoubleCheck.provider(new ProviderFactory(this.watchlistFactory, historyRepositoryFactory, watchlistServiceProvider, 20));
        Provider historySettingsRef = this.historySettingsProvider;
        Provider ssoConfigRef2 = this.ssoConfig;
        Provider userProviderRef = this.userProvider;
        // PriceAlertFactory serves several unrelated bindings (home here, then price alerts at 625
        // and 664, booking at 666, and the price-alert view model at 679), each chosen by its
        // argument list. Ten positional inputs of mostly the same provider types mean a reordering
        // compiles but wires the wrong values.
        this.homeViewModelFactory = new PriceAlertFactory(injectTrackingCode, appDataSourceFactory, historySettingsRef, this.searchHistoryFactory, this.settingsSyncProvider, this.discoveryServiceProvider, ssoConfigRef2, secureStorage, this.watchlistProvider, userProviderRef);
        mainViewModelFactory = new CompositeFactory(injectUnusedConfigService, userProviderRef, historySettingsRef, ssoConfigRef2, 2);
        searchRegionSettingsProvider = DoubleCheck.provider(new ComponentBindingFactory(contextValueFactory, this.exceptionLogger, 5));
        searchRegionFactory = new WrapperBindingFactory(searchRegionSettingsProvider, 1);
        searchStateFactory = new ProviderFactory(historyRepositoryFactory, this.ssoConfig, searchRegionFactory, 18);
        accountFactory = new AccountFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory, 1);
        accountServiceFactory = new ServiceFactory(contextWrapper, this.ssoConfig, ssoSessionFactory, endpointConfigProvider, contextValueFactory);
        accountStateFactory = new ProviderFactory((Object) accountFactory, (Factory) accountServiceFactory, (Provider) this.ssoConfig, 12);
        dateSelectionViewModelFactory = new ViewModelFactory(injectUnusedCalendarService, searchRegionProvider, searchStateFactory, accountStateFactory, appDataSourceFactory, 0);
        calendarViewModelFactory = new ViewModelFactory(injectUnusedCalendarService, searchRegionProvider, searchStateFactory, accountStateFactory, appDataSourceFactory, 1);
        viewModelConfigProvider = DoubleCheck.provider(new MiscFactory(initializeDependencies, 7));
        flightFilterProvider = DoubleCheck.provider(new ProviderFactory(internalSetActivity, searchStateFactory, viewModelConfigProvider, historyRepositoryFactory, 16));
        flightSearchViewModelFactory = new ProviderFactory((Object) initializeDependencies, searchRegionProvider, (Provider) flightFilterProvider, (Provider) appDataSourceFactory, 15);
        searchViewModel3Factory = new ListViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, 0);
        resultsFilterViewModelFactory = new ListViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, 1);
        offerListViewModelFactory = new FilterViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 0);
        recentSearchesViewModelFactory = new OptionViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitInstanceFactory, 1);
        filterListViewModelFactory = new OptionViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitInstanceFactory, 0);
        flightSearchViewModel2Factory = new ProviderFactory((Object) initializeDependencies, searchRegionProvider, (Provider) searchStateFactory, (Provider) historyRepositoryFactory, 14);
        filterSelectionViewModelFactory = new FilterViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 3);
        searchViewModel4Factory = new FilterViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 1);
        flightSearchStateViewModelFactory = new FilterViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, historyRepositoryFactory, appDataSourceFactory, retrofitFactory, 2);
        // Twelve positional inputs, several of them provider types that are interchangeable to the
        // compiler. Keep the order exactly as DetailViewModelFactory declares it.
        flightDetailViewModelFactory = new DetailViewModelFactory(initializeDependencies, searchRegionProvider, searchStateFactory, this.watchlistProvider, flightFilterProvider, trackingProvider, networkConfigFactory, this.ssoConfig, searchRegionSettingsProvider, appDataSourceFactory, retrofitInstanceFactory, retrofitFactory);
        filterCacheProvider = DoubleCheck.provider(new SearchHistoryFactory(historyRepositoryFactory));
        Provider exceptionLoggerRef = this.exceptionLogger;
        retrofitBindingFactory = new ProviderFactory(retrofitInstanceFactory, exceptionLoggerRef, searchHistoryProvider);
        ValueFactory contextValueWrapper = new ValueFactory(contextValueFactory);
        priceAlertFactory = new PriceAlertFactory(exceptionLoggerRef, ssoSessionFactory, endpointConfigProvider, this.ssoConfig, retrofitBindingFactory, contextValueWrapper, historyRepositoryFactory, searchStateFactory, appSettingsProvider);
        deeplinkHandlerFactory = new DeeplinkHandlerFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory);
        deeplinkServiceProvider = DoubleCheck.provider(new CoreServiceFactory(endpointConfigProvider, 1));
        // With nineteen inputs in one call, a swap between two provider arguments compiles without
        // complaint. Check the order against ViewModelProviderFactory's declaration whenever one
        // is added or removed. The same applies at 652.
        flightSearchViewModel3Factory = new ViewModelProviderFactory(initializeDependencies, filterCacheProvider, flightFilterProvider, priceAlertFactory, trackingProvider, this.discoveryServiceProvider, deeplinkHandlerFactory, appDataSourceFactory, this.ssoConfig, flightSearchViewModelFactory, this.watchlistFactory, searchStateFactory, this.watchlistProvider, dealsStoreProvider, historyRepositoryFactory, deeplinkServiceProvider, retrofitInstanceFactory, retrofitFactory, endpointConfigProvider);
        accountDataFactory = new ProviderFactory(this.exceptionLogger, accountFactory, historyRepositoryFactory, 17);
        accountDataSourceFactory = new ComponentBindingFactory(accountDataFactory, retrofitInstanceFactory, 11);
        searchViewModel2Factory = new ServiceBindingFactory((Object) initializeDependencies, (Factory) searchRegionProvider, (Provider) searchStateFactory, (Provider) accountDataSourceFactory, (Provider) appDataSourceFactory, 10);
        retrofitServiceFactory = new E4.c_2(retrofitInstanceFactory, 5);
        sessionStateFactory = new ServiceBindingFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory, historyRepositoryFactory);
        paymentResultsViewModelFactory = new ServiceBindingFactory(initializeDependencies, this.watchlistProvider, searchStateFactory, retrofitServiceFactory, sessionStateFactory, 9);
        accountSessionFactory = new AccountFactory(endpointConfigProvider, this.ssoConfig, ssoSessionFactory, 0);
        suggestViewModelFactory = new ProviderFactory(injectUnusedAppLovinClient, accountSessionFactory, searchStateFactory, trackingProvider, 13);
        searchViewModelFactory = new ComponentBindingFactory(injectUnusedConnectivity, appDataSourceFactory, searchStateFactory, 9);
        featureConfigFactory = new E4.c_2(injectUnusedAppFlavor, 6);
        pushConfigProvider = DoubleCheck.provider(new CoreServiceFactory(this.exceptionLogger, 2));
        pushSettingsProvider = DoubleCheck.provider(new ComponentBindingFactory(dataStoreAccessWrapper, this.ssoConfig, 2));
        pushEndpointFactory = new CoreServiceFactory(contextWrapper, endpointConfigProvider, 0);
        pushRegistrationProvider = DoubleCheck.provider(new PushRegistrationFactory(pushConfigProvider, ssoSessionFactory, networkConfigFactory, pushSettingsProvider, deviceInfoProvider, pushEndpointFactory, appDataSourceFactory));
        pushDeviceFactory = new ProviderFactory((Object) contextWrapper, (Factory) appSettingsProvider, (Provider) this.exceptionLogger, 5);
        this.pushContextFactory = new ComponentBindingFactory(contextWrapper, this.exceptionLogger, retrofitFactory, 3);
        pushManagerProvider = DoubleCheck.provider(new ProviderFactory(pushRegistrationProvider, pushDeviceFactory, this.pushContextFactory, 11));
        notificationServiceProvider = DoubleCheck.provider(new ServiceFactory(contextWrapper, ssoSessionFactory, contextValueFactory, this.ssoConfig, endpointConfigProvider, 3));
        ssoTokenFactory = new ProviderFactory(ssoSessionFactory, this.ssoConfig, ssoConnectorFactory, 8);
        marketingContextFactory = new MiscFactory(contextWrapper, 1);
        marketingConfigFactory = new ConfigBindingFactory(userPreferences, searchRegionProvider, 1);
        Provider ssoConfigRef3 = this.ssoConfig;
        marketingModuleFactory = new ModuleProviderFactory(retrofitFactory, this.exceptionLogger, ssoTokenFactory, ssoConfigRef3, secureStorage, ssoConfigRef3, marketingContextFactory, marketingConfigFactory);
        searchViewModelFactoryProvider = new ViewModelProviderFactory(injectBuildConfig, searchRegionProvider, featureConfigFactory, this.watchlistFactory, searchStateFactory, pushManagerProvider, deeplinkHandlerFactory, this.discoveryServiceProvider, sessionStateFactory, notificationServiceProvider, dealsStoreProvider, marketingModuleFactory, searchRegionFactory, this.ssoConfig, appDataSourceFactory, retrofitFactory, deeplinkServiceProvider, dispatchersProvider, filterCacheProvider);
        watchlistResultsViewModelFactory = new ServiceBindingFactory((Object) injectUnusedEncodingUtils, (Factory) searchStateFactory, (Provider) this.watchlistFactory, (Provider) retrofitFactory, (Provider) appDataSourceFactory, 8);
        historyInstanceFactory = new InstanceProvider(this.exceptionLogger, searchHistoryProvider, 0);
        historyExtraFactory = new InstanceProvider(this.exceptionLogger, searchHistoryProvider, 3);
        passengerDataFactory = new ServiceBindingFactory(historyRepositoryFactory, historyInstanceFactory, historyExtraFactory, sessionStateFactory);
        passengerViewModelFactory = new RepositoryBindingFactory(injectUnusedAppUtils, searchStateFactory, passengerDataFactory, historyRepositoryFactory, retrofitFactory, searchRegionProvider);
        resultsViewModelFactory = new ComponentBindingFactory((Object) injectUnusedEncodingUtils, (Provider) searchStateFactory, (Provider) this.watchlistFactory, 10);
        connectorStateFactory = new ProviderFactory(baseUrlProviderFactory, searchStateFactory, this.watchlistProvider, historyRepositoryFactory);
        homeServiceFactory = new ServiceBindingFactory(fcmService, contextValueFactory, retrofitFactory, searchRegionProvider);
        homeRepositoryFactory = new RepositoryBindingFactory(fcmService, homeServiceFactory, endpointConfigProvider, ssoSessionFactory, this.ssoConfig);
        priceAlertRepositoryProvider = DoubleCheck.provider(new DataBindingFactory(fcmService, homeRepositoryFactory, historyRepositoryFactory, this.exceptionLogger, secureStorage, retrofitFactory, dispatchersProvider));
        priceAlertStoreProvider = DoubleCheck.provider(new ServiceBindingFactory(fcmService, homeRepositoryFactory, historyRepositoryFactory, ssoGatewayFactory, this.exceptionLogger));
        // This needs priceAlertRepositoryProvider and priceAlertStoreProvider from 662 and 663,
        // and it is itself an input to 665, 666 and 679, so it has to stay between them.
        priceAlertServiceFactory = new PriceAlertFactory(fcmService, homeRepositoryFactory, historyRepositoryFactory, this.exceptionLogger, retrofitFactory, priceAlertRepositoryProvider, priceAlertStoreProvider, searchRegionProvider, dispatchersProvider);
        offersViewModelFactory = new ModuleProviderFactory(registerMethodChannel, searchStateFactory, connectorStateFactory, trackingProvider, appDataSourceFactory, priceAlertServiceFactory, priceAlertRepositoryProvider, searchRegionProvider, retrofitInstanceFactory);
        bookingViewModelFactory = new PriceAlertFactory(registerMethodChannel, searchStateFactory, connectorStateFactory, trackingProvider, historyRepositoryFactory, appDataSourceFactory, priceAlertServiceFactory, priceAlertRepositoryProvider, searchRegionProvider, retrofitInstanceFactory);
        searchItemViewModelFactory = new CoreServiceFactory(initializeDependencies, this.ssoConfig, 3);
        contentSettingsFactory = new SettingsBindingFactory(internalSetConfig2, ssoSessionFactory, this.ssoConfig, 2);
        contentSettingsExtraFactory = new SettingsBindingFactory(internalSetConfig2, ssoSessionFactory, this.ssoConfig, 1);
        contentValueFactory = new ValueFactory(internalSetConfig2, contextValueFactory, 0);
        contentValueExtraFactory = new ValueFactory(internalSetConfig2, contextValueFactory, 1);
        // A single DataCache_Factory is created here and shared only through contentDataFactory on
        // the next line.
        DataCache_Factory factory = DataCache_Factory.create();
        contentDataFactory = new DataBindingFactory(internalSetConfig2, contentSettingsFactory, contentSettingsExtraFactory, contentValueFactory, contentValueExtraFactory, historyRepositoryFactory, factory);
        contentViewModelFactory = new ServiceBindingFactory((Object) internalSetConfig2, (Factory) searchStateFactory, (Provider) contentDataFactory, (Provider) appDataSourceFactory, (Provider) retrofitInstanceFactory, 1);
        onboardingFlowProvider = DoubleCheck.provider(new ServiceBindingFactory(internalSetSso, this.ssoConfig, secureStorage, this.userProvider, retrofitFactory));
        localDataFactory = new RepositoryBindingFactory(this.ssoConfig, keyValueStoreProvider, generalStoreProvider, backupStoreProvider, databaseProvider);
        settingsStateFactory = new SettingsBindingFactory(uiUtils, ssoSessionFactory, this.ssoConfig, 0);
        priceMatrixViewModelProvider = DoubleCheck.provider(new DataBindingFactory(injectUnusedSsoConfigRepository, pushManagerProvider, marketingModuleFactory, localDataFactory, settingsStateFactory, this.ssoConfig, appDataSourceFactory));
        priceAlertViewModelFactory = new PriceAlertFactory(setUpAppTrackingCode, priceAlertServiceFactory, this.ssoConfig, ssoGatewayFactory, this.userProvider, retrofitFactory, connectorStateFactory, priceAlertRepositoryProvider, appDataSourceFactory);
        eventViewModelFactory = new SimpleViewModelFactory(initializeDependencies, 0);
        searchViewModelHolderFactory = new SimpleViewModelFactory(initializeDependencies, 1);
        cacheViewModelFactory = new CoreServiceFactory(secureStorage, 5);
        infoViewModelProvider = DoubleCheck.provider(InfoViewModelFactory.INSTANCE);
        // The only argument is the number, so this binding depends on no other part of the graph.
        socialLoginConfigFactory = new MiscFactory(5);
        SSOSocialLoginHelper_Factory factory1 = SSOSocialLoginHelper_Factory.create(ssoGatewayFactory);
        ssoLoginViewModelProvider = DoubleCheck.provider(new ModuleProviderFactory(injectUnusedResourceProvider, ssoGatewayFactory, secureStorage, socialLoginConfigFactory, factory1, this.ssoConfig, appDataSourceFactory, endpointConfigProvider, retrofitFactory));
        ssoSocialViewModelProvider = DoubleCheck.provider(new ComponentBindingFactory(injectUnusedResourceProvider, appDataSourceFactory, ssoGatewayFactory, 8));
        ssoEndpointFactory = new CoreServiceFactory(this.exceptionLogger, 4);
        ssoAccountViewModelFactory = new ModuleProviderFactory(injectUnusedResourceProvider, appDataSourceFactory, this.ssoConfig, searchRegionSettingsProvider, historyRepositoryFactory, historyInstanceFactory, ssoEndpointFactory, endpointConfigProvider, retrofitFactory);
        marketingInstanceFactory = new E4.c_2(contextWrapper, marketingModuleFactory);
        ssoEmailViewModelFactory = new ServiceBindingFactory(injectUnusedResourceProvider, secureStorage, marketingInstanceFactory, appDataSourceFactory, dispatchersProvider, 6);
        // Each z call maps a class to the provider or factory that builds it. A factory field with
        // no line here has no entry in the map handed to viewModelFactoryProvider, so creating a
        // new view model takes both a field above and a z call here.
        F1.i_2 viewModelMapBuilder = new F1.i_2(8);
        viewModelMapBuilder.z(StartupViewModel.class, startupViewModelProvider);
        viewModelMapBuilder.z(ConsentViewModel.class, consentViewModelFactory);
        viewModelMapBuilder.z(PririDexViewModel.class, pririDexViewModelFactory);
        viewModelMapBuilder.z(DealsFilterViewModel.class, dealsFilterViewModelFactory);
        viewModelMapBuilder.z(PreferencesViewModel.class, this.preferencesViewModelFactory);
        viewModelMapBuilder.z(RegionViewModel.class, this.regionViewModelFactory);
        viewModelMapBuilder.z(HomeViewModel.class, this.homeViewModelFactory);
        viewModelMapBuilder.z(MainViewModel.class, mainViewModelFactory);
        viewModelMapBuilder.z(DateSelectionViewModel.class, dateSelectionViewModelFactory);
        viewModelMapBuilder.z(CalendarViewModel.class, calendarViewModelFactory);
        viewModelMapBuilder.z(FlightSearchViewModel.class, flightSearchViewModelFactory);
        viewModelMapBuilder.z(SearchViewModel3.class, searchViewModel3Factory);
        viewModelMapBuilder.z(ResultsFilterViewModel.class, resultsFilterViewModelFactory);
        viewModelMapBuilder.z(OfferListViewModel.class, offerListViewModelFactory);
        viewModelMapBuilder.z(RecentSearchesViewModel.class, recentSearchesViewModelFactory);
        viewModelMapBuilder.z(FilterListViewModel.class, filterListViewModelFactory);
        viewModelMapBuilder.z(FlightSearchViewModel2.class, flightSearchViewModel2Factory);
        viewModelMapBuilder.z(FilterSelectionViewModel.class, filterSelectionViewModelFactory);
        viewModelMapBuilder.z(SearchViewModel4.class, searchViewModel4Factory);
        viewModelMapBuilder.z(FlightSearchStateViewModel.class, flightSearchStateViewModelFactory);
        viewModelMapBuilder.z(FlightDetailViewModel.class, flightDetailViewModelFactory);
        viewModelMapBuilder.z(FlightSearchViewModel3.class, flightSearchViewModel3Factory);
        viewModelMapBuilder.z(SearchViewModel2.class, searchViewModel2Factory);
        viewModelMapBuilder.z(PaymentResultsViewModel.class, paymentResultsViewModelFactory);
        viewModelMapBuilder.z(SuggestViewModel.class, suggestViewModelFactory);
        viewModelMapBuilder.z(SearchViewModel.class, searchViewModelFactory);
        // The key here is SearchViewModelFactory with searchViewModelFactoryProvider, not
        // SearchViewModel with searchViewModelFactory as on the line above. The names are close
        // enough to swap by mistake, and both would still compile.
        viewModelMapBuilder.z(SearchViewModelFactory.class, searchViewModelFactoryProvider);
        viewModelMapBuilder.z(WatchlistResultsViewModel.class, watchlistResultsViewModelFactory);
        viewModelMapBuilder.z(PassengerViewModel.class, passengerViewModelFactory);
        viewModelMapBuilder.z(ResultsViewModel.class, resultsViewModelFactory);
        viewModelMapBuilder.z(FlightDetailViewModel.class, offersViewModelFactory);
        viewModelMapBuilder.z(BookingViewModel.class, bookingViewModelFactory);
        viewModelMapBuilder.z(SearchItemViewModel.class, searchItemViewModelFactory);
        viewModelMapBuilder.z(ContentViewModel.class, contentViewModelFactory);
        viewModelMapBuilder.z(OnboardingFlow.class, onboardingFlowProvider);
        viewModelMapBuilder.z(PriceMatrixViewModel.class, priceMatrixViewModelProvider);
        viewModelMapBuilder.z(PriceAlertViewModel.class, priceAlertViewModelFactory);
        viewModelMapBuilder.z(EventViewModel.class, eventViewModelFactory);
        viewModelMapBuilder.z(SearchViewModelHolder.class, searchViewModelHolderFactory);
        viewModelMapBuilder.z(CacheViewModel.class, cacheViewModelFactory);
        viewModelMapBuilder.z(InfoViewModel.class, infoViewModelProvider);
        viewModelMapBuilder.z(SsoLoginViewModel.class, ssoLoginViewModelProvider);
        viewModelMapBuilder.z(SsoSocialViewModel.class, ssoSocialViewModelProvider);
        viewModelMapBuilder.z(SsoAccountViewModel.class, ssoAccountViewModelFactory);
        viewModelMapBuilder.z(SsoEmailViewModel.class, ssoEmailViewModelFactory);
        // The builder's e field must really be a LinkedHashMap, or this cast throws
        // ClassCastException. A LinkedHashMap keeps the z entries above in the order they were
        // added.
        E4.c_2 viewModelMap = new E4.c_2((LinkedHashMap) viewModelMapBuilder.e);
        // This is the last statement because it reads the finished map. Every view-model factory
        // has to be registered with z above this line.
        viewModelFactoryProvider = DoubleCheck.provider(new E4.c_2(viewModelMap, 2));
    }

    /**
     * This calls get() on all five providers every time it runs and passes the values in the order
     * createAppDataSource takes them. It mirrors appDataSourceFactory at 562, with
     * resourceProvider holding the same uiUtils argument.
     */
    public final AppDataSource appDataSource() {
        KeyValueStore keyValueStore = (KeyValueStore) keyValueStoreProvider.get();
        GeneralStore generalStore = (GeneralStore) generalStoreProvider.get();
        BackupStore backupStore = (BackupStore) backupStoreProvider.get();
        DatabaseHelper database = (DatabaseHelper) databaseProvider.get();
        FlightSettings settings = (FlightSettings) ssoConfig.get();
        return DataBindingFactory.createAppDataSource(resourceProvider, keyValueStore, generalStore, backupStore, database, settings);
    }

    /**
     * A new injector map is built on each call, keyed by the activity, fragment or service class.
     * Every key below is distinct, so each screen gets exactly one injector.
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
        injectorMapBuilder.put(CalendarWebFragment.class, webFragmentInjector);
        injectorMapBuilder.put(CalendarWebDialogFragment.class, webFragmentTwoInjector);
        injectorMapBuilder.put(FlightResultListFragment.class, resultListInjector);
        injectorMapBuilder.put(WatchlistResultListFragment.class, watchlistResultListInjector);
        injectorMapBuilder.put(PriceMatrixFragment.class, priceMatrixInjector);
        injectorMapBuilder.put(InformationFragment.class, informationInjector);
        injectorMapBuilder.put(FlightOffersFragment.class, flightOffersInjector);
        injectorMapBuilder.put(FlightDetailsFragment.class, flightPresenterInjector);
        injectorMapBuilder.put(FilterSpecificFlightBottomSheetDialogFragment.class, filterSpecificInjector);
        injectorMapBuilder.put(PririDexBottomSheetDialogFragment.class, pririDexInjector);
        // Two classes are called FilterFragment. The import resolves to the deals one registered
        // at 755, so the search-fragments one has to be spelled out in full here. Shortening it
        // would register the deals class a second time and leave this screen without an entry.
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
        ImmutableMap<Class<?>, Provider> injectorMap = injectorMapBuilder.buildOrThrow();
        return new MultiHolder(injectorMap);
    }

    /**
     * Each call returns a new SearchRepository and sets its fields after construction. The scope
     * is derived from the repository's own background context, so that context must be usable as
     * soon as the constructor returns.
     */
    public final SearchRepository searchRepository() {
        SearchRepository repository = new SearchRepository();
        repository.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(repository.getCurrentBackgroundContext());
        repository.errorHook = new IndexedAction(repository, 24);
        repository.exceptionLogger = (ExceptionLogger) exceptionLogger.get();
        repository.dbHandler = (AppDatabaseProvider) searchHistoryProvider.get();
        return repository;
    }

    /**
     * The price-alert repository is assembled by hand on every call. Each call gets a new
     * SearchRepository, a new SSOGateway and a fresh call to networkClient(), so two calls do not
     * share those pieces.
     */
    public final PriceAlertRepository priceAlertRepository() {
        M2.k_2 jsonBuilder = new M2.k_2();
        x4.f_2 jsonAdapterFactory = new x4.f_2(6);
        ((ArrayList) jsonBuilder.e).add(jsonAdapterFactory);
        J_2 json = new J_2(jsonBuilder);
        LocaleHelper clock = new LocaleHelper();
        // dataStore holds the fcmService constructor argument. The same value is passed first to
        // the holder, the service and the repository below.
        SharedUtils module = dataStore;
        PriceAlertHolder holder = ServiceBindingFactory.createPriceAlertHolder(module, json, clock, application);
        UrlHelper endpointConfig = (UrlHelper) endpointConfigProvider.get();
        NetworkClient client = networkClient();
        SSOGateway gateway = ssoGateway();
        ExceptionLogger logger = (ExceptionLogger) exceptionLogger.get();
        // The service sends its requests through a BearerTokenDispatcher built from this call's
        // own network client and gateway.
        PriceAlertService service = RepositoryBindingFactory.createPriceAlertService(module, holder, endpointConfig, new BearerTokenDispatcher(client, gateway, logger), (FlightSettings) ssoConfig.get());
        SearchRepository repository = searchRepository();
        ExceptionLogger repositoryLogger = (ExceptionLogger) exceptionLogger.get();
        // This is a second LocaleHelper, separate from the one given to the holder at 830.
        LocaleHelper repositoryClock = new LocaleHelper();
        PriceAlertRepository2 alertRepository = (PriceAlertRepository2) priceAlertRepositoryProvider.get();
        PriceAlertSubscriptionLogic store = (PriceAlertSubscriptionLogic) priceAlertStoreProvider.get();
        AppDispatchers dispatchers = (AppDispatchers) dispatchersProvider.get();
        return PriceAlertFactory.createRepository(module, service, repository, repositoryLogger, repositoryClock, alertRepository, store, application, dispatchers);
    }

    /**
     * A new gateway is filled member by member, and it is only complete after the last inject
     * call. endpointConfigProvider and networkClient() are each asked twice: once for the SSO
     * connector and once for the user-service manager.
     */
    public final SSOGateway ssoGateway() {
        SSOGateway gateway = SSOGateway_Factory.newInstance();
        SSOGateway_MembersInjector.injectExceptionLogger(gateway, (ExceptionLogger) exceptionLogger.get());
        SSOGateway_MembersInjector.injectSecureStorage(gateway, (UserSettings) secureStorage.get());
        UrlHelper endpointConfig = (UrlHelper) endpointConfigProvider.get();
        NetworkClient client = networkClient();
        SSOGateway_MembersInjector.injectSsoConnector(gateway, ProviderFactory.createSsoConnector(baseUrlProvider, endpointConfig, client));
        UrlHelper userServiceConfig = (UrlHelper) endpointConfigProvider.get();
        NetworkClient userServiceClient = networkClient();
        // The value of ssoUrl is cast to String, so a value of any other type fails here
        // with ClassCastException.
        SSOGateway_MembersInjector.injectSsoUserServiceManager(gateway,
                new SSOUserServiceManager((String) userServiceConfig.ssoUrl.getValue(), userServiceClient));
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
        LocaleHelper clock = new LocaleHelper();
        AppController controller = new AppController(clock);
        // Fields are assigned after the constructor, so the controller is incomplete until the
        // method returns.
        controller.localeAwareScope = (ExceptionLogger) exceptionLoggerSource.get();
        PushSettingsSubmitter authHelper = new PushSettingsSubmitter();
        NetworkClient client = networkClient();
        SSOGateway gateway = ssoGateway();
        ExceptionLogger logger = (ExceptionLogger) exceptionLoggerSource.get();
        authHelper.serviceInvoker = new BearerTokenDispatcher(client, gateway, logger);
        authHelper.flightAppSettings = (FlightSettings) settingsSource.get();
        UrlHelper endpointConfig = (UrlHelper) endpointConfigProvider.get();
        NetworkClient connectorClient = networkClient();
        ProviderFactory.createSsoConnector(baseUrlProvider, endpointConfig, connectorClient);
        controller.service = authHelper;
        controller.settings = (FlightSettings) settingsSource.get();
        controller.secureStorage = (UserSettings) secureStorage.get();
        controller.flightAppSettings = (FlightSettings) settingsSource.get();
        // Reads the static field and resolves the instance only for their side effects.
        Object staticMarker = p3.c_2.m;
        S2.h_2.d().b(p3.d_2.class);
        FlightApplication app = application;
        // This wraps application, the FlightApplication argument that was null-checked in the
        // constructor.
        controller.notificationIntentFactory = new NotificationIntentFactory(app);
        return controller;
    }

    /**
     * Each caller gets a new SearchFormRepository over a new SearchRepository, with the region
     * settings wrapped again on every call.
     */
    public final SearchFormRepository searchFormRepository() {
        return new SearchFormRepository(searchRepository(), (FlightSettings) ssoConfig.get(), new SearchFormSettings((SearchRegionSettings) searchRegionSettingsProvider.get()));
    }

    /**
     * The client is assembled from httpConfig, a new Request.Builder, the handler from
     * gsonProvider and the exception logger, with appScope passed through. ssoGateway() calls this
     * twice, and priceAlertRepository() and marketingController() call it again.
     */
    public final NetworkClient networkClient() {
        OkHttpClient client = HttpClientFactory.createClient(httpConfig);
        Request.Builder builder = new Request.Builder();
        NetworkMonitor responseHandler = (NetworkMonitor) gsonProvider.get();
        ExceptionLogger logger = (ExceptionLogger) exceptionLogger.get();
        return ServiceClientFactory.createServiceClient(appScope, client, builder, responseHandler, logger);
    }
}
