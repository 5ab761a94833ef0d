/*
 * Coroutine body that sets the held TextContentViewData on viewModel.contentLiveData. invoke makes
 * a fresh instance through create and runs it immediately, discarding the body's result and
 * returning Unit. The body never suspends.
 */
package app.ui.chart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import de.zalmebex.android.flight.ui.content.models.TextContentViewData;

public final class LoadTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentViewModel viewModel;
    public final TextContentViewData data;

    public LoadTextContinuation(ContentViewModel contentViewModel, TextContentViewData textContentViewData, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = contentViewModel;
        this.data = textContentViewData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Carries over only the view model and the text data; the scope argument is ignored.
        return new LoadTextContinuation(this.viewModel, this.data, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument that is not a CoroutineScope throws ClassCastException here.
        LoadTextContinuation loadTextContinuation = (LoadTextContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadTextContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so contentLiveData changes only after a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        this.viewModel.contentLiveData.setValue(this.data);
        return Unit.INSTANCE;
    }
}
