/*
 * Holds the app's settings as one ConsentRequestHandler per entry; every handler is opened on the
 * "flight_app_settings" store with a supplier for its default. Most string entries take their
 * default from a LinkedHashMap passed to the constructor, each through a SettingStringSupplier
 * that reads one key, while flags, counters, timestamps and the tracked set use shared
 * DefaultValueSupplier constants. A static table of Kotlin property references is passed to a
 * handler's getValue to name the property being read, as getNotificationOpenCount does.
 * getDiscoveryUrl reads the same store directly through SharedPreferences, and isAvailable
 * overrides the parent's check with a restriction, mode and installed-package test.
 */
package app.flight.lambda;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;

import android.content.Context;
import android.content.pm.PackageManager;

import app.consent.ConsentRequestHandler;
import app.locale.LocaleHelper;
import reflection.PropertyReferences;
import app.startup.FlightAppSettings;
import app.startup.UserSettings;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.LinkedHashMap;

import kotlin.reflect.KProperty;

public final class FlightSettings extends FlightAppSettings {

    /**
     * Kotlin property references indexed by position, built once when the class loads;
     * getNotificationOpenCount reads slot 41, so adding or removing an entry before that slot
     * changes which reference it passes unless that index is updated too.
     */
    public static final KProperty[] delegatedProperties;

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(FlightSettings.class, "flightAirports", "getFlightAirports()Ljava/lang/String;", 0);
        // One factory serves the whole table: the first and the campaignId entries go through
        // factory.mutableProperty1 directly, and the rest go through PropertyReferences.create
        // with this same factory.
        ReflectionFactory factory = new ReflectionFactory();
        // Example of position counting: flightAirports is 0, the six hotel entries fill 13 to 18,
        // calendarPricesEnabled is 36, notificationOpenCount is 41, and onboardingDisplayed is
        // last at 47.
        delegatedProperties = new KProperty[]{
                factory.mutableProperty1(reference),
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
                factory.mutableProperty1(new MutablePropertyReference1Impl(FlightSettings.class, "campaignId", "getCampaignId()Ljava/lang/String;", 0)),
                PropertyReferences.create(FlightSettings.class, "notificationOpenCount", "getNotificationOpenCount()I", factory),
                PropertyReferences.create(FlightSettings.class, "notificationLastOpened", "getNotificationLastOpened()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "infoConfirmed", "getInfoConfirmed()J", factory),
                PropertyReferences.create(FlightSettings.class, "infoTracked", "getInfoTracked()Ljava/util/Set;", factory),
                PropertyReferences.create(FlightSettings.class, "firebasePushToken", "getFirebasePushToken()Ljava/lang/String;", factory),
                PropertyReferences.create(FlightSettings.class, "calendarSnackBarShouldShow", "getCalendarSnackBarShouldShow()Z", factory),
                PropertyReferences.create(FlightSettings.class, "onboardingDisplayed", "getOnboardingDisplayed()Z", factory)
        };
    }

