/*
 * Kotlin no-argument function that supplies one string default from a shared settings map: the
 * index fixed at construction chooses which key invoke reads, and a missing key or null value
 * yields "" instead. FlightSettings builds one instance per map-backed setting, all sharing the
 * same map, so the lookup happens when invoke runs rather than when the instance is made.
 */
package app.flight.lambda;

import java.util.LinkedHashMap;

public final class SettingStringSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selectors 0 to 28 have explicit cases; 29 and every other value, negative ones included,
     * land on the default branch and read "reiseUser".
     */
    public final int index;
    /**
     * The map is held by reference, not copied, so entries added or changed after construction are
     * seen by later invokes; it is a raw type, so values are cast on read.
     */
    public final LinkedHashMap settings;

    public SettingStringSupplier(LinkedHashMap settings, int index) {
        // super(0) gives the Kotlin Lambda base an arity of zero, as Function0 requires.
        super(0);
        this.index = index;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Each case follows the same pattern: get, cast to String, then replace null with "".
        // Example: index 13 with "flightSearch" mapped to "abc" returns "abc", and with no such
        // key it returns "".
        switch (index) {
            case 0:
                // The cast throws ClassCastException if the map holds a non-String under this key,
                // and the same holds for every case.
                String value0 = (String) this.settings.get("addUpBannerTemplate");
                // LinkedHashMap.get returns null both for an absent key and for a key mapped to
                // null, so both become "".
                return value0 == null ? "" : value0;
            case 1:
                String value1 = (String) this.settings.get("flightContentHeaderDiagram");
                return value1 == null ? "" : value1;
            case 2:
                String value2 = (String) this.settings.get("flightContentHeaderText");
                return value2 == null ? "" : value2;
            case 3:
                String value3 = (String) this.settings.get("flightAirports");
                return value3 == null ? "" : value3;
            case 4:
                String value4 = (String) this.settings.get("flightAlertRegistration");
                return value4 == null ? "" : value4;
            case 5:
                String value5 = (String) this.settings.get("flightAppErrorReports");
                return value5 == null ? "" : value5;
            case 6:
                String value6 = (String) this.settings.get("flightAppconfig");
                return value6 == null ? "" : value6;
            case 7:
                String value7 = (String) this.settings.get("flightAssets");
                return value7 == null ? "" : value7;
            case 8:
                String value8 = (String) this.settings.get("flightAppDeals");
                return value8 == null ? "" : value8;
            case 9:
                String value9 = (String) this.settings.get("flightDeeplinks");
                return value9 == null ? "" : value9;
            case 10:
                String value10 = (String) this.settings.get("flightNearbyAirports");
                return value10 == null ? "" : value10;
            case 11:
                String value11 = (String) this.settings.get("flightPriceCheckHistory");
                return value11 == null ? "" : value11;
            case 12:
                String value12 = (String) this.settings.get("flightPricePreview");
                return value12 == null ? "" : value12;
            case 13:
                String value13 = (String) this.settings.get("flightSearch");
                return value13 == null ? "" : value13;
            case 14:
                String value14 = (String) this.settings.get("flightSuggester");
                return value14 == null ? "" : value14;
            case 15:
                String value15 = (String) this.settings.get("flightTinyIdResolver");
                return value15 == null ? "" : value15;
            case 16:
                String value16 = (String) this.settings.get("flightHandbagagge");
                return value16 == null ? "" : value16;
            case 17:
                String value17 = (String) this.settings.get("zalmebexAccount");
                return value17 == null ? "" : value17;
            case 18:
                String value18 = (String) this.settings.get("zalmebexAuth");
                return value18 == null ? "" : value18;
            case 19:
                String value19 = (String) this.settings.get("zalmebexUserdetails");
                return value19 == null ? "" : value19;
            case 20:
                String value20 = (String) this.settings.get("zalmebexValidation");
                return value20 == null ? "" : value20;
            case 21:
                // Indices do not follow the FlightSettings field order; pricePrediction is 21
                // here, though it is built between flightPriceCheckHistory (11) and
                // flightPricePreview (12).
                String value21 = (String) this.settings.get("pricePrediction");
                return value21 == null ? "" : value21;
            case 22:
                String value22 = (String) this.settings.get("reiseAnalytics");
                return value22 == null ? "" : value22;
            case 23:
                String value23 = (String) this.settings.get("reiseAnalyticsSFMCStat");
                return value23 == null ? "" : value23;
            case 24:
                String value24 = (String) this.settings.get("reiseBpm");
                return value24 == null ? "" : value24;
            case 25:
                String value25 = (String) this.settings.get("reiseExchangeRate");
                return value25 == null ? "" : value25;
            case 26:
                String value26 = (String) this.settings.get("reiseIataConversion");
                return value26 == null ? "" : value26;
            case 27:
                String value27 = (String) this.settings.get("reiseOrder");
                return value27 == null ? "" : value27;
            case 28:
                String value28 = (String) this.settings.get("reiseReporting");
                return value28 == null ? "" : value28;
            default:
                // Example: index 29 from the reiseUser handler, or an out-of-range 40, both read
                // "reiseUser".
                String value29 = (String) this.settings.get("reiseUser");
                return value29 == null ? "" : value29;
        }
    }
}
