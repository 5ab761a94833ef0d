/*
 * A coroutine body that tells a callback whether the alert list it was built with has any entries.
 * Each run starts with create, which copies the callback and the list into a fresh instance.
 * invoke then runs that instance at once.
 */
package app.pricealert2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Lambda callback;
    public final List alerts;

    public NonEmptyListCollector(Function1 function1, List list, Continuation continuation2) {
        super(2, continuation2);
        this.callback = (Lambda) function1;
        this.alerts = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new NonEmptyListCollector((Function1) this.callback, this.alerts, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NonEmptyListCollector nonEmptyListCollector = (NonEmptyListCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body is run synchronously. It never returns COROUTINE_SUSPENDED, so invoke always
        // finishes with Unit.
        nonEmptyListCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the callback runs. Otherwise the callback
        // receives true for a non-empty list and false for an empty one.
        kotlin.ResultKt.throwOnFailure(obj);
        ((Function1) this.callback).invoke(Boolean.valueOf(!this.alerts.isEmpty()));
        return Unit.INSTANCE;
    }
}
