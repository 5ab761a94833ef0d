package app.analytics;

import android.os.Bundle;

import app.events.AdjustAnalyticsTracker;
import app.events.AnalyticsParam;
import app.events.AnalyticsTrackingEvent;
import app.events.EventTracker;
import app.events.FirebaseTracker;
import app.events.FunctionDescriptor2;
import app.events.MessageList;
import app.events.ModuleBinding;
import app.events.Resettable;
import app.events.Tag;
import app.events.Token;
import app.flight.lambda.FlightSettings;
import app.tracking2.AnalyticsTracker;
import app.tracking2.AppStartTracking;
import app.tracking2.BookingTracking;
import app.tracking2.FlightSearchTracking;
import app.tracking2.ProfileData;
import app.tracking2.SearchConfig;
import app.tracking2.SearchParamsTracking;
import app.tracking2.UserId;
import app.tracking2.VisitEvent;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import screenviews.ScreenViewsKt;

/**
 * Hands each event to the tracker that takes its kind: category events to Google Analytics, named
 * events and screens to Firebase, tokens to Adjust and payloads to the Snowplow tracker (page
 * views, view changes, visits, searches and click-outs, each by its payload type). A
 * message list is handed on message by message.
 */
public final class TrackerDispatcher {
    public final FlightSettings settings;
    public final AdjustAnalyticsTracker adjustTracker;
    public final FirebaseTracker firebaseTracker;
    public final EventTracker googleTracker;
    public final AnalyticsTracker snowplowTracker;

    public TrackerDispatcher(FlightSettings settings, AdjustAnalyticsTracker adjustTracker, FirebaseTracker firebaseTracker,
            EventTracker googleTracker, AnalyticsTracker snowplowTracker) {
        this.settings = settings;
        this.adjustTracker = adjustTracker;
        this.firebaseTracker = firebaseTracker;
        this.googleTracker = googleTracker;
        this.snowplowTracker = snowplowTracker;
    }

    public final void track(Resettable event) {
        if (event instanceof MessageList) {
            for (Object message : (MessageList<?>) event) {
                track((Resettable) message);
            }
        } else if (event instanceof AnalyticsTrackingEvent) {
            AnalyticsTrackingEvent trackingEvent = (AnalyticsTrackingEvent) event;
            googleTracker.trackEvent(trackingEvent.category, trackingEvent.action, trackingEvent.label, trackingEvent.value);
        } else if (event instanceof FunctionDescriptor2) {
            logFirebaseEvent((FunctionDescriptor2) event);
        } else if (event instanceof Tag) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", ((Tag) event).text);
            firebaseTracker.analytics.logEvent("screen_view", bundle);
        } else if (event instanceof Token) {
            adjustTracker.track((Token) event);
        } else if (event instanceof ModuleBinding) {
            ModuleBinding binding = (ModuleBinding) event;
            Object module = binding.module;
            if (binding.descriptor instanceof ProfileData) {
                AppUtils.launchInScope(snowplowTracker, (ProfileData) binding.descriptor, module);
            } else if (binding.descriptor instanceof UserId) {
                ScreenViewsKt.trackScreenView(snowplowTracker, (UserId) binding.descriptor, module);
            } else if (binding.descriptor instanceof VisitEvent) {
                VisitEvent visit = (VisitEvent) binding.descriptor;
                launch((scope, continuation) -> new AppStartTracking(snowplowTracker).invoke(module, visit, continuation));
            } else if (binding.descriptor instanceof SearchConfig) {
                SearchConfig search = (SearchConfig) binding.descriptor;
                launch((scope, continuation) -> new FlightSearchTracking(snowplowTracker).invoke(module, search, continuation));
            } else if (binding.descriptor instanceof BookingTracking) {
                BookingTracking booking = (BookingTracking) binding.descriptor;
                launch((scope, continuation) -> new SearchParamsTracking(snowplowTracker).invoke(module, booking, continuation));
            }
        }
    }

    /** Runs one Snowplow event's tracking in the tracker's scope, as AppUtils.launchInScope does. */
    private void launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(snowplowTracker.scope, snowplowTracker.getErrorHandler(), CoroutineStart.DEFAULT, block);
    }

    /**
     * A bundle holds one value per key, so parameters that repeat a key, such as several
     * content_type values, go out as further events of the same name.
     */
    private void logFirebaseEvent(FunctionDescriptor2 event) {
        Bundle bundle = new Bundle();
        for (AnalyticsParam param : event.getParameters()) {
            if (bundle.containsKey(param.key)) {
                firebaseTracker.analytics.logEvent(event.getName(), bundle);
                bundle = new Bundle();
            }
            bundle.putString(param.key, param.value);
        }
        firebaseTracker.analytics.logEvent(event.getName(), bundle);
    }
}
