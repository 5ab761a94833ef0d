package app.analytics

import app.analytics2.DeviceInfo
import app.flight.lambda.FlightSettings
import app.network.NetworkMonitor
import app.startup.AppInfo
import de.zalmebex.android.flight.app.FlightApplication

/**
 * Gathers the device, app and network fields that go with the tracked events (the Snowplow tracker keeps one).
 */
class DevicePayloadBuilder(
    @JvmField val context: FlightApplication,
    @JvmField val appSettings: FlightSettings,
    @JvmField val appInfo: AppInfo,
    @JvmField val device: DeviceInfo,
    @JvmField val networkActivityManager: NetworkMonitor,
) {
    /** The fields in a fixed order, e.g. deviceType "phone", osName "android", network "WIFI". */
    suspend fun buildDevicePayload(): Map<String, Any?> {
        val results = LinkedHashMap<String, Any?>()
        results["deviceName"] = device.deviceName
        results["deviceType"] = device.deviceType
        results["model"] = device.model
        results["osName"] = device.osName
        results["osVersion"] = DeviceInfo.getOsVersion()
        results["locale"] = appInfo.applicationLabel
        results["network"] = NetworkMonitor.getNetworkType(context).name
        return results
    }
}
