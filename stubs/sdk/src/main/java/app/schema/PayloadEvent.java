// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package app.schema;

import java.util.Map;

/** A self-describing event: the data of the given schema. */
public final class PayloadEvent {
    public final String schema;
    public final Map payload;

    public PayloadEvent(String schema, Map payload) {
        this.schema = schema;
        this.payload = payload;
    }
}
