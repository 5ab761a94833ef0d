// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package request;

import android.content.Context;

import app.cache.TrackerCacheHandle;
import app.payload.TrackerPayloadBuilder;
import app.subject.SubjectConfiguration;
import emission.EventEmitter;
import trackerconfig.ConfigPart;
import trackerconfig.GdprSettings;
import trackerconfig.NetworkSettings;
import trackerconfig.SessionSettings;
import trackerconfig.TrackerSettings;

import java.util.List;

/**
 * The tracker services of one namespace: its configuration parts and, built from them on first
 * use, the emitter, the subject and the tracker.
 */
public final class AppServices {
    public final Context context;
    public TrackerCore trackerCore;
    public EventEmitter emitter;
    public TrackerPayloadBuilder subject;
    public SubjectConfiguration subjectConfiguration = new SubjectConfiguration();
    public GdprSettings gdprConfiguration = new GdprSettings();
    public TrackerCacheHandle controller;
    public TrackerCacheHandle trackerCacheHandle;
    public TrackerCacheHandle subjectCacheHandle;
    private final TrackerSettings trackerConfigUpdate = new TrackerSettings();
    private final NetworkSettings emitterConfigUpdate = new NetworkSettings();
    private final SessionSettings sessionConfigUpdate = new SessionSettings(null, null);

    public AppServices(Context context, NetworkSettings network, List<ConfigPart> parts) {
        this.context = context;
        emitterConfigUpdate.sourceConfig = network;
        applyConfigurations(parts);
    }

    public TrackerSettings getTrackerConfigUpdate() {
        return trackerConfigUpdate;
    }

    public NetworkSettings getEmitterConfigUpdate() {
        return emitterConfigUpdate;
    }

    public SessionSettings getSessionConfigUpdate() {
        return sessionConfigUpdate;
    }

    /** Makes each given part the source of the running part of its kind. */
    public void applyConfigurations(List parts) {
        for (Object part : parts) {
            if (part instanceof NetworkSettings) {
                emitterConfigUpdate.sourceConfig = (ConfigPart) part;
            } else if (part instanceof TrackerSettings) {
                trackerConfigUpdate.sourceConfig = (ConfigPart) part;
            } else if (part instanceof SessionSettings) {
                sessionConfigUpdate.sourceConfig = (ConfigPart) part;
            } else if (part instanceof SubjectConfiguration) {
                subjectConfiguration.sourceConfig = (ConfigPart) part;
            } else if (part instanceof GdprSettings) {
                gdprConfiguration.sourceConfig = (ConfigPart) part;
            }
        }
    }

    public TrackerPayloadBuilder payloadBuilder() {
        if (subject == null) {
            subject = new TrackerPayloadBuilder();
        }
        return subject;
    }

    public synchronized TrackerCore getOrCreateTracker() {
        if (trackerCore == null) {
            if (emitter == null) {
                NetworkSettings network = (NetworkSettings) emitterConfigUpdate.sourceConfig;
                emitter = new EventEmitter(network == null ? null : network.endpoint);
            }
            TrackerSettings settings = (TrackerSettings) trackerConfigUpdate.sourceConfig;
            trackerCore = new TrackerCore(emitter, settings == null ? null : settings.appId,
                    settings != null && settings.base64Encoding, payloadBuilder());
        }
        return trackerCore;
    }

    public TrackerCore getTracker() {
        return getOrCreateTracker();
    }
}
