package app.ui.chart;

import app.context.Continuation2;
import app.coroutines2.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.network.ErrorResult;
import app.result.ResultKt;
import app.scope.CoroutineScope;
import app.unit.Unit;

/**
 * Reports an empty search by posting an ErrorResult with the message "no results found" to
 * chartTrigger.
 */
public final class EmptyResultContinuation extends SuspendLambda implements Function2 {
    public final ContentViewModel viewModel;

    public EmptyResultContinuation(ContentViewModel contentViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = contentViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each invocation gets a fresh copy; the scope argument is ignored.
        return new EmptyResultContinuation(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyResultContinuation emptyResultContinuation = (EmptyResultContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        emptyResultContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is posted.
        ResultKt.throwOnFailure(obj);
        this.viewModel.chartTrigger.setValue(new ErrorResult(new java.lang.Throwable("no results found")));
        return Unit.INSTANCE;
    }
}
