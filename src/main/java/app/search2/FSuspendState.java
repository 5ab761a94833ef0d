/*
 * Keeps the suspended state of a FlightFilterStore.loadOneWayState call, with a SortOrder in page
 * and a store in source. invokeSuspend saves the resumed value and calls loadOneWayState again
 * with nulls and this object.
 */
package app.search2;

import constraints.SortOrder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FSuspendState extends ContinuationImpl {

    public SortOrder page;

    public Object result;

    public int state;

    public FlightFilterStore source;

    public final FlightFilterStore owner;

    public FSuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 3 becomes -2147483645.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadOneWayState(null, null, this);
    }
}
