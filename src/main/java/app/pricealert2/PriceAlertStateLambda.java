/*
 * Maps the error code of a failed alert-data outcome to a state and passes it to a callback;
 * PriceAlertFlowLambda creates it for failures only, after asking the repository to delete the
 * alert.
 */
package app.pricealert2;

import app.pricealert.Outcome;
import app.pricealert.OutcomeFailure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PriceAlertStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Outcome outcome;
    public final Lambda onState;

    public PriceAlertStateLambda(Outcome outcome, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.outcome = outcome;
        this.onState = (Lambda) function1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PriceAlertStateLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The cast assumes an OutcomeFailure and throws ClassCastException otherwise; the branch
        // uses the enum constant's ordinal, so reordering the error code constants changes which
        // state is reported.
        int ordinal = ((OutcomeFailure) this.outcome).errorCode.ordinal();
        Lambda lambda = this.onState;
        // Example: ordinal 0 gives Refreshing, 2 gives Ready, and 1 or anything above 2 gives
        // Cancelled.
        if (ordinal == 0) {
            ((Function1) lambda).invoke(ProblemStateRegistry.Refreshing);
        } else if (ordinal != 2) {
            ((Function1) lambda).invoke(ProblemStateRegistry.Cancelled);
        } else {
            ((Function1) lambda).invoke(ProblemStateRegistry.Ready);
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PriceAlertStateLambda(this.outcome, (Function1) this.onState, continuation);
    }
}
