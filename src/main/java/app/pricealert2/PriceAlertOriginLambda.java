/*
 * Tells a tracker callback where a price alert comes from: a SearchAlert becomes a SearchOrigin
 * holding its search, a FlightAlert becomes a FlightOrigin holding its flight, and any other alert
 * type yields null. The tracker is called once per invocation, and the body never suspends.
 */
package app.pricealert2;

import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin;

import kotlin.jvm.functions.Function1;
import app.pricealert.AlertType;
import app.pricealert.FlightAlert;
import app.pricealert.SearchAlert;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PriceAlertOriginLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 tracker;
    public final PriceAlertViewModel viewModel;
    public final AlertType alertType;

    public PriceAlertOriginLambda(Function1 priceAlertEditorTracker, PriceAlertViewModel priceAlertViewModel, AlertType alertType, Continuation continuation) {
        super(2, continuation);
        this.tracker = priceAlertEditorTracker;
        this.viewModel = priceAlertViewModel;
        this.alertType = alertType;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PriceAlertOriginLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AlertType alertType = this.alertType;
        // Example: a FlightAlert wrapping flight F gives FlightOrigin(F); an AlertType subclass
        // not listed here sends null to the tracker.
        PriceAlertOrigin priceAlertOrigin = alertType instanceof SearchAlert ? new SearchOrigin(((SearchAlert) alertType).search) : alertType instanceof FlightAlert ? new FlightOrigin(((FlightAlert) alertType).flight) : null;
        this.tracker.invoke(priceAlertOrigin);
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies all three fields so each invocation runs on a fresh instance bound to its
        // continuation.
        return new PriceAlertOriginLambda(this.tracker, this.viewModel, this.alertType, continuation);
    }
}
