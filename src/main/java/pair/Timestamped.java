/*
 * Immutable pair of an EventPayload and the long timestamp attached to it.
 */
package pair;

import event.EventPayload;

public final class Timestamped {

    public final EventPayload value;
    public final long timestamp;

    public Timestamped(EventPayload value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

}
