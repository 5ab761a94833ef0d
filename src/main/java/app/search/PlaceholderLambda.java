/*
 * A two-argument suspend lambda that, when run, resumes an outer SafeContinuation with a new plain
 * Object. The coroutine waiting on that continuation wakes up without receiving any data.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlaceholderLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SafeContinuation outerContinuation;

    public PlaceholderLambda(SafeContinuation outerContinuation, Continuation $completion) {
        super(2, $completion);
        this.outerContinuation = outerContinuation;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Only the outer continuation is carried over, so every run uses a fresh lambda bound to
        // the same waiter.
        return new PlaceholderLambda(this.outerContinuation, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((PlaceholderLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before resuming, so the waiter is resumed only on success. A
        // SafeContinuation throws if resumed twice.
        ResultKt.throwOnFailure(obj);
        // Resume the waiting continuation with a fresh placeholder value
        this.outerContinuation.resumeWith(new Object());
        return Unit.INSTANCE;
    }
}
