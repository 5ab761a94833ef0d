/*
 * A one-parameter suspend block that completes immediately with the boxed integer 0. invoke makes
 * a fresh instance through create with the given continuation, then runs invokeSuspend on it with
 * Unit, so each call starts from new state.
 */
package app.nav;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ZeroResultSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The int is the arity. create always passes 1, matching the single continuation parameter.
     */
    public ZeroResultSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new ZeroResultSuspendLambda(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((ZeroResultSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the block was resumed with a failure. Otherwise the block
        // returns 0 straight away: the suspension marker is loaded but never returned, so the
        // caller never waits.
        ResultKt.throwOnFailure(obj);
        return 0;
    }
}
