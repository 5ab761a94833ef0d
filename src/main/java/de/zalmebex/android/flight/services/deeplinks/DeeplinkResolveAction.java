/*
 * Three-argument suspend lambda, taking a flow collector, a deeplink result and a continuation,
 * that completes at once with Unit.
 */
package de.zalmebex.android.flight.services.deeplinks;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class DeeplinkResolveAction extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3)
	{
		FlowCollector receiver = (FlowCollector) obj;
		DeeplinkResult result = (DeeplinkResult) obj2;
		Continuation continuation = (Continuation) obj3;
		// Each call gets a fresh instance, so no state carries over between invocations. Its arity
		// of three matches Function3.
		DeeplinkResolveAction action = new DeeplinkResolveAction(3, continuation);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the resumed value is a failed Result. For the Unit passed by invoke it
		// returns normally.
		ResultKt.throwOnFailure(obj);

		return Unit.INSTANCE;
	}

	public DeeplinkResolveAction(int arity, Continuation continuation)
	{
		super(arity, continuation);
	}
}
