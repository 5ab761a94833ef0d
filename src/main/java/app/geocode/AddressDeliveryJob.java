/*
 * Coroutine body that hands one geocoded address to a callback: the first entry of the captured
 * list, or null when the list is null or empty. invoke builds a fresh copy bound to the given
 * completion and runs its body at once, so each call delivers to callback once.
 */
package app.geocode;

import android.location.Address;

import app.lambda.CallbackDispatcher;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;

public final class AddressDeliveryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallbackDispatcher callback;
    /**
     * Raw list; only its first element is read and cast to Address, so a first entry of another
     * class throws ClassCastException.
     */
    public final List addresses;

    public AddressDeliveryJob(CallbackDispatcher callback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.addresses = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AddressDeliveryJob(this.callback, this.addresses, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AddressDeliveryJob addressDeliveryJob = (AddressDeliveryJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        addressDeliveryJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, so the callback is not called in that case.
        ResultKt.throwOnFailure(result);
        List list = this.addresses;
        this.callback.invoke(list != null ? (Address) CollectionsKt.firstOrNull(list) : null);
        return Unit.INSTANCE;
    }
}
