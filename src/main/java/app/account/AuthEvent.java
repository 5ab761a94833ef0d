/*
 * Builds named analytics events for sign-in, sign-up and legal-link actions. Each name goes to the
 * HotelFunctionDescriptor base, and AnalyticsParam entries are then appended to its parameter
 * list. Integer type codes become names through two private lookups, one for each int constructor.
 * Both lookups fall back to a default name for any code they do not list.
 */
package app.account;

import app.events.AnalyticsParam;
import app.events.HotelFunctionDescriptor;

public final class AuthEvent extends HotelFunctionDescriptor {

    public AuthEvent(String name) {
        super(name);
    }

    /**
     * Uses a fixed event name and copies the target's source field as the only parameter.
     */
    public AuthEvent(NavTarget appComponent2) {
        super("user_sign_up_why_shopnest");
        getParameters().add(new AnalyticsParam("source", appComponent2.source));
    }

    /**
     * Example: type 22 with fromOnboarding false and withGoogle true gives try_sign_up with source
     * my_shopnest and vendor google.
     */
    public AuthEvent(int type, boolean fromOnboarding, boolean withGoogle) {
        super(authEventName(type));
        getParameters().add(new AnalyticsParam("source", fromOnboarding ? "onboarding" : "my_shopnest"));
        getParameters().add(new AnalyticsParam("vendor", withGoogle ? "google" : "shopnest"));
    }

    public AuthEvent(int type) {
        super(linkEventName(type));
        // the social sign-up opt-out and opt-in events carry the vendor
        if (type == 25 || type == 26) {
            getParameters().add(new AnalyticsParam("vendor", "google"));
        }
    }

    /**
     * Any code other than 9, 22 or 23, for instance 0, is reported as try_login.
     */
    private static String authEventName(int type) {
        switch (type) {
            case 9:
                return "login";
            case 22:
                return "try_sign_up";
            case 23:
                return "sign_up";
            default:
                return "try_login";
        }
    }

    /**
     * Codes outside the listed set fall through to settings_imprint, so an unknown code is still
     * sent rather than rejected.
     */
    private static String linkEventName(int type) {
        switch (type) {
            case 14:
                return "sign_up_link_consent";
            case 15:
                return "sign_up_link_cookies";
            case 16:
                return "sign_up_link_mail_and_push";
            case 20:
                return "sign_up_link_user_profiles";
            case 21:
                return "sign_up_link_revoke";
            case 24:
                return "sign_up_link_terms";
            case 25:
                return "social_sign_up_optout";
            case 26:
                return "social_sign_up_optin";
            case 27:
                return "social_sign_up_continue";
            case 28:
                return "social_sign_up_continue_dont_show_again";
            default:
                return "settings_imprint";
        }
    }
}
