/*
 * Runs the leadout analytics step as a coroutine body with no suspension point. It posts the
 * current offer together with the launching intent, as a Pair, to the view model's analytics live
 * data.
 */
package app.deals.leadout;

import android.content.Intent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

public final class LeadoutLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeadoutViewModel viewModel;

    /**
     * This shared reference is read when the body runs, not at construction, so a value assigned
     * later is the one posted.
     */
    public final Ref.ObjectRef offer;

    public final Intent intent;

    public LeadoutLaunchCoroutine(LeadoutViewModel leadoutViewModel, Ref.ObjectRef objectRef, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadoutViewModel;
        this.offer = objectRef;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.ObjectRef objectRef = this.offer;
        Intent intent = this.intent;
        return new LeadoutLaunchCoroutine(this.viewModel, objectRef, intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs its body directly; the
        // caller always gets Unit back.
        LeadoutLaunchCoroutine leadoutLaunchCoroutine = (LeadoutLaunchCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        leadoutLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        this.viewModel.analytics.postValue(new Pair(this.offer.element, this.intent));
        return Unit.INSTANCE;
    }
}
