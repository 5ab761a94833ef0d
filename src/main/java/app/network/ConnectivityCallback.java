/*
 * Android network callback that copies system connectivity events into the connected flag of the
 * NetworkMonitor it was given. onAvailable sets the flag true, and onLost and onUnavailable set it
 * false. onLosing only checks its argument and leaves the flag as it is.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public ConnectivityCallback(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.monitor.connected = true;
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        Intrinsics.checkNotNullParameter(network, "network");
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.monitor.connected = false;
    }

    @Override
    public final void onUnavailable() {
        this.monitor.connected = false;
    }
}
