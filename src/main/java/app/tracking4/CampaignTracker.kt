/*
 * Records an app visit opened from a deep link or a price alert. It fills the user, traffic-source
 * and product JSON on the analytics builder, then tracks a VisitEvent together with the collected
 * device data. Next it asks for the device location and hands a geocoded result, or null, to a
 * dispatcher. All three lateinit fields must be set before trackDeepLink runs, since it reads each
 * of them. The location step finishes through a callback, so the visit is tracked before any
 * location arrives.
 */
package app.tracking4

import android.content.Context
import android.location.Location
import app.geocode.ReverseGeocodeTask
import app.lambda.CallbackDispatcher
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsBuilder
import app.analytics2.ProductType
import app.analytics2.RemoteTrackingData
import app.events.ModuleBinding
import app.geocode.LocationFetcher
import app.geocode.LocationScope
import app.locale.AppUtilsKt
import app.navigation3.HashUtils
import app.startup.FlightAppSettings
import app.startup.UserSettings
import app.tracking2.VisitEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

class CampaignTracker @Inject constructor() {
    lateinit var locationService: LocationFetcher
    lateinit var visitBuilder: AnalyticsBuilder
    lateinit var sessionTracker: LocationScope
    private val productType = ProductType.FLIGHT

    suspend fun trackDeepLink(context: Context, remoteTrackingData: RemoteTrackingData) {
        val analyticsBuilder = visitBuilder

        // Building the contactKey entry writes to user settings: a missing contact key gets a
        // random UUID, and a missing creation date gets today's date as yyyy-MM-dd, so later
        // visits reuse both. Without user settings, both ids become an install id instead.
        analyticsBuilder.user = """
                {
                    "ssoUserId"  : "${analyticsBuilder.appSettings.run {
                        if (hasUserSettings()) userSettings.getSsoUserId() ?: "" else FlightAppSettings.createInstallId(true)
                    }}",
                    "contactKey" : "${analyticsBuilder.appSettings.userSettings.run {
                        if (getContactKey2() == null)
                            contactKey.setValue(UUID.randomUUID().toString(), UserSettings.properties[12])

                        if (contactKeyCreationDate.getValue(UserSettings.properties[13]) == null)
                            contactKeyCreationDate.setValue(LocalDateTime.now().toString("yyyy-MM-dd"), UserSettings.properties[13])

                        if (analyticsBuilder.appSettings.hasUserSettings()) getContactKey2() ?: "" else FlightAppSettings.createInstallId(true)
                    }}"
                }
            """.trimIndent()

        val collection = analyticsBuilder.collectDeviceInfo()

        val uri = remoteTrackingData.deepLinkUri
        // This value is typed Any and placed without quotes in the trafficSource JSON.
        val campId: Any = if (uri != null) {
            // id_camp wins when present and numeric. Otherwise the value is 3253 for a host
            // starting with "http", else 0.
            // Without a URI, priceAlertIdCamp is used, or 0.
            uri.getQueryParameter("id_camp")?.toIntOrNull() ?: if (uri.host?.startsWith("http") == true) 3253 else 0
        } else {
            remoteTrackingData.priceAlertIdCamp ?: 0
        }

        // Only URIs whose text contains google (case-sensitive) get the search utm parameters. The
        // separator is & when the URI already has a question mark, so a?x=1 gets & and a gets ?. A
        // missing URI leaves an empty entry.
        var google = uri?.toString() ?: ""
        if (google.contains("google", false)) {
            google = HashUtils.appendParam(google, if (google.contains("?", false)) "&" else "?", "utm_source=GoogleSearch&utm_campaign=FlightMobileSearch&content=DeepLinkAndroidFlight")
        }

        // Query parameters fill each field, with defaults when absent: pid falls back to 0, site
        // to de, and idcamp to priceAlertIdCamp and then an empty string.
        collection.trafficSource = """
            {
                "campaignId"        : ${campId},
                "referrer"          : "",
                "entry"             : "$google",
                "pid"               : "${remoteTrackingData.deepLinkUri?.getQueryParameter("pid") ?: "0"}",
                "sk"                : "${remoteTrackingData.deepLinkUri?.getQueryParameter("sk") ?: ""}",
                "site"              : "${remoteTrackingData.deepLinkUri?.let { AppUtilsKt.getTopLevelDomain(it, "de") } ?: "de"}",
                "utm_source"        : "${remoteTrackingData.deepLinkUri?.getQueryParameter("utm_source") ?: ""}",
                "utm_medium"        : "${remoteTrackingData.deepLinkUri?.getQueryParameter("utm_medium") ?: ""}",
                "utm_campaign"      : "${remoteTrackingData.deepLinkUri?.getQueryParameter("utm_campaign") ?: ""}",
                "camp"              : "${remoteTrackingData.deepLinkUri?.getQueryParameter("camp") ?: ""}",
                "idcamp"            : "${remoteTrackingData.deepLinkUri?.getQueryParameter("idcamp") ?: remoteTrackingData.priceAlertIdCamp ?: ""}"
            }
            """.trimIndent()

        // newZalmebexUser is written as 1 or 0. Without user settings, the first visit date is
        // today's local date in yyyy-MM-dd.
        collection.product = """
                {
                    "brand"             : "shopbrand",
                    "product"           : "${productType.code}",
                    "application"       : "app",
                    "appVersion"        : "6.0.33",
                    "locale"            : "${collection.sessionSettings.applicationLabel}",
                    "newZalmebexUser"     : ${if(collection.appSettings.isNewUser) 1 else 0},
                    "firstVisitDate"    : "${collection.appSettings.run {
                        if (hasUserSettings())
                            firstVisitDatePreference.getValue<String>(FlightAppSettings.delegatedProperties[9])
                        else SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                    }}",
                    "productVisitCount" : ${collection.appSettings.visitCount}
                }""".trimIndent()

        // The campaign id here repeats the campId rule for a URI but has no price-alert fallback,
        // so a visit without a URI carries 0. The timestamp is in epoch milliseconds, and the
        // source is Hotel only when migrateFromHotel is true, otherwise null.
        val visit = VisitEvent(
            uri?.toString(),
            collection.device.model,
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
            collection.appSettings.run {
                if(hasUserSettings()) userSettings.getSsoUserId() ?: "" else FlightAppSettings.createInstallId(true)
            },
            collection.appSettings.isNewUser,
            collection.appSettings.visitCount,
            "Hotel".takeIf { remoteTrackingData.migrateFromHotel == true },
            remoteTrackingData.deepLinkUri?.getQueryParameter("id_camp")?.toIntOrNull() ?: if (remoteTrackingData.deepLinkUri?.host?.startsWith("http") == true) 3253 else 0,
            remoteTrackingData.deepLinkUri?.getQueryParameter("pid") ?: "0",
            remoteTrackingData.deepLinkUri?.getQueryParameter("sk") ?: "",
            remoteTrackingData.deepLinkUri?.let { AppUtilsKt.getTopLevelDomain(it, "de") } ?: "de")

        // The visit is tracked before the location request, so it never waits on a fix.
        collection.tracker.track(ModuleBinding(visit, collection))

        // The callback is set before the request so a location result can be delivered: a fix is
        // geocoded and sent with the visit (CallbackDispatcher 23); without one the visit goes alone.
        locationService.callback = object : Lambda<Unit>(1), (Location?) -> Unit {
            override fun invoke(location: Location?) {
                // A new dispatcher is made for each callback, so each result goes out through its
                // own instance.
                val send = CallbackDispatcher(this@CampaignTracker, 23)
                // A null location goes straight to the dispatcher. A fix is reverse-geocoded in a
                // coroutine on the session scope, which passes its outcome to send.
                if (location == null) send.invoke(null)
                else sessionTracker.scope.launch { ReverseGeocodeTask(context, sessionTracker, location, send).invoke(this) }
            }
        }

        // The request runs on the main thread; without permission or provider it answers null at once.
        withContext(Dispatchers.Main) {
            locationService.requestLocation(context)
        }
    }
}
