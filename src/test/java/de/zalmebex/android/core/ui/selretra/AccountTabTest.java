package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import de.zalmebex.android.core.ui.common.TitledWebViewFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The account tab (German site, where it shows the login state) signs in with an account that the local server
 * holds: signed out it offers the email sign-in, the login screen signs in, and the tab then greets the user; its
 * entries show on the screen. A Google account that the server doesn't know is asked for the terms, and signed in once
 * it accepts them, and the terms screen then gives way to the account tab. The login screen's links open the password
 * reset page and the registration; a wrong password is refused with the sign-in error. The tab's "rate the app"
 * opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class AccountTabTest {

    @Test
    public void accountTabSignsInWithEmailAndPassword() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
            AccountTab.endpoints(server, false);
            MainActivity main = AppStart.main();

            AccountTab.signIn(main, "jane@example.org", "secret123");
            assertTrue(((TextView) main.findViewById(R.id.greeting_view)).getText().toString().contains("jane@example.org"));
            assertEquals(View.GONE, main.findViewById(R.id.search_history_result_offer_adapter).getVisibility());
        } finally {
            server.stop();
        }
    }

    /** Signed out, the tab's entries and its sign-in block are laid out (the lower ones scrolled to), each with a height. */
    @Test
    public void accountTabShowsItsEntries() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.endpoints(server, false);
            // A later start, so that the start's routing (run with the first frame) stays on MainActivity.
            RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("onboardingDisplayed", true).commit();
            MainActivity main = AppStart.main();
            AppStart.idleUntil(AppStart.ready(main));
            AccountTab.openSignedOut(main);
            main.getWindow().getDecorView().requestLayout();
            for (int frame = 0; frame < 20; frame++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            for (int id : new int[] {R.id.account_header, R.id.addPreferences, R.id.button_follow_social_media,
                    R.id.button_notification_settings, R.id.button_write_review, R.id.flight_callbacks_4,
                    R.id.flight_callbacks_3, R.id.flight_callbacks_8}) {
                View entry = main.findViewById(id);
                assertTrue(main.getResources().getResourceEntryName(id) + " " + entry.getHeight(),
                        entry.getHeight() > 0 && entry.isShown());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The login screen's "password forgotten" link opens the sign-in service's reset page in the app's web page screen;
     * back on the login screen, "create account" opens the registration.
     */
    @Test
    public void loginScreenOpensThePasswordResetPageAndTheRegistration() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.endpoints(server, false);
            MainActivity main = AppStart.main();
            AccountTab.openSignedOut(main);
            main.findViewById(R.id.flight_callbacks_4).performClick();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
            SelreTraLoginFragment login = (SelreTraLoginFragment) shown(main);

            login.getView().findViewById(R.id.forgotPasswordLink).performClick();
            await(() -> shown(main) instanceof TitledWebViewFragment && shown(main).getView() != null);
            TitledWebViewFragment page = (TitledWebViewFragment) shown(main);
            assertEquals(login.getViewModel().forgottenPasswordUrl, shadowOf(page.webView).getLastLoadedUrl());
            assertEquals(main.getString(R.string.click_dispatcher_title),
                    String.valueOf(((Toolbar) page.getView().findViewById(R.id.webViewToolbar)).getTitle()));

            main.getNavController().navigateUp();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
            shown(main).getView().findViewById(R.id.createAccountButton).performClick();
            await(() -> shown(main) instanceof SelreTraCreateAccountFragment);
        } finally {
            server.stop();
        }
    }

    /** A wrong password for an account that the server holds: the login screen stays and shows the sign-in error. */
    @Test
    public void loginScreenShowsWrongCredentials() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
            AccountTab.endpoints(server, false);
            MainActivity main = AppStart.main();
            AccountTab.openSignedOut(main);
            main.findViewById(R.id.flight_callbacks_4).performClick();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
            View login = shown(main).getView();
            ((EditText) login.findViewById(R.id.emailInput)).setText("jane@example.org");
            ((EditText) login.findViewById(R.id.passwordInput)).setText("wrong-password");
            login.findViewById(R.id.loginEmailButton).performClick();

            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(main.getString(R.string.signin_error), ((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(android.R.id.message)).getText().toString());
            assertTrue(shown(main) instanceof SelreTraLoginFragment);
        } finally {
            server.stop();
        }
    }

    /** The tab's "rate the app" opens the app's page in the store. */
    @Test
    public void accountTabOpensTheStorePageToRateTheApp() throws Exception {
        MainActivity main = AppStart.main();
        AccountTab.open(main);
        main.findViewById(R.id.button_follow_social_media).performClick();
        // The page viewed (the start's routing may open its own screens around it).
        String viewed = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) viewed = next.getDataString();
        }
        assertEquals("market://details?id=" + main.getPackageName(), viewed);
    }

    /**
     * Google sign-in (the sign-in service's screen answers as the system hands its result back) of an account that the
     * server doesn't know yet: the server refuses the social login, and the login screen asks for the terms first;
     * accepted and saved, the account is made and signed in.
     */
    @Test
    public void googleSignInOfAnUnknownAccountAsksForTheTerms() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.endpoints(server, true);
            MainActivity main = AppStart.main();
            AccountTab.openSignedOut(main);
            main.findViewById(R.id.flight_callbacks_4).performClick();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);

            shown(main).getView().findViewById(R.id.loginWithGoogleButton).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The sign-in screen is the activity started for a result (the start may have opened others before it).
            ShadowActivity activity = shadowOf(main);
            Intent[] signIn = new Intent[1];
            await(() -> {
                ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
                if (started != null && started.requestCode >= 0) signIn[0] = started.intent;
                return signIn[0] != null;
            });
            // The account as the sign-in library reads a stored one back (its own JSON form).
            GoogleSignInAccount account = GoogleSignInAccount.zab("{\"email\":\"new.google@example.org\",\"tokenId\":\"google-token-1\","
                    + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
            activity.receiveResult(signIn[0], Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

            await(() -> shown(main) instanceof SelreTraTermsOfServiceFragment && shown(main).getView() != null);
            assertEquals(main.getString(R.string.terms_approval_title),
                    String.valueOf(((Toolbar) shown(main).getView().findViewById(R.id.toolbar)).getTitle()));
            assertTrue(((TextView) shown(main).getView().findViewById(R.id.termsApprovalText)).getText().toString()
                    .contains("new.google@example.org"));

            // The terms switched on and saved: the login is sent again, the server makes the account, the terms screen
            // leaves for the account tab, and the tab greets the account.
            SelreTraTermsOfServiceFragment terms = (SelreTraTermsOfServiceFragment) shown(main);
            ((CompoundButton) terms.getView().findViewById(R.id.termsApprovalSwitch)).setChecked(true);
            terms.getView().findViewById(R.id.saveButton).performClick();
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.greeting_view).getVisibility() == View.VISIBLE);
            assertTrue(((TextView) main.findViewById(R.id.greeting_view)).getText().toString().contains("new.google@example.org"));
        } finally {
            server.stop();
        }
    }
}
