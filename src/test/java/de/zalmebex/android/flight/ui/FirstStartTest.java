package de.zalmebex.android.flight.ui;

import static de.zalmebex.android.flight.ui.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.launcher.ActionRunnable;
import app.util2.AppUtils;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingPushNotificationsFragment;
import de.zalmebex.android.flight.ui.onboarding.OnboardingUSPFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * A fresh install on a German device: the launcher hands over to onboarding (USP with the consent prompt, push,
 * login), the refused consent is stored in the switches the trackers read, and finishing onboarding leads to
 * MainActivity, which from then on starts straight away. The first start also looks the install referrer up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class FirstStartTest {

    @Test
    public void firstStartRunsOnboardingThenMain() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            SharedPreferences settings = AppStart.discovery(server);

            MainActivity main = AppStart.main();
            idleUntil(AppStart.ready(main));
            // The start held its first frame back until ready; a device draws the next frame by itself, the host on a layout request.
            main.getWindow().getDecorView().requestLayout();
            idleUntil(main::isFinishing);
            Intent toOnboarding = shadowOf(main).getNextStartedActivity();
            assertEquals(OnboardingActivity.class.getName(), toOnboarding.getComponent().getClassName());

            OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, toOnboarding).setup().get();
            assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof OnboardingUSPFragment);
            assertTrue(onboarding.isConsentVisible());
            onboarding.findViewById(R.id.consent_reject).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(onboarding.findViewById(R.id.consent_reject));
            assertEquals(Boolean.FALSE, onboarding.getViewModel().adsConsent.getValue());
            // Stored in the switches the trackers read (EventTask's consent handling, AnalyticsInitFactory).
            assertFalse(settings.getBoolean("trackingConsent", true));
            assertFalse(settings.getBoolean("adjustConsent", true));

            onboarding.findViewById(R.id.onboardingUspButton).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof OnboardingPushNotificationsFragment);
            onboarding.findViewById(R.id.onboardingPrimaryButton).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof OnboardingLoginFragment);
            onboarding.findViewById(R.id.secondaryOnboardingButton).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(onboarding.isFinishing());
            Intent toMain = shadowOf(onboarding).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

            MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
            idleUntil(AppStart.ready(again));
            again.getWindow().getDecorView().requestLayout();
            for (int frame = 0; frame < 20; frame++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            assertFalse(again.isFinishing());
            assertNull(shadowOf(again).getNextStartedActivity());
            assertEquals(R.id.navigation_search, again.getNavController().getCurrentDestination().getId());
        } finally {
            server.stop();
        }
    }

    /** The first start looks the install referrer up: a device without the store's referrer service has none, kept as empty. */
    @Test
    public void firstStartLooksTheInstallReferrerUp() throws Exception {
        MainActivity main = AppStart.main();
        SharedPreferences preferences = AppUtils.getAppPreferences(main);
        AppStart.await(() -> preferences.contains("installed_before"));
        assertEquals("", preferences.getString("installed_before", null));
    }

    /** A device whose store recorded a referrer for this installation: the start's lookup keeps that referrer. */
    @Test
    public void theStoresReferrerIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = AppUtils.getAppPreferences(app);
        preferences.edit().remove("installed_before").commit();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=newsletter&utm_medium=email");
                return details;
            }
        });

        new ActionRunnable(app, 12).run();
        AppStart.await(() -> preferences.contains("installed_before"));
        assertEquals("utm_source=newsletter&utm_medium=email", preferences.getString("installed_before", null));
    }

    private static Fragment shown(OnboardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.onboardingNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
