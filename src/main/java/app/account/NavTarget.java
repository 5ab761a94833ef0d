package app.account;

/**
 * Where a login or registration was asked for; source names it in the sign-up reason event.
 */
public enum NavTarget {
    MY_ZALMEBEX("my_shopnest"),
    REGISTER("register");

    public final String source;

    NavTarget(String source) {
        this.source = source;
    }
}
