/*
 * Continuation state for a suspending call on DevicePayloadBuilder. It stores the resumed value
 * and re-enters createDeviceResult with itself as the continuation.
 */
package app.tracking3;

import app.analytics.DevicePayloadBuilder;

import app.coroutines2.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public String pendingName;
    public Object result;
    public int stateFlags;
    public final DevicePayloadBuilder owner;

    public ResumeContinuation(DevicePayloadBuilder devicePayloadBuilder, ContinuationImpl completion) {
        super(completion);
        this.owner = devicePayloadBuilder;
    }

    @Override // app.coroutines2.ContinuationLambda
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of stateFlags and keeps the lower bits. The re-entry into
        // createDeviceResult passes null as its second argument.
        this.stateFlags |= Integer.MIN_VALUE;
        return DevicePayloadBuilder.createDeviceResult(this.owner, null, this);
    }
}
