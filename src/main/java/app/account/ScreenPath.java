/*
 * Defines shared screen-path tags for the account, sign-up, legal, login, notification and
 * settings screens.
 */
package app.account;

import app.events.Tag;

public final class ScreenPath extends Tag {

    /**
     * Each path is a leading slash plus a fixed name, and MY_AREA uses /My_Shopnest rather than
     * its constant name.
     */
    public static final ScreenPath ACCOUNT = new ScreenPath("/Account");
    public static final ScreenPath SIGNUP = new ScreenPath("/Signup");
    public static final ScreenPath LEGAL = new ScreenPath("/Legal");
    public static final ScreenPath PRIVACY_POLICY = new ScreenPath("/PrivacyPolicy");
    public static final ScreenPath TERMS_OF_USE = new ScreenPath("/TermsOfUse");
    public static final ScreenPath LOGIN = new ScreenPath("/Login");
    public static final ScreenPath MY_AREA = new ScreenPath("/My_Shopnest");
    public static final ScreenPath NOTIFICATIONS = new ScreenPath("/Notifications");
    public static final ScreenPath SETTINGS = new ScreenPath("/Settings");

    public ScreenPath(String path) {
        super(path);
    }
}
