/*
 * Reports ProblemStateRegistry.Ready to a state callback, ignoring its input;
 * PriceAlertLoginLambda hands it to deleteAlertForOwner when login does not succeed.
 */
package app.pricealert2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PriceAlertClosedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Lambda onState;

    public PriceAlertClosedLambda(Function1 function1, Continuation continuation) {
        super(2, continuation);
        // The cast needs a Kotlin Lambda instance; any other Function1 implementation fails here
        // with ClassCastException, at construction time.
        this.onState = (Lambda) function1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance with the same callback and runs the body at once, so the
        // callback fires once per call.
        return ((PriceAlertClosedLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ((Function1) this.onState).invoke(ProblemStateRegistry.Ready);
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PriceAlertClosedLambda((Function1) this.onState, continuation);
    }
}
