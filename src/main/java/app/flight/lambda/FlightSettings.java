package app.flight.lambda;

import Q6.n_2;
import Q6.x_2;
import Q6.y_2;

import android.content.Context;
import android.content.pm.PackageManager;

import app.consent.BottomSheetHolder;
import app.locale.LocaleHelper;
import reflection.PropertyReferences;
import app.startup.FlightAppSettings;
import app.startup.UserSettings;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.LinkedHashMap;

import kotlin.reflect.KProperty;

/**
 * Typed settings backed by holders that all share the "flight_app_settings" name; string entries
 * take their defaults from the settings map via SettingStringSupplier, the others from
 * DefaultValueSupplier constants.
 */
public final class FlightSettings extends FlightAppSettings {

    /**
     * Property references used as keys when reading holders. Getters index this array by position,
     * so entries must keep their order; inserting or removing one shifts every later index and
     * makes getters read the wrong property.
     */
    public static final KProperty[] delegatedProperties;

    static {
        // The first entry and the campaignId entry are built through the factory directly; the
        // rest go through PropertyReferences.create with the same factory. Both paths yield a
        // KProperty for the named getter.
        n_2 reference = new n_2(FlightSettings.class, "flightAirports", "getFlightAirports()Ljava/lang/String;");
        y_2 factory = x_2.a;
        delegatedProperties = new KProperty[]{
                factory.e(reference),
                PropertyReferences.create(FlightSettings.class, "flightAppconfig", "getFlightAppconfig()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightAppErrorReports", "getFlightAppErrorReports()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightAssets", "getFlightAssets()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightDeeplinks", "getFlightDeeplinks()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightNearbyAirports", "getFlightNearbyAirports()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightAlertRegistration", "getFlightAlertRegistration()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightPriceCheckHistory", "getFlightPriceCheckHistory()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "pricePrediction", "getPricePrediction()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightPricePreview", "getFlightPricePreview()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightSearch", "getFlightSearch()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightSuggester", "getFlightSuggester()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "flightTinyIdResolver", "getFlightTinyIdResolver()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "hotelCatalog", "getHotelCatalog()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "hotelDestinationDetails", "getHotelDestinationDetails()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "hotelIndex", "getHotelIndex()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "hotelLinks", "getHotelLinks()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "hotelResolution", "getHotelResolution()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "hotelWidgets", "getHotelWidgets()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "zalmebexAccount", "getZalmebexAccount()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "zalmebexAuth", "getZalmebexAuth()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "zalmebexValidation", "getZalmebexValidation()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "zalmebexUserDetails", "getZalmebexUserDetails()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseAnalytics", "getReiseAnalytics()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseBpm", "getReiseBpm()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseExchangeRate", "getReiseExchangeRate()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseIataConversion", "getReiseIataConversion()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseOrder", "getReiseOrder()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseReporting", "getReiseReporting()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseUser", "getReiseUser()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "pririDex", "getPririDex()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "contentHeaderText", "getContentHeaderText()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "contentHeaderDiagram", "getContentHeaderDiagram()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "handLuggage", "getHandLuggage()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "reiseAnalyticsSFMC", "getReiseAnalyticsSFMC()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "addUpBanner", "getAddUpBanner()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "calendarPricesEnabled", "getCalendarPricesEnabled()Z", factory),
                PropertyReferences.create(FlightSettings.class, "affeEnabled", "getAffeEnabled()Z", factory),
                PropertyReferences.create(FlightSettings.class, "discoveryServiceCallInterval", "getDiscoveryServiceCallInterval()J", factory),
                PropertyReferences.create(FlightSettings.class, "lastDiscoveryUpdate", "getLastDiscoveryUpdate()J", factory),
                factory.e(new n_2(FlightSettings.class, "campaignId", "getCampaignId()Ljava/lang/String;")),
                PropertyReferences.create(FlightSettings.class, "notificationOpenCount", "getNotificationOpenCount()I", factory),
                PropertyReferences.create(FlightSettings.class, "notificationLastOpened", "getNotificationLastOpened()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "infoConfirmed", "getInfoConfirmed()J", factory),
                PropertyReferences.create(FlightSettings.class, "infoTracked", "getInfoTracked()Ljava/util/Set;", factory),
                PropertyReferences.create(FlightSettings.class, "firebasePushToken", "getFirebasePushToken()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "calendarSnackBarShouldShow", "getCalendarSnackBarShouldShow()Z", factory),
                PropertyReferences.create(FlightSettings.class, "onboardingDisplayed", "getOnboardingDisplayed()Z", factory)
        };
    }

    public final String discoveryUrl;

    public final BottomSheetHolder flightAirports;

    public final BottomSheetHolder flightAppconfig;

    public final BottomSheetHolder flightAppErrorReports;

    public final BottomSheetHolder flightAssets;

    public final BottomSheetHolder flightDeeplinks;

    public final BottomSheetHolder flightNearbyAirports;

    public final BottomSheetHolder flightAlertRegistration;

    public final BottomSheetHolder flightPriceCheckHistory;

    public final BottomSheetHolder pricePrediction;

    public final BottomSheetHolder flightPricePreview;

    public final BottomSheetHolder flightSearch;

    public final BottomSheetHolder flightSuggester;

    public final BottomSheetHolder flightTinyIdResolver;

    public final BottomSheetHolder zalmebexAccount;

    public final BottomSheetHolder zalmebexAuth;

    public final BottomSheetHolder zalmebexValidation;

    public final BottomSheetHolder zalmebexUserDetails;

    public final BottomSheetHolder reiseAnalytics;

    public final BottomSheetHolder reiseBpm;

    public final BottomSheetHolder reiseExchangeRate;

    public final BottomSheetHolder reiseIataConversion;

    public final BottomSheetHolder reiseOrder;

    public final BottomSheetHolder reiseReporting;

    public final BottomSheetHolder reiseUser;

    public final BottomSheetHolder flightAppDeals;

    public final BottomSheetHolder flightContentHeaderText;

    public final BottomSheetHolder flightContentHeaderDiagram;

    public final BottomSheetHolder flightHandbagage;

    public final BottomSheetHolder reiseAnalyticsSFMCStat;

    public final BottomSheetHolder addUpBannerTemplate;

    public final BottomSheetHolder calendarPricesEnabled;

    public final BottomSheetHolder affeEnabled;

    public final BottomSheetHolder discoveryServiceCallInterval;

    public final BottomSheetHolder lastDiscoveryUpdate;

    public final BottomSheetHolder campaignId;

    public final BottomSheetHolder notificationOpenCount;

    public final BottomSheetHolder infoConfirmed;

    public final BottomSheetHolder infoTracked;

    public final BottomSheetHolder firebasePushToken;

    public final BottomSheetHolder calendarSnackBarShouldShow;

    public final BottomSheetHolder onboardingDisplayed;

    /**
     * The settings map is passed to each SettingStringSupplier and read only when a default is
     * requested, not copied here.
     */
    public FlightSettings(FlightApplication application, UserSettings userSettings, LocaleHelper localeHelper, LinkedHashMap settings) {
        super(application, localeHelper, userSettings);
        // Fixed endpoint string; it is not read from the settings map.
        this.discoveryUrl = "https://api.travel.example/discover/production";
        // The second argument selects the key inside SettingStringSupplier, not the position in
        // delegatedProperties. For example, flightAirports uses supplier index 3 but sits at
        // position 0 of the array.
        this.flightAirports = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 3));
        this.flightAppconfig = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 6));
        this.flightAppErrorReports = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 5));
        this.flightAssets = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 7));
        this.flightDeeplinks = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 9));
        this.flightNearbyAirports = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 10));
        this.flightAlertRegistration = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 4));
        this.flightPriceCheckHistory = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 11));
        this.pricePrediction = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 21));
        this.flightPricePreview = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 12));
        this.flightSearch = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 13));
        this.flightSuggester = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 14));
        this.flightTinyIdResolver = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 15));
        this.zalmebexAccount = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 17));
        this.zalmebexAuth = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 18));
        this.zalmebexValidation = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 20));
        this.zalmebexUserDetails = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 19));
        this.reiseAnalytics = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 22));
        this.reiseBpm = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 24));
        this.reiseExchangeRate = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 25));
        this.reiseIataConversion = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 26));
        this.reiseOrder = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 27));
        this.reiseReporting = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 28));
        this.reiseUser = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 29));
        this.flightAppDeals = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 8));
        // Header text and header diagram use neighbouring indices 2 and 1; swapping them would
        // exchange the two defaults without any error.
        this.flightContentHeaderText = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 2));
        this.flightContentHeaderDiagram = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 1));
        this.flightHandbagage = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 16));
        this.reiseAnalyticsSFMCStat = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 23));
        this.addUpBannerTemplate = new BottomSheetHolder(application, "flight_app_settings", new SettingStringSupplier(settings, 0));
        // From here on the defaults are constants, not map lookups: calendarPricesEnabled,
        // affeEnabled and calendarSnackBarShouldShow default to true, onboardingDisplayed to
        // false, counters and timestamps to zero, campaignId and firebasePushToken to the empty
        // string, infoTracked to an empty set.
        this.calendarPricesEnabled = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultTrueB);
        this.affeEnabled = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultTrueA);
        this.discoveryServiceCallInterval = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultZeroLongA);
        this.lastDiscoveryUpdate = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultZeroLongC);
        this.notificationOpenCount = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultZeroIntA);
        this.campaignId = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultEmptyStringB);
        this.infoConfirmed = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultZeroLongB);
        this.infoTracked = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultEmptySet);
        this.firebasePushToken = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultEmptyStringA);
        this.calendarSnackBarShouldShow = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultTrueC);
        this.onboardingDisplayed = new BottomSheetHolder(application, "flight_app_settings", DefaultValueSupplier.defaultFalse);
    }

    /**
     * Returns 0 until a count is stored, because its holder's default is the Integer 0.
     */
    public final int getNotificationOpenCount() {
        // Position 41 is notificationOpenCount in delegatedProperties; it moves if entries before
        // it change.
        KProperty property = delegatedProperties[41];
        // Reading through Number accepts either Integer or Long from the holder; a value above the
        // int range is truncated by intValue.
        return ((Number) this.notificationOpenCount.getValue(property)).intValue();
    }

    /**
     * Unrestricted means always available. A restricted instance is available only in mode 0, and
     * only when neither of the two checked packages resolves.
     */
    @Override
    public final boolean isAvailable() {
        Context context = this.context;
        if (isRestricted()) {
            // Any mode other than 0 makes a restricted instance unavailable without any package
            // lookup.
            if (getMode() == 0) {
                // Only available when neither of the two related apps is installed
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // reaching the next line means it is installed. Flags 0 ask for no extra
                    // package details.
                    context.getPackageManager().getPackageInfo("de.zalmebex.android", 0);
                    return false;
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    try {
                        // Checked only after the first package is confirmed absent; either one
                        // being present returns false.
                        context.getPackageManager().getPackageInfo("de.zalmebex.android.hotel", 0);
                        return false;
                    } catch (PackageManager.NameNotFoundException hotelNotInstalled) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
