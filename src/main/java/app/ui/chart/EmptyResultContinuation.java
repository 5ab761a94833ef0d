/*
 * Coroutine body that posts an ErrorResult, carrying a Throwable with the message "no results
 * found", to viewModel.chartTrigger. invoke builds a fresh instance through create and runs it at
 * once, returning Unit. The body has no suspension point.
 */
package app.ui.chart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.network.ErrorResult;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class EmptyResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentViewModel viewModel;

    public EmptyResultContinuation(ContentViewModel contentViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = contentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is not kept; each call gets a new instance tied to the given
        // continuation.
        return new EmptyResultContinuation(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyResultContinuation emptyResultContinuation = (EmptyResultContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        emptyResultContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so nothing is posted in that case.
        ResultKt.throwOnFailure(obj);
        this.viewModel.chartTrigger.setValue(new ErrorResult(new java.lang.Throwable("no results found")));
        return Unit.INSTANCE;
    }
}
