/*
 * Broadcast receiver that recomputes connectivity with Util.isOnline on each broadcast and writes
 * it into the NetworkState given at construction; the intent's action is not checked, so the
 * registering filter decides what triggers it.
 */
package de.zalmebex.android.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.zalmebex.android.flight.utils.Util;

public class NetworkChangeReceiver
    extends BroadcastReceiver
{
    public NetworkChangeReceiver(NetworkState networkState)
    {
        this.networkState = networkState;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean isOnline = Util.isOnline(context);
        networkState.setOnline(isOnline);
    }

    private NetworkState networkState;
}
