/*
 * A Dagger factory: each instance is bound to one factoryId, and get() switches on it to build one
 * object out of twenty-one numbered cases plus a default. The built objects range from settings,
 * URL helpers and the token dispatcher to repositories, loaders and view models. The three
 * dependency slots are loosely typed, each constructor fills them in its own order, and each case
 * casts them back to the concrete type it expects, so pairing a constructor with an id whose case
 * expects other slot types fails with a ClassCastException. Many cases ask other ServiceFactory
 * instances, analytics factories or a RepositoryFactory for their inputs, so one get() can chain
 * through several factories. A ContextHolder in contextProvider is sometimes read through its
 * instance field and sometimes through get().
 */
package app.di;



import app.core.ContextHolder;
import app.account.AccountRepository;




import app.analytics.ComponentFactory;
import app.analytics.RegionFactory;
import app.analytics.TrackerDispatcher;

import app.analytics2.AnalyticsBuilder;
import app.analytics2.DeviceInfo;

import app.calendar.FlightSearchRepository;

import app.deeplink.AppComponent;

import app.serviceclient.ServiceClientFactory;

import app.data.AppDatabaseProvider;

import app.deals.leadout.LeadoutViewModel;

import app.flight.FlightApi;

import app.flight.lambda.FlightSettings;
import app.flight.lambda.SearchFormSettings;
import app.flight.lambda.UrlHelper;

import app.flight.search.FlightSearchViewModel;
import app.flight.search.FilterFlagsViewModel;

import app.priridex.DealsPager;
import app.priridex.PririDexRepository;

import app.format.FormatFactory;

import app.geocode.LocationFetcher;
import app.geocode.LocationScope;

import app.core.SafeProvider;

import app.locale.LocaleAwareScope;
import app.locale.LocaleHelper;

import app.marketing.PushSettingsSubmitter;

import app.network.BearerTokenDispatcher;
import app.network.NetworkClient;

import app.notifications.NotificationManager2;

import app.config.RemoteConfigService;

import app.search.HandLuggageFetcher;
import app.search.OffersSaver;
import app.search.SearchRepository;

import app.search.labels.SearchShareHelper;


import app.search.results.SearchResultsLoader;

import app.search2.DatabaseGateway;
import app.search2.FlightFilterStore;
import app.search2.FlightsOrderResources;
import app.search2.HandLuggageRepository;
import app.search2.PriceDataProvider;
import app.search2.SearchFormRepository;

import app.startup.AppInfo;
import app.startup.UserSettings;

import app.suggester.TopDestinationsRepository;

import app.tracking4.CampaignTracker;

import app.util2.AppUtils;

import com.squareup.moshi.Moshi;

import de.zalmebex.android.core.services.sso.SSOConnector;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOGateway_Factory;
import de.zalmebex.android.flight.app.FlightApplication;

import android.content.Context;
import android.location.LocationManager;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import flight.deals.DealsActionLambda;

import heartbeat.SharedUtils;

import price.preview.ChartRepository;

