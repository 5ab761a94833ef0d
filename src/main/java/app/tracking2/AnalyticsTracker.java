/*
 * Configures and owns the app's analytics tracker. Static setup formats the event schema strings.
 * The constructor fills inherited tracker state and builds network, tracker and session settings,
 * then either rebuilds the AppServices registered for the app's namespace in Registry or registers
 * new ones. It then attaches a cache handle and a logging delegate and applies the consent cookie.
 * ready and trackingEnabled both start false, so isTrackable rejects every event until something
 * sets them.
 */
package app.tracking2;

import android.net.Uri;

import app.analytics.DevicePayloadBuilder;
import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.registry.Registry;
import app.storage.StorageHelper;
import app.tracking3.BaseTrackerActivity;
import app.tracking3.LogLevel;
import app.tracking3.TrackErrorAction;
import app.util.measure.TimeMeasure;
import app.util2.AppUtils;
import app.util3.ObserverRegistry;

import kotlin.collections.ArraysKt;

import de.zalmebex.android.flight.app.FlightApplication;

import emission.EventEmitter;

import kotlin.jvm.internal.Intrinsics;

import app.coroutines.CoroutineLauncher;

import request.AppServices;
import request.TrackerCore;
import request.TrackerLogger;

import kotlinx.coroutines.CoroutineScopeKt;

import app.cache.TrackerCacheHandle;

