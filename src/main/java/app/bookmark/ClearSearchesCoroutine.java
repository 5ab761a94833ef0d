/*
 * Coroutine body that publishes the given searches list to the view model's alertsLiveData in one
 * step, never suspending. invoke calls create to bind a fresh instance, holding the same view
 * model and list, to the supplied continuation. It then runs invokeSuspend, which rethrows a
 * failed incoming result before setting the value and completes with Unit.
 */
package app.bookmark;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearSearchesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PriceAlertViewModel repository;
    public final List searches;

    public ClearSearchesCoroutine(PriceAlertViewModel priceAlertViewModel, List list, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.repository = priceAlertViewModel;
        this.searches = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSearchesCoroutine(this.repository, this.searches, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSearchesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.repository.alertsLiveData.setValue(this.searches);
        return Unit.INSTANCE;
    }
}
