/*
 * A two-argument suspend lambda that, when run, resumes a stored SafeContinuation. create builds a
 * fresh copy bound to the same completion for each call, ignoring its first argument, and invoke
 * casts that argument to CoroutineScope before running the body with Unit.
 */
package app.search;

import kotlin.coroutines.SafeContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResumeLambda extends SuspendLambda implements Function2<Object, Object, Object> {

	public final SafeContinuation completion;

	public ResumeLambda(SafeContinuation completion, Continuation continuation) {
		super(2, continuation);
		this.completion = completion;
	}

	public final Continuation create(
			Object obj,
			Continuation continuation) {
		return new ResumeLambda(this.completion, continuation);
	}

	public final Object invoke(Object obj, Object obj2) {
		return ((ResumeLambda) create(
				(CoroutineScope) obj,
				(Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed Result is rethrown here, so completion is resumed only on success, and then
		// with a new plain Object, while the lambda itself returns Unit.
		ResultKt.throwOnFailure(obj);
		Object obj2 = new Object();
		this.completion.resumeWith(obj2);
		return Unit.INSTANCE;
	}
}
