/*
 * Coroutine body that posts a ValueResult wrapping the held FlightContentData to
 * viewModel.chartTrigger. invoke builds a new instance through create, which copies the view model
 * and the data, and runs it at once. It returns Unit whatever invokeSuspend returns, and the body
 * never suspends.
 */
package app.ui.chart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.network.ValueResult;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightContentData flightContent;
    public final ContentViewModel viewModel;

    public ErrorContinuation(ContentViewModel contentViewModel, FlightContentData flightContentData, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = contentViewModel;
        this.flightContent = flightContentData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ErrorContinuation(this.viewModel, this.flightContent, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or this cast throws ClassCastException, even
        // though the scope is never used.
        ErrorContinuation errorContinuation = (ErrorContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown, which skips the post.
        ResultKt.throwOnFailure(obj);
        this.viewModel.chartTrigger.setValue(new ValueResult(this.flightContent));
        return Unit.INSTANCE;
    }
}
