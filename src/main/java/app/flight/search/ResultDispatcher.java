/*
 * Suspend lambda that hands the current value of an ObjectRef to an OfferEventHandler. create
 * copies the handler and the reference into a new instance, and invoke runs it once.
 */
package app.flight.search;

import app.nav.OfferEventHandler;

/**
 * Passes the value held by the reference to the callback.
 */
public final class ResultDispatcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OfferEventHandler callback;
    /**
     * The reference is kept, not its value, so the callback gets whatever element holds when
     * invokeSuspend runs. A value set after construction is seen, and null is passed on as is.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef resultRef;

    public ResultDispatcher(OfferEventHandler offerEventHandler, kotlin.jvm.internal.Ref.ObjectRef ref, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = offerEventHandler;
        this.resultRef = ref;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResultDispatcher(this.callback, this.resultRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultDispatcher resultDispatcher = (ResultDispatcher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        resultDispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here and the callback is skipped.
        kotlin.ResultKt.throwOnFailure(obj);
        // invokeSuspend always returns kotlin.Unit.INSTANCE, whatever the callback does.
        this.callback.invoke(this.resultRef.element);
        return kotlin.Unit.INSTANCE;
    }
}
