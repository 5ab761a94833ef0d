/*
 * Builds one of four objects for the dependency graph on each get() call: an AppController, an
 * SsoLoginViewModel, a RegionViewModel or a PriceAlertViewModel. Each constructor fixes caseId and
 * stores its providers in the same eight fields, but in a different order, so what a field holds
 * depends on caseId and not on its name. get() switches on caseId, casts each field back to the
 * provider type that constructor stored, pulls dependencies from them and returns a newly built
 * object. Every branch constructs its result with new, so no instance is kept here between calls.
 */
package app.marketing;

import app.core.ContextHolder;
import app.consent.InstanceProvider;
import app.consent.MultiPurposeHandler;
import app.consent.ServiceComponent;
import app.pricealert.PriceAlertRepository;
import app.pricealert.ComponentProvider;
import app.pricealert.PriceAlertRepository2;
import app.search.SearchRepository;
import app.search.labels.SearchShareHelper;
import app.search.results.ChartAxisUtils;
import app.search.results.SearchResultsLoader;
import app.search2.FilterChain;
import app.search2.SearchFactory;
import app.search2.SearchFormRepository;
import app.auth.GoogleSignInHandler;
import app.auth2.RegionViewModel;
import app.auth2.SsoLoginViewModel;
import app.account.EmailSender;
import app.bookmark.PriceAlertViewModel;
import app.shell.NotificationIntentFactory;
import app.startup.UserSettings;
import app.locale.LocaleAwareScope;
import app.locale.LocaleHelper;
import app.format.FormatFactory;
import app.intent.LinkHelper;
import app.analytics.ComponentFactory;
import app.analytics.MiscFactory;

import app.analytics.TrackerDispatcher;
import app.analytics.TrackerFactory;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.di.ServiceFactory;
import app.coroutines.CoroutineLauncher;
import app.core.CoreServiceFactory;
import app.core.SafeProvider;
import com.mikepenz.aboutlibraries.LibsBuilder;

import heartbeat.SharedUtils;

