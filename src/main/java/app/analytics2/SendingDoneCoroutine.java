/*
 * One-argument suspend lambda whose only effect is logging "all sending done!". It never suspends.
 */
package app.analytics2;

import app.logging.Logger2;

public final class SendingDoneCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public SendingDoneCoroutine(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // create always uses arity 1, whatever arity built the current instance.
        return new SendingDoneCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh instance and runs it immediately with Unit.
        return ((SendingDoneCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result coming in is rethrown here, so nothing is logged in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        Logger2.debug("all sending done!");
        return kotlin.Unit.INSTANCE;
    }
}
