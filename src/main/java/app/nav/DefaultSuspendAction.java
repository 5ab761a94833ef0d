/*
 * A suspend action that finishes at once, with no suspension point: it rethrows a failed resume
 * result and otherwise returns the boxed integer 0.
 */
package app.nav;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class DefaultSuspendAction extends SuspendLambda implements Function1<Object, Object> {

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception held in a failed Result; a successful result
        // passes through unused.
        ResultKt.throwOnFailure(result);
        return new Integer(0);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new DefaultSuspendAction(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation) {
        // Builds a fresh instance bound to the given continuation, then runs its body immediately
        // with Unit as the resume value.
        return ((DefaultSuspendAction) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DefaultSuspendAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
