/*
 * Base controller that sends schema-tagged payloads to a tracker and filters its own diagnostic
 * logging by a minimum level. track() first logs the event at debug level. It then copies the
 * current user agent into the shared subject configuration and payload values of the global
 * AppServices. Finally it builds a PayloadEvent and hands it to the tracker reached through
 * trackerCache. The event id the tracker returns decides whether a verbose success line or an
 * error line is logged. minLevel must be set before track or logIfAtLevel is called, since it is
 * read without a null check.
 */
package app.tracking3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.flight.lambda.FlightLambda;

import app.flight.lambda2.MultiCaseLambda;

import app.lambda.CallbackDispatcher;

import app.locale.LocaleAwareScope;

import app.network.ContextController;
import app.network.ErrorHookProvider;

import app.registry.Registry;

import app.cache.TrackerCacheHandle;

import app.payload.TrackerPayloadBuilder;

import app.subject.SubjectConfiguration;

import app.schema.PayloadEvent;

import request.AppServices;
import request.TrackerLogger;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.UUID;

public abstract class BaseTrackerActivity extends ContextController implements ErrorHookProvider {
    public CallbackDispatcher coroutineErrorHook;
    public Object dispatcher;
    public LogLevel minLevel;
    public LocaleAwareScope tracker;
    public TrackerCacheHandle trackerCache;
    public kotlinx.coroutines.CoroutineScope scope;
    public String userAgent;
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:00");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public final void logIfAtLevel(LogLevel level, Function0 block) {
        // Runs block only when level's position in the LogLevel enum is at or before minLevel's.
        // Levels declared after minLevel are skipped.
        if (this.minLevel.compareTo(level) >= 0) {
            block.invoke();
        }
    }

    public final void track(String schema, Map payload) {
        TrackerCacheHandle trackerCacheHandle;
        TrackerCacheHandle trackerCacheHandle2;
        Intrinsics.checkNotNullParameter(schema, "schema");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // Wrapped in a lambda so it only runs if debug passes the level check.
        MultiCaseLambda flightLambda = new MultiCaseLambda(6, schema, payload);
        logIfAtLevel(LogLevel.DEBUG, flightLambda);
        AppServices appServices = Registry.client;
        UUID uuid = null;
        // Both cache handles are created on first use and stored back on AppServices, so later
        // calls reuse them. With no registered client, the user-agent step is skipped entirely.
        if (appServices != null) {
            trackerCacheHandle = appServices.trackerCacheHandle;
            if (trackerCacheHandle == null) {
                trackerCacheHandle = new TrackerCacheHandle(appServices);
                appServices.trackerCacheHandle = trackerCacheHandle;
            }
        } else {
            trackerCacheHandle = null;
        }
        if (trackerCacheHandle != null) {
            AppServices appServices2 = trackerCacheHandle.services;
            // The subject handle is looked up on the services held by the tracker handle.
            trackerCacheHandle2 = appServices2.subjectCacheHandle;
            if (trackerCacheHandle2 == null) {
                trackerCacheHandle2 = new TrackerCacheHandle(appServices2);
                appServices2.subjectCacheHandle = trackerCacheHandle2;
            }
        } else {
            trackerCacheHandle2 = null;
        }
        if (trackerCacheHandle2 != null) {
            String str = this.userAgent;
            AppServices appServices3 = trackerCacheHandle2.services;
            SubjectConfiguration subjectConfiguration = appServices3.subjectConfiguration;
            if (subjectConfiguration == null) {
                // Throws an UninitializedPropertyAccessException when no subject configuration has
                // been set.
                Intrinsics.throwUninitializedPropertyAccessException("subjectConfiguration");
                throw null;
            }
            // The user agent is written to the configuration even when null, replacing any earlier
            // value. It is added to the payload values under ua only when non-null.
            subjectConfiguration.userAgent = str;
            TrackerPayloadBuilder trackerPayloadBuilder = appServices3.payloadBuilder();
            if (str != null) {
                trackerPayloadBuilder.getClass();
                trackerPayloadBuilder.values.put("ua", str);
            }
        }
        PayloadEvent payloadEvent = new PayloadEvent(schema, payload);
        // With no tracker cache set, no event is sent and uuid stays null, which leads to the
        // error log below.
        TrackerCacheHandle trackerHolder = this.trackerCache;
        if (trackerHolder != null) {
            AppServices appServices4 = trackerHolder.services;
            // A missing tracker core only triggers a warning; getTracker() is still called and its
            // tracker sends the event.
            if (appServices4.trackerCore == null) {
                TrackerLogger.logger.warn("a", "Recreating tracker instance after it was removed. This will not be supported in future versions.");
            }
            uuid = appServices4.getTracker().track(payloadEvent);
        }
        // A non-null id is logged at verbose level; a null id logs the shared track-error action
        // at error level.
        if (uuid != null) {
            logIfAtLevel(LogLevel.VERBOSE, new FlightLambda(uuid, 14));
        } else {
            logIfAtLevel(LogLevel.ERROR, TrackErrorAction.trackErrorAction);
        }
    }

    @Override // app.network.ErrorHookProvider
    public final Function1 getCoroutineErrorHook() {
        return this.coroutineErrorHook;
    }
}
