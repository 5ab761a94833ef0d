/*
 * A suspend function of a single continuation argument whose body finishes with the Integer 0.
 * invoke builds a fresh instance bound to the given continuation through create and runs
 * invokeSuspend on it. invokeSuspend rethrows if its incoming result is a failure, and otherwise
 * returns 0 without suspending.
 */
package app.nav;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NoopSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public NoopSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new NoopSuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoopSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new Integer(0);
    }
}
