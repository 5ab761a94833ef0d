/*
 * Success outcome of deeplink resolution, holding the resolved Search. Equality, hash code and
 * text form all derive from that search alone.
 */
package de.zalmebex.android.flight.services.deeplinks;

import kotlin.jvm.internal.Intrinsics;

import de.zalmebex.android.flight.ui.search.models.Search;

public final class DeeplinkSuccess extends DeeplinkResult
{
	@Override
	public final boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj instanceof DeeplinkSuccess)
		{
			DeeplinkSuccess deeplinkSuccess = (DeeplinkSuccess) obj;
			if(!Intrinsics.areEqual(this.search, deeplinkSuccess.search))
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
		return this.search.hashCode();
	}
	@Override
	public final String toString()
	{
		return "Success(search=" + this.search + ")";
	}

	public final Search search;

	public DeeplinkSuccess(Search search)
	{
		// Null is accepted without a check. hashCode then throws NullPointerException, while
		// equals still works through areEqual.
		this.search = search;
	}
}
