/*
 * Dagger factory whose get() builds one of several objects, chosen by kind (cases 0 to 10 and a
 * default), from up to four dependencies held in the source, secondary, tertiary and quaternary
 * slots. Each constructor fixes which concrete factory or provider types go into which slot, and
 * get() casts them back by kind. A slot holding the wrong type therefore fails with
 * ClassCastException only when get() runs. Every get() call asks its providers again and builds a
 * new object; this class keeps nothing between calls. Kind 9 and the default branch call a second
 * ServiceFactory2 in quaternary for their AirportRepository.
 */
package app.analytics;

import app.coroutines.CoroutineLauncher;
import com.squareup.moshi.Moshi;
import app.core.ContextHolder;
import heartbeat.SharedUtils;

import app.search.labels.SearchShareHelper;

import app.consent.InstanceProvider;
import app.consent.ServiceComponent;

import app.pricealert.PriceAlertHolder;
import app.pricealert.PriceAlertService;
import app.pricealert.PriceAlertSubscriptionLogic;

import app.network.BearerTokenDispatcher;

import app.search.SearchRepository;

import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOGateway_Factory;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.pricealert.PriceAlertDateAdapter;

import app.ui.chart.ContentViewModel;

import app.onboarding.OnboardingViewModel;

import app.search2.SearchFormRepository;
import app.search2.FilterChain;
import app.search2.SearchFactory;
import app.search2.DatabaseGateway;
import app.search2.HandLuggageRepository;
import app.search2.PriceCalendarBuilder;

import app.flight.search.PriceMatrixViewModel;
import app.flight.search.FlightRouteViewModel;
import app.flight.search.SearchItemViewModel;

import suggester.AirportSuggestionSource;

import app.locale.LocaleAwareScope;
import app.locale.LocaleHelper;

import app.startup.FlightAppSettings;
import app.startup.UserSettings;

import app.format.FormatFactory;

import stringres.FlightSegmentBuilder;

import app.tracking2.AnalyticsTracker;

import app.tracking3.LogLevel;

import app.flight.lambda.UrlHelper;
import app.flight.lambda.FlightSettings;

import app.notifications.NotificationManager2;

import app.core.SafeProvider;

import app.auth2.AccountViewModel;

import app.marketing.AppController;

import app.config.RemoteConfigService;

import app.nearby.ErrorHandlerState;

import app.suggester.AirportRepository;

import app.ui.items.DelegatingItem;

import app.intent.LinkHelper;

import flight.content.handlers.ContentHandler;

public final class ServiceFactory2 implements dagger.internal.Factory {
    /**
     * Chooses the branch in get(). Constructors that take kind as a parameter accept any int; a
     * value with no case, such as 11 or -1, runs the default branch.
     */
    public final int kind;

    public final javax.inject.Provider source;

    /**
     * Typed Object rather than Provider because kind 3 stores a SharedUtils here; the other kinds
     * store a factory or provider that get() casts back before use.
     */
    public final Object secondary;

    public final javax.inject.Provider tertiary;

    public final javax.inject.Provider quaternary;

    /**
     * Takes kind from the caller, and the first argument is not stored. The branch this instance
     * serves depends entirely on that kind, so the slot types passed here must match what that
     * branch casts to.
     */
    public ServiceFactory2(Object ignored, javax.inject.Provider tertiary, dagger.internal.Factory source, dagger.internal.Factory secondary, javax.inject.Provider quaternary, int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.source = source;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }

