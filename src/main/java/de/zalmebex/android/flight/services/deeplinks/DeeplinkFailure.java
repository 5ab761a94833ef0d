/*
 * Failure outcome of deeplink resolution, carrying the Throwable behind it. Two failures are equal
 * when their errors are equal, and hashCode and toString follow the error.
 */
package de.zalmebex.android.flight.services.deeplinks;

import kotlin.jvm.internal.Intrinsics;


public final class DeeplinkFailure extends DeeplinkResult
{
	@Override
	public final boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj instanceof DeeplinkFailure)
		{
			DeeplinkFailure deeplinkFailure = (DeeplinkFailure) obj;
			if(!Intrinsics.areEqual(this.error, deeplinkFailure.error))
			{
				return false;
			}
			return true;
		}
		return false;
	}
	@Override
	public final int hashCode()
	{
		return this.error.hashCode();
	}
	@Override
	public final String toString()
	{
		return "Failure(error=" + this.error + ")";
	}
	public final Throwable error;
	public DeeplinkFailure(Throwable th)
	{
		// Rejecting null here is what lets hashCode call error.hashCode() without a null check.
		Intrinsics.checkNotNullParameter(th, "error");
		this.error = th;
	}
}
