package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.zalmebex.android.flight.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** While the remote config's lock window lasts, the launch screen opens the lock page, which shows the configured page and stays. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Test
    public void splashOpensTheLockPageWhileTheRemoteLockWindowLasts() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(FirebaseRemoteConfig.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("App_lock_start", DateTime.now().minusHours(1).toString())
                .putString("App_lock_end", DateTime.now().plusHours(1).toString())
                .putString("App_lock_URL", "http://localhost/maintenance").commit();

        Intent lock = FormularStartTest.splashStarts();
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class, lock).setup().get();
        assertEquals("http://localhost/maintenance", shadowOf((WebView) activity.findViewById(R.id.applock_WebView)).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

}
