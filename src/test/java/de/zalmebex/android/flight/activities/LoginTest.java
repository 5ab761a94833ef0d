package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.activities.AuthenticationActivity;
import de.zalmebex.android.flight.login.fragments.UserRegisteredFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import reise.idealo.library.account.account_util.AccountHelper;

import stubs.server.LocalServer;

/**
 * On the German site the form's menu header offers the login, which signs in with an account of the sign-in service,
 * and the drawer's logout signs out again (an empty email first gets the form's own message);
 * the registration creates such an account and signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class LoginTest {

    private LocalServer server;

    @Before
    public void pointSignInAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("ssoUrl", server.baseUrl() + "/reise/sso").commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Database.close();
    }

    @Test
    public void headerLoginSignsInWithTheAccountOfTheSignInServiceAndTheDrawerSignsOut() throws Exception {
        new APIWrapper(RuntimeEnvironment.getApplication()).getSsoApi().register("ada@example.com", "secret123", "secret123");
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) form.findViewById(R.id.layout_navigation_view)).getHeaderView(0)
                .findViewById(R.id.formular_navigation_view_button_login).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();

        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        login.findViewById(R.id.login_selection_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty email gets the form's own message and no login.
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.credentials_error_email_empty_short),
                String.valueOf(((TextView) login.findViewById(R.id.login_email)).getError()));
        ((TextView) login.findViewById(R.id.login_email)).setText("ada@example.com");
        ((TextView) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 300 && !login.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(login.isFinishing());
        assertTrue(AccountHelper.hasAuthToken(login));

        // The drawer's logout signs out again.
        ((NavigationView) form.findViewById(R.id.layout_navigation_view)).getMenu()
                .performIdentifierAction(R.id.menu_navigation_logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountHelper.hasAuthToken(form));
    }

    @Test
    public void registrationCreatesTheAccountAndSignsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        login.findViewById(R.id.login_selection_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView email = login.findViewById(R.id.registration_email);
        email.requestFocus();
        email.setText("grace@example.com");
        TextView password = login.findViewById(R.id.registration_password);
        password.requestFocus();
        password.setText("secret123");
        ((TextView) login.findViewById(R.id.registration_password_confirm)).setText("secret123");
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        login.findViewById(R.id.registration_button).performClick();
        for (int i = 0; i < 300 && !(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserRegisteredFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserRegisteredFragment);
        assertTrue(AccountHelper.hasAuthToken(login));
    }
}