import trackerconfig.ConfigPart;
import trackerconfig.GdprSettings;
import trackerconfig.NetworkSettings;
import trackerconfig.SessionSettings;
import app.subject.SubjectConfiguration;
import trackerconfig.TrackerSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AnalyticsTracker extends BaseTrackerActivity {

    public static final String GA_TRACKING_EVENT;

    public static final String VIEW_CHANGE_EVENT;

    public static final String VISIT_EVENT;

    public static final String FLIGHT_SEARCH_EVENT;

    public static final String FLIGHT_CLICKOUT_EVENT;

    /**
     * Holds the six schemas in a fixed order: visit, view change, flight search, hotel search,
     * flight clickout, hotel clickout. ArraysKt.asList wraps the array, so the list has a fixed
     * size and add or remove throws.
     */
    public static final List<String> EVENT_NAMES;

    public boolean trackingEnabled;
    public boolean ready;

    public String userId;

    /** The country the app runs for; the factory sets it once. */
    public String countryCode;

    public final DevicePayloadBuilder settings;

    static {
        // The array is sized for exactly the six schemas stored below; a seventh entry needs a
        // larger array.
        String[] eventNames = new String[6];
        // One launcher instance formats every schema, and each call pairs an event name with its
        // version string.
        CoroutineLauncher launcher = new CoroutineLauncher(11);
        GA_TRACKING_EVENT = CoroutineLauncher.formatSchema(launcher, "ga_tracking", "1-0-0");
        VIEW_CHANGE_EVENT = CoroutineLauncher.formatSchema(launcher, "view_change", "1-0-0");
        VISIT_EVENT = CoroutineLauncher.formatSchema(launcher, "visit", "1-0-0");
        FLIGHT_SEARCH_EVENT = CoroutineLauncher.formatSchema(launcher, "flight_search", "1-0-0");
        String hotelSearchEvent = CoroutineLauncher.formatSchema(launcher, "hotel_search", "1-0-0");
        // The clickout schema is the only one at version 1-0-2; the others use 1-0-0.
        FLIGHT_CLICKOUT_EVENT = CoroutineLauncher.formatSchema(launcher, "flight_clickout", "1-0-2");
        String hotelClickoutEvent = CoroutineLauncher.formatSchema(launcher, "hotel_clickout", "1-0-0");
        CoroutineLauncher.formatSchema(launcher, "flight_product_tabs_click", "1-0-0");
        CoroutineLauncher.formatSchema(launcher, "flight_button_click", "1-0-0");
        CoroutineLauncher.formatSchema(launcher, "hotel_button_click", "1-0-0");
        CoroutineLauncher.formatSchema(launcher, "flight_filter_item_select", "1-0-0");
        CoroutineLauncher.formatSchema(launcher, "hotel_filter_item_select", "1-0-0");
        eventNames[0] = VISIT_EVENT;
        eventNames[1] = VIEW_CHANGE_EVENT;
        eventNames[2] = FLIGHT_SEARCH_EVENT;
        eventNames[3] = hotelSearchEvent;
        eventNames[4] = FLIGHT_CLICKOUT_EVENT;
        eventNames[5] = hotelClickoutEvent;
        EVENT_NAMES = ArraysKt.asList(eventNames);
    }

    public AnalyticsTracker(FlightApplication flightApplication, DevicePayloadBuilder devicePayloadBuilder, LocaleAwareScope localeAwareScope) {
        // Fills state declared on BaseTrackerActivity: the locale-aware scope, minimum log level
        // ERROR, a coroutine scope on the current background context, and an error hook built with
        // this instance.
        this.tracker = localeAwareScope;
        this.minLevel = LogLevel.ERROR;
        this.scope = CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext());
        this.coroutineErrorHook = new CallbackDispatcher(this, 9);
        NetworkSettings networkSettings = new NetworkSettings();
        networkSettings.method = 2;
        // the endpoint gets an https prefix unless it already names http or https
        String scheme = Uri.parse("https://t.tracker.example").getScheme();
        if (scheme == null) {
            networkSettings.protocol = 2;
            networkSettings.endpoint = "https://".concat("https://t.tracker.example");
        } else if (scheme.equals("https")) {
            // The fixed endpoint constant parses with scheme https, so this is the branch taken:
            // protocol 2 with the endpoint unchanged.
            networkSettings.protocol = 2;
            networkSettings.endpoint = "https://t.tracker.example";
        } else if (scheme.equals("http")) {
            networkSettings.protocol = 1;
            networkSettings.endpoint = "https://t.tracker.example";
        } else {
            networkSettings.protocol = 2;
            networkSettings.endpoint = "https://".concat("https://t.tracker.example");
        }
        // Base64 encoding and diagnostic autotracking are on; every context and every other
        // autotracking feature is off, and the log level is 4.
        TrackerSettings trackerSettings = new TrackerSettings();
        trackerSettings.appId = "de.zalmebex.travel-apps";
        trackerSettings.diagnosticAutotracking = Boolean.TRUE;
        trackerSettings.base64Encoding = true;
        trackerSettings.diagnosticAutotracking = true;
        Boolean bool = Boolean.FALSE;
        trackerSettings.applicationContext = bool;
        trackerSettings.geoLocationContext = bool;
        trackerSettings.deepLinkContext = bool;
        trackerSettings.platformContext = bool;
        trackerSettings.sessionContext = bool;
        trackerSettings.screenViewAutotracking = bool;
        trackerSettings.screenContext = bool;
        trackerSettings.installAutotracking = bool;
        trackerSettings.lifecycleAutotracking = bool;
        trackerSettings.exceptionAutotracking = bool;
        trackerSettings.logLevel = 4;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The session settings get two 30-second values. The rebuild path appends networkSettings
        // to these two parts, while a new AppServices receives it as a separate argument.
        ConfigPart[] configParts = {trackerSettings, new SessionSettings(new TimeMeasure(30L, timeUnit), new TimeMeasure(30L, timeUnit))};
        HashMap servicesByNamespace = Registry.cache;
        // The same namespace string is used as trackerSettings.appId and as the key for the put
        // below, so keep them identical.
        AppServices appServices = (AppServices) servicesByNamespace.get("de.zalmebex.travel-apps");
        // services already registered for this namespace are reset, otherwise new ones are registered
        if (appServices != null) {
            // The parts are copied into an ArrayList so networkSettings can be appended, because
            // the asList view alone has a fixed size.
            ArrayList list = new ArrayList<>((Collection) ArraysKt.asList(Arrays.copyOf(configParts, 2)));
            list.add(networkSettings);
            TrackerCore trackerCore = appServices.trackerCore;
            // Detaches the five observers, then pauses the old core and shuts down its emitter
            // before the references are dropped below.
            if (trackerCore != null) {
                ObserverRegistry.unregister(trackerCore.screenViewObserver);
                ObserverRegistry.unregister(trackerCore.lifecycleObserver);
                ObserverRegistry.unregister(trackerCore.installObserver);
                ObserverRegistry.unregister(trackerCore.crashObserver);
                ObserverRegistry.unregister(trackerCore.diagnosticObserver);
                trackerCore.pause();
                trackerCore.emitter.shutdown();
            }
            EventEmitter emitter = appServices.emitter;
            if (emitter != null) {
                emitter.shutdown();
            }
            // Each configuration's sourceConfig is cleared before applyConfigurations runs. The
            // subject and GDPR configurations must already be initialized, or the checks below
            // throw.
            appServices.getTrackerConfigUpdate().sourceConfig = null;
            SubjectConfiguration subjectConfiguration = appServices.subjectConfiguration;
            if (subjectConfiguration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subjectConfiguration");
                throw null;
            }
            subjectConfiguration.sourceConfig = null;
            appServices.getEmitterConfigUpdate().sourceConfig = null;
            appServices.getSessionConfigUpdate().sourceConfig = null;
            GdprSettings gdprConfiguration = appServices.gdprConfiguration;
            if (gdprConfiguration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gdprConfiguration");
                throw null;
            }
            gdprConfiguration.sourceConfig = null;
            appServices.applyConfigurations(list);
            // Nulling emitter, subject and trackerCore before getOrCreateTracker makes it build
            // new ones instead of returning the ones shut down above.
            appServices.emitter = null;
            appServices.subject = null;
            appServices.trackerCore = null;
            appServices.getOrCreateTracker();
        } else {
            appServices = new AppServices(flightApplication, networkSettings, ArraysKt.asList(Arrays.copyOf(configParts, 2)));
            // The first AppServices ever registered also becomes Registry.client; later namespaces
            // leave it unchanged.
            synchronized (Registry.class) {
                servicesByNamespace.put("de.zalmebex.travel-apps", appServices);
                if (Registry.client == null) {
                    Registry.client = appServices;
                }
            }
        }
        // The cache handle is created once per AppServices and reused by later constructions that
        // find the same services.
        TrackerCacheHandle trackerCacheHandle = appServices.controller;
        if (trackerCacheHandle == null) {
            trackerCacheHandle = new TrackerCacheHandle(appServices);
            appServices.controller = trackerCacheHandle;
        }
        this.trackerCache = trackerCacheHandle;
        StorageHelper storageHelper = new StorageHelper(12, false);
        storageHelper.owner = this;
        // The same StorageHelper, owned by this tracker, becomes both the config logger and the
        // static TrackerLogger delegate. The most recently constructed tracker therefore receives
        // global log calls.
        trackerCacheHandle.services.getTrackerConfigUpdate().loggerDelegate = storageHelper;
        TrackerLogger.delegate = storageHelper;
        this.settings = devicePayloadBuilder;
        // This runs last, after settings and trackerCache are assigned.
        AppUtils.setConsentCookie(this);
        TrackingEventType[] eventTypes = TrackingEventType.values();
    }

    /** Whether an event may be sent: once the tracker is set up and tracking is enabled by consent. */
    public final boolean isTrackable(String schema) {
        // Each rejected call logs at DEBUG with TrackErrorAction.disabledAction before returning
        // false.
        if (this.ready && this.trackingEnabled) {
            return true;
        }
        logIfAtLevel(LogLevel.DEBUG, TrackErrorAction.disabledAction);
        return false;
    }
}
