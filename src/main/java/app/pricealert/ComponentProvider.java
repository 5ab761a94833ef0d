/*
 * Dagger factory that builds one of five objects, chosen by the state set in whichever constructor
 * was used: a PriceAlertRepository (0), a SearchFlightsService (1), the pricealert2
 * PriceAlertViewModel (2), a ViewModelState (3) or the watchlist PriceAlertViewModel (4). Each
 * constructor stores its arguments into the same nine shared fields, and get() casts those fields
 * back to the types that state expects, so a field's role depends on the state. States 2 and 4
 * read their repository from another ComponentProvider in state 0. Each get() call asks its
 * providers again and constructs a new object.
 */
package app.pricealert;

import android.content.Context;

import app.pricealert2.PriceAlertViewModel;
import app.analytics.ComponentFactory;
import app.analytics.PriceAlertFactory;
import app.analytics.TrackerDispatcher;
import app.lambda.CallbackDispatcher;
import app.coroutines.CoroutineLauncher;
import app.data.SearchFilter;
import app.di.LocalServiceFactory;
import app.di.ServiceFactory;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.format.FormatFactory;
import heartbeat.SharedUtils;
import app.intent.LinkHelper;
import app.startup2.ViewModelState;
import app.locale.LocaleAwareScope;
import app.locale.LocaleHelper;
import app.core.ContextHolder;
import app.core.SafeProvider;
import app.network.BearerTokenDispatcher;
import app.notifications.NotificationManager2;
import app.config.RemoteConfigService;
import de.zalmebex.android.flight.services.searchflights.OffersParser;
import app.search.OffersSaver;
import app.search.SearchFlightsService;
import app.search.SearchRepository;
import app.search2.FilterChain;
import app.search2.HandLuggageRepository;
import app.search2.SearchFactory;
import app.search2.SearchFormRepository;
import app.search.results.ChartAxisUtils;
import app.search.results.SearchResultsLoader;
import app.search.labels.SearchShareHelper;
import app.startup.UserSettings;

import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOGateway_Factory;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.settings.ConfigService;
import de.zalmebex.android.flight.services.settings.DiscoveryService;

public final class ComponentProvider implements dagger.internal.Factory {
    /**
     * Plain Provider whose output each branch casts differently: LocaleAwareScope (0, 1),
     * FlightSettings (2), the migrator (3), SearchShareHelper (4).
     */
    public final javax.inject.Provider firstProvider;
    /**
     * Non-provider value whose type varies by state: SharedUtils (0), ServiceFactory (1 and 4),
     * LinkHelper (2), ComponentFactory (3). States 0 and 2 hand it unchanged to the create method;
     * states 1, 3 and 4 cast it and call get().
     */
    public final Object payload;
    // Selects which binding get() builds.
    public final int state;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    /**
     * Typed as Factory because it holds a PriceAlertFactory (0), a ServiceFactory (1, 4), a
     * state-0 ComponentProvider (2) or an app.data.ServiceFactory (3).
     */
    public final dagger.internal.Factory chainedProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider sixthProvider;
    /**
     * In states 0 and 2 this is a SafeProvider whose module goes to the static getLocaleHelper
     * instead of a get() call; in state 4 it is a ContextHolder yielding the FormatFactory.
     */
    public final javax.inject.Provider locator;
    public final javax.inject.Provider contextProvider;

