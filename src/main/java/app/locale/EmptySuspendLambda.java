/*
 * A two-argument suspend lambda whose body only rethrows a failed resume result and otherwise
 * returns Unit. create builds a fresh instance of arity 2 and ignores its first argument. invoke
 * builds that instance and drives invokeSuspend directly with Unit, so a call finishes without
 * ever suspending.
 */
package app.locale;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class EmptySuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public EmptySuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new EmptySuspendLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // Each invocation works on a new instance, so separate calls never share continuation
        // state.
        EmptySuspendLambda lambda = (EmptySuspendLambda) this.create((CoroutineScope) coroutineScope, (Continuation) continuation2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming object is a failed Result, its exception is rethrown here. The Unit
        // passed by invoke goes straight through.
        ResultKt.throwOnFailure(object);
        return Unit.INSTANCE;
    }
}
