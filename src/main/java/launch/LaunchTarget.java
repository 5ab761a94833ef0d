package launch;

/**
 * The apps that the settings screen opens (LinkHelper.launchOrFallback): the package to start, its
 * store page and the web page of that store page. PC is the maker's price comparison app (the
 * package the older generation's shopping menu starts), FLIGHT this app.
 */
public enum LaunchTarget {
    PC("de.zalmebex.android"),
    FLIGHT("de.zalmebex.android.flight");

    public final String packageName;
    public final String marketBasedUrl;
    public final String appUrl;

    LaunchTarget(String packageName) {
        this.packageName = packageName;
        this.marketBasedUrl = "market://details?id=" + packageName;
        this.appUrl = "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
