/*
 * Builds one of four larger objects from sibling factories and providers: the combined tracker
 * dispatcher (kind 0), the content handler (kind 1), the price alert repository (kind 2) or the
 * onboarding flow (kind 3). Each constructor maps its parameters onto the owner field and five
 * provider fields in its own order. get() then casts those fields back to the types that kind
 * expects, so a provider placed in the wrong slot fails only at get() with a ClassCastException.
 * Several kinds read results of specific kinds of this package's factories, so each injected
 * factory's kind must match the type cast here.
 */
package app.analytics;

import app.coroutines.CoroutineLauncher;
import javax.inject.Provider;
import app.core.SafeProvider;

import app.config.RemoteConfigService;
import app.coroutines.OnboardingFlow;
import app.events.AdjustAnalyticsTracker;
import app.events.FirebaseTracker;
import app.events.EventTracker;
import app.flight.lambda.FlightSettings;
import app.locale.LocaleAwareScope;
import app.locale.LocaleHelper;
import app.marketing.AppController;
import app.marketing.ModuleProviderFactory;
import app.pricealert.PriceAlertRepository2;
import app.pricealert.PriceAlertService;
import app.search.SearchRepository;
import app.service.ServiceClient;
import app.service.ServiceHolder;
import app.service.TextParser;
import app.di.LocalServiceFactory;
import app.startup.UserSettings;
import app.tracking4.CampaignTracker;
import flight.content.handlers.ContentHandler;
import heartbeat.SharedUtils;
import tracking.AdjustSharingSync;

import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.ui.content.models.DataCache;
import de.zalmebex.android.flight.ui.content.models.DataCache_Factory;
import de.zalmebex.android.flight.ui.content.models.ScalingLookup;

