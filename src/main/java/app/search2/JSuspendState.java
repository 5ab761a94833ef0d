/*
 * Keeps the suspended state of a FlightFilterStore.hasStopFilter call. Here page holds a store and
 * filterMap holds a FilterMap. invokeSuspend saves the resumed value and calls hasStopFilter again
 * with nulls and this object.
 */
package app.search2;

import constraints.FilterMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JSuspendState extends ContinuationImpl {

    public FlightFilterStore page;

    public FilterMap filterMap;

    public Object result;

    public int state;

    public final FlightFilterStore owner;

    public JSuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.hasStopFilter(null, null, this);
    }
}
