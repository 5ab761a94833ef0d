package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import app.comfort.ComfortClass;
import app.consent.SearchDao;
import de.zalmebex.android.core.ui.common.TitledWebViewFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraSettingsFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalServer;

/**
 * The account tab's settings (German site): the settings screen shows the app's version, opens the legal tabs with
 * the privacy page and the terms of use of the site, and the data protection page in the account area's web view.
 * Outside the German site (no sign-in) they show the app's region with its picker, the contact mail and the deletion
 * of the search history; both open the licences. Privacy and consent asks for the consent again.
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
            // The second tab shows the terms of use.
            ((TabLayout) legal.getView().findViewById(R.id.tabs)).getTabAt(1).select();
            Fragment[] terms = new Fragment[1];
            await(() -> (terms[0] = legal.getChildFragmentManager().findFragmentByTag("android:switcher:"
                    + R.id.container + ":1")) != null && terms[0].getView() != null);
            assertEquals(legal.getLegalSubtitle(),
                    shadowOf((WebView) terms[0].getView().findViewById(R.id.webViewContainer)).getLastLoadedUrl());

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

    /**
     * Outside the German site the settings show the region (United Kingdom for en-GB); the picker checks it, and
     * picking Germany stores its currency, sets the app's locale and applies the site's open-jaw search.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void regionPickerSwitchesTheSite() throws Exception {
        MainActivity main = AppStart.main();
        TextView region = settings(main).findViewById(R.id.btnChangeCountryTextView);
        assertEquals("United Kingdom", region.getText().toString());

        region.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView regions = dialog.getListView();
        assertEquals("United Kingdom", regions.getAdapter().getItem(regions.getCheckedItemPosition()).toString());
        assertEquals("Deutschland", regions.getAdapter().getItem(0).toString());
        regions.performItemClick(regions.getAdapter().getView(0, null, regions), 0, 0);
        await(() -> !dialog.isShowing() && main.tripViewModel.getValue().isFirstLaunch);

        assertEquals("EUR", RuntimeEnvironment.getApplication()
                .getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).getString("currency", null));
        assertEquals("de-DE", main.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
    }

    /** Outside the German site the settings delete the search history: confirmed, no search stays saved. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void deleteSearchHistoryUnsavesTheSearches() throws Exception {
        MainActivity main = AppStart.main();
        AppStart.saveSearch(new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "LHR", "BCN",
                new Date(1_900_000_000_000L), "BCN", "LHR", new Date(1_900_600_000_000L)), null, Boolean.TRUE, null);
        SearchDao searches = ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().searchRepository()
                .getDbHandler().getDatabase().getSettingsDao();
        assertEquals(1, searches.getSavedSearches().size());

        settings(main).findViewById(R.id.button_login).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> searches.getSavedSearches().isEmpty() && ShadowToast.getLatestToast() != null);
    }

    /** Outside the German site the contact mail goes to the address of the app's region. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void contactMailGoesToTheRegionsAddress() throws Exception {
        MainActivity main = AppStart.main();
        settings(main).findViewById(R.id.button_password).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("flights@pricecompare-uk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The licences open the libraries screen, which the app declares, and it lists the libraries. */
    @Test
    public void licencesListTheLibraries() throws Exception {
        MainActivity main = AppStart.main();
        settings(main).findViewById(R.id.button_account_settings).performClick();
        Intent licences = shadowOf(main).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), main.getPackageManager().resolveActivity(licences, 0).activityInfo.name);
        LibsActivity screen = Robolectric.buildActivity(LibsActivity.class, licences).setup().get();
        RecyclerView list = screen.findViewById(com.mikepenz.aboutlibraries.R.id.cardListView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** The consent answered at an earlier start: "privacy and consent" shows the prompt again, and the answer is stored. */
    @Test
    public void privacyAndConsentAsksForTheConsentAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("answered", true).commit();
        SharedPreferences settings = app.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE);
        MainActivity main = AppStart.main();
        View screen = settings(main);
        assertNull(main.findViewById(R.id.consent_accept));

        screen.findViewById(R.id.button_privacy_policy).performClick();
        main.findViewById(R.id.consent_accept).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(main.findViewById(R.id.consent_accept));
        assertTrue(settings.getBoolean("trackingConsent", false));
    }

    /** The account tab's settings screen, once it shows. */
    private static View settings(MainActivity main) throws InterruptedException {
        AccountTab.open(main);
        main.findViewById(R.id.addPreferences).performClick();
        await(() -> shown(main) instanceof SelreTraSettingsFragment && shown(main).getView() != null);
        return shown(main).getView();
    }
}
