/*
 * Holds the search and watchlist navigation ids, with equality, hash and text built from those
 * resource constants rather than instance state.
 */
package app.navigation;

import de.zalmebex.android.flight.R;

public final class BottomRowNavigation
{

	@Override
	public boolean equals(final Object other)
	{
		if (this == other) return true;
		if (!(other instanceof BottomRowNavigation)) return false;

		// Both sides of each check are the same constant, so any two instances are equal.
		return R.id.navigation_search == (R.id.navigation_search) &&
				R.id.navigation_watchlist == (R.id.navigation_watchlist);
	}

	@Override
	public int hashCode()
	{
		int result = Integer.hashCode(R.id.navigation_search);
		result = 31 * result + Integer.hashCode(R.id.navigation_watchlist);
		return result;
	}

	@Override
	public String toString()
	{
		return "BottomRowNavigation(" +
				"mainSearch=2131297587" + ", " +
				"watchlist=2131297159" +
				")";
	}
}