import android.content.Context;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOGateway_Factory;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper_Factory;
import de.zalmebex.android.flight.app.FlightApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleProviderFactory implements dagger.internal.Factory {
    // Selects which object get() builds; set by the constructor used
    public final int caseId;
    /**
     * Holds a SafeProvider for caseId 0, 1 and 2, whose module get() passes to
     * SafeProvider.getLocaleHelper; for caseId 3 it holds the ServiceFactory that yields the
     * SearchFormRepository.
     */
    public final dagger.internal.Factory rootProvider;
    public final javax.inject.Provider primaryProvider;
    /**
     * Holds a MiscFactory for caseId 1, an app.analytics.ServiceFactory for caseId 2, an
     * app.di.ServiceFactory for caseId 0 and a ComponentProvider for caseId 3; none of these is an
     * SSO provider.
     */
    public final dagger.internal.Factory ssoProvider;
    public final javax.inject.Provider secondaryProvider;
    public final javax.inject.Provider tertiaryProvider;
    public final javax.inject.Provider quaternaryProvider;
    /**
     * Holds the social-login helper factory for caseId 1, an InstanceProvider for caseId 2, a
     * MiscFactory for caseId 0 and a ContextHolder for caseId 3.
     */
    public final dagger.internal.Factory helperProvider;
    public final dagger.internal.Factory extraProvider;


    /**
     * Sets caseId 1 for the SsoLoginViewModel branch; the SSOGateway factory goes into
     * quaternaryProvider and the social-login helper factory into helperProvider, so get() reads
     * them from those fields.
     */
    public ModuleProviderFactory(Object aVar, SSOGateway_Factory sSOGateway_Factory, javax.inject.Provider factory, MiscFactory miscFactory,
                                 SSOSocialLoginHelper_Factory sSOSocialLoginHelper_Factory, javax.inject.Provider factory2, ComponentFactory componentFactory,
                                 javax.inject.Provider factory3, SafeProvider safeProvider) {
        this.caseId = 1;
        this.quaternaryProvider = sSOGateway_Factory;
        this.primaryProvider = factory;
        this.ssoProvider = miscFactory;
        this.helperProvider = sSOSocialLoginHelper_Factory;
        this.secondaryProvider = factory2;
        this.extraProvider = componentFactory;
        this.tertiaryProvider = factory3;
        this.rootProvider = safeProvider;
    }
    /**
     * Sets caseId 2 for the RegionViewModel branch; the ComponentFactory for the TrackerDispatcher
     * sits in quaternaryProvider, the search repository factory in ssoProvider and the email
     * sender factory in extraProvider.
     */
    public ModuleProviderFactory(Object aVar, ComponentFactory componentFactory, javax.inject.Provider factory, javax.inject.Provider factory2, app.analytics.ServiceFactory searchRepositoryFactory, InstanceProvider instanceProvider, CoreServiceFactory emailSenderFactory, javax.inject.Provider factory3, SafeProvider safeProvider) {
        this.caseId = 2;
        this.quaternaryProvider = componentFactory;
        this.primaryProvider = factory;
        this.secondaryProvider = factory2;
        this.ssoProvider = searchRepositoryFactory;
        this.helperProvider = instanceProvider;
        this.extraProvider = emailSenderFactory;
        this.tertiaryProvider = factory3;
        this.rootProvider = safeProvider;
    }
    /**
     * Sets caseId 0 for the AppController branch; only here do the parameters fill the fields in
     * their declaration order, rootProvider first and extraProvider last.
     */
    public ModuleProviderFactory(SafeProvider safeProvider, javax.inject.Provider dagger_internal_factory, ServiceFactory serviceFactory,
                                 javax.inject.Provider dagger_internal_factory2, javax.inject.Provider dagger_internal_factory3,
                                 javax.inject.Provider dagger_internal_factory4, MiscFactory miscFactory, TrackerFactory trackerFactory) {
        this.caseId = 0;
        this.rootProvider = safeProvider;
        this.primaryProvider = dagger_internal_factory;
        this.ssoProvider = serviceFactory;
        this.secondaryProvider = dagger_internal_factory2;
        this.tertiaryProvider = dagger_internal_factory3;
        this.quaternaryProvider = dagger_internal_factory4;
        this.helperProvider = miscFactory;
        this.extraProvider = trackerFactory;
    }
    /**
     * Sets caseId 3, which get() handles in its default branch; the two ContextHolders go into
     * helperProvider, whose instance field is read directly, and extraProvider, which is called
     * through get().
     */
    public ModuleProviderFactory(ChartAxisUtils chartAxisUtils, ServiceFactory serviceFactory, ServiceFactory serviceFactory2, javax.inject.Provider dagger_internal_factory, ComponentFactory componentFactory, ComponentProvider componentProvider, javax.inject.Provider dagger_internal_factory2, ContextHolder contextHolder, ContextHolder contextHolder2) {
        this.caseId = 3;
        this.rootProvider = serviceFactory;
        this.tertiaryProvider = serviceFactory2;
        this.primaryProvider = dagger_internal_factory;
        this.quaternaryProvider = componentFactory;
        this.ssoProvider = componentProvider;
        this.secondaryProvider = dagger_internal_factory2;
        this.helperProvider = contextHolder;
        this.extraProvider = contextHolder2;
    }

    /**
     * Each cast relies on the field having been filled by the constructor that set this caseId;
     * under any other caseId the same field holds a different provider type and the cast would
     * throw ClassCastException.
     */
    @Override
    public final Object get() {

        switch (this.caseId) {
            // caseId 0: the AppController is built with only its LocaleHelper, and its other
            // dependencies are then assigned to its fields one by one before it is returned.
            case 0:
                LocaleHelper e = SafeProvider.getLocaleHelper(((SafeProvider)this.rootProvider).module);
                AppController dVar = new AppController(e);
                dVar.localeAwareScope = (LocaleAwareScope)this.primaryProvider.get();
                dVar.service = (PushSettingsSubmitter)((ServiceFactory)this.ssoProvider).get();
                dVar.settings = (FlightSettings)this.secondaryProvider.get();
                dVar.secureStorage = (UserSettings)this.tertiaryProvider.get();
                // secondaryProvider and quaternaryProvider both yield FlightSettings, kept in
                // settings and flightAppSettings respectively.
                dVar.flightAppSettings = (FlightSettings)this.quaternaryProvider.get();
                ((MiscFactory)this.helperProvider).get();
                dVar.notificationIntentFactory = (NotificationIntentFactory)((TrackerFactory)this.extraProvider).get();
                return dVar;
            // caseId 1: all dependencies are fetched or built before any null check, so a failing
            // provider throws ahead of the checks; the GoogleSignInHandler and TrackerDispatcher
            // are passed on without a check.
            case 1:
                SSOGateway j = ((SSOGateway_Factory)this.quaternaryProvider).get();
                UserSettings z = (UserSettings)this.primaryProvider.get();
                GoogleSignInHandler o = (GoogleSignInHandler)((MiscFactory)this.ssoProvider).get();
                SSOSocialLoginHelper J = ((SSOSocialLoginHelper_Factory)this.helperProvider).get();
                // The LinkHelper and the CoroutineLauncher are made directly on each call rather
                // than taken from providers.
                LinkHelper l = new LinkHelper();
                FlightSettings a3 = (FlightSettings)this.secondaryProvider.get();
                TrackerDispatcher h = (TrackerDispatcher)((ComponentFactory)this.extraProvider).get();
                UrlHelper b = (UrlHelper)this.tertiaryProvider.get();
                LocaleHelper e2 = SafeProvider.getLocaleHelper(((SafeProvider)this.rootProvider).module);
                CoroutineLauncher eVar = new CoroutineLauncher(19);
                Intrinsics.checkNotNullParameter(j, "ssoGateway");
                Intrinsics.checkNotNullParameter(z, "secureStorage");
                Intrinsics.checkNotNullParameter(J, "ssoSocialLoginHelper");
                Intrinsics.checkNotNullParameter(a3, "flightAppSettings");
                Intrinsics.checkNotNullParameter(b, "urlHelper");
                // Only the ssoUrls field of the UrlHelper is passed on, read after the helper
                // itself passed its null check.
                return new SsoLoginViewModel(j, z, o, J, l, a3, h, b.ssoUrls, e2, eVar);
            // caseId 2: the SharedUtils and LinkHelper are built here on each call, and only the
            // settings, region settings and URL helper are null-checked before construction.
            case 2:
                TrackerDispatcher h2 = (TrackerDispatcher)((ComponentFactory)this.quaternaryProvider).get();
                FlightSettings a4 = (FlightSettings)this.primaryProvider.get();
                SearchRegionSettings a5 = (SearchRegionSettings)this.secondaryProvider.get();
                SharedUtils j2 = new SharedUtils(28);
                SearchRepository l2 = (SearchRepository)((app.analytics.ServiceFactory)this.ssoProvider).get();
                ServiceComponent multiPurposeHandler = (ServiceComponent)((InstanceProvider)this.helperProvider).get();
                LinkHelper l3 = new LinkHelper();
                EmailSender b2 = (EmailSender)((CoreServiceFactory) this.extraProvider).get();
                UrlHelper urlHelper = (UrlHelper)this.tertiaryProvider.get();
                LocaleHelper e3 = SafeProvider.getLocaleHelper(((SafeProvider)this.rootProvider).module);
                Intrinsics.checkNotNullParameter(a4, "appSettings");
                Intrinsics.checkNotNullParameter(a5, "searchRegionSettings");
                Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
                // Search repository and service component are wrapped in a new
                // MultiPurposeHandler. A new LibsBuilder is also made on every call.
                return new RegionViewModel(h2, j2, new LibsBuilder(), new MultiPurposeHandler(l2, multiPurposeHandler, 14, false), l3, b2, a4, a5, urlHelper, e3);
            // caseId 3: the FilterChain comes from the static SearchFactory.provider instead of a
            // field, and the application is read from the ContextHolder's instance field and cast
            // to FlightApplication, so a context of another type throws ClassCastException before
            // the null checks run.
            default:
                SearchFormRepository a6 = (SearchFormRepository)((ServiceFactory)this.rootProvider).get();
                SearchResultsLoader bVar = (SearchResultsLoader)((ServiceFactory)this.tertiaryProvider).get();
                FilterChain filterChain = (FilterChain)SearchFactory.provider.get();
                SearchShareHelper j3 = (SearchShareHelper)this.primaryProvider.get();
                TrackerDispatcher h3 = (TrackerDispatcher)((ComponentFactory)this.quaternaryProvider).get();
                PriceAlertRepository componentProvider = (PriceAlertRepository)((ComponentProvider)this.ssoProvider).get();
                PriceAlertRepository2 a7 = (PriceAlertRepository2)this.secondaryProvider.get();
                FlightApplication application = (FlightApplication) (Context) ((ContextHolder)this.helperProvider).instance;
                FormatFactory factory = (FormatFactory)((ContextHolder)this.extraProvider).get();
                // These checks throw on a null share manager, price history manager or application
                // before the view model is created.
                Intrinsics.checkNotNullParameter(j3, "shareManager");
                Intrinsics.checkNotNullParameter(a7, "priceHistoryManager");
                Intrinsics.checkNotNullParameter(application, "application");
                return new PriceAlertViewModel(a6, bVar, filterChain, j3, h3, componentProvider, a7, application, factory);
        }

    }
}
