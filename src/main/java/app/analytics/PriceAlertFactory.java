/*
 * Builds one of four objects, the kind fixed by the constructor chosen: a device payload builder
 * (kind 0), the price alert service (kind 1), the tracker dispatcher (kind 2) or a search view
 * model (kind 3). The contextHolder field is untyped because its content differs by kind. It holds
 * the application holder for kinds 0 and 3, the module object for kind 1 and the adjust tracker
 * provider for kind 2. ComponentFactory reads a kind 1 instance for its price alert repository and
 * a kind 2 instance for its onboarding flow.
 */
package app.analytics;

import app.core.ContextHolder;
import javax.inject.Provider;
import app.core.SafeProvider;

import app.events.AdjustAnalyticsTracker;
import app.events.FirebaseTracker;
import app.events.EventTracker;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.locale.LocaleHelper;
import app.network.BearerTokenDispatcher;
import app.network.NetworkMonitor;
import app.pricealert.PriceAlertHolder;
import app.pricealert.PriceAlertService;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import app.startup.AppInfo;
import suggester.AirportSuggestionSource;
import suggester.SearchViewModel;
import app.analytics2.DeviceInfo;
import heartbeat.SharedUtils;

import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.app.FlightApplication;

public final class PriceAlertFactory implements dagger.internal.Factory {
    /**
     * Kinds 0 to 2 select their own branches; kind 3 reaches the default branch.
     */
    public final int kind;
    public final Object contextHolder;
    public final Provider dependency1;
    public final Provider dependency2;
    public final Provider dependency3;
    public final Provider dependency4;

    // Constructor for buildPriceAlertPayload
    public PriceAlertFactory(SharedUtils owner, ContextHolder context, Provider helper,
            ServiceFactory fourth, Provider fifth, Provider third) {
        this.kind = 0;
        this.contextHolder = context;
        this.dependency1 = helper;
        this.dependency4 = fourth;
        this.dependency2 = fifth;
        this.dependency3 = third;
    }

    // Constructor for providePriceAlertRepository
    public PriceAlertFactory(SharedUtils providerModule, ServiceFactory2 priceAlertHolderProv,
                             Provider urlHelperProv, app.di.ServiceFactory serviceInvokerProv,
                             Provider flightSettingsProv) {
        this.kind = 1;
        this.contextHolder = providerModule;
        this.dependency3 = priceAlertHolderProv;
        this.dependency1 = urlHelperProv;
        this.dependency4 = serviceInvokerProv;
        this.dependency2 = flightSettingsProv;
    }

    /**
     * No context is needed here, so the adjust tracker provider is kept in contextHolder and read
     * back as a Provider in get().
     */
    public PriceAlertFactory(Provider flightSettingsProv, Provider googleTrackerProv,
                             Provider firebaseTrackerProv, Provider adjustTrackerProv,
                             Provider snowplowTrackerProv) {
        this.kind = 2;
        this.dependency1 = flightSettingsProv;
        this.dependency2 = googleTrackerProv;
        this.dependency3 = firebaseTrackerProv;
        this.contextHolder = adjustTrackerProv;
        this.dependency4 = snowplowTrackerProv;
    }

    /**
     * searchRepositoryProv must be a kind 6 ServiceFactory, the only kind returning a
     * SearchRepository.
     */
    public PriceAlertFactory(Object stateHolder, app.di.ServiceFactory searchFormRepositoryProv,
            ServiceFactory2 airportSuggestionSourceProv, ServiceFactory searchRepositoryProv,
            SafeProvider localeHelperProv, ContextHolder applicationHolder) {
        this.kind = 3;
        this.dependency1 = searchFormRepositoryProv;
        this.dependency2 = airportSuggestionSourceProv;
        this.dependency3 = searchRepositoryProv;
        this.dependency4 = localeHelperProv;
        this.contextHolder = applicationHolder;
    }

