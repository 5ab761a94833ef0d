/*
 * Keeps the suspended state of a FlightFilterStore.saveFilters call, with a FilterMap in page and
 * a store in source. invokeSuspend saves the resumed value and calls saveFilters again with nulls
 * and this object.
 */
package app.search2;

import constraints.FilterMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LSuspendState extends ContinuationImpl {

    public FilterMap page;

    public Object result;

    public int state;

    public FlightFilterStore source;

    public final FlightFilterStore owner;

    public LSuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveFilters(null, null, this);
    }
}
