package request;

import android.content.Context;

import app.util2.AppUtils;

/**
 * Receives the install referrer that the start looks up (app/launcher/ActionRunnable 12) and keeps it
 * under "installed_before" in the app's preferences, an empty text where the store had none, so that
 * the lookup runs once per installation.
 */
public final class ReferrerCallback {

    public void onReferrer(Context context, String referrer) {
        AppUtils.getAppPreferences(context).edit()
                .putString("installed_before", referrer == null ? "" : referrer)
                .apply();
    }
}
