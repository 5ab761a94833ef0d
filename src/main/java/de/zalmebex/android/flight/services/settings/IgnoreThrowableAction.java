/*
 * Shared single-argument function that accepts a Throwable and returns Unit, with no other effect.
 */
package de.zalmebex.android.flight.services.settings;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IgnoreThrowableAction extends Lambda implements Function1
{
	public static final IgnoreThrowableAction INSTANCE = new IgnoreThrowableAction(1);

	@Override
	public final Object invoke(Object obj)
	{
		// A non-Throwable argument throws ClassCastException here, while null passes the cast.
		Throwable th = (Throwable) obj;

		return Unit.INSTANCE;
	}

	public IgnoreThrowableAction(int i3)
	{
		super(i3);
	}
}
