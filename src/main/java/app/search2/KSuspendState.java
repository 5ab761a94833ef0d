/*
 * Keeps the suspended state of a FlightFilterStore.loadFilters call, with a store in source and an
 * ElapsedTimer in share. invokeSuspend saves the resumed value and calls loadFilters again with
 * null and this object.
 */
package app.search2;

import app.locale.ElapsedTimer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KSuspendState extends ContinuationImpl {

    public Object result;

    public int state;

    public FlightFilterStore source;

    public ElapsedTimer share;

    public final FlightFilterStore owner;

    public KSuspendState(FlightFilterStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadFilters(null, this);
    }
}
