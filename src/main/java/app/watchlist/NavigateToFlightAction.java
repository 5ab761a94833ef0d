/*
 * One-shot coroutine body that performs a single navigation with a prepared argument Bundle; it
 * never suspends, so it finishes in one step.
 */
package app.watchlist;

import de.zalmebex.android.flight.R;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

public final class NavigateToFlightAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public NavigateToFlightAction(NavController option2, Bundle bundle0, Continuation continuation1) {
        super(2, continuation1);
        option = option2;
        flight = bundle0;
    }

    public final NavController option;
    public final Bundle flight;


    @Override
    public final Continuation create(Object obj, Continuation continuation0) {

        // Each start gets a fresh instance carrying the same controller and bundle but bound to
        // the new continuation; the scope argument is not kept.
        return (Continuation) new NavigateToFlightAction(option, flight, continuation0);
    }


    @Override
    public final Object invoke(Object fine, Object v1) {

        // Builds that fresh instance and runs it immediately with Unit as the resume value.
        return ((NavigateToFlightAction) create((CoroutineScope) fine, (Continuation) v1)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the block was resumed with a failure, so navigation is skipped in that case.
        ResultKt.throwOnFailure(obj);
        // No NavOptions are passed, so only what the action itself defines applies.
        option.navigate(R.id.action_coroutine_suspended, flight, (NavOptions) null);


        return Unit.INSTANCE;
    }
}
