/*
 * Implements NetworkState by forwarding both calls to the FlightApplication singleton, so all
 * instances share one online flag.
 */
package de.zalmebex.android.flight;

public class FlightNetworkState
    implements NetworkState
{
    public void setOnline(boolean online)
    {
        FlightApplication.get().setOnline(online);
    }

    public boolean isOnline()
    {
        return FlightApplication.get().isOnline();
    }
}
