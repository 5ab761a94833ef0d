/*
 * Keeps the suspended state of a FlightFilterStore.loadSummary call, holding an Android Context, a
 * FilterMap in page and a store in source. invokeSuspend saves the resumed value and calls
 * loadSummary again with nulls and this object.
 */
package app.search2;

import android.content.Context;
import constraints.FilterMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HSuspendState extends ContinuationImpl {

    public Context context;

    public FilterMap page;

    public Object result;

    public int state;

    public FlightFilterStore source;

    public final FlightFilterStore owner;

    public HSuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadSummary(null, null, this);
    }
}
