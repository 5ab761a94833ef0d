/*
 * Two-argument suspend lambda, taking a Throwable and a continuation, that completes at once with
 * Unit.
 */
package de.zalmebex.android.flight.services.settings;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ErrorLoggingAction extends SuspendLambda implements Function2<Object, Object, Object>
{
	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		// Every call to create yields its own instance bound to the given continuation, with arity
		// two to match Function2.
		return new ErrorLoggingAction(2, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		// The first argument is cast to Throwable, so anything else fails with ClassCastException
		// before the body runs; null passes the cast.
		ErrorLoggingAction action = (ErrorLoggingAction) create((Throwable) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows when the resumed value is a failed Result. For the Unit passed by invoke it
		// returns normally.
		ResultKt.throwOnFailure(obj);

		return Unit.INSTANCE;
	}

	public ErrorLoggingAction(int arity, Continuation continuation)
	{
		super(arity, continuation);
	}
}