    /**
     * Static builder used by kind 1. The null-check messages use the names priceAlertParser,
     * serviceInvoker and appSettings, and those names are what a failure reports.
     */
    public static PriceAlertService createPriceAlertService(SharedUtils sharedUtils, PriceAlertHolder priceAlertHolder, UrlHelper urlHelper,
                                                             BearerTokenDispatcher bearerTokenDispatcher, FlightSettings flightSettings) {
        Intrinsics.checkNotNullParameter(priceAlertHolder, "priceAlertParser");
        Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
        Intrinsics.checkNotNullParameter(bearerTokenDispatcher, "serviceInvoker");
        Intrinsics.checkNotNullParameter(flightSettings, "appSettings");
        // The user agent (the service's endpoint header) is read when the service is built, so a later change
        // reaches only services built after it.
        return new PriceAlertService(priceAlertHolder, urlHelper, bearerTokenDispatcher, flightSettings.userAgent());
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // The application is read from the holder at call time, so a holder not yet filled
                // fails the null check below.
                FlightApplication context = (FlightApplication) ((ContextHolder) contextHolder).instance;
                FlightSettings flightSettings = (FlightSettings) dependency1.get();
                // dependency4 must be a kind 4 ServiceFactory to yield AppInfo.
                AppInfo flightAppInfo = (AppInfo) ((ServiceFactory) dependency4).get();
                DeviceInfo deviceInfo = (DeviceInfo) dependency2.get();
                NetworkMonitor networkMonitor = (NetworkMonitor) dependency3.get();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(flightSettings, "appSettings");
                Intrinsics.checkNotNullParameter(deviceInfo, "device");
                Intrinsics.checkNotNullParameter(networkMonitor, "networkActivityManager");
                return new DevicePayloadBuilder(context, flightSettings, flightAppInfo, deviceInfo, networkMonitor);
            case 1:
                // The kind 1 constructor filled the fields out of order, so dependency3 holds the
                // parser factory and dependency2 holds the settings.
                PriceAlertHolder priceAlertHolder = (PriceAlertHolder) ((ServiceFactory2) dependency3).get();
                UrlHelper urlHelper = (UrlHelper) dependency1.get();
                BearerTokenDispatcher bearerTokenDispatcher = (BearerTokenDispatcher) ((app.di.ServiceFactory) dependency4).get();
                FlightSettings flightAppSettings = (FlightSettings) dependency2.get();
                // For this kind contextHolder holds the module object and is only passed through.
                return createPriceAlertService((SharedUtils) contextHolder, priceAlertHolder, urlHelper, bearerTokenDispatcher, flightAppSettings);
            case 2:
                FlightSettings appSettings = (FlightSettings) dependency1.get();
                EventTracker googleAnalyticsTracker = (EventTracker) dependency2.get();
                FirebaseTracker firebaseAnalyticsTracker = (FirebaseTracker) dependency3.get();
                // contextHolder is cast to Provider because the kind 2 constructor stored the
                // adjust tracker provider there.
                AdjustAnalyticsTracker adjustAnalyticsTracker = (AdjustAnalyticsTracker) ((Provider) contextHolder).get();
                app.tracking2.AnalyticsTracker analyticsTracker = (app.tracking2.AnalyticsTracker) dependency4.get();

                // The order passed to TrackerDispatcher differs from the fetch order: settings, then
                // the adjust, firebase and google trackers, then the last tracker.
                return new TrackerDispatcher(appSettings, adjustAnalyticsTracker, firebaseAnalyticsTracker, googleAnalyticsTracker, analyticsTracker);
            default:
                // dependency1 and dependency2 come from app.di.ServiceFactory and ServiceFactory2.
                // dependency3 is this package's ServiceFactory and must be kind 6 to yield a
                // SearchRepository.
                SearchFormRepository searchFormRepository = (SearchFormRepository) ((app.di.ServiceFactory) dependency1).get();
                AirportSuggestionSource airportSuggestionSource = (AirportSuggestionSource) ((ServiceFactory2) dependency2).get();
                SearchRepository searchRepository = (SearchRepository) ((ServiceFactory) dependency3).get();
                // The LocaleHelper is taken from the SafeProvider's module, not from a get() call.
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) dependency4).module);
                FlightApplication flightApplication = (FlightApplication) ((ContextHolder) contextHolder).instance;

                // Only the application is null-checked before the view model is built.
                Intrinsics.checkNotNullParameter(flightApplication, "flightApplication");
                return new SearchViewModel(searchFormRepository, airportSuggestionSource, searchRepository, localeHelper, flightApplication);
        }
    }
}
