package app.ui.chart;

import app.context.Continuation2;
import app.coroutines2.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.scope.CoroutineScope;
import app.unit.Unit;

import java.util.ArrayList;

/**
 * Posts data to viewModel.chartLiveData. It has no suspension point, so one invokeSuspend call
 * completes it.
 */
public final class LoadListContinuation extends SuspendLambda implements Function2 {
    public final ArrayList data;
    public final ContentViewModel viewModel;

    public LoadListContinuation(ContentViewModel contentViewModel, ArrayList arrayList, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = contentViewModel;
        this.data = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ArrayList arrayList = this.data;
        // Each invocation gets a fresh copy carrying the same viewModel and data; the scope
        // argument is ignored.
        return new LoadListContinuation(this.viewModel, arrayList, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadListContinuation loadListContinuation = (LoadListContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        loadListContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is posted.
        ResultKt.throwOnFailure(obj);
        this.viewModel.chartLiveData.setValue(this.data);
        return Unit.INSTANCE;
    }
}
