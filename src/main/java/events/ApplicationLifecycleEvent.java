/*
 * Event tied to a fixed schema URI. Its payload map holds only the given isVisible flag, which is
 * then passed to the inherited a.
 */
package events;

import s4.a;

import java.util.HashMap;

public final class ApplicationLifecycleEvent extends a {
    public final HashMap payload;

    public ApplicationLifecycleEvent(boolean isVisible) {
        super("iglu:com.snowplowanalytics.mobile/application_lifecycle/jsonschema/1-0-0");
        this.payload = new HashMap();
        this.payload.put("isVisible", isVisible);
        a(this.payload);
    }
}
