/*
 * Forwards only activity pause and resume to the Adjust SDK, so it can track when the app is in
 * the foreground; the other lifecycle callbacks do nothing.
 */
package app.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

public final class AdjustActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Every paused activity reports onPause, and every resumed one reports onResume.
     */
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    public final void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
    }
}
