/*
 * Builds one of twelve objects, chosen by kind, each from at most two inputs held in contextHolder
 * and dependency1. They include trackers, a settings pass-through, location and app info, search
 * region settings, the search repository, the SSO user manager and several view models; any kind
 * outside 0 to 10 builds the price calendar. Which field holds which input depends on the
 * constructor overload, because the two-input overloads store their arguments in opposite fields.
 * Kinds 0, 8 and 9 read a kind 0 ComponentFactory for the tracker dispatcher. Kind 6 is the only
 * SearchRepository source that ComponentFactory and PriceAlertFactory cast to.
 */
package app.analytics;


import app.core.ContextHolder;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.serviceclient.ServiceClientFactory;
import app.core.SafeProvider;
import app.data.AppDatabaseProvider;
import app.events.EventTracker;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.flight.search.ResultsViewModel;
import app.flight.search.SearchViewModel;
import app.format.FormatFactory;
import app.geocode.LocationScope;
import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.locale.LocaleHelper;
import app.network.NetworkClient;
import app.search.SearchRepository;
import app.search2.DatabaseGateway;
import app.search2.PriceDataProvider;
import app.search2.PriceCalendarBuilder;
import app.search2.SearchFormRepository;
import app.startup.AppInfo;
import app.tracking3.ActivityTracker;
import app.auth2.SignInViewModel;
import app.tracking2.AnalyticsTracker;
import heartbeat.SharedUtils;
import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOGateway_Factory;
import de.zalmebex.android.core.services.sso.SSOUserServiceManager;
import de.zalmebex.android.flight.app.FlightApplication;

/**
 * Factory for service objects with up to two dependencies
 */
public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Any value outside 0 to 10 reaches the default branch of get().
     */
    public final int kind;
    public final Object contextHolder;
    public final Provider dependency1;

    public ServiceFactory(Object contextHolder, Provider dependency1, int kind) {
        this.kind = kind;
        this.contextHolder = contextHolder;
        this.dependency1 = dependency1;
    }

    // Constructor with Factory and Provider dependencies
    public ServiceFactory(Object contextHolder, Factory firstProvider, Provider secondProvider, int kind) {
        // Java picks this overload over the two-Provider one whenever the first provider's static
        // type is Factory. Here that provider goes into contextHolder.
        this.kind = kind;
        this.contextHolder = firstProvider;
        this.dependency1 = secondProvider;
    }

    // Constructor with 2 Providers
    public ServiceFactory(Object contextHolder, Provider firstProvider, Provider secondProvider, int kind) {
        // Mapping opposite to the Factory overload: the first provider goes to dependency1 and the
        // second to contextHolder.
        this.kind = kind;
        this.dependency1 = firstProvider;
        this.contextHolder = secondProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                FlightApplication context = (FlightApplication) ((ContextHolder) contextHolder).instance;
                // dependency1 must be a kind 0 ComponentFactory, the only kind returning a
                // TrackerDispatcher.
                TrackerDispatcher dispatcher = (TrackerDispatcher) ((ComponentFactory) dependency1).get();
                Intrinsics.checkNotNullParameter(context, "context");
                return new ActivityTracker(context, dispatcher);
            case 1:
                FlightApplication ctx = (FlightApplication) ((ContextHolder) contextHolder).instance;
                AnalyticsTracker tracker = (AnalyticsTracker) dependency1.get();
                Intrinsics.checkNotNullParameter(ctx, "context");
                Intrinsics.checkNotNullParameter(tracker, "snowplowTracker");
                return new EventTracker(ctx, tracker);
            case 2:
                FlightSettings settings = (FlightSettings) dependency1.get();
                ((SharedUtils) contextHolder).getClass();
                // The getClass() call just above throws a NullPointerException when the module is
                // null; otherwise the settings are returned as they came.
                Intrinsics.checkNotNullParameter(settings, "appSettings");
                return settings;
            case 3:
                // contextHolder is read as a Provider for kinds 3 and 6 and as a SafeProvider for
                // kind 5, so the kind fixes what the constructor must receive.
                LocaleAwareScope scope = (LocaleAwareScope) ((Provider) contextHolder).get();
                LocaleHelper helper = SafeProvider.getLocaleHelper(((SafeProvider) dependency1).module);
                Intrinsics.checkNotNullParameter(scope, "exceptionLogger");
                return new LocationScope(scope, helper);
            case 4:
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) dependency1).module);
                FlightApplication app = (FlightApplication) ((ContextHolder) contextHolder).instance;
                Intrinsics.checkNotNullParameter(app, "flightApplication");
                return new AppInfo(localeHelper, app);
            case 5:
                // contextHolder must be a SafeProvider here, and the API client is taken from its
                // module.
                return new SearchRegionSettings(SafeProvider.getApiClient(((SafeProvider) contextHolder).module), (LocaleAwareScope) dependency1.get());
            case 6:
                SearchRepository repository = new SearchRepository();
                // The scope is built from the repository's own background context right after
                // construction, before the remaining fields are filled.
                repository.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(repository.getCurrentBackgroundContext());
                // The error hook is built around this same repository instance.
                repository.errorHook = new CallbackDispatcher(repository, 24);
                repository.exceptionLogger = (LocaleAwareScope) ((Provider) contextHolder).get();
                repository.dbHandler = (AppDatabaseProvider) dependency1.get();
                return repository;
            case 7:
                UrlHelper urlHelper = (UrlHelper) ((Provider) contextHolder).get();
                NetworkClient networkClient = (NetworkClient) ((ServiceClientFactory) dependency1).get();
                Intrinsics.checkNotNullParameter(urlHelper, "url");
                // The SSO URL is read once, when the manager is built.
                return new SSOUserServiceManager(urlHelper.ssoUrl.getValue(), networkClient);
            case 8:
                TrackerDispatcher trackerDispatcher = (TrackerDispatcher) ((ComponentFactory) dependency1).get();
                // SSOGateway_Factory's get() already returns an SSOGateway, so only the null check
                // remains before the view model is built.
                SSOGateway ssoGateway = ((SSOGateway_Factory) contextHolder).get();
                Intrinsics.checkNotNullParameter(ssoGateway, "ssoGateway");
                return new SignInViewModel(trackerDispatcher, ssoGateway);
            case 9:
                // Kinds 9 and 10 both read the SearchFormRepository from an app.di.ServiceFactory
                // held in contextHolder.
                return new SearchViewModel((TrackerDispatcher) ((ComponentFactory) dependency1).get(), (SearchFormRepository) ((app.di.ServiceFactory) contextHolder).get());
            case 10:
                return new ResultsViewModel((SearchFormRepository) ((app.di.ServiceFactory) contextHolder).get(), (DatabaseGateway) ((app.di.ServiceFactory) dependency1).get());
            default:
                // dependency1 must be a ContextHolder here, and its get() supplies the
                // FormatFactory.
                return new PriceCalendarBuilder((PriceDataProvider) ((app.di.ServiceFactory) contextHolder).get(), (FormatFactory) ((ContextHolder) dependency1).get());
        }
    }
}
