// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package app.payload;

import java.util.HashMap;
import java.util.Map;

/** The subject's key/value pairs that go into every event. */
public final class TrackerPayloadBuilder {
    public final Map<String, Object> values = new HashMap<>();
}
