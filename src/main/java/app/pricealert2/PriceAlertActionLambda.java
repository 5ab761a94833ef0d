/*
 * Two-argument suspend lambda whose only effect is to run the stored SearchActionLambda once; its
 * first argument is ignored.
 */
package app.pricealert2;

import app.bookmark.SearchActionLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PriceAlertActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchActionLambda action;

    public PriceAlertActionLambda(SearchActionLambda searchActionLambda, Continuation continuation) {
        super(2, continuation);
        this.action = searchActionLambda;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // create binds a fresh copy to the given continuation and its body runs at once, so each
        // invocation triggers the action exactly once without suspending.
        return ((PriceAlertActionLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this never throws on that path and the action always runs.
        kotlin.ResultKt.throwOnFailure(obj);
        this.action.invoke();
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PriceAlertActionLambda(this.action, continuation);
    }
}
