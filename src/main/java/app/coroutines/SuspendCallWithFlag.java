/*
 * A coroutine frame for OnboardingFlow.callWithFlag. On resume it stores the incoming result, sets
 * the top bit of resumeState, and calls callWithFlag again with nulls, false and itself as the
 * continuation.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallWithFlag extends ContinuationImpl {

	public final OnboardingFlow block;
	 public OnboardingFlow callee;
    public boolean flag;
    public Object result;
    public int resumeState;

    public SuspendCallWithFlag(OnboardingFlow callable, ContinuationImpl completion) {
        super(completion);
        this.block = callable;
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.block.callWithFlag(null, null, false, this);
    }
}
