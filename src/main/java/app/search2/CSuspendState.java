/*
 * Keeps the suspended state of a FlightFilterStore.deleteFilterForSearch call. When resumed,
 * invokeSuspend stores the incoming value in result, flags state and calls that method again,
 * passing this object.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CSuspendState extends ContinuationImpl {

    public Object result;

    public int state;

    public FlightFilterStore source;

    public final FlightFilterStore owner;

    public CSuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a state of 2
        // becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteFilterForSearch(null, this);
    }
}
