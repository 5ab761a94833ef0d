/*
 * A coroutine frame for a suspending OnboardingFlow call: it stores the resumed result and state,
 * then re-enters block.call, passing itself as the continuation.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCall extends ContinuationImpl {

   	public final OnboardingFlow block;
	public OnboardingFlow callee;
	public Object result;
	public int resumeState;

	public SuspendCall(OnboardingFlow callable, ContinuationImpl completion) {
		super(completion);
		this.block = callable;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of resumeState while keeping the lower bits.
		this.resumeState |= Integer.MIN_VALUE;
		return this.block.call(null, null, this);
	}
}
