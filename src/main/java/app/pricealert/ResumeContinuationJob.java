/*
 * Coroutine body that resumes a captured SafeContinuation with a new plain Object, waking whoever
 * suspended on it. invoke makes a fresh copy for the given completion and runs it immediately.
 */
package app.pricealert;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ResumeContinuationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A SafeContinuation may be resumed once; running this job a second time against the same one
     * throws IllegalStateException.
     */
    public final SafeContinuation continuation;

    public ResumeContinuationJob(SafeContinuation safeContinuation, Continuation completion) {
        super(2, completion);
        this.continuation = safeContinuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResumeContinuationJob(this.continuation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResumeContinuationJob resumeContinuationJob = (ResumeContinuationJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        resumeContinuationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the continuation is touched, leaving it
        // suspended.
        ResultKt.throwOnFailure(result);
        // The value is a fresh Object each time, so a receiver can use it only as a signal.
        this.continuation.resumeWith(new Object());
        return Unit.INSTANCE;
    }
}
