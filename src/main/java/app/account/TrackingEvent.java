/*
 * Collects fixed analytics events as shared constants for the account area, the notification and
 * settings screens and the search-region picker. Each constant passes a screen, a category, an
 * action and a value to AnalyticsTrackingEvent. Every constant here uses value 0.
 */
package app.account;

import app.events.AnalyticsTrackingEvent;

public final class TrackingEvent extends AnalyticsTrackingEvent {

    /**
     * These use screen My_Shopnest and category Climate_More_Info. Action strings are sent exactly
     * as written, so editing one changes the reported event, while renaming a constant does not.
     */
    public static final TrackingEvent CLIMATE_MORE_INFO_BACK = new TrackingEvent("My_Shopnest", "Climate_More_Info", "Back", 0);
    public static final TrackingEvent CLIMATE_MORE_INFO_CLICK = new TrackingEvent("My_Shopnest", "Climate_More_Info", "Click", 0);

    /**
     * Sign-up steps share category Sign_up and differ only in action.
     */
    public static final TrackingEvent SIGN_UP_ACCEPT_TERMS = new TrackingEvent("My_Shopnest", "Sign_up", "Accept_Terms", 0);
    public static final TrackingEvent SIGN_UP_INSERT_EMAIL = new TrackingEvent("My_Shopnest", "Sign_up", "Insert_Email", 0);
    public static final TrackingEvent SIGN_UP_INSERT_PASSWORD = new TrackingEvent("My_Shopnest", "Sign_up", "Insert_Passwort", 0);

    /**
     * Sign-in steps reuse the Insert_Email and Insert_Passwort actions from sign-up, so only
     * category Sign_in tells them apart.
     */
    public static final TrackingEvent SIGN_IN_INSERT_EMAIL = new TrackingEvent("My_Shopnest", "Sign_in", "Insert_Email", 0);
    public static final TrackingEvent SIGN_IN_INSERT_PASSWORD = new TrackingEvent("My_Shopnest", "Sign_in", "Insert_Passwort", 0);

    /**
     * Menu entries on the My_Shopnest screen, each action naming the clicked item after a Click_
     * prefix.
     */
    public static final TrackingEvent MENU_CLICK_SIGN_UP = new TrackingEvent("My_Shopnest", "Menu", "Click_Sign_up", 0);
    public static final TrackingEvent MENU_CLICK_SIGN_IN = new TrackingEvent("My_Shopnest", "Menu", "Click_Sign_in", 0);
    public static final TrackingEvent MENU_CLICK_NOTIFICATIONS = new TrackingEvent("My_Shopnest", "Menu", "Click_Notifications", 0);
    public static final TrackingEvent MENU_CLICK_OPTIONS_RATE = new TrackingEvent("My_Shopnest", "Menu", "Click_Options_Rate", 0);
    public static final TrackingEvent MENU_CLICK_SETTINGS = new TrackingEvent("My_Shopnest", "Menu", "Click_Settings", 0);
    public static final TrackingEvent MENU_CLICK_CLIMATE_INFO = new TrackingEvent("My_Shopnest", "Menu", "Click_Climate_Info", 0);
    public static final TrackingEvent MENU_CLICK_ITEM = new TrackingEvent("My_Shopnest", "Menu", "Click_Item", 0);
    public static final TrackingEvent MENU_CLICK_EMAIL_FORM = new TrackingEvent("My_Shopnest", "Menu", "Click_Email_Form", 0);

    /**
     * Notification events come as _on and _off action pairs for each notification kind, plus a
     * back click.
     */
    public static final TrackingEvent NOTIFICATIONS_CLICK_BACK = new TrackingEvent("My_Shopnest", "Notifications", "Click_Back", 0);
    public static final TrackingEvent NOTIFICATIONS_DEALS_OFFERS_OFF = new TrackingEvent("My_Shopnest", "Notifications", "Deals_Offers_off", 0);
    public static final TrackingEvent NOTIFICATIONS_DEALS_OFFERS_ON = new TrackingEvent("My_Shopnest", "Notifications", "Deals_Offers_on", 0);
    public static final TrackingEvent NOTIFICATIONS_PRICE_DROPS_OFF = new TrackingEvent("My_Shopnest", "Notifications", "Price_Drops_off", 0);
    public static final TrackingEvent NOTIFICATIONS_PRICE_DROPS_ON = new TrackingEvent("My_Shopnest", "Notifications", "Price_Drops_on", 0);

    /**
     * SETTINGS_OPTIONS_SEARCH_REGION sends as its action the same string that RegionSettingsEvent
     * and the REGION constants below carry as their category.
     */
    public static final TrackingEvent SETTINGS_CLICK_BACK = new TrackingEvent("My_Shopnest", "Settings", "Click_Back", 0);
    public static final TrackingEvent SETTINGS_CONTACT = new TrackingEvent("My_Shopnest", "Settings", "Contact", 0);
    public static final TrackingEvent SETTINGS_DELETE_SEARCH_HISTORY = new TrackingEvent("My_Shopnest", "Settings", "Delete_SearchHistory", 0);
    public static final TrackingEvent SETTINGS_LEGAL = new TrackingEvent("My_Shopnest", "Settings", "Legal", 0);
    public static final TrackingEvent SETTINGS_LICENSES = new TrackingEvent("My_Shopnest", "Settings", "Licenses", 0);
    public static final TrackingEvent SETTINGS_OPTIONS_SEARCH_REGION = new TrackingEvent("My_Shopnest", "Settings", "Options_search_region", 0);

    /**
     * These use screen Settings rather than My_Shopnest, matching RegionSettingsEvent.
     * REGION_CLICK_CANCEL puts Click_Cancel in the action slot where the others put a region code.
     */
    public static final TrackingEvent REGION_AT = new TrackingEvent("Settings", "Options_search_region", "at", 0);
    public static final TrackingEvent REGION_CLICK_CANCEL = new TrackingEvent("Settings", "Options_search_region", "Click_Cancel", 0);
    public static final TrackingEvent REGION_DE = new TrackingEvent("Settings", "Options_search_region", "de", 0);
    public static final TrackingEvent REGION_ES = new TrackingEvent("Settings", "Options_search_region", "es", 0);
    public static final TrackingEvent REGION_FI = new TrackingEvent("Settings", "Options_search_region", "fi", 0);
    public static final TrackingEvent REGION_FR = new TrackingEvent("Settings", "Options_search_region", "fr", 0);
    public static final TrackingEvent REGION_UK = new TrackingEvent("Settings", "Options_search_region", "uk", 0);

    /**
     * Public, so callers can build events beyond these constants with the same four-part shape.
     */
    public TrackingEvent(String screen, String category, String action, int value) {
        super(screen, category, action, value);
    }
}