    /**
     * secondary holds the javax.inject.Provider value, which case 0 casts back before calling get() on it.
     */
    public ServiceFactory2(Object ignored, dagger.internal.Factory source, javax.inject.Provider lazy, javax.inject.Provider tertiary, javax.inject.Provider quaternary, int kind) {
        this.kind = kind;
        this.source = source;
        this.secondary = lazy;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Fixes kind 5: tertiary supplies the UrlHelper, quaternary the FlightSettings, source the
     * BearerTokenDispatcher, and secondary is a ServiceFactory that get() also calls.
     */
    public ServiceFactory2(javax.inject.Provider tertiary, javax.inject.Provider quaternary, app.di.ServiceFactory source, ServiceFactory secondary) {
        this.kind = 5;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.source = source;
        this.secondary = secondary;
    }

    /**
     * Fixes kind 3. The two SafeProviders are used differently: tertiary through get() for the
     * base Moshi, and quaternary only through its module field to look up a LocaleHelper.
     */
    public ServiceFactory2(SharedUtils sharedUtils, SafeProvider tertiary, SafeProvider quaternary, ContextHolder source) {
        this.kind = 3;
        this.secondary = sharedUtils;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.source = source;
    }

    /**
     * Fixes kind 11, which has no case in get() and so runs the default branch. There, source
     * gives the SearchRepository, secondary is cast to InstanceProvider, and quaternary must be a
     * kind 5 ServiceFactory2 so that its result casts to AirportRepository.
     */
    public ServiceFactory2(ServiceFactory source, InstanceProvider secondary, InstanceProvider tertiary, ServiceFactory2 quaternary) {
        this.kind = 11;
        this.source = source;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Fixes kind 4: source builds the PriceAlertService, secondary the SearchRepository,
     * quaternary the SSOGateway, and tertiary the LocaleAwareScope that is passed on as the
     * exception logger.
     */
    public ServiceFactory2(SharedUtils sharedUtils, PriceAlertFactory source, ServiceFactory secondary, SSOGateway_Factory quaternary, javax.inject.Provider tertiary) {
        this.kind = 4;
        this.source = source;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
    }

    /**
     * Fixes kind 2: source gives the SearchRepository, tertiary the FlightSettings, secondary a
     * ContextHolder used through get() for the FormatFactory, and quaternary the
     * TrackerDispatcher.
     */
    public ServiceFactory2(SharedUtils sharedUtils, ServiceFactory source, javax.inject.Provider tertiary, ContextHolder secondary, ComponentFactory quaternary) {
        this.kind = 2;
        this.source = source;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }

    /**
     * Fixes kind 7: source gives the NotificationManager2 through plain Provider.get(), while
     * secondary is read only for its module, to find a LocaleHelper.
     */
    public ServiceFactory2(LinkHelper link, javax.inject.Provider tertiary, javax.inject.Provider quaternary, javax.inject.Provider source, SafeProvider secondary) {
        this.kind = 7;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.source = source;
        this.secondary = secondary;
    }

    /**
     * Returns a new holder whose parser is a new Moshi built from moshi.d() plus a
     * PriceAlertDateAdapter. The moshi argument itself is not put in the holder. The locale is
     * resolved once, when this method runs.
     */
    public static PriceAlertHolder buildMoshi(SharedUtils sharedUtils, Moshi moshi, LocaleHelper localeManager, FlightApplication application) {
        // The null checks run before any work, so a missing argument is reported under its Kotlin
        // parameter name; sharedUtils is not checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeManager, "localeManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        PriceAlertHolder holder = new PriceAlertHolder();
        // newBuilder starts from the given Moshi's existing setup. The built instance therefore
        // keeps those adapters and adds the date adapter, while the given Moshi stays as it was.
        Moshi.Builder builder = moshi.newBuilder();
        PriceAlertDateAdapter adapter = new PriceAlertDateAdapter(LocaleHelper.resolveLocale(application), application);
        builder.add(adapter);
        Moshi apiClient = builder.build();
        holder.parser = apiClient;
        return holder;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // The application comes from the holder's instance field rather than its get(),
                // and secondary is the Provider set by the second constructor.
                FlightApplication application = (FlightApplication) ((ContextHolder) source).instance;
                DevicePayloadBuilder gatherer = (DevicePayloadBuilder) ((javax.inject.Provider) secondary).get();
                // tertiary yields a FlightSettings, which is used here only through the
                // FlightAppSettings type for its country code.
                FlightAppSettings appSettings = (FlightSettings) tertiary.get();
                LocaleAwareScope exceptionLogger = (LocaleAwareScope) quaternary.get();

                // All four values are null-checked under the names of the tracker's dependencies,
                // so a null fails here before AnalyticsTracker is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatherer, "gatherer");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appSettings, "appSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");

                AnalyticsTracker tracker = new AnalyticsTracker(application, gatherer, exceptionLogger);
                // The country code is read once here, and the tracker keeps that string.
                String countryCode = appSettings.getCountryCode();
                tracker.countryCode = countryCode;

                // Level and tracking flag are fixed values, not read from settings: every tracker
                // built here has tracking off, and a warning saying so is logged on each build.
                tracker.minLevel = LogLevel.DEBUG;

                boolean trackingEnabled = false;
                tracker.trackingEnabled = trackingEnabled;

                app.util2.AppUtils.removeConsentCookies(tracker);

                app.logging.Logger2.warn("snowplow tracking disabled");

                // ready is set last, after removeConsentCookies has been handed the tracker with every other
                // field already filled in.
                tracker.ready = true;
                return tracker;
            }

            case 1: {
                // The FormatFactory from quaternary is wrapped in a new DelegatingItem before it
                // is passed on, so each view model gets its own wrapper.
                SearchFormRepository repo = (SearchFormRepository) ((app.di.ServiceFactory) source).get();
                ContentHandler handler = (ContentHandler) ((ComponentFactory) secondary).get();
                TrackerDispatcher tracker = (TrackerDispatcher) ((ComponentFactory) tertiary).get();
                FormatFactory formatFactory = (FormatFactory) ((ContextHolder) quaternary).get();
                return new ContentViewModel(repo, handler, tracker, new DelegatingItem(formatFactory));
            }

            case 2: {
                // Case 2 reads the slots in the order source, tertiary, secondary, quaternary;
                // only the settings value is null-checked before SearchShareHelper is built.
                SearchRepository registry = (SearchRepository) ((ServiceFactory) source).get();
                FlightSettings settings = (FlightSettings) tertiary.get();
                FormatFactory formatFactory = (FormatFactory) ((ContextHolder) secondary).get();
                TrackerDispatcher tracker = (TrackerDispatcher) ((ComponentFactory) quaternary).get();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "flightAppSettings");

                return new SearchShareHelper(registry, settings, formatFactory, tracker);
            }

            case 3: {
                // Case 3 feeds buildMoshi: tertiary gives the base Moshi, and the locale helper is
                // looked up statically from quaternary's module rather than obtained through
                // get().
                Moshi apiClient = (Moshi) ((SafeProvider) tertiary).get();
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) quaternary).module);
                FlightApplication application = (FlightApplication) ((ContextHolder) source).instance;
                return buildMoshi((SharedUtils) secondary, apiClient, localeHelper, application);
            }

            case 4: {
                Object priceAlertFactory = source;

                // Gateway and exception logger are null-checked below; service and
                // searchRepository reach PriceAlertSubscriptionLogic unchecked.
                PriceAlertService service = (PriceAlertService) ((PriceAlertFactory) priceAlertFactory).get();
                SearchRepository searchRepository = (SearchRepository) ((ServiceFactory) secondary).get();
                SSOGateway gateway = ((SSOGateway_Factory) quaternary).get();
                LocaleAwareScope exceptionLogger = (LocaleAwareScope) tertiary.get();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gateway, "ssoGateway");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");

                return new PriceAlertSubscriptionLogic(service, searchRepository, gateway, exceptionLogger);
            }

            case 5: {
                // Case 5 creates the repository empty and fills its three fields one by one from
                // the slots; the instance is returned only after all three are set.
                AirportRepository airportRepository = new AirportRepository();

                UrlHelper dataSource = (UrlHelper) tertiary.get();
                airportRepository.dataSource = dataSource;

                FlightSettings flightAppSettings = (FlightSettings) quaternary.get();
                airportRepository.settings = flightAppSettings;

                BearerTokenDispatcher dispatcher = (BearerTokenDispatcher) ((app.di.ServiceFactory) source).get();
                airportRepository.serviceInvoker = dispatcher;

                // The result is not used.
                ((ServiceFactory) secondary).get();

                return airportRepository;
            }

            case 6: {
                // Only secureStorage and remoteConfigService are null-checked. credentialStore
                // comes from a ContextHolder through get(), not through its instance field.
                UserSettings secureStorage = ((UserSettings) tertiary.get());
                AppController credentialStore = (AppController) ((ContextHolder) source).get();
                TrackerDispatcher tracker = (TrackerDispatcher) ((ComponentFactory) secondary).get();
                RemoteConfigService remoteConfigService = (RemoteConfigService) quaternary.get();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureStorage, "secureStorage");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");

                return new AccountViewModel(secureStorage, credentialStore, tracker, remoteConfigService);
            }

            case 7: {
                FlightSettings settings = (FlightSettings) tertiary.get();
                UserSettings secureStorage = (UserSettings) quaternary.get();
                // Case 7 calls source as a plain Provider, unlike the other branches, which cast
                // it to a concrete factory first.
                NotificationManager2 notificationManager = (NotificationManager2) source.get();
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) secondary).module);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "flightAppSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureStorage, "secureStorage");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");

                return new OnboardingViewModel(settings, secureStorage, notificationManager, localeHelper);
            }

            case 8: {
                SearchFormRepository repository = (SearchFormRepository) ((app.di.ServiceFactory) source).get();
                DatabaseGateway databaseGateway = (DatabaseGateway) ((app.di.ServiceFactory) secondary).get();
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) tertiary).module);
                // The filter chain comes from the static SearchFactory.provider, not from any
                // slot, so every kind 8 view model draws on that shared provider.
                FilterChain filterChain = (FilterChain) SearchFactory.provider.get();
                TrackerDispatcher tracker = (TrackerDispatcher) ((ComponentFactory) quaternary).get();
                // A new CoroutineLauncher is made on every call, so each SearchItemViewModel gets
                // its own.
                CoroutineLauncher launcher = new CoroutineLauncher(22);

                return new SearchItemViewModel(repository, databaseGateway, localeHelper, filterChain, tracker, launcher);
            }

            case 9: {
                HandLuggageRepository repo = (HandLuggageRepository) tertiary.get();
                SearchFormRepository repository = (SearchFormRepository) ((app.di.ServiceFactory) source).get();
                FlightSegmentBuilder flightSegmentBuilder = (FlightSegmentBuilder) ((ContextHolder) secondary).get();
                // quaternary must be a ServiceFactory2 of kind 5, the only branch that returns an
                // AirportRepository; any other kind fails on this cast.
                AirportRepository airportRepository = (AirportRepository) ((ServiceFactory2) quaternary).get();

                // Only repo is null-checked; the other three values pass through unchecked.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "repo");

                return new FlightRouteViewModel(repo, repository, flightSegmentBuilder, airportRepository);
            }

            case 10: {
                // Case 10 reads the application from the holder's instance field and null-checks
                // it under the name app before building the view model.
                FlightApplication app = (FlightApplication) ((ContextHolder) source).instance;
                SearchFormRepository repository = (SearchFormRepository) ((app.di.ServiceFactory) secondary).get();
                PriceCalendarBuilder calendarBuilder = (PriceCalendarBuilder) ((ServiceFactory) tertiary).get();
                TrackerDispatcher tracker = (TrackerDispatcher) ((ComponentFactory) quaternary).get();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");

                return new PriceMatrixViewModel(calendarBuilder, app, repository, tracker);
            }

            default: {
                // The default branch, which also serves kind 11 and any unmatched kind, builds the
                // suggestion source empty and sets its three fields below.
                AirportSuggestionSource source1 = new AirportSuggestionSource();

                // The search repository (kind 6) holds the airport table the location manager reads.
                SearchRepository airportTable = (SearchRepository) ((ServiceFactory) source).get();

                // secondary must be an InstanceProvider here, and its get() result is cast to
                // ServiceComponent.
                InstanceProvider provider = (InstanceProvider) secondary;
                ServiceComponent suggestionRegistry = (ServiceComponent) provider.get();
                source1.airportSearchHistoryManager = suggestionRegistry;
                // As in case 9, quaternary must be a kind 5 ServiceFactory2.
                AirportRepository onlineSuggester = (AirportRepository) ((ServiceFactory2) quaternary).get();
                // The error handler reads the repository's exceptionLogger field at this moment
                // and keeps that value.
                ErrorHandlerState airportLocationManager = new ErrorHandlerState(onlineSuggester, airportTable, airportTable.exceptionLogger);
                source1.airportLocationManager = airportLocationManager;
                // The location manager and the suggestion source share one online suggester (kind 5).
                source1.onlineSuggesterService = onlineSuggester;
                return source1;
            }
        }
    }
}
