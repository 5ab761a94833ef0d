/*
 * Tracks the network in two ways. The connected flag is written by a ConnectivityCallback, while
 * getNetworkType asks the ConnectivityManager directly on each call and classifies the active
 * network.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;


public final class NetworkMonitor {
  public ConnectivityCallback callback;
  public boolean connected;

  public static NetworkType getNetworkType(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      Network activeNetwork = cm.getActiveNetwork();
      NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
      if (caps != null) {
        // Transports are checked in priority order, so a network reporting both WiFi and VPN is
        // classed as WIFI. A network with none of the three, or with no capabilities at all, gives
        // NONE.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
          return NetworkType.WIFI;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
          return NetworkType.MOBILE;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
          return NetworkType.VPN;
        } else {
          return NetworkType.NONE;
        }
      }
    }
    return NetworkType.NONE;
  }
}
