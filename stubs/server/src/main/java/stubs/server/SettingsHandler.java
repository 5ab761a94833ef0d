// Local stand-in for the app's servers: discovery, which names this server for every service, and the app config.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.server.LocalServer.json;

/**
 * Discovery answers {"status":200,"data":{"<service>":{"name":..,"endpoint":..}}} with this
 * server's address for each service the app looks up by name; config answers {"appInit":{..}}.
 */
final class SettingsHandler {

    static final String DISCOVERY_PATH = "/discover/production";
    static final String CONFIG_PATH = "/assets/flug-app-1.0.0/config";
    static final String SEARCH_PATH = "/v1/flight/SearchRequest";

    /** Service name, then its path and query on this server. */
    static final String[][] SERVICES = {
            {"flightAirports", SEARCH_PATH + "?method=statAirports"},
            {"flightAppconfig", CONFIG_PATH},
            {"flightAppErrorReports", SEARCH_PATH + "?method=containerData"},
            {"flightAssets", "/assets/flug-app-1.0.0"},
            {"flightDeeplinks", "/apps/flight/SearchRequest?method=deepLink"},
            {"flightNearbyAirports", SEARCH_PATH + "?method=airports"},
            {"flightAlertRegistration", "/alertregistration"},
            {"flightPriceCheckHistory", "/pricehistory"},
            {"pricePrediction", "/priceprediction/routeWidgetService.php"},
            {"flightPricePreview", "/pricepreview/v2"},
            {"flightSearch", SEARCH_PATH},
            {"flightSuggester", "/v2/suggester/"},
            {"flightTinyIdResolver", SEARCH_PATH + "?method=tinyIdCheck"},
            {"flightTopRoutes", SEARCH_PATH + "?method=routes"},
            {"hotelCatalog", "/hotel/catalog/1.0.0"},
            {"hotelDestinationDetails", "/hotel/destination-detail/1.0.0"},
            {"hotelIndex", "/hotel/index/1.0.0"},
            {"hotelLinks", "/hotel/links/1.0.0"},
            {"hotelResolution", "/hotel/term-resolution/1.0.0"},
            {"hotelWidgets", "/hotel/widgets/1.0.0"},
            {"zalmebexAccount", "/iam/account"},
            {"zalmebexAuth", "/iam/auth"},
            {"zalmebexValidation", "/iam/validation"},
            {"zalmebexUserdetails", "/iam/userdetails"},
            {"reiseAnalytics", "/ras/visit"},
            {"reiseBpm", "/reise/bpm"},
            {"reiseExchangeRate", "/exchange-rate/1.0.0"},
            {"reiseIataConversion", "/hotel/iata/app-1.0.0"},
            {"reiseOrder", "/reise/orderservice/v1.0.0"},
            {"reiseReporting", "/reporting/publish/1.0.0"},
            {"reiseUser", "/reise/userservice"},
            {"flightAppDeals", "/v1/pririDex/1.1.0"},
            {"flightContentHeaderText", "/priceprediction/routeWidgetServiceText.php"},
            {"flightContentHeaderDiagram", "/priceprediction/routeWidgetServiceAllV2.php"},
            {"flightHandbagagge", "/priceprediction/handBaggageService.php"},
            {"reiseAnalyticsSFMCStat", "/ras/btoc/crm"},
            {"addUpBannerTemplate", "/static/ad_up_banner_template.html"},
    };

    private final LocalServer server;

    SettingsHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(DISCOVERY_PATH, null, this::discovery);
        server.route(CONFIG_PATH, null, this::config);
    }

    private Object discovery(LocalServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String[] service : SERVICES) {
            data.put(service[0], json("name", service[0], "endpoint", server.baseUrl() + service[1]));
        }
        return json("status", 200, "data", data);
    }

    /** The values are this server's settings: -Dstubs.calendarPricesEnabled, -Dstubs.affeEnabled (1 or 0) and -Dstubs.discoveryServiceCallInterval (ms). */
    private Object config(LocalServer.Request request) {
        Map<String, Object> appInit = new LinkedHashMap<>();
        appInit.put("calendarPricesEnabled", Integer.getInteger("stubs.calendarPricesEnabled", 1));
        appInit.put("affeEnabled", Integer.getInteger("stubs.affeEnabled", 1));
        appInit.put("discoveryServiceCallInterval", Long.getLong("stubs.discoveryServiceCallInterval", 3_600_000L));
        return json("appInit", appInit);
    }
}
