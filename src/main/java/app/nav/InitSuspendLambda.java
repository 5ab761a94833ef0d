/*
 * Reloads the search process of the owning flight result fragment, using the context of a captured
 * root view. The reload is packaged as a Kotlin suspend lambda, so it can be started with a
 * continuation.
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

public final class InitSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    public final BaseFlightResultFragment owner;

    public final View rootView;

    public InitSuspendLambda(BaseFlightResultFragment baseFlightResultFragment, View view, Continuation continuation) {
        super(1, continuation);
        this.owner = baseFlightResultFragment;
        this.rootView = view;
    }

    /**
     * Never suspends: after rethrowing a failed resume result, it reloads synchronously and
     * returns Unit.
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
     * Builds a fresh instance bound to the same fragment and view for the given continuation.
     */
    public final Continuation create(Continuation continuation) {
        return new InitSuspendLambda(this.owner, this.rootView, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs the body right away on a new instance with Unit as its input, so the reload
        // finishes before Unit is returned.
        InitSuspendLambda lambda = (InitSuspendLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
