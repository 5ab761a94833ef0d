/*
 * Turns the result of creating a price alert into a listener callback. invoke places the
 * AlertResult from its second argument on a new instance and runs it immediately. AlertSuccess is
 * tracked as an analytics event, logged with its id and reported as Success(alertId); AlertFailure
 * is logged with its error code and reported as Failure(errorCode); any other result reports
 * nothing.
 */
package app.pricealert2;

import app.analytics.TrackerDispatcher;
import app.bookmark.FlightActionLambda;
import app.events.Token;
import app.logging.Logger2;
import app.pricealert.AlertFailure;
import app.pricealert.AlertResult;
import app.pricealert.AlertSuccess;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class PriceAlertResultLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final PriceAlertViewModel viewModel;
    public final FlightActionLambda listener;
    public AlertResult alertResult;

    public PriceAlertResultLambda(PriceAlertViewModel priceAlertViewModel, FlightActionLambda createAlertListener, Continuation continuation) {
        super(3, continuation);
        this.viewModel = priceAlertViewModel;
        this.listener = createAlertListener;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument becomes the completion; the first is ignored.
        PriceAlertResultLambda priceAlertResultLambda = new PriceAlertResultLambda(this.viewModel, this.listener, (Continuation) obj3);
        priceAlertResultLambda.alertResult = (AlertResult) obj2;
        Unit unit = Unit.INSTANCE;
        priceAlertResultLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AlertResult alertResult = this.alertResult;
        boolean success = alertResult instanceof AlertSuccess;
        FlightActionLambda flightActionLambda = this.listener;
        if (success) {
            PriceAlertViewModel priceAlertViewModel = this.viewModel;
            TrackerDispatcher trackerDispatcher = priceAlertViewModel.analytics;
            // Tracking happens before the listener is told, so an exception from the tracker would
            // stop the Success callback from running.
            trackerDispatcher.track(new Token("bkd0f3"));
            AlertSuccess alertSuccess = (AlertSuccess) alertResult;
            Logger2.log("Pricealert created: " + alertSuccess.alertId);
            flightActionLambda.invoke(new Success(alertSuccess.alertId));
        } else if (alertResult instanceof AlertFailure) {
            AlertFailure alertFailure = (AlertFailure) alertResult;
            Logger2.log("Pricealert creation failed: " + alertFailure.errorCode);
            // The listener gets exactly one callback per success or failure result.
            flightActionLambda.invoke(new Failure(alertFailure.errorCode));
        }
        return Unit.INSTANCE;
    }
}
