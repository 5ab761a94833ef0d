package app.analytics2

import app.network.BearerTokenDispatcher
import app.report.Lazy
import app.startup.AppInfo
import app.startup.FlightAppSettings
import app.analytics.TrackerDispatcher
import com.adjust.sdk.Adjust

class AnalyticsBuilder {

    lateinit var dispatcher: ReportQueue

    lateinit var serviceInvoker: BearerTokenDispatcher

    lateinit var sessionSettings: AppInfo

    lateinit var appSettings: FlightAppSettings

    lateinit var device: DeviceInfo

    lateinit var analyticsUrl: String

    lateinit var tracker: TrackerDispatcher

    @JvmField var user: String? = null

    @JvmField var location = ""

    @JvmField var deviceData: String? = null

    @JvmField var product: String? = null

    @JvmField var trafficSource: String? = null

    /**
     * Call this before buildRequest. Otherwise deviceData stays null and the body carries
     * "device": null.
     */
    suspend fun collectDeviceInfo(): AnalyticsBuilder {

        val deviceId = appSettings.loadDeviceId()

        deviceData = """
                {
                    "deviceId"          : "$deviceId",
                    "installId"         : "${appSettings.installId()}",
                    "adjustId"          : "${if (appSettings.isAdjustEnabled()) Adjust.getAdid() else FlightAppSettings.createInstallId(true)}",
                    "userAgent"         : "${appSettings.userAgent()}",
                    "deviceType"        : "${device.deviceType}",
                    "deviceName"        : "${device.deviceName}",
                    "device"            : "android",
                    "operatingSystem"   : "${device.osName} ${DeviceInfo.getOsVersion()}"
                }
            """.trimIndent()

        return this
    }

    fun buildRequest(): Lazy {

        // The location key is left out entirely when location is empty. Otherwise it is inserted
        // raw.
        val json = if (location.isEmpty()) {
            """
                {
                    "sessionId"       : "${sessionSettings.getCachedValue()}",
                    "user"            : $user,
                    "device"          : $deviceData,
                    "product"         : $product,
                    "trafficSource"   : $trafficSource,
                    "documentVersion" : "1.0.0"
                }
            """.trimIndent()
        } else {
            """
                {
                    "sessionId"       : "${sessionSettings.getCachedValue()}",
                    "user"            : $user,
                    "device"          : $deviceData,
                    "product"         : $product,
                    "trafficSource"   : $trafficSource,
                    "location"        : $location,
                    "documentVersion" : "1.0.0"
                }
            """.trimIndent()
        }

        return Lazy(
            json.replace("\n", "").replace("\r", ""),
            analyticsUrl,
            appSettings.userAgent(),
            dispatcher,
            serviceInvoker
        )
    }
}
