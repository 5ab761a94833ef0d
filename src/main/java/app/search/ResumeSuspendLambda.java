/*
 * Resumes a held SafeContinuation from inside a two-argument suspend lambda, passing a fresh plain
 * object as the successful result, and then completes with Unit. invoke makes a copy through
 * create, bound to the caller's continuation, and runs that copy at once.
 */
package app.search;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResumeSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SafeContinuation continuation;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ResumeSuspendLambda(SafeContinuation safeContinuation, Continuation continuation) {
        // Arity 2 matches Function2, and the given continuation is the one completed when
        // invokeSuspend returns.
        super(2, continuation);
        this.continuation = safeContinuation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResumeSuspendLambda(this.continuation, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A SafeContinuation accepts a single resume, and every copy made by create shares this
        // one, so running the lambda a second time throws IllegalStateException.
        this.continuation.resumeWith(new Object());
        return Unit.INSTANCE;
    }
}
