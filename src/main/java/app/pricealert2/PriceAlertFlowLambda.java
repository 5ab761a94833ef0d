/*
 * Handles the outcome of loading alert data after a successful login. invoke binds the outcome
 * from its second argument to a fresh instance and runs it at once. OutcomeSuccess sets the state
 * callback to Stopped, while OutcomeFailure asks the alert repository to delete the alert for this
 * alert type, passing a PriceAlertStateLambda that turns the failure's error code into a state.
 */
package app.pricealert2;

import app.pricealert.PriceAlertRepository;
import app.pricealert.AlertType;
import app.pricealert.Outcome;
import app.pricealert.OutcomeFailure;
import app.pricealert.OutcomeSuccess;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PriceAlertFlowLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Lambda onState;
    public final AlertType alertType;
    public final PriceAlertViewModel viewModel;
    public Outcome outcome;

    public PriceAlertFlowLambda(Continuation continuation, Function1 function1, AlertType alertType, PriceAlertViewModel priceAlertViewModel) {
        super(3, continuation);
        this.onState = (Lambda) function1;
        this.alertType = alertType;
        this.viewModel = priceAlertViewModel;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The constructor takes the continuation first; the third invoke argument fills it.
        PriceAlertFlowLambda priceAlertFlowLambda = new PriceAlertFlowLambda((Continuation) obj3, (Function1) this.onState, this.alertType, this.viewModel);
        priceAlertFlowLambda.outcome = (Outcome) obj2;
        Unit unit = Unit.INSTANCE;
        priceAlertFlowLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Outcome outcome = this.outcome;
        // An outcome that is neither success nor failure falls through both branches and leaves
        // the state unchanged.
        boolean success = outcome instanceof OutcomeSuccess;
        Lambda lambda = this.onState;
        if (success) {
            ((Function1) lambda).invoke(ProblemStateRegistry.Stopped);
        } else if (outcome instanceof OutcomeFailure) {
            PriceAlertRepository alertRepository = this.viewModel.priceAlertManager;
            // The outcome handed over here is always an OutcomeFailure, which
            // PriceAlertStateLambda casts without checking.
            alertRepository.deleteAlertForOwner(this.alertType, new PriceAlertStateLambda(outcome, (Function1) lambda, null));
        }
        return Unit.INSTANCE;
    }
}
