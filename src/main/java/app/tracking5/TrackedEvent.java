/*
 * Wraps event payloads for sending, together with their receive timestamps and the user agent read
 * from each payload's ua entry. One constructor wraps a single payload with its timestamp. The
 * other merges several payloads into one batch payload under a fixed schema, keeps the given
 * timestamps and always marks the result not enabled.
 */
package app.tracking5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import payload.Entity;
import payload.EventPayload;

public final class TrackedEvent {

    public final boolean enabled;
    public final EventPayload payload;
    public final String userAgent;
    public final ArrayList timestamps;

    public TrackedEvent(EventPayload eventPayload, long receivedAtMs, boolean enabled) {
        this.enabled = enabled;
        this.timestamps = new ArrayList();
        this.timestamps.add(Long.valueOf(receivedAtMs));
        this.payload = eventPayload;
        Map payloadData = eventPayload.data;
        String userAgent = null;
        if (payloadData != null) {
            // The user agent is taken only when ua is a String. A missing data map or a non-string
            // value leaves it null.
            Object ua = payloadData.get("ua");
            if (ua instanceof String) {
                userAgent = (String) ua;
            }
        }
        this.userAgent = userAgent;
    }

    public TrackedEvent(ArrayList eventPayloads, ArrayList allTimestamps) {
        ArrayList inner = new ArrayList();
        Iterator it = eventPayloads.iterator();
        String userAgent = null;
        while (it.hasNext()) {
            EventPayload innerPayload = (EventPayload) it.next();
            // Each payload's data map is collected, null maps included, into the list that becomes
            // the batch data.
            inner.add(innerPayload.data);
            Map payloadData = innerPayload.data;
            // the last payload decides; one without a user agent clears it
            userAgent = null;
            if (payloadData != null) {
                Object ua = payloadData.get("ua");
                if (ua instanceof String) {
                    userAgent = (String) ua;
                }
            }
        }
        EventPayload batchPayload = new EventPayload();
        HashMap batchData = new Entity(inner, "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4").map;
        // The data is set only when the wrapper yields a map; otherwise the batch payload keeps
        // its default data.
        if (batchData != null) {
            batchPayload.setData(batchData);
        }
        this.payload = batchPayload;
        this.timestamps = allTimestamps;
        this.userAgent = userAgent;
        this.enabled = false;
    }
}
