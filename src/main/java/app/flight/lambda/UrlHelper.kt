package app.flight.lambda

import app.analytics2.DeviceInfo
import app.consent.ConsentRequestHandler
import app.locale.LocaleHelper
import app.startup.AppInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The service endpoints under the names the services use. Each one is the FlightSettings entry
 * at the given position of FlightSettings.delegatedProperties: DiscoveryService stores what it
 * discovers here, and the request factories read the discovery and config URLs from here.
 */
class UrlHelper {
    lateinit var flightSettings: FlightSettings
    lateinit var appInfo: AppInfo
    lateinit var deviceInfo: DeviceInfo

    @JvmField
    val discoveryUrl: Lazy<String> = lazy { flightSettings.discoveryUrl }

    @JvmField
    val configUrl: Lazy<String> = lazy { flightAppconfigEndpoint }

    /** SSOConnector's three service URLs (auth facade, account, validation), as ServiceFactory reads them. */
    @JvmField
    val authUrl: Lazy<String> = lazy { zalmebexAuthEndpoint }

    @JvmField
    val clientId: Lazy<String> = lazy { zalmebexAccountEndpoint }

    @JvmField
    val clientSecret: Lazy<String> = lazy { zalmebexValidationEndpoint }

    /** The SSO's forgotten-password page (the older login's ForgotPasswordDialogFragment opens the same page). */
    @JvmField
    val ssoUrls: String = "https://secure.shop-portal.example/security-sso/pw_forgotten/edit_mail.do?noLinks"

    /** SSOUserServiceManager's user details URL. */
    @JvmField
    val ssoUrl: Lazy<String> = lazy { zalmebexUserdetailsEndpoint }

    /** The settings the endpoints are stored in (FlightActionLambda reads flightAlertRegistration). */
    fun settings(): FlightSettings = flightSettings

    /** The app's locale settings: the same FlightSettings, read for getCountryCode(). */
    fun getLocale(): FlightSettings = flightSettings

    /** The page that settings' privacy-settings button opens (SettingsClickListener kind 3): no endpoint or region entry
     *  names one per site, so the general privacy page, the one the privacy button falls back to. */
    fun resolveUrl(localeManager: LocaleHelper): String = "https://flights.pricecompare-com.example/AGB/#datenschutz"

    var flightAirportsSearchEndpoint by endpoint(0) { it.flightAirports }
    var flightAppconfigEndpoint by endpoint(1) { it.flightAppconfig }
    var flightErrorEndpoint by endpoint(2) { it.flightAppErrorReports }
    var flightAssetsEndpoint by endpoint(3) { it.flightAssets }
    var flightDeeplinksEndpoint by endpoint(4) { it.flightDeeplinks }
    var airportsAutodetectEndpoint by endpoint(5) { it.flightNearbyAirports }
    var flightAlertRegistrationEndpoint by endpoint(6) { it.flightAlertRegistration }
    var flightPriceCheckHistorySearchEndpoint by endpoint(7) { it.flightPriceCheckHistory }
    var flightPricePredictionSearchEndpoint by endpoint(8) { it.pricePrediction }
    var flightPricePreviewSearchEndpoint by endpoint(9) { it.flightPricePreview }
    var flightSearchEndpoint by endpoint(10) { it.flightSearch }
    var flightSuggester by endpoint(11) { it.flightSuggester }
    var flightTinyIdResolverEndpoint by endpoint(12) { it.flightTinyIdResolver }
    var zalmebexAccountEndpoint by endpoint(19) { it.zalmebexAccount }
    var zalmebexAuthEndpoint by endpoint(20) { it.zalmebexAuth }
    var zalmebexValidationEndpoint by endpoint(21) { it.zalmebexValidation }
    var zalmebexUserdetailsEndpoint by endpoint(22) { it.zalmebexUserDetails }
    var reiseAnalyticsEndpoint by endpoint(23) { it.reiseAnalytics }
    var reiseBpmEndpoint by endpoint(24) { it.reiseBpm }
    var reiseExchangeRateEndpoint by endpoint(25) { it.reiseExchangeRate }
    var reiseIataConversionEndpoint by endpoint(26) { it.reiseIataConversion }
    var reiseOrderEndpoint by endpoint(27) { it.reiseOrder }
    var reiseReportingEndpoint by endpoint(28) { it.reiseReporting }
    var reiseUserEndpoint by endpoint(29) { it.reiseUser }
    var appDefaultDeals by endpoint(30) { it.flightAppDeals }
    var contentHeaderTextEndpoint by endpoint(31) { it.flightContentHeaderText }
    var contentHeaderDiagramEndpoint by endpoint(32) { it.flightContentHeaderDiagram }
    var handluggageContentEndpoint by endpoint(33) { it.flightHandbagage }
    var analyticsSFMCStatEndpoint by endpoint(34) { it.reiseAnalyticsSFMCStat }
    var addUpBannerTemplateEndpoint by endpoint(35) { it.addUpBannerTemplate }

    private fun endpoint(index: Int, holder: (FlightSettings) -> ConsentRequestHandler) =
        object : ReadWriteProperty<UrlHelper, String> {
            override fun getValue(thisRef: UrlHelper, property: KProperty<*>): String =
                holder(flightSettings).getValue(FlightSettings.delegatedProperties[index])

            override fun setValue(thisRef: UrlHelper, property: KProperty<*>, value: String) =
                holder(flightSettings).setValue(value, FlightSettings.delegatedProperties[index])
        }
}
