package app.startup

import android.content.Context
import app.consent.ConsentRequestHandler
import app.locale.LocaleHelper
import app.locale.LocaleProviders
import app.util2.AppUtils
import de.zalmebex.android.reise.models.Site
import de.zalmebex.android.flight.app.FlightApplication
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reflection.PropertyReferences
import java.util.UUID

/**
 * The app-wide settings that FlightSettings extends with its service URLs and flags. Holds the
 * application, its locale helper and the user's secure settings; its own values live in the
 * "flight_app_settings" store, each under the name of its entry in delegatedProperties.
 */
open class FlightAppSettings(
    @JvmField val application: FlightApplication,
    @JvmField val localeHelper: LocaleHelper,
    @JvmField val userSettings: UserSettings,
) {
    @JvmField
    val context: Context = application

    /** When the app was first installed, or null when the package manager can't tell. */
    @JvmField
    var installTimeMillis: Long? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        null
    }

    /** Turns sign-in off (SsoLoginViewModel.isSignInAvailable); nothing sets it, so sign-in stays on. */
    @JvmField
    var signInDisabled: Boolean = false

    // The consent switches (EventTask's consent handling sets them), off until consent is given.
    @JvmField val analyticsConsent = ConsentRequestHandler(context, STORE) { false }
    @JvmField val adjustConsent = ConsentRequestHandler(context, STORE) { false }
    @JvmField val vendorConsent = ConsentRequestHandler(context, STORE) { false }
    @JvmField val trackingConsent = ConsentRequestHandler(context, STORE) { false }

    /** Whether the sign-in warning dialog is shown; its "don't show again" box clears it. */
    @JvmField val warningPreference = ConsentRequestHandler(context, STORE) { true }

    /** The app region picked below API 33, e.g. "de-AT" (LocaleOverride reads the same entry). */
    @JvmField val sitePreference = ConsentRequestHandler(context, STORE, LocaleProviders.localeInstance)

    /** The currency picked in the region dialog; none until one is picked. */
    @JvmField val currencyPreference = ConsentRequestHandler(context, STORE) { "" }

    /** The install id: the one in the INSTALLATION file, else a new one. */
    @JvmField val installIdPreference = ConsentRequestHandler(context, STORE, InstallInfo(this, 1))

    @JvmField val visitCountPreference = ConsentRequestHandler(context, STORE) { 0 }

    /** The first visit's date, yyyy-MM-dd; the install date until a visit stores one. */
    @JvmField val firstVisitDatePreference = ConsentRequestHandler(context, STORE, InstallInfo(this, 0))

    /** Whether a user is signed in, so that the user's own ids may be sent. */
    fun hasUserSettings(): Boolean = !userSettings.isAnonymousUser()

    fun isAdjustEnabled(): Boolean = adjustConsent.getValue<Boolean>(delegatedProperties[1])

    fun installId(): String = installIdPreference.getValue<String>(delegatedProperties[7])

    val visitCount: Int
        get() = visitCountPreference.getValue<Int>(delegatedProperties[8])

    /** A user on the first visit. */
    val isNewUser: Boolean
        get() = visitCount <= 1

    /** The currency picked by the user, or null when none was picked. */
    fun getCurrencyOverride(): String? =
        currencyPreference.getValue<String>(delegatedProperties[6]).takeIf { it.isNotEmpty() }

    /**
     * The site of the app's region, e.g. "at" for the resolved app locale de-AT (below API 33 the stored region sets
     * it): the key of the regions in searchRegions/SearchRegions.json and of their "country_<site>" names.
     */
    fun getSite(): String = Site.valueOf(LocaleHelper.resolveLocale(context)).domain()

    /** The region whose settings apply (matched case-insensitively against the regions' sites). */
    fun getRegionCode(): String = getSite()

    /** The language tag that requests carry, e.g. "de-AT". */
    fun getLanguageTag(): String = LocaleHelper.resolveLocale(context).toLanguageTag()

    /**
     * The flight database's key: the app's locale, e.g. "de_AT", so each region keeps its own
     * database file (AppDatabaseProvider names it "flight_de_at.sqlite"), as the older flight_<locale>.db.
     */
    fun getDatabaseKey(): String = LocaleHelper.resolveLocale(context).toString()

    /** The country of the app's region, e.g. "AT". */
    fun getCountryCode(): String = LocaleHelper.resolveLocale(context).country

    /** The app's version name, as the package manager has it. */
    val versionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The app's version code. */
    val buildNumber: Long
        get() = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0))

    /** The contact button sends a report mail with device and version details (SettingsClickListener2) when set; else it writes to the region's contact address. */
    @JvmField var reportEnabled = false

    /** The version name and code that the report mail quotes. */
    @JvmField val appVersionName: String = versionName
    @JvmField val appVersionCode: Int = buildNumber.toInt()

    /** The HTTP user agent of this device. */
    fun userAgent(): String = System.getProperty("http.agent") ?: ""

    /** The device's id towards the tracking services: the install id. */
    suspend fun loadDeviceId(): String = withContext(Dispatchers.IO) { installId() }

    /** The advertising id, or null when ad tracking is limited or the lookup fails. */
    suspend fun fetchToken(): String? {
        val ref = Ref.ObjectRef<String?>()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, AdvertisingIdCoroutine(this, ref, null) as suspend CoroutineScope.() -> Any?)
        return ref.element
    }

    /** The marketing service's profile id: the user's contact key, made and stored once. */
    suspend fun loadMarketingId(): String = withContext(Dispatchers.IO) {
        userSettings.getContactKey2() ?: UUID.randomUUID().toString().also {
            userSettings.contactKey.setValue(it, UserSettings.properties[12])
        }
    }

    /** Whether the settings run in a restricted context (Context.isRestricted). */
    fun isRestricted(): Boolean = context.isRestricted

    /** The mode the settings are stored in: private to the app. */
    fun getMode(): Int = Context.MODE_PRIVATE

    /** Whether these settings may be used; always, unless a subclass says otherwise. */
    open fun isAvailable(): Boolean = true

    companion object {
        private const val STORE = "flight_app_settings"

        /** The keys of the values above, by position: callers index this array. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = kotlin.jvm.internal.ReflectionFactory().let { factory ->
            arrayOf(
                PropertyReferences.create(FlightAppSettings::class.java, "analyticsConsent", "getAnalyticsConsent()Z", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "adjustConsent", "getAdjustConsent()Z", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "vendorConsent", "getVendorConsent()Z", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "trackingConsent", "getTrackingConsent()Z", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "showSignInWarning", "getShowSignInWarning()Z", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "preTiramisuSelectedAppRegion", "getPreTiramisuSelectedAppRegion()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "currency", "getCurrency()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "installId", "getInstallId()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "visitCount", "getVisitCount()I", factory),
                PropertyReferences.create(FlightAppSettings::class.java, "firstVisitDate", "getFirstVisitDate()Ljava/lang/String;", factory),
            )
        }

        /** A new random id; hashed gives its MD5 hex form instead of the plain UUID. */
        @JvmStatic
        fun createInstallId(hashed: Boolean): String =
            UUID.randomUUID().toString().let { if (hashed) AppUtils.md5Hex(it) else it }
    }
}
