package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/**
 * The form's menu opens the legal pages, whose first tab loads the imprint page from the discovered assets service, and
 * the feedback screen, whose send button writes a mail to the feedback address, and the profile, which without an
 * account stores its changes in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class FormMenuTest {

    private LocalServer server;

    @Before
    public void pointDiscoveryAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        // Opened here, on one thread, before the screens' background jobs ask for it at the same time.
        Database.get(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        SharedDatabase.close();
    }

    @Test
    public void menuOpensLegalPagesFromTheAssetsService() throws Exception {
        Intent intent = menuItemIntent(R.id.menu_legal);
        assertEquals(LegalActivity.class.getName(), intent.getComponent().getClassName());

        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = legal.findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/assets/flug-app-1.0.0/") && url.endsWith("/terms/about"));
    }

    @Test
    public void menuOpensFeedbackWhoseSendButtonWritesAMail() throws Exception {
        Intent intent = menuItemIntent(R.id.menu_feedback);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.feedback_send_button).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + feedback.getString(R.string.feedback_email), mail.getDataString());
    }

    @Test
    public void menuOpensTheProfileWhoseChangesAreStoredWithoutAnAccount() throws Exception {
        Intent intent = menuItemIntent(R.id.menu_user_profile);
        FlightUserProfileActivity profile = Robolectric.buildActivity(FlightUserProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) profile.findViewById(R.id.firstname)).setText("Ada");
        ((TextView) profile.findViewById(R.id.lastname)).setText("Lovelace");
        profile.findViewById(R.id.save_changes).performClick();
        for (int i = 0; i < 300 && (Database.get(profile).user() == null || Database.get(profile).user().getLastName() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(profile.isFinishing());
        assertEquals("Lovelace", Database.get(profile).user().getLastName());
    }

    private static Intent menuItemIntent(int item) {
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView menu = form.findViewById(R.id.layout_navigation_view);
        menu.getMenu().performIdentifierAction(item, 0);
        return shadowOf(form).getNextStartedActivity();
    }
}
