/*
 * Bridges a three-argument suspend callback to a waiting SafeContinuation. invoke builds a fresh
 * instance with the same kind and continuation, stores the TimeConstraints it was given, and runs
 * that instance's body at once. The body rethrows a failed resume value; otherwise it resumes the
 * waiting continuation with those constraints and finishes with Unit. All three kinds behave the
 * same, and the instance that receives invoke serves only as a template.
 */
package app.search;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import constraints.TimeConstraints;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SearchResultsSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * invoke sets this on the fresh instance before invokeSuspend reads it; on instances created
     * any other way it stays null.
     */
    public TimeConstraints input;
    public final int kind;
    /**
     * A SafeContinuation can be resumed only once, and a second resumeWith throws
     * IllegalStateException. Because fresh instances share this continuation, a second invocation
     * fails inside invokeSuspend.
     */
    public final kotlin.coroutines.SafeContinuation continuation;

    public SearchResultsSuspendLambda(kotlin.coroutines.SafeContinuation waitingContinuation, Continuation completion, int i) {
        super(3, completion);
        this.kind = i;
        this.continuation = waitingContinuation;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        SearchResultsSuspendLambda searchResultsSuspendLambda;
        int i = this.kind;
        // The first argument is ignored. The second is cast to TimeConstraints and the third to
        // the Continuation for the new instance; other types make the casts throw
        // ClassCastException.
        TimeConstraints times = (TimeConstraints) p2;
        Continuation completion = (Continuation) p3;
        switch (i) {
            case 0:
                searchResultsSuspendLambda = new SearchResultsSuspendLambda(this.continuation, completion, 0);
                searchResultsSuspendLambda.input = times;
                Unit unit = Unit.INSTANCE;
                // The body runs synchronously on the calling thread and its return value is
                // discarded, so invoke always returns Unit and never a suspension marker.
                searchResultsSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                searchResultsSuspendLambda = new SearchResultsSuspendLambda(this.continuation, completion, 1);
                searchResultsSuspendLambda.input = times;
                Unit unit2 = Unit.INSTANCE;
                searchResultsSuspendLambda.invokeSuspend(unit2);
                return unit2;
            default:
                searchResultsSuspendLambda = new SearchResultsSuspendLambda(this.continuation, completion, 2);
                searchResultsSuspendLambda.input = times;
                Unit unit3 = Unit.INSTANCE;
                searchResultsSuspendLambda.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        kotlin.coroutines.SafeContinuation waitingContinuation = this.continuation;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception held by a failure Result; the Unit that
                // invoke passes never throws here.
                kotlin.ResultKt.throwOnFailure(obj);
                TimeConstraints times = this.input;
                waitingContinuation.resumeWith(times);
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                waitingContinuation.resumeWith(this.input);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                waitingContinuation.resumeWith(this.input);
                return unit;
        }
    }
}
