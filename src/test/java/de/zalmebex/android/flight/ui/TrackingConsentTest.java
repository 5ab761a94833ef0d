package de.zalmebex.android.flight.ui;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;
import de.zalmebex.android.flight.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * Screen views reach the local collector (the tracker's endpoint pointed at it by the "stubs.collector" setting)
 * only while the user's consent, given or withdrawn in the settings' consent prompt, allows tracking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class TrackingConsentTest {

    @Test
    public void screenViewsAreTrackedOnlyWithConsent() throws Exception {
        LocalServer server = LocalServer.start(0);
        System.setProperty("stubs.collector", server.baseUrl());
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            List<String> searchScreens = screens(main);

            String settingsScreen = answerConsentInSettings(main, R.id.consent_accept);
            selectTab(main, R.id.navigation_watchlist);
            String watchlistScreen = shown(main).getClass().getName();
            awaitViewChange(server, watchlistScreen);

            // Withdrawn: the screens shown afterwards are not sent.
            answerConsentInSettings(main, R.id.consent_reject);
            awaitViewChange(server, settingsScreen);
            selectTab(main, R.id.navigation_search);
            searchScreens.addAll(screens(main));

            answerConsentInSettings(main, R.id.consent_accept);
            selectTab(main, R.id.navigation_watchlist);
            awaitViewChange(server, watchlistScreen, 2);
            int settingsViews = 0;
            for (JsonObject event : viewChanges(server)) {
                String toView = event.get("to_view").getAsString();
                assertFalse(toView, searchScreens.contains(toView));
                if (toView.equals(settingsScreen)) settingsViews++;
            }
            // Three visits to the settings: only the one between consent and its withdrawal is sent.
            assertEquals(1, settingsViews);
        } finally {
            System.clearProperty("stubs.collector");
            server.stop();
        }
    }

    @Test
    public void consentGivenInAnEarlierRunTracksFromTheStart() throws Exception {
        LocalServer server = LocalServer.start(0);
        System.setProperty("stubs.collector", server.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production")
                    .putBoolean("trackingConsent", true).commit();
            context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("answered", true).commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertFalse(main.isConsentVisible());

            selectTab(main, R.id.navigation_watchlist);
            awaitViewChange(server, shown(main).getClass().getName());
            // The activity's own resume, beside its screens (the activity tracker that the application starts).
            awaitViewChange(server, MainActivity.class.getName());
        } finally {
            System.clearProperty("stubs.collector");
            server.stop();
        }
    }

    /** Account tab, its settings, the privacy button: the consent prompt, answered with the given button. */
    private static String answerConsentInSettings(MainActivity main, int button) throws InterruptedException {
        selectTab(main, R.id.navigation_my_zalmebex);
        await(() -> shown(main) instanceof SelreTraFragment);
        main.findViewById(R.id.addPreferences).performClick();
        await(() -> shown(main) instanceof SelreTraSettingsFragment && shown(main).getView() != null);
        shown(main).getView().findViewById(R.id.button_privacy_policy).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isConsentVisible());
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isConsentVisible());
        return shown(main).getClass().getName();
    }

    private static void selectTab(MainActivity main, int tab) throws InterruptedException {
        Fragment before = shown(main);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        await(() -> shown(main) != before && shown(main).getView() != null && shown(main).isResumed());
    }

    /** The view_change events received by the collector, decoded from the tracker's base64 payload. */
    private static List<JsonObject> viewChanges(LocalServer server) {
        List<JsonObject> found = new ArrayList<>();
        for (Map<String, Object> event : server.collector.events()) {
            String json = new String(Base64.getUrlDecoder().decode((String) event.get("ue_px")), StandardCharsets.UTF_8);
            JsonObject data = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
            if (data.get("schema").getAsString().contains("/view_change/")) {
                found.add(data.getAsJsonObject("data"));
            }
        }
        return found;
    }

    private static JsonObject awaitViewChange(LocalServer server, String toView) throws InterruptedException {
        return awaitViewChange(server, toView, 1);
    }

    /** Waits until the collector holds the given number of view changes to the screen; answers the last. */
    private static JsonObject awaitViewChange(LocalServer server, String toView, int count) throws InterruptedException {
        List<JsonObject> matching = new ArrayList<>();
        await(() -> {
            matching.clear();
            for (JsonObject event : viewChanges(server)) {
                if (toView.equals(event.get("to_view").getAsString())) matching.add(event);
            }
            return matching.size() >= count;
        });
        return matching.get(matching.size() - 1);
    }

    /** The class names of the screen shown and the screens inside it. */
    private static List<String> screens(MainActivity main) {
        List<String> names = new ArrayList<>();
        List<Fragment> open = new ArrayList<>(List.of(shown(main)));
        while (!open.isEmpty()) {
            Fragment fragment = open.remove(0);
            names.add(fragment.getClass().getName());
            open.addAll(fragment.getChildFragmentManager().getFragments());
        }
        return names;
    }
}
