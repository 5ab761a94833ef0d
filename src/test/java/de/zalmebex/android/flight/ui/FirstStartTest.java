package de.zalmebex.android.flight.ui;

import static de.zalmebex.android.flight.ui.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * A fresh install on a German device: the launcher hands over to onboarding (USP with the consent prompt, push,
 * login), the refused consent is stored in the switches the trackers read, and finishing onboarding leads to
 * MainActivity, which from then on starts straight away.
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

    private static Fragment shown(OnboardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.onboardingNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
