/*
 * Reloads the search process of the owning flight result fragment with the context of a captured
 * root view. The work is wrapped as a Kotlin suspend lambda that runs when given a continuation.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import app.flight.search.SearchProcessViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    public final BaseFlightResultFragment owner;

    public final View rootView;

    public ResumeSuspendLambda(BaseFlightResultFragment baseFlightResultFragment, View view, Continuation continuation) {
        super(1, continuation);
        this.owner = baseFlightResultFragment;
        this.rootView = view;
    }

    /**
     * Does not suspend: a failed resume result is rethrown first, then the reload runs
     * synchronously and Unit is returned.
     */
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SearchProcessViewModel searchProcessViewModel = this.owner.getSearchProcessViewModel();
        Context context = this.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        searchProcessViewModel.reload(context);
        return Unit.INSTANCE;
    }

    /**
     * Creates a new instance for the given continuation, bound to the same fragment and view.
     */
    public final Continuation create(Continuation continuation) {
        return new ResumeSuspendLambda(this.owner, this.rootView, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Executes the body immediately on the fresh instance with Unit as input, so the reload
        // completes before this call returns Unit.
        ResumeSuspendLambda lambda = (ResumeSuspendLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
