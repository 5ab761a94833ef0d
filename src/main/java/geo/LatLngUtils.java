package geo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts another installed app (LinkHelper.launchOrFallback). */
public final class LatLngUtils {
    private LatLngUtils() {
    }

    /** Opens the launcher screen of packageName; throws ActivityNotFoundException when it is not installed. */
    public static void launchPackage(Context context, String packageName, Bundle options) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException(packageName);
        }
        // Started in its own task because it is a different app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, options);
    }
}
