/*
 * Keeps the suspended state of a FlightFilterStore.buildSummary call, with an Integer count, a
 * FilterMap in page and an untyped source. invokeSuspend saves the resumed value and calls
 * buildSummary again with three nulls and this object.
 */
package app.search2;

import constraints.FilterMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ISuspendState extends ContinuationImpl {

    public Integer count;

    public FilterMap page;

    public Object result;

    public int state;

    public Object source;

    public final FlightFilterStore owner;

    public ISuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildSummary(null, null, null, this);
    }
}
