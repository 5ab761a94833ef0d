// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package request;

import android.util.Base64;

import app.payload.TrackerPayloadBuilder;
import app.schema.PayloadEvent;
import emission.EventEmitter;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The tracker: turns each event into the collector's key/value payload and hands it to the emitter. */
public final class TrackerCore {
    static final String UNSTRUCT_SCHEMA = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0";

    // One observer per kind of notification, created with the tracker (the app detaches all five when it
    // rebuilds the tracker); this stand-in sends no notifications, so they receive none.
    public MainViewHolder screenViewObserver = data -> { };
    public MainViewHolder lifecycleObserver = data -> { };
    public MainViewHolder installObserver = data -> { };
    public MainViewHolder crashObserver = data -> { };
    public MainViewHolder diagnosticObserver = data -> { };
    public final EventEmitter emitter;
    private final String appId;
    private final boolean base64Encoding;
    private final TrackerPayloadBuilder subject;
    private volatile boolean paused;

    public TrackerCore(EventEmitter emitter, String appId, boolean base64Encoding, TrackerPayloadBuilder subject) {
        this.emitter = emitter;
        this.appId = appId;
        this.base64Encoding = base64Encoding;
        this.subject = subject;
    }

    /** Stops tracking: later events are dropped. */
    public void pause() {
        paused = true;
    }

    /** Sends the event and answers its id, or null when the tracker is paused. */
    public UUID track(PayloadEvent event) {
        if (paused) {
            return null;
        }
        UUID id = UUID.randomUUID();
        Map<String, Object> payload = new HashMap<>(subject.values);
        payload.put("e", "ue");
        payload.put("eid", id.toString());
        payload.put("dtm", String.valueOf(System.currentTimeMillis()));
        payload.put("aid", appId);
        payload.put("p", "mob");
        String json;
        try {
            json = new JSONObject().put("schema", UNSTRUCT_SCHEMA)
                    .put("data", new JSONObject().put("schema", event.schema).put("data", new JSONObject(event.payload))).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (base64Encoding) {
            payload.put("ue_px", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } else {
            payload.put("ue_pr", json);
        }
        emitter.add(payload);
        return id;
    }
}
