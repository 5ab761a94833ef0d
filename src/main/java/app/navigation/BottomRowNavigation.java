package app.navigation;

public final class BottomRowNavigation
{

	@Override
	public boolean equals(final Object other)
	{
		if (this == other) return true;
		if (!(other instanceof BottomRowNavigation)) return false;

		// Only constants are compared, so any two instances are equal. hashCode is constant to
		// match.
		return 2131297587 == (2131297587) &&
				2131297159 == (2131297159);
	}

	@Override
	public int hashCode()
	{
		int result = Integer.hashCode(2131297587);
		result = 31 * result + Integer.hashCode(2131297159);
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
