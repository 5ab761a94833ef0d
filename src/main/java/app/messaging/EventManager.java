/*
 * Sends analytics events to the wrapped EventHolder once three EventRules checks pass. It also
 * registers message listeners, one per origin, for only the "fiam" and "clx" origins, wrapping
 * each in an adapter that is registered with the holder and remembered in sourceToListenerMap.
 */
package app.messaging;

import android.os.Bundle;

import com.google.android.gms.common.internal.I_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.consent.MultiPurposeHandler;
import app.eventfilter.EventDataListener;
import app.eventfilter.EventRules;
import analytics.EventHolder;
import library.version.MultiHolder;

/**
 * Default implementation of {@link EventConnector}.
 */
public final class EventManager implements EventConnector {
    public final EventHolder dataHolder;
    /**
     * Maps an origin to the adapter registered for it. An origin present with a non-null adapter
     * blocks any further subscription for that origin.
     */
    public final ConcurrentHashMap sourceToListenerMap;

    public EventManager(EventHolder dataHolder) {
        I_2.j(dataHolder);
        this.dataHolder = dataHolder;
        this.sourceToListenerMap = new ConcurrentHashMap<>();
    }

    public static volatile EventManager instance;
    public final void logEvent(String source, String event, Bundle params) {
        Bundle logParams;
        // A missing Bundle is replaced with an empty one, so the rules and the holder always get a
        // non-null Bundle.
        if (params == null) {
            logParams = new Bundle();
        } else {
            logParams = params;
        }
        // The checks run in order: origin, then parameters, then the event itself. The first one
        // to fail returns quietly, and nothing is logged.
        if (!EventRules.isOriginAllowed(source)) {
            return;
        }
        if (!EventRules.isParamsAllowed(logParams, event)) {
            return;
        }
        if (!EventRules.isEventAllowed(source, event, logParams)) {
            return;
        }
        // "_ae" events of the "clx" origin are marked with "_r"
        if ("clx".equals(source) && "_ae".equals(event)) {
            logParams.putLong("_r", 1L);
        }
        this.dataHolder.dataHolder.zzb(source, event, logParams);
    }
    /**
     * Returns null when the origin is not allowed, is already registered, or is neither "fiam" nor
     * "clx". Otherwise it returns a new ListenerRegistration.
     */
    public final ListenerRegistration subscribeToMessages(String source, MessageTriggerListener listener) {
        Object adapter;
        I_2.j(listener);
        if (!EventRules.isOriginAllowed(source)) {
            return null;
        }
        // Only one listener may be registered per origin
        if (!source.isEmpty() &&
                this.sourceToListenerMap.containsKey(source) &&
                this.sourceToListenerMap.get(source) != null) {
            return null;
        }
        // For "fiam", the listener is wrapped in a MultiPurposeHandler registered through an
        // EventDataListener of kind 0, and its data set starts empty. For "clx", it is wrapped in
        // a MultiHolder registered with kind 1.
        if ("fiam".equals(source)) {
            MultiPurposeHandler handler = new MultiPurposeHandler(7);
            handler.target = listener;

            EventDataListener dataListener = new EventDataListener(handler, 0);
            this.dataHolder.dataHolder.zza(dataListener);

            handler.data = new HashSet<>();
            adapter = handler;
        } else if ("clx".equals(source)) {
            MultiHolder holder = new MultiHolder(18, false);
            holder.payload = listener;

            EventDataListener dataListener = new EventDataListener(holder, 1);
            this.dataHolder.dataHolder.zza(dataListener);

            adapter = holder;
        } else {
            adapter = null;
        }

        // The adapter is recorded only after it has been handed to the holder. An unsupported
        // origin leaves the map unchanged.
        if (adapter != null) {
            this.sourceToListenerMap.put(source, adapter);
            return new ListenerRegistration();
        }
        return null;
    }
}