public final class ComponentFactory implements dagger.internal.Factory {
    /**
     * Set to 2, 0, 1 and 3 by the constructors in the order they appear; kind 3 falls to the
     * default branch of get().
     */
    public final int kind;
    /**
     * Holds the module object for kind 0, a SettingsFactory for kind 1, a PriceAlertFactory for
     * kind 2 and a ModuleProviderFactory for kind 3.
     */
    public final Object owner;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    /**
     * Kind 2 form. For the casts in get() to hold, owner must be a kind 1 PriceAlertFactory and
     * fourthProvider a kind 6 ServiceFactory.
     */
    public ComponentFactory(SharedUtils sharedUtils, PriceAlertFactory owner, ServiceFactory fourthProvider,
            Provider firstProvider, Provider secondProvider, SafeProvider fifthProvider,
            Provider thirdProvider) {
        this.kind = 2;
        this.owner = owner;
        this.fourthProvider = fourthProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.fifthProvider = fifthProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Static, so it can run without a factory instance. Intrinsics throws on a null argument and
     * names the parameter; the last tracker is reported as snowplowTracker. The trackers are then
     * passed in a different order from the parameters: settings, then adjust, firebase, google and
     * the last tracker.
     */
    public static TrackerDispatcher createAnalyticsTracker(SharedUtils sharedUtils, EventTracker googleAnalyticsTracker, FirebaseTracker firebaseAnalyticsTracker,
                                                            AdjustAnalyticsTracker adjustAnalyticsTracker,
                                                            app.tracking2.AnalyticsTracker analyticsTracker, FlightSettings flightAppSettings) {
        Intrinsics.checkNotNullParameter(googleAnalyticsTracker, "googleAnalyticsTracker");
        Intrinsics.checkNotNullParameter(firebaseAnalyticsTracker, "firebaseAnalyticsTracker");
        Intrinsics.checkNotNullParameter(adjustAnalyticsTracker, "adjustAnalyticsTracker");
        Intrinsics.checkNotNullParameter(analyticsTracker, "snowplowTracker");
        Intrinsics.checkNotNullParameter(flightAppSettings, "flightAppSettings");
        return new TrackerDispatcher(flightAppSettings, adjustAnalyticsTracker, firebaseAnalyticsTracker, googleAnalyticsTracker, analyticsTracker);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Providers are read in the kind 0 constructor's parameter order (first, second,
                // fifth, third, fourth). That order is also createAnalyticsTracker's argument
                // order: google, firebase, adjust, the last tracker, then settings.
                EventTracker googleTracker = (EventTracker) firstProvider.get();
                FirebaseTracker firebaseTracker = (FirebaseTracker) secondProvider.get();
                AdjustAnalyticsTracker adjustTracker = (AdjustAnalyticsTracker) fifthProvider.get();
                app.tracking2.AnalyticsTracker snowplowTracker = (app.tracking2.AnalyticsTracker) thirdProvider.get();
                FlightSettings appSettings = (FlightSettings) fourthProvider.get();
                // owner is cast to SharedUtils, so kind 0 needs the module object as its
                // constructor's first argument.
                return createAnalyticsTracker((SharedUtils) owner, googleTracker, firebaseTracker, adjustTracker, snowplowTracker, appSettings);

            case 1:
                // For kind 1, the constructor stored its first SettingsFactory in owner and its
                // second in firstProvider. The second one's result goes first into ContentHandler
                // below, ahead of owner's.
                ServiceClient serviceConfig = (ServiceClient) ((SettingsFactory) owner).get();
                ServiceClient serviceConfig2 = (ServiceClient) ((SettingsFactory) firstProvider).get();
                ServiceHolder serviceHolder = (ServiceHolder) ((LocalServiceFactory) secondProvider).get();
                TextParser textParser = (TextParser) ((LocalServiceFactory) thirdProvider).get();
                SearchRepository searchRepository = (SearchRepository) ((ServiceFactory) fourthProvider).get();
                // DataCache_Factory's get() already returns a DataCache, so no cast is needed
                // here.
                DataCache dataCache = ((DataCache_Factory) fifthProvider).get();

                Intrinsics.checkNotNullParameter(dataCache, "dataCache");
                // A new ScalingLookup is created on every call instead of coming from a provider.
                return new ContentHandler(serviceConfig2, serviceConfig, serviceHolder, textParser,
                        searchRepository, dataCache, new ScalingLookup());
            case 2:
                // owner must be a kind 1 PriceAlertFactory, the only kind returning a
                // PriceAlertService.
                PriceAlertService priceAlertService = (PriceAlertService) ((PriceAlertFactory) this.owner).get();
                // fourthProvider must be a kind 6 ServiceFactory, the only kind returning a
                // SearchRepository.
                SearchRepository searchRepository2 = (SearchRepository) ((ServiceFactory) fourthProvider).get();
                LocaleAwareScope safeScope = (LocaleAwareScope) firstProvider.get();
                UserSettings userSettings = (UserSettings) secondProvider.get();
                // The LocaleHelper is taken from the SafeProvider's module through a static call,
                // not through get().
                LocaleHelper localeHelper = SafeProvider.getLocaleHelper(((SafeProvider) this.fifthProvider).module);
                RemoteConfigService remoteConfigService = (RemoteConfigService) thirdProvider.get();

                // A null from any of these providers throws here, before the repository is built.
                Intrinsics.checkNotNullParameter(safeScope, "exceptionLogger");
                Intrinsics.checkNotNullParameter(userSettings, "secureStorage");
                Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");
                return new PriceAlertRepository2(priceAlertService, searchRepository2, safeScope, userSettings, localeHelper, remoteConfigService);

            default:
                CampaignTracker visitService = (CampaignTracker) firstProvider.get();
                AppController appController = (AppController) ((ModuleProviderFactory) owner).get();
                // thirdProvider must be a kind 2 PriceAlertFactory, the only kind that returns a
                // TrackerDispatcher.
                TrackerDispatcher sharingTracker = (TrackerDispatcher) ((PriceAlertFactory) thirdProvider).get();
                AdjustSharingSync adjustSharingSync = (AdjustSharingSync) ((SettingsFactory) fourthProvider).get();
                FlightSettings flightAppSettings = (FlightSettings) secondProvider.get();
                // fifthProvider must be a kind 0 ComponentFactory, the only kind here returning a
                // TrackerDispatcher. Together with thirdProvider this yields two dispatchers,
                // which become OnboardingFlow's first and third arguments.
                TrackerDispatcher trackerDispatcher = (TrackerDispatcher) ((ComponentFactory) fifthProvider).get();

                Intrinsics.checkNotNullParameter(visitService, "visitService");
                Intrinsics.checkNotNullParameter(flightAppSettings, "flightAppSettings");
                return new OnboardingFlow(sharingTracker, adjustSharingSync, trackerDispatcher, visitService, flightAppSettings, appController);
        }
    }

    /**
     * Kind 0 form. Its parameter order matches the order in which get() reads the providers for
     * kind 0.
     */
    public ComponentFactory(SharedUtils owner, Provider firstProvider, Provider secondProvider,
            Provider fifth, Provider third,
            Provider fourth) {
        this.kind = 0;
        this.owner = owner;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.fifthProvider = fifth;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
    }

    /**
     * Kind 1 form, where fields do not match parameter names. The first SettingsFactory goes to
     * owner, the second to firstProvider, and the first LocalServiceFactory to secondProvider.
     */
    public ComponentFactory(CoroutineLauncher owner, SettingsFactory firstProvider,
            SettingsFactory secondProvider, LocalServiceFactory fifthProvider,
            LocalServiceFactory thirdProvider, ServiceFactory fourth, DataCache_Factory fifth) {
        this.kind = 1;
        this.owner = firstProvider;
        this.firstProvider = secondProvider;
        this.secondProvider = fifthProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
    }

    // Constructor that handles all providers with stateHolder
    public ComponentFactory(Object stateHolder, Provider firstProvider, ModuleProviderFactory secondProvider,
                      PriceAlertFactory thirdProvider, SettingsFactory fifthProvider, Provider fourth,
                      ComponentFactory seventh) {
        // Kind 3 is handled by the default branch of get().
        this.kind = 3;
        this.firstProvider = firstProvider;
        // owner gets the ModuleProviderFactory. The SettingsFactory goes to fourthProvider and the
        // plain provider named fourth to secondProvider, matching the casts in the default branch.
        this.owner = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fifthProvider;
        this.secondProvider = fourth;
        this.fifthProvider = seventh;
    }
}
