/*
 * Used by loadFlightDetails as its resume callback: when the launched job runs it, it resumes the
 * caller's SafeContinuation with Unit. create copies the same SafeContinuation into a fresh
 * instance, invoke builds that copy and runs its body at once, and invokeSuspend performs the
 * resume.
 */
package app.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


// Resumes the waiting continuation with Unit once the launched work completes.
public final class ResumeContinuationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SafeContinuation continuation;

    public ResumeContinuationLambda(SafeContinuation safeContinuation, Continuation continuation) {
        super(2, continuation);
        this.continuation = safeContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every copy shares the same SafeContinuation, so whichever copy runs resumes the one
        // waiting caller.
        return new ResumeContinuationLambda(this.continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResumeContinuationLambda lambda = (ResumeContinuationLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly and never suspends, so invoke returns Unit only after
        // the caller has been resumed.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before any resume takes place.
        kotlin.ResultKt.throwOnFailure(obj);
        SafeContinuation continuation = this.continuation;
        Unit unit = Unit.INSTANCE;
        // A SafeContinuation accepts only one resume; running a second copy would throw
        // IllegalStateException.
        continuation.resumeWith(unit);
        return unit;
    }
}