    /**
     * The discovery service's URL: the "discoveryUrl" entry of the "flight_app_settings" store,
     * or the built-in address while none is stored.
     */
    public final String getDiscoveryUrl() {
        // MODE_PRIVATE keeps the store private to this app, and a non-String value stored under
        // "discoveryUrl" makes getString throw ClassCastException. The same store name is handed
        // to every handler built in the constructor.
        return this.context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE)
                .getString("discoveryUrl", "https://api.travel.example/discover/production");
    }

    /**
     * All handler fields are final and set once in the constructor, each with the application, the
     * store name and a default supplier.
     */
    public final ConsentRequestHandler flightAirports;

    public final ConsentRequestHandler flightAppconfig;

    public final ConsentRequestHandler flightAppErrorReports;

    public final ConsentRequestHandler flightAssets;

    public final ConsentRequestHandler flightDeeplinks;

    public final ConsentRequestHandler flightNearbyAirports;

    public final ConsentRequestHandler flightAlertRegistration;

    public final ConsentRequestHandler flightPriceCheckHistory;

    public final ConsentRequestHandler pricePrediction;

    public final ConsentRequestHandler flightPricePreview;

    public final ConsentRequestHandler flightSearch;

    public final ConsentRequestHandler flightSuggester;

    public final ConsentRequestHandler flightTinyIdResolver;

    public final ConsentRequestHandler zalmebexAccount;

    public final ConsentRequestHandler zalmebexAuth;

    public final ConsentRequestHandler zalmebexValidation;

    public final ConsentRequestHandler zalmebexUserDetails;

    public final ConsentRequestHandler reiseAnalytics;

    public final ConsentRequestHandler reiseBpm;

    public final ConsentRequestHandler reiseExchangeRate;

    public final ConsentRequestHandler reiseIataConversion;

    public final ConsentRequestHandler reiseOrder;

    public final ConsentRequestHandler reiseReporting;

    public final ConsentRequestHandler reiseUser;

    /**
     * Its default comes from the "flightAppDeals" map key through supplier index 8.
     */
    public final ConsentRequestHandler flightAppDeals;

    public final ConsentRequestHandler flightContentHeaderText;

    public final ConsentRequestHandler flightContentHeaderDiagram;

    public final ConsentRequestHandler flightHandbagage;

    public final ConsentRequestHandler reiseAnalyticsSFMCStat;

    public final ConsentRequestHandler addUpBannerTemplate;

    public final ConsentRequestHandler calendarPricesEnabled;

    public final ConsentRequestHandler affeEnabled;

    public final ConsentRequestHandler discoveryServiceCallInterval;

    public final ConsentRequestHandler lastDiscoveryUpdate;

    public final ConsentRequestHandler campaignId;

    /**
     * Its default is an Integer 0 (DefaultValueSupplier index 9), and getNotificationOpenCount
     * unboxes it through Number.
     */
    public final ConsentRequestHandler notificationOpenCount;

    public final ConsentRequestHandler notificationLastOpened;

    public final ConsentRequestHandler infoConfirmed;

    public final ConsentRequestHandler infoTracked;

    public final ConsentRequestHandler firebasePushToken;

    public final ConsentRequestHandler calendarSnackBarShouldShow;

    public final ConsentRequestHandler onboardingDisplayed;

    /**
     * Every handler is created here in the order shown. settings is only captured by the
     * SettingStringSupplier instances, so its keys are looked up each time a supplier is invoked,
     * not during construction.
     */
    public FlightSettings(FlightApplication application, UserSettings userSettings, LocaleHelper localeHelper, LinkedHashMap settings) {
        // The parent takes localeHelper before userSettings, the reverse of this constructor's
        // parameter order.
        super(application, localeHelper, userSettings);
        // Index 3 makes the supplier read the key "flightAirports"; a missing key gives "" as the
        // default.
        this.flightAirports = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 3));
        this.flightAppconfig = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 6));
        this.flightAppErrorReports = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 5));
        this.flightAssets = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 7));
        this.flightDeeplinks = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 9));
        this.flightNearbyAirports = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 10));
        this.flightAlertRegistration = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 4));
        this.flightPriceCheckHistory = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 11));
        // pricePrediction uses index 21, out of sequence with its neighbours; only the index
        // selects the key, so it must match the switch in SettingStringSupplier.
        this.pricePrediction = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 21));
        this.flightPricePreview = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 12));
        this.flightSearch = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 13));
        this.flightSuggester = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 14));
        this.flightTinyIdResolver = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 15));
        this.zalmebexAccount = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 17));
        this.zalmebexAuth = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 18));
        this.zalmebexValidation = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 20));
        this.zalmebexUserDetails = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 19));
        this.reiseAnalytics = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 22));
        this.reiseBpm = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 24));
        this.reiseExchangeRate = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 25));
        this.reiseIataConversion = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 26));
        this.reiseOrder = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 27));
        this.reiseReporting = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 28));
        // reiseUser's index 29 is handled by the supplier's default branch, which reads the
        // "reiseUser" key.
        this.reiseUser = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 29));
        this.flightAppDeals = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 8));
        this.flightContentHeaderText = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 2));
        this.flightContentHeaderDiagram = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 1));
        this.flightHandbagage = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 16));
        this.reiseAnalyticsSFMCStat = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 23));
        // Index 0 reads "addUpBannerTemplate"; this is the last of the map-backed handlers.
        this.addUpBannerTemplate = new ConsentRequestHandler(application, "flight_app_settings", new SettingStringSupplier(settings, 0));
        // From here on the defaults are constants, not map lookups: calendarPricesEnabled,
        // affeEnabled and calendarSnackBarShouldShow default to true, onboardingDisplayed to
        // false, counters and timestamps to zero, campaignId, firebasePushToken and
        // notificationLastOpened to the empty string, infoTracked to an empty set.
        this.calendarPricesEnabled = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultTrueB);
        // affeEnabled and calendarPricesEnabled use different TRUE constants (A and B); both
        // return Boolean.TRUE, so which one is passed does not change the value.
        this.affeEnabled = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultTrueA);
        // discoveryServiceCallInterval and lastDiscoveryUpdate default to a boxed Long 0 (indices
        // 3 and 7), matching their J getter signatures in delegatedProperties.
        this.discoveryServiceCallInterval = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultZeroLongA);
        this.lastDiscoveryUpdate = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultZeroLongC);
        this.notificationOpenCount = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultZeroIntA);
        this.notificationLastOpened = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultEmptyStringB);
        // campaignId shares defaultEmptyStringB with notificationLastOpened, so both get the same
        // "" default from one instance.
        this.campaignId = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultEmptyStringB);
        this.infoConfirmed = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultZeroLongB);
        // defaultEmptySet builds a new LinkedHashSet on every invoke, so no two defaults are the
        // same object.
        this.infoTracked = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultEmptySet);
        this.firebasePushToken = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultEmptyStringA);
        this.calendarSnackBarShouldShow = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultTrueC);
        // onboardingDisplayed is the only handler here defaulting to Boolean.FALSE.
        this.onboardingDisplayed = new ConsentRequestHandler(application, "flight_app_settings", DefaultValueSupplier.defaultFalse);
    }

    public final int getNotificationOpenCount() {
        // Slot 41 is the notificationOpenCount reference; counting from flightAirports at 0, it
        // follows campaignId at 40.
        KProperty property = delegatedProperties[41];
        // Casting to Number rather than Integer accepts any boxed numeric value; intValue then
        // truncates, so a Long beyond int range would wrap.
        return ((Number) this.notificationOpenCount.getValue(property)).intValue();
    }

    /**
     * Returns true whenever isRestricted() is false; when restricted, it returns true only if
     * getMode() is 0 and neither package lookup succeeds. Examples: restricted with mode 1 gives
     * false, and restricted with mode 0 and both packages absent gives true.
     */
    @Override
    public final boolean isAvailable() {
        Context context = this.context;
        if (isRestricted()) {
            if (getMode() == 0) {
                // Only available when neither of the two related apps is installed
                try {
                    // Flags 0 asks for no extra package details; only whether the call throws
                    // matters, and the returned PackageInfo is discarded.
                    context.getPackageManager().getPackageInfo("de.zalmebex.android", 0);
                    return false;
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    try {
                        context.getPackageManager().getPackageInfo("de.zalmebex.android.hotel", 0);
                        // Either package being found is enough to return false; the second is
                        // checked only when the first is absent.
                        return false;
                    } catch (PackageManager.NameNotFoundException hotelNotInstalled) {
                        // Both lookups threw, so neither package was found.
                        return true;
                    }
                }
            }
            // The app is restricted with a mode other than 0, so it is unavailable without any
            // package check.
            return false;
        }
        return true;
    }
}
