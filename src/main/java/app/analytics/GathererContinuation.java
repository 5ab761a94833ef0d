/*
 * Keeps the suspended state of DevicePayloadBuilder.buildDevicePayload: its fields carry values
 * across suspension points, and on resumption invokeSuspend stores the result, sets the top bit of
 * stateFlags and calls buildDevicePayload again with this same object.
 */
package app.analytics;

import java.util.LinkedHashMap;

/** Continuation state for {@link DevicePayloadBuilder#buildDevicePayload}. */
public final class GathererContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DevicePayloadBuilder nextGatherer;

    public LinkedHashMap results;

    public DevicePayloadBuilder gatherer;

    public String key;

    public Object result;

    public int stateFlags;

    public final DevicePayloadBuilder owner;

    public GathererContinuation(DevicePayloadBuilder owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.buildDevicePayload(this);
    }
}