    /**
     * Builds state 2, the pricealert2 PriceAlertViewModel. chainedProvider must be a state-0
     * instance because get() casts its output to PriceAlertRepository; fifthProvider is read as
     * SearchResultsLoader and contextProvider as the TrackerDispatcher source.
     */
    public ComponentProvider(LinkHelper payload, ComponentProvider chainedProvider, javax.inject.Provider firstProvider, SSOGateway_Factory sixthProvider, javax.inject.Provider secondProvider, SafeProvider locator, ServiceFactory fifthProvider, javax.inject.Provider thirdProvider, ComponentFactory contextProvider) {
        this.state = 2;
        this.payload = payload;
        this.chainedProvider = chainedProvider;
        this.firstProvider = firstProvider;
        this.sixthProvider = sixthProvider;
        this.secondProvider = secondProvider;
        this.locator = locator;
        this.fifthProvider = fifthProvider;
        this.thirdProvider = thirdProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds state 4, the watchlist flights view model (app.watchlist.PriceAlertViewModel) binding. Field roles differ from their names
     * here: payload and chainedProvider hold ServiceFactory instances. componentProvider goes into
     * fifthProvider and must be a state-0 instance.
     */
    public ComponentProvider(ChartAxisUtils chartAxisUtils, ServiceFactory serviceFactory, ServiceFactory serviceFactory2, javax.inject.Provider factory, app.analytics.ServiceFactory searchRepositoryFactory, ComponentFactory componentFactory, ComponentProvider componentProvider, javax.inject.Provider factory2, ContextHolder contextHolder, ContextHolder contextHolder2) {
        this.state = 4;
        this.payload = serviceFactory;
        this.chainedProvider = serviceFactory2;
        this.firstProvider = factory;
        this.sixthProvider = searchRepositoryFactory;
        this.thirdProvider = componentFactory;
        this.fifthProvider = componentProvider;
        this.secondProvider = factory2;
        this.contextProvider = contextHolder;
        this.locator = contextHolder2;
    }

    /**
     * Builds state 0, the PriceAlertRepository binding. locator must be a SafeProvider and
     * contextProvider an ContextHolder to match the casts in get().
     */
    public ComponentProvider(SharedUtils sharedUtils, PriceAlertFactory priceAlertFactory, app.analytics.ServiceFactory searchRepositoryFactory, javax.inject.Provider factory, SafeProvider safeProvider, javax.inject.Provider factory2, javax.inject.Provider factory3, ContextHolder contextHolder, javax.inject.Provider factory4) {
        this.state = 0;
        this.payload = sharedUtils;
        this.chainedProvider = priceAlertFactory;
        this.sixthProvider = searchRepositoryFactory;
        this.firstProvider = factory;
        this.locator = safeProvider;
        this.secondProvider = factory2;
        this.thirdProvider = factory3;
        this.contextProvider = contextHolder;
        this.fifthProvider = factory4;
    }

    /**
     * Builds state 1, a SearchFlightsService filled field by field in get(); each argument type
     * matches one cast there, e.g. fifthProvider as LocalServiceFactory yields the OffersParser
     * and locator as ServiceFactory yields the SearchFormRepository.
     */
    public ComponentProvider(javax.inject.Provider firstProvider, ServiceFactory payload, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, ServiceFactory chainedProvider, LocalServiceFactory fifthProvider, app.analytics.ServiceFactory sixthProvider, ServiceFactory locator, ContextHolder contextProvider) {
        this.state = 1;
        this.firstProvider = firstProvider;
        this.payload = payload;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.chainedProvider = chainedProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.locator = locator;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds state 3, the ViewModelState. Arguments are stored by position rather than by name:
     * payload2 becomes payload, payload3 firstProvider, payload4 chainedProvider, and the
     * parameter called firstProvider lands in secondProvider.
     */
    public ComponentProvider(LinkHelper payload, ComponentFactory payload2, javax.inject.Provider payload3, app.data.ServiceFactory payload4, javax.inject.Provider firstProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider, javax.inject.Provider locator, javax.inject.Provider contextProvider) {
        this.state = 3;
        this.payload = payload2;
        this.firstProvider = payload3;
        this.chainedProvider = payload4;
        this.secondProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.locator = locator;
        this.contextProvider = contextProvider;
    }

    /**
     * Passes each dependency to kotlin.jvm.internal.Intrinsics.checkNotNullParameter under its label, then builds a new repository on every
     * call.
     */
    public static PriceAlertRepository createPriceAlertManager(SharedUtils sharedUtils, PriceAlertService priceAlertService, SearchRepository searchRepository, LocaleAwareScope localeAwareScope, LocaleHelper localeHelper, PriceAlertRepository2 priceHistoryManager, PriceAlertSubscriptionLogic priceAlertSubscriptionLogic, FlightApplication flightApplication, RemoteConfigService firebaseRemoteConfigService) {
        // A null argument throws here, before construction, with the quoted label in the message;
        // several labels differ from the Java names, e.g. searchRepository is reported as
        // flightModel and localeAwareScope as exceptionLogger.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceAlertService, "priceAlertAPI");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchRepository, "flightModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeAwareScope, "exceptionLogger");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeHelper, "localeManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceHistoryManager, "priceHistoryManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceAlertSubscriptionLogic, "priceAlertSynchronizer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightApplication, "flightApplication");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseRemoteConfigService, "firebaseRemoteConfigService");
        return new PriceAlertRepository(priceAlertService, searchRepository, localeAwareScope, localeHelper, priceHistoryManager, priceAlertSubscriptionLogic, flightApplication, firebaseRemoteConfigService);
    }

    /**
     * Passes each dependency to kotlin.jvm.internal.Intrinsics.checkNotNullParameter under its label, then builds a new view model on every
     * call.
     */
    public static PriceAlertViewModel createPriceAlertInteractor(LinkHelper linkHelper, PriceAlertRepository priceAlertRepository, FlightSettings flightSettings, SSOGateway sSOGateway, NotificationManager2 notificationManager, LocaleHelper localeHelper, SearchResultsLoader searchResultsLoader, PriceAlertRepository2 priceHistoryManager, TrackerDispatcher trackerDispatcher, CoroutineLauncher coroutineLauncher) {
        // Labels again differ from parameter names: searchResultsLoader is reported as
        // watchlistRepository, trackerDispatcher as analytics and coroutineLauncher as
        // dispatcherProvider.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceAlertRepository, "priceAlertManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightSettings, "flightAppSettings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sSOGateway, "ssoGateway");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeHelper, "localeManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultsLoader, "watchlistRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceHistoryManager, "priceHistoryManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackerDispatcher, "analytics");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineLauncher, "dispatcherProvider");
        return new PriceAlertViewModel(priceAlertRepository, flightSettings, sSOGateway, notificationManager, localeHelper, searchResultsLoader, priceHistoryManager, trackerDispatcher, coroutineLauncher);
    }

    @Override
    public final Object get() {
        // Any state other than 0 to 3 falls through to the state-4 branch; the constructors only
        // ever set values 0 to 4.
        int i = this.state;
        if (i == 0) {
            // In state 0 chainedProvider is the PriceAlertFactory that yields the
            // PriceAlertService.
            PriceAlertService priceAlertService = (PriceAlertService) ((PriceAlertFactory) this.chainedProvider).get();
            SearchRepository searchRepository = (SearchRepository) ((app.analytics.ServiceFactory) this.sixthProvider).get();
            LocaleAwareScope localeAwareScope = (LocaleAwareScope) this.firstProvider.get();
            // The locale helper comes from a static lookup on the SafeProvider's module, not from
            // a get() call.
            LocaleHelper resolveLocaleHelper = SafeProvider.getLocaleHelper(((SafeProvider) this.locator).module);
            PriceAlertRepository2 priceHistoryManager = (PriceAlertRepository2) this.secondProvider.get();
            PriceAlertSubscriptionLogic priceAlertSubscriptionLogic = (PriceAlertSubscriptionLogic) this.thirdProvider.get();
            FlightApplication flightApplication = (FlightApplication) ((ContextHolder) this.contextProvider).get();
            RemoteConfigService firebaseRemoteConfigService = (RemoteConfigService) this.fifthProvider.get();
            // Every dependency is resolved before createPriceAlertManager runs its null checks, so
            // a null from one provider is reported only after all the others have produced their
            // objects.
            return createPriceAlertManager((SharedUtils) this.payload, priceAlertService, searchRepository, localeAwareScope, resolveLocaleHelper, priceHistoryManager, priceAlertSubscriptionLogic, flightApplication, firebaseRemoteConfigService);
        } else if (i == 1) {
            // A fresh service per call; its no-argument constructor takes no dependencies, so the
            // following assignments set each one directly.
            SearchFlightsService searchFlightsService = new SearchFlightsService();
            // The scope is built from the service's own background context, so it can only be set
            // once the service exists.
            searchFlightsService.requestHandler = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(searchFlightsService.getCurrentBackgroundContext());
            // The error hook is given this same service instance.
            searchFlightsService.coroutineErrorHook = (kotlin.jvm.functions.Function1) new CallbackDispatcher(searchFlightsService, 17);
            // Both limits are fixed here for every instance this factory creates, not taken from
            // any provider.
            searchFlightsService.setRequestAttempts(1000);
            searchFlightsService.setRetryCount(60);
            // Roles follow the service's field names, not this factory's field names, e.g. the
            // LocaleAwareScope goes into searchRepo and the BearerTokenDispatcher into
            // resultSaver.
            searchFlightsService.searchRepo = (LocaleAwareScope) this.firstProvider.get();
            searchFlightsService.resultSaver = (BearerTokenDispatcher) ((ServiceFactory) this.payload).get();
            searchFlightsService.searchDataSaver = (UrlHelper) this.secondProvider.get();
            searchFlightsService.searchDataParser = (FlightSettings) this.thirdProvider.get();
            searchFlightsService.saver = (OffersSaver) ((ServiceFactory) this.chainedProvider).get();
            searchFlightsService.parser = (OffersParser) ((LocalServiceFactory) this.fifthProvider).get();
            searchFlightsService.flightModel = (SearchRepository) ((app.analytics.ServiceFactory) this.sixthProvider).get();
            searchFlightsService.searchDataRepo = (SearchFormRepository) ((ServiceFactory) this.locator).get();
            searchFlightsService.context = (Context) ((ContextHolder) this.contextProvider).get();
            return searchFlightsService;
        } else if (i == 2) {
            // chainedProvider's get() must return a PriceAlertRepository; state 0 is the branch
            // that returns one.
            PriceAlertRepository priceAlertRepository = (PriceAlertRepository) ((ComponentProvider) this.chainedProvider).get();
            FlightSettings flightSettings = (FlightSettings) this.firstProvider.get();
            // SSOGateway_Factory.get() already returns an SSOGateway, so no cast is needed.
            SSOGateway sSOGateway = ((SSOGateway_Factory) this.sixthProvider).get();
            NotificationManager2 notificationManager = (NotificationManager2) this.secondProvider.get();
            LocaleHelper resolveLocaleHelper2 = SafeProvider.getLocaleHelper(((SafeProvider) this.locator).module);
            SearchResultsLoader searchResultsLoader = (SearchResultsLoader) ((ServiceFactory) this.fifthProvider).get();
            PriceAlertRepository2 priceHistoryManager2 = (PriceAlertRepository2) this.thirdProvider.get();
            TrackerDispatcher trackerDispatcher = (TrackerDispatcher) ((ComponentFactory) this.contextProvider).get();
            // A new CoroutineLauncher is constructed on each call instead of coming from a
            // provider.
            return createPriceAlertInteractor((LinkHelper) this.payload, priceAlertRepository, flightSettings, sSOGateway, notificationManager, resolveLocaleHelper2, searchResultsLoader, priceHistoryManager2, trackerDispatcher, new CoroutineLauncher(22));
        } else if (i == 3) {
            // migrator stays an untyped Object and goes to ViewModelState as is; only the null
            // check below touches it.
            TrackerDispatcher trackerDispatcher2 = (TrackerDispatcher) ((ComponentFactory) this.payload).get();
            Object migrator = this.firstProvider.get();
            SearchFilter searchFilter = (SearchFilter) ((app.data.ServiceFactory) this.chainedProvider).get();
            ConfigService configService = (ConfigService) this.secondProvider.get();
            DiscoveryService discoveryService = (DiscoveryService) this.thirdProvider.get();
            FlightSettings flightSettings2 = (FlightSettings) this.fifthProvider.get();
            UserSettings userSettings = (UserSettings) this.sixthProvider.get();
            HandLuggageRepository handLuggageRepository = (HandLuggageRepository) this.locator.get();
            NotificationManager2 notificationManager2 = (NotificationManager2) this.contextProvider.get();
            // All nine dependencies are fetched before the first kotlin.jvm.internal.Intrinsics.checkNotNullParameter call, so every provider
            // has already run if one of these fails. trackerDispatcher2 and searchFilter are not
            // passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(migrator, "migrator");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configService, "configService");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoveryService, "discoveryService");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightSettings2, "flightAppSettings");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSettings, "secureStorage");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handLuggageRepository, "searchResultsRepository");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationManager2, "notificationManager");
            return new ViewModelState(trackerDispatcher2, migrator, searchFilter, configService, discoveryService, flightSettings2, userSettings, handLuggageRepository, notificationManager2);
        } else {
            // State 4 reads payload and chainedProvider as ServiceFactory instances, giving the
            // search form repository and the results loader.
            SearchFormRepository searchFormRepository = (SearchFormRepository) ((ServiceFactory) this.payload).get();
            SearchResultsLoader searchResultsLoader2 = (SearchResultsLoader) ((ServiceFactory) this.chainedProvider).get();
            // FilterChain comes from the static SearchFactory.provider, so no constructor argument
            // supplies it.
            FilterChain filterChain = (FilterChain) SearchFactory.provider.get();
            SearchShareHelper searchShareHelper = (SearchShareHelper) this.firstProvider.get();
            SearchRepository searchRepository2 = (SearchRepository) ((app.analytics.ServiceFactory) this.sixthProvider).get();
            TrackerDispatcher trackerDispatcher3 = (TrackerDispatcher) ((ComponentFactory) this.thirdProvider).get();
            // fifthProvider must be a state-0 ComponentProvider, so each watchlist view model
            // built here also causes a new PriceAlertRepository to be built.
            PriceAlertRepository priceAlertRepository3 = (PriceAlertRepository) ((ComponentProvider) this.fifthProvider).get();
            PriceAlertRepository2 priceHistoryManager3 = (PriceAlertRepository2) this.secondProvider.get();
            FlightApplication flightApplication2 = (FlightApplication) ((ContextHolder) this.contextProvider).get();
            // locator holds the second ContextHolder here, supplying the FormatFactory while
            // contextProvider supplies the FlightApplication.
            FormatFactory formatFactory = (FormatFactory) ((ContextHolder) this.locator).get();
            // Only these three go to kotlin.jvm.internal.Intrinsics.checkNotNullParameter; the other seven are passed on directly.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchShareHelper, "shareManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceHistoryManager3, "priceHistoryManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightApplication2, "application");
            // Argument order differs from fetch order: filterChain goes fourth, after
            // searchRepository2.
            return new app.watchlist.PriceAlertViewModel(searchFormRepository, searchResultsLoader2, searchRepository2, filterChain, searchShareHelper, trackerDispatcher3, priceAlertRepository3, priceHistoryManager3, flightApplication2, formatFactory);
        }
    }
}
