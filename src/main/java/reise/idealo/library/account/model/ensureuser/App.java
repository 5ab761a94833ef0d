package reise.idealo.library.account.model.ensureuser;

import android.content.Context;

import com.google.gson.JsonObject;

import reise.idealo.library.account.model.Links;

/**
 * This app as registered under one of the user's devices.
 */
public class App {
    private Links _links;
    private String packageName;
    private String signature;

    public static App createLocalApp(Context context, String signature) {
        App app = new App();
        app.packageName = context.getPackageName();
        app.signature = signature;
        return app;
    }

    /**
     * Apps are the same when their package names are.
     */
    public static boolean sameApps(App first, App second) {
        return first.packageName != null && first.packageName.equals(second.packageName);
    }

    public static String createAppObject(App app) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("packageName", app.packageName);
        jsonObject.addProperty("signature", app.signature);
        return jsonObject.toString();
    }

    public Links get_links() {
        return _links;
    }

    public void set_links(Links _links) {
        this._links = _links;
    }

    @Override
    public String toString() {
        return "App{_links=" + _links + ", packageName='" + packageName + "', signature='" + signature + "'}";
    }
}
