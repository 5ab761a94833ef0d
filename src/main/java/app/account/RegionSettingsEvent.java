/*
 * Holds fixed analytics events for choosing a search region in settings, with one shared instance
 * per region code.
 */
package app.account;

import app.events.AnalyticsTrackingEvent;

public final class RegionSettingsEvent extends AnalyticsTrackingEvent {

    /**
     * All six share screen Settings, category Options_search_region and value 0, and differ only
     * in the region code sent as the action. The at, de, es, fi, fr and uk codes live in
     * TrackingEvent instead.
     */
    public static final RegionSettingsEvent REGION_IN = new RegionSettingsEvent("Settings", "Options_search_region", "in", 0);
    public static final RegionSettingsEvent REGION_IT = new RegionSettingsEvent("Settings", "Options_search_region", "it", 0);
    public static final RegionSettingsEvent REGION_NL = new RegionSettingsEvent("Settings", "Options_search_region", "nl", 0);
    public static final RegionSettingsEvent REGION_PL = new RegionSettingsEvent("Settings", "Options_search_region", "pl", 0);
    public static final RegionSettingsEvent REGION_PT = new RegionSettingsEvent("Settings", "Options_search_region", "pt", 0);
    public static final RegionSettingsEvent REGION_COM = new RegionSettingsEvent("Settings", "Options_search_region", "com", 0);

    public RegionSettingsEvent(String screenName, String eventCategory, String eventAction, int value) {
        super(screenName, eventCategory, eventAction, value);
    }
}