public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Selects the branch in get(). Three constructors fix it: 9, 4 and 21, and 21 reaches the
     * default branch. The rest take it as a parameter.
     */
    public final int factoryId;

    /**
     * Cast per case to a Provider, a SafeProvider or another ServiceFactory before use.
     */
    public final javax.inject.Provider primaryProvider;

    /**
     * Declared as Object because some constructors store a plain module or a SafeProvider here.
     * Case 5 casts it to SharedUtils and case 10 passes it on as an Object, while other cases cast
     * it to a provider type.
     */
    public final Object secondaryProvider;

    /**
     * Usually a ContextHolder, but several cases cast it to another factory type, such as
     * ServiceClientFactory, SSOGateway_Factory or RepositoryFactory, and call get().
     */
    public final javax.inject.Provider contextProvider;

    /**
     * Stores the three providers in the order their fields are named, which the other constructors
     * do not do.
     */
    public ServiceFactory(javax.inject.Provider factory, dagger.internal.Factory provider, javax.inject.Provider lazyProvider, int i) {
        this.factoryId = i;
        this.primaryProvider = factory;
        this.secondaryProvider = provider;
        this.contextProvider = lazyProvider;
    }

    /**
     * Builds the location fetcher used by case 5.
     */
    public static LocationFetcher createLocationProvider(SharedUtils sharedUtils, Context context, LocaleAwareScope exceptionLogger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");

        // "location" is the Android location service name. If the lookup returns null or a
        // non-LocationManager object, the fetcher gets null instead of the call failing.
        Object systemService = context.getSystemService("location");
        LocationManager manager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        return new LocationFetcher(manager, exceptionLogger);
    }

    /**
     * Used by case 10. Calls getValue() on the helper's authUrl, clientId and clientSecret and
     * hands the three results, with the network client, to SSOConnector in that order.
     */
    public static SSOConnector createSsoConnector(
            Object searchResultsHolder,
            UrlHelper urlHelper,
            NetworkClient networkClient
    ) {
        // The check labels are "url" and "serviceConnector", so a null argument is reported under
        // those names.
        Intrinsics.checkNotNullParameter(urlHelper, "url");
        Intrinsics.checkNotNullParameter(networkClient, "serviceConnector");

        return new SSOConnector(
                urlHelper.authUrl.getValue(),
                urlHelper.clientId.getValue(),
                urlHelper.clientSecret.getValue(),
                networkClient
        );
    }

    @Override
    public Object get() {
        switch (this.factoryId) {
            case 0: {
                // Builds the deals pager from the deals repository and a page size taken from
                // remote config.
                PririDexRepository pririDexRepository = (PririDexRepository) primaryProvider.get();
                RemoteConfigService remoteConfigService = (RemoteConfigService) ((javax.inject.Provider) secondaryProvider).get();
                // contextProvider must be an ContextHolder here. Its field b is read directly and cast to
                // FlightApplication.
                FlightApplication context = (FlightApplication) ((ContextHolder) contextProvider).instance;
                Intrinsics.checkNotNullParameter(pririDexRepository, "dealsService");
                Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");
                Intrinsics.checkNotNullParameter(context, "app");
                // The application context comes from the FlightApplication that the holder stores,
                // and a null result is rejected with the given label.
                Context appContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                AppUtils.isLargeScreen(appContext);
                // The long from remote config is narrowed to int, which keeps its low 32 bits: 20
                // stays 20, but 4294967316 (2^32 + 20) would also become 20.
                int pageSize = (int) remoteConfigService.remoteConfig.getLong("dealsInPaginationCountPhone");
                return new DealsPager(pririDexRepository, pageSize);
            }
            case 1: {
                // The application is read directly from the holder's instance field. The locale
                // helper comes from the SafeProvider's module field, not from a get() call.
                FlightApplication app = (FlightApplication) ((ContextHolder) contextProvider).instance;
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) primaryProvider).module);
                UserSettings userSettings = (UserSettings) ((javax.inject.Provider) secondaryProvider).get();
                // Only the app and the user settings are checked. The locale helper is passed
                // through unchecked.
                Intrinsics.checkNotNullParameter(app, "app");
                Intrinsics.checkNotNullParameter(userSettings, "secureStorage");

                // Service endpoints, keyed by service name
                LinkedHashMap hostCustomizations = new LinkedHashMap();
                // A new map is built on each call. LinkedHashMap keeps insertion order, and
                // putting an existing key again would replace its URL but keep its first position.
                // The 36 keys below are all distinct.
                hostCustomizations.put("flightAirports", "https://travel-search.travel.example/v1/flight/SearchRequest?method=statAirports");
                hostCustomizations.put("flightAppconfig", "https://assets.travel.example/assets/flug-app-1.0.0");
                hostCustomizations.put("flightAppErrorReports", "https://travel-search.travel.example/v1/flight/SearchRequest?method=containerData");
                hostCustomizations.put("flightAssets", "https://assets.travel.example/assets/flug-app-1.0.0");
                hostCustomizations.put("flightDeeplinks", "https://search.travel.example/apps/flight/SearchRequest?method=deepLink");
                hostCustomizations.put("flightNearbyAirports", "https://travel-search.travel.example/v1/flight/SearchRequest?method=airports");
                hostCustomizations.put("flightAlertRegistration", "https://alertregistration.travel.example");
                hostCustomizations.put("flightPriceCheckHistory", "https://pricehistory.travel.example");
                hostCustomizations.put("pricePrediction", "https://priceprediction.travel.example/routeWidgetService.php");
                hostCustomizations.put("flightPricePreview", "https://pricepreview.travel.example/v2");
                hostCustomizations.put("flightSearch", "https://travel-search.travel.example/v1/flight/SearchRequest");
                hostCustomizations.put("flightSuggester", "https://suggester.travel.example/v2/suggester/");
                hostCustomizations.put("flightTinyIdResolver", "https://travel-search.travel.example/v1/flight/SearchRequest?method=tinyIdCheck");
                hostCustomizations.put("hotelCatalog", "https://catalog.travel.example/catalog/1.0.0");
                hostCustomizations.put("hotelDestinationDetails", "https://destination-detail.travel.example/1.0.0");
                hostCustomizations.put("hotelIndex", "https://catalog.travel.example/index/1.0.0");
                hostCustomizations.put("hotelLinks", "https://hotel-links.travel.example/1.0.0");
                hostCustomizations.put("hotelResolution", "https://hotel-term-resolution.travel.example/1.0.0");
                hostCustomizations.put("hotelWidgets", "https://hotel-widgets.travel.example/1.0.0");
                hostCustomizations.put("zalmebexAccount", "https://account-service.iam.example");
                hostCustomizations.put("zalmebexAuth", "https://authserver.iam.example");
                hostCustomizations.put("zalmebexValidation", "https://validation.iam.example");
                hostCustomizations.put("zalmebexUserdetails", "https://user-details.iam.example");
                hostCustomizations.put("reiseAnalytics", "https://ras.travel.example/visit");
                hostCustomizations.put("reiseBpm", "https://api.shop.example/reise/bpm");
                hostCustomizations.put("reiseExchangeRate", "https://exchange-rate.travel.example/1.0.0");
                hostCustomizations.put("reiseIataConversion", "https://hotel-app-api.shop.example/hotel/iata/app-1.0.0");
                hostCustomizations.put("reiseOrder", "https://api.shop.example/reise/orderservice/v1.0.0");
                hostCustomizations.put("reiseReporting", "https://reporting.travel.example/publish/1.0.0");
                hostCustomizations.put("reiseUser", "https://api.shop.example/reise/userservice");
                hostCustomizations.put("flightAppDeals", "https://app-pro.travel.example/v1/pririDex/1.1.0");
                hostCustomizations.put("flightContentHeaderText", "https://priceprediction.travel.example/routeWidgetServiceText.php");
                hostCustomizations.put("flightContentHeaderDiagram", "https://priceprediction.travel.example/routeWidgetServiceAllV2.php");
                hostCustomizations.put("flightHandbagagge", "https://priceprediction.travel.example/handBaggageService.php");
                hostCustomizations.put("reiseAnalyticsSFMCStat", "https://ras.travel.example/btoc/crm");
                hostCustomizations.put("addUpBannerTemplate", "https://c.static.example/bilder/widget/ad_up_banner_template.html");
                // The whole endpoint map goes to FlightSettings with the app, the user settings
                // and the locale helper.
                return new FlightSettings(app, userSettings, localeHelper, hostCustomizations);
            }
            case 2: {
                // The context comes from the holder's instance field. Only the context is
                // null-checked: the locale helper and account repository pass through unchecked.
                ContextHolder contextHolder = (ContextHolder) contextProvider;
                LocaleHelper localeHelper2 = SafeProvider.getLocaleHelper(((SafeProvider) primaryProvider).module);
                AccountRepository accountService = (AccountRepository) ((javax.inject.Provider) secondaryProvider).get();
                Context mContext = (Context) contextHolder.instance;
                Intrinsics.checkNotNullParameter(mContext, "context");
                return new UserSettings(mContext, localeHelper2, accountService);
            }
            case 3: {
                // UrlHelper is created empty and its three fields are set afterwards.
                // secondaryProvider must be an analytics ServiceFactory that returns AppInfo, and
                // contextProvider a provider of DeviceInfo.
                UrlHelper urlHelper = new UrlHelper();
                urlHelper.flightSettings = (FlightSettings) primaryProvider.get();
                urlHelper.appInfo = (AppInfo) ((app.analytics.ServiceFactory) secondaryProvider).get();
                urlHelper.deviceInfo = (DeviceInfo) contextProvider.get();
                return urlHelper;
            }
            case 4: {
                // This case is built by the constructor that fixes id 4, which stores a
                // SafeProvider as secondaryProvider and an ContextHolder as contextProvider.
                // The notification manager needs only the application (the system settings it
                // reads); the locale and settings bindings are not asked for.
                return new NotificationManager2(
                        (FlightApplication) ((ContextHolder) contextProvider).instance
                );
            }
            case 5: {
                // Needs a constructor that stores a SharedUtils object directly in
                // secondaryProvider, as the constructors that put module into that slot do.
                Context mContext = (Context) ((ContextHolder) contextProvider).instance;
                LocaleAwareScope exceptionLogger = (LocaleAwareScope) primaryProvider.get();
                return createLocationProvider((SharedUtils) secondaryProvider, mContext, exceptionLogger);
            }
            case 6: {
                // Here contextProvider is a SafeProvider called through get(), while case 1 reads
                // the module field of a SafeProvider in primaryProvider.
                SearchRepository searchRepository = (SearchRepository) ((app.analytics.ServiceFactory) secondaryProvider).get();
                Moshi apiClient = (Moshi) ((SafeProvider) contextProvider).get();
                LocaleAwareScope exceptionLogger = (LocaleAwareScope) primaryProvider.get();
                Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");
                return new TopDestinationsRepository(searchRepository, apiClient, exceptionLogger);
            }
            case 7: {
                // Builds the token dispatcher that RepositoryFactory expects from its
                // parentFactory. The gateway and the logger are null-checked, but the network
                // client is not.
                NetworkClient retrofitServiceConnector = (NetworkClient) ((ServiceClientFactory) secondaryProvider).get();
                SSOGateway ssoGateway = ((SSOGateway_Factory) contextProvider).get();
                LocaleAwareScope scope = (LocaleAwareScope) primaryProvider.get();
                Intrinsics.checkNotNullParameter(ssoGateway, "ssoGateway");
                Intrinsics.checkNotNullParameter(scope, "exceptionLogger");

                return new BearerTokenDispatcher(retrofitServiceConnector, ssoGateway, scope);
            }
            case 8: {
                // The submitter is built empty and filled afterwards. secondaryProvider must be a
                // ServiceFactory that returns a BearerTokenDispatcher, which id 7 builds.
                PushSettingsSubmitter serviceConnector = new  PushSettingsSubmitter();

                serviceConnector.serviceInvoker = (BearerTokenDispatcher)((ServiceFactory)secondaryProvider).get();
                serviceConnector.flightAppSettings = (FlightSettings)primaryProvider.get();
                ((ServiceFactory)contextProvider).get();
                return serviceConnector;
            }
            case 9: {
                // This id comes from the constructor that fixes 9. Here the holder's get() is
                // called, not its instance field, and the result is cast to FormatFactory.
                FormatFactory formatFactory = (FormatFactory)((ContextHolder)contextProvider).get();
                OffersSaver offersSaver = new OffersSaver(formatFactory);
                offersSaver.exceptionLogger = (LocaleAwareScope) primaryProvider.get();
                offersSaver.dbHandler = (AppDatabaseProvider) ((javax.inject.Provider) secondaryProvider).get();
                return offersSaver;
            }
            case 10: {
                // The URL helper comes from primaryProvider and the network client from a
                // ServiceClientFactory held in contextProvider.
                UrlHelper urlHelper2 = (UrlHelper) primaryProvider.get();
                NetworkClient networkClient = (NetworkClient) ((ServiceClientFactory) contextProvider).get();
                // secondaryProvider is the module object and must be a Object for the
                // cast to pass.
                return createSsoConnector(secondaryProvider, urlHelper2, networkClient);
            }
            case 11: {
                // secondaryProvider must be a ServiceFactory that returns a LocationFetcher, which
                // id 5 builds.
                CampaignTracker campaignTracker = new  CampaignTracker();

                campaignTracker.visitBuilder = (AnalyticsBuilder) primaryProvider.get();
                campaignTracker.locationService = (LocationFetcher) ((ServiceFactory)secondaryProvider).get();
                campaignTracker.sessionTracker = (LocationScope) ((app.analytics.ServiceFactory)contextProvider).get();
                return campaignTracker;
            }
            case 12: {
                // directFlightsService comes from a RepositoryFactory, whose id 1 branch returns
                // FlightApi. The flight settings go in last through setFlightDataSource, so that
                // setter runs after both other fields are set.
                FlightSearchRepository flightSearchRepository = new FlightSearchRepository();

                flightSearchRepository.pricePreview = (ChartRepository) ((javax.inject.Provider) secondaryProvider).get();
                flightSearchRepository.directFlightsService = (FlightApi) ((RepositoryFactory)contextProvider).get();
                flightSearchRepository.setFlightDataSource((FlightSettings) primaryProvider.get());
                return flightSearchRepository;
            }
            case 13: {
                // The SearchFormRepository comes from another ServiceFactory, which id 18 builds.
                // Only the share helper is null-checked.
                AppComponent appComponent = (AppComponent) ((javax.inject.Provider) secondaryProvider).get();
                SearchFormRepository searchFormRepository = (SearchFormRepository)((ServiceFactory)contextProvider).get();
                SearchShareHelper shareManager = (SearchShareHelper)primaryProvider.get();

                Intrinsics.checkNotNullParameter(shareManager, "shareManager");
                return new LeadoutViewModel(appComponent, searchFormRepository, shareManager);
            }
            case 14: {
                // The application is read from the holder's field. The form repository and the
                // search repository come from two different factory types.
                FlightApplication application = (FlightApplication) ((ContextHolder) contextProvider).instance;
                SearchFormRepository mSearchFormProvider = (SearchFormRepository) ((ServiceFactory) primaryProvider).get();
                SearchRepository model = (SearchRepository) ((app.analytics.ServiceFactory) secondaryProvider).get();
                Intrinsics.checkNotNullParameter(application, "app");
                return new FilterFlagsViewModel(application, mSearchFormProvider, model);
            }
            case 15: {
                FlightApplication application = (FlightApplication) ((ContextHolder) contextProvider).instance;

                // The filter store matches what id 16 builds. The tracker aggregator comes from a
                // ComponentFactory.
                FlightFilterStore filterRepository = (FlightFilterStore)primaryProvider.get();
                TrackerDispatcher aggregator = (TrackerDispatcher)((ComponentFactory)secondaryProvider).get();

                Intrinsics.checkNotNullParameter(application, "app");
                Intrinsics.checkNotNullParameter(filterRepository, "repo");

                return new FlightSearchViewModel(application, filterRepository, aggregator);
            }
            case 16: {
                // The search repository is used twice: once as an argument, and once to reach the
                // database for the two DAOs below.
                SearchFormRepository formRepositoryFor = (SearchFormRepository)((ServiceFactory) primaryProvider).get();
                FlightsOrderResources flightsOrderResources = (FlightsOrderResources) ((javax.inject.Provider)secondaryProvider).get();
                SearchRepository searchRepository = (SearchRepository)((app.analytics.ServiceFactory) contextProvider).get();
                Intrinsics.checkNotNullParameter(flightsOrderResources, "sortOrder");
                // Both DAOs are read through getDbHandler().getDatabase() on the search
                // repository, so a null at either step throws before FlightFilterStore is built.
                return new FlightFilterStore(
                        formRepositoryFor,
                        flightsOrderResources,
                        searchRepository,
                        searchRepository.getDbHandler().getDatabase().getPriceAlertDao(),
                        searchRepository.getDbHandler().getDatabase().getAirlineDao()
                );
            }
            case 17: {
                // The provider's fields are set after construction, starting with its coroutine
                // scope.
                PriceDataProvider priceDatePriceProviderFactory = new  PriceDataProvider();

                // The scope is built from the object's own getCurrentBackgroundContext() before
                // settings, pricePreview and flightModel are assigned, so that method runs while
                // those fields are still unset.
                priceDatePriceProviderFactory.coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(priceDatePriceProviderFactory.getCurrentBackgroundContext());
                // The error hook is a DealsActionLambda that holds this provider and the argument
                // 6.
                priceDatePriceProviderFactory.coroutineErrorHook = new DealsActionLambda(priceDatePriceProviderFactory, 6);
                priceDatePriceProviderFactory.settings = (LocaleAwareScope) primaryProvider.get();
                priceDatePriceProviderFactory.pricePreview = (ChartRepository) ((javax.inject.Provider) secondaryProvider).get();
                priceDatePriceProviderFactory.flightModel = (SearchRepository) ((app.analytics.ServiceFactory)contextProvider).get();
                return priceDatePriceProviderFactory;
            }
            case 18: {
                // Combines the search repository, the flight settings and the search form settings
                // that a RegionFactory in contextProvider returns.
                SearchRepository modelForSearchForm = (SearchRepository) ((app.analytics.ServiceFactory) secondaryProvider).get();
                FlightSettings flightSettings = (FlightSettings) primaryProvider.get();
                SearchFormSettings searchFormProviderSettings = (SearchFormSettings) ((RegionFactory) contextProvider).get();
                return new SearchFormRepository(modelForSearchForm, flightSettings, searchFormProviderSettings);
            }
            case 19: {
                // The gateway's three fields are set after construction. contextProvider is called
                // through a plain get() and cast to TopDestinationsRepository, which id 6 builds.
                DatabaseGateway databaseGateway = new  DatabaseGateway();
                databaseGateway.dbFacade = (SearchRepository) ((app.analytics.ServiceFactory)secondaryProvider).get();
                databaseGateway.prefsStore = (FlightSettings) primaryProvider.get();
                databaseGateway.syncService = (TopDestinationsRepository) contextProvider.get();
                return databaseGateway;
            }
            case 20: {
                // The gateway comes from another ServiceFactory, which id 19 builds. The fetcher
                // is whatever contextProvider returns, and RepositoryFactory's id 2 branch builds
                // a HandLuggageFetcher.
                DatabaseGateway mDBHandler = (DatabaseGateway)((ServiceFactory)primaryProvider).get();
                return new HandLuggageRepository(mDBHandler, (SearchRepository)((app.analytics.ServiceFactory)secondaryProvider).get(), (HandLuggageFetcher)contextProvider.get());
            }
        }
        // Reached for id 21, which the last constructor fixes, and for any id outside 0 to 20.
        // Only the hand luggage repository is null-checked.
        SearchFormRepository searchFormRepository = (SearchFormRepository)((ServiceFactory)secondaryProvider).get();
        HandLuggageRepository searchResultsRepository = (HandLuggageRepository)primaryProvider.get();
        SearchRepository resultsHolder = (SearchRepository)((app.analytics.ServiceFactory)contextProvider).get();
        Intrinsics.checkNotNullParameter(searchResultsRepository, "searchResultsRepository");
        return new  SearchResultsLoader(searchFormRepository, searchResultsRepository, resultsHolder);
    }

    /**
     * module is not kept. The Factory argument becomes contextProvider.
     */
    public ServiceFactory(Object module, javax.inject.Provider factory, javax.inject.Provider factory2, dagger.internal.Factory provider, int i) {
        this.factoryId = i;
        this.primaryProvider = factory;
        this.secondaryProvider = factory2;
        this.contextProvider = provider;
    }

    /**
     * module itself goes into secondaryProvider. Cases 5 and 10 need a plain object in that slot.
     */
    public ServiceFactory(Object module, javax.inject.Provider factory, javax.inject.Provider lazyProvider, int i) {
        this.factoryId = i;
        this.secondaryProvider = module;
        this.primaryProvider = factory;
        this.contextProvider = lazyProvider;
    }

    /**
     * Like the previous constructor, but a Factory goes into contextProvider and the Provider into
     * primaryProvider.
     */
    public ServiceFactory(Object module, dagger.internal.Factory provider, javax.inject.Provider factory, int i) {
        this.factoryId = i;
        this.secondaryProvider = module;
        this.contextProvider = provider;
        this.primaryProvider = factory;
    }

    /**
     * module is not kept. The two Factory arguments fill secondaryProvider and contextProvider.
     */
    public ServiceFactory(Object module, dagger.internal.Factory provider, dagger.internal.Factory provider2, javax.inject.Provider factory, int i) {
        this.factoryId = i;
        this.secondaryProvider = provider;
        this.contextProvider = provider2;
        this.primaryProvider = factory;
    }

    /**
     * module is dropped, and lazyProvider fills secondaryProvider, which case 1 casts to javax.inject.Provider.
     */
    public ServiceFactory(Object module, ContextHolder contextHolder, javax.inject.Provider factory, javax.inject.Provider lazyProvider, int i) {
        this.factoryId = i;
        this.contextProvider = contextHolder;
        this.primaryProvider = factory;
        this.secondaryProvider = lazyProvider;
    }

    /**
     * Fixes id 9, so get() calls the holder's get() for a FormatFactory and reads the logger and
     * database provider from the two providers.
     */
    public ServiceFactory(ContextHolder contextHolder, javax.inject.Provider factory, javax.inject.Provider factory2) {
        this.factoryId = 9;
        this.contextProvider = contextHolder;
        this.primaryProvider = factory;
        this.secondaryProvider = factory2;
    }

    /**
     * Fixes id 4, the notification manager case.
     */
    public ServiceFactory(ContextHolder contextHolder, SafeProvider safeProvider, javax.inject.Provider factory) {
        this.factoryId = 4;
        this.contextProvider = contextHolder;
        this.secondaryProvider = safeProvider;
        this.primaryProvider = factory;
    }

    /**
     * Fixes id 21, the default branch, and does not keep searchResultsHolder. The search form
     * factory, the results provider and the analytics factory fill secondary, primary and context
     * slots.
     */
    public ServiceFactory(Object searchResultsHolder, ServiceFactory searchFormFactory, javax.inject.Provider factory,
            app.analytics.ServiceFactory analyticsServiceFactory) {
        this.factoryId = 21;
        this.secondaryProvider = searchFormFactory;
        this.primaryProvider = factory;
        this.contextProvider = analyticsServiceFactory;
    }
}
