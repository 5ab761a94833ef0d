package app.network;

/** The transport of the active network, as NetworkMonitor.getNetworkType reports it. */
public enum NetworkType {
    WIFI,
    MOBILE,
    VPN,
    NONE
}
