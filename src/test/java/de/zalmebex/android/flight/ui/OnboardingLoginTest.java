package de.zalmebex.android.flight.ui;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraNotificationsFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The onboarding's login step: "log in" opens MainActivity on the login screen, "create account" on the registration
 * screen, both without the bottom bar. Its push step, with notifications off, offers "later": the push settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class OnboardingLoginTest {

    @Test
    public void logInOpensTheLoginScreen() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = fromLoginStep(server, R.id.onboardingSecondaryButton);
            await(() -> main.getNavController().getCurrentDestination().getId() == R.id.selreTraLoginFragment
                    && main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                    .getPrimaryNavigationFragment() instanceof SelreTraLoginFragment);
            await(() -> main.findViewById(R.id.bottom_navigation).getVisibility() == View.GONE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void createAccountOpensTheRegistrationScreen() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = fromLoginStep(server, R.id.onboardingPrimaryButton);
            await(() -> main.getNavController().getCurrentDestination().getId() == R.id.selreTraCreateAccountFragment
                    && main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                    .getPrimaryNavigationFragment() instanceof SelreTraCreateAccountFragment);
            await(() -> main.findViewById(R.id.bottom_navigation).getVisibility() == View.GONE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void pushLaterOpensThePushSettings() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(R.id.consent_reject).performClick();
        onboarding.findViewById(R.id.onboardingUspButton).performClick();
        ShadowLooper.idleMainLooper();
        View later = onboarding.findViewById(R.id.onboardingPushSecondaryButton);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof SelreTraNotificationsFragment);
    }

    /** Through the onboarding to its login step, whose button opens MainActivity: started with that intent. */
    private static MainActivity fromLoginStep(LocalServer server, int button) {
        RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(R.id.consent_reject).performClick();
        onboarding.findViewById(R.id.onboardingUspButton).performClick();
        ShadowLooper.idleMainLooper();
        onboarding.findViewById(R.id.onboardingPrimaryButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof OnboardingLoginFragment);
        onboarding.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent toMain = shadowOf(onboarding).getNextStartedActivity();
        assertTrue(onboarding.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    private static Fragment shown(OnboardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.onboardingNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
