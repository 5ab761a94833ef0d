package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIWrapper;

import java.lang.ref.WeakReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.Token;
import stubs.server.LocalServer;

/**
 * The profile of a signed-in user (German site) keeps its data on the user service: the form shows the stored
 * name, saving sends the address and phone number, and deleting the profile removes them again; a birth date picked
 * after a rotation is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class ProfileTest {

    private LocalServer server;

    @Before
    public void pointAccountServicesAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", server.baseUrl() + "/discover/production")
                .putString("ssoUrl", server.baseUrl() + "/reise/sso")
                .putString("userServiceUrl", server.baseUrl() + "/reise/userservice").commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        SharedDatabase.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Registers and signs in Ada, whose first name the user service then holds; returns her token. */
    private static Token signInAda() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        APIWrapper api = new APIWrapper(app);
        api.getSsoApi().register("ada@example.com", "secret123", "secret123");
        Token token = api.getSsoApi().login("ada@example.com", "secret123").second;
        AccountHelper.saveAccount(app, "ada@example.com", token);
        ApiUserService users = api.getUserServiceApi();
        EnsureUser stored = users.fetchEnsuredUser(token.getAccessToken(), new WeakReference<>(app), 3);
        stored.setFirstName("Ada");
        assertTrue(users.putUser2(token.getAccessToken(), stored));
        return token;
    }

    private static FlightUserProfileActivity openProfile() throws InterruptedException {
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) form.findViewById(R.id.layout_navigation_view)).getMenu()
                .performIdentifierAction(R.id.menu_user_profile, 0);
        Intent intent = shadowOf(form).getNextStartedActivity();
        FlightUserProfileActivity profile = Robolectric.buildActivity(FlightUserProfileActivity.class, intent).setup().get();
        // The stored user arrives from the user service.
        await(() -> "Ada".contentEquals(((TextView) profile.findViewById(R.id.firstname)).getText()));
        return profile;
    }

    @Test
    public void profileSavesAddressAndPhoneOnTheUserServiceAndDeleteRemovesThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Token token = signInAda();
        ApiUserService users = new APIWrapper(app).getUserServiceApi();

        FlightUserProfileActivity profile = openProfile();
        ((TextView) profile.findViewById(R.id.userprofile_street)).setText("Main Street 1");
        ((TextView) profile.findViewById(R.id.userprofile_postalcode)).setText("10115");
        ((TextView) profile.findViewById(R.id.userprofile_cityname)).setText("Berlin");
        ((TextView) profile.findViewById(R.id.userprofile_phone)).setText("+49 30 123456");
        profile.findViewById(R.id.save_changes).performClick();
        await(profile::isFinishing);
        EnsureUser saved = users.fetchEnsuredUser(token.getAccessToken(), new WeakReference<>(app), 3);
        assertEquals("Berlin", saved.getAddresses().getAddress().getCity());
        assertEquals("+49 30 123456", saved.getPhoneNumbers().getPhoneNumberString());

        FlightUserProfileActivity again = openProfile();
        assertEquals("Main Street 1", ((TextView) again.findViewById(R.id.userprofile_street)).getText().toString());
        again.findViewById(R.id.delete_button).performClick();
        await(() -> {
            EnsureUser user = users.fetchEnsuredUser(token.getAccessToken(), new WeakReference<>(app), 3);
            return user != null && !user.hasAddress() && !user.hasPhoneNumber();
        });
    }

    @Test
    public void birthDatePickedAfterARotationIsShown() throws Exception {
        signInAda();
        FlightUserProfileActivity profile = openProfile();
        profile.findViewById(R.id.dateofbirth).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        profile.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The rebuilt screen loads the user again before the date is picked.
        await(() -> "Ada".contentEquals(((TextView) picker.getOwnerActivity().findViewById(R.id.firstname)).getText()));
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17.05.1990", ((TextView) picker.getOwnerActivity().findViewById(R.id.dateofbirth)).getText().toString());
    }
}
