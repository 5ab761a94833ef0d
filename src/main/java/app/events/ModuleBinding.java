/*
 * Pairs a TrackingPayload with an arbitrary module object; reset does nothing, because both fields
 * are final.
 */
package app.events;

import app.tracking3.TrackingPayload;

public final class ModuleBinding extends Resettable {
    public final TrackingPayload descriptor;
    public final Object module;

    public ModuleBinding(TrackingPayload trackingPayload, Object obj) {
        this.descriptor = trackingPayload;
        this.module = obj;
    }

    public final void reset() {
    }
}
