/*
 * Coroutine body that sets the held ArrayList on viewModel.chartLiveData. invoke creates a new
 * instance through create and runs it at once, ignoring the body's result and returning Unit. The
 * body has no suspension point.
 */
package app.ui.chart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.util.ArrayList;

public final class LoadListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList data;
    public final ContentViewModel viewModel;

    public LoadListContinuation(ContentViewModel contentViewModel, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = contentViewModel;
        this.data = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Only the view model and the list carry over; the scope argument is dropped.
        ArrayList arrayList = this.data;
        return new LoadListContinuation(this.viewModel, arrayList, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        LoadListContinuation loadListContinuation = (LoadListContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadListContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so the list is posted only on success.
        ResultKt.throwOnFailure(obj);
        this.viewModel.chartLiveData.setValue(this.data);
        return Unit.INSTANCE;
    }
}
