package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.core.ui.common.TitledWebViewFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/**
 * The account tab's settings (German site): the settings screen shows the app's version, opens the legal tabs with
 * the privacy page of the site, and the data protection page in the account area's web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class SettingsTest {

    @Test
    public void settingsShowVersionLegalTabsAndPrivacyPage() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();

            AccountTab.open(main);
            main.findViewById(R.id.addPreferences).performClick();
            await(() -> shown(main) instanceof SelreTraSettingsFragment && shown(main).getView() != null);
            assertTrue(((TextView) shown(main).getView().findViewById(R.id.buildTextView)).getText().toString()
                    .contains("3.2.10"));

            shown(main).getView().findViewById(R.id.settings_write_review).performClick();
            await(() -> shown(main) instanceof SelreTraLegalFragment && shown(main).getView() != null
                    && shown(main).getView().findViewById(R.id.webViewContainer) != null);
            SelreTraLegalFragment legal = (SelreTraLegalFragment) shown(main);
            assertEquals(2, ((TabLayout) legal.getView().findViewById(R.id.tabs)).getTabCount());
            WebView privacy = legal.getView().findViewById(R.id.webViewContainer);
            assertEquals(legal.getLegalTitle(), shadowOf(privacy).getLastLoadedUrl());

            main.getOnBackPressedDispatcher().onBackPressed();
            await(() -> shown(main) instanceof SelreTraSettingsFragment && shown(main).getView() != null);
            shown(main).getView().findViewById(R.id.settings_follow_social_media).performClick();
            await(() -> shown(main) instanceof TitledWebViewFragment && shown(main).getView() != null);
            WebView page = shown(main).getView().findViewById(R.id.webView);
            assertEquals("https://www.pricecompare-de.example/preisvergleich/Datenschutz.html",
                    shadowOf(page).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
