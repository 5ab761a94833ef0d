package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraEmailSentFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalServer;

/**
 * The account tab's registration (German site): the signed-out block opens the registration form, which creates the
 * account on the local server with the terms accepted and signs the new user in; the email-sent screen confirms it,
 * and the tab then greets the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class RegistrationTest {

    @Test
    public void accountTabRegistersANewAccountAndSignsIn() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.endpoints(server, true);
            MainActivity main = AppStart.main();

            BottomNavigationView nav = AccountTab.openSignedOut(main);

            main.findViewById(R.id.flight_callbacks_3).performClick();
            await(() -> shown(main) instanceof SelreTraCreateAccountFragment && shown(main).getView() != null);
            View form = shown(main).getView();
            // An empty email gets the form's own message.
            form.findViewById(R.id.selretra_register_button).performClick();
            assertEquals(main.getString(R.string.credentials_error_email_empty_short),
                    String.valueOf(((TextInputLayout) form.findViewById(R.id.emailInputLayout)).getError()));
            ((EditText) form.findViewById(R.id.emailInput)).setText("new.user@example.org");
            ((EditText) form.findViewById(R.id.passwordInput)).setText("Secret-123");
            ((CompoundButton) form.findViewById(R.id.termsApprovalSwitch)).setChecked(true);
            form.findViewById(R.id.selretra_register_button).performClick();

            // The account is made: the email-sent screen shows, and its button ends the registration.
            await(() -> shown(main) instanceof SelreTraEmailSentFragment && shown(main).getView() != null);
            shown(main).getView().findViewById(R.id.email_sent_continue_button).performClick();
            await(() -> !(shown(main) instanceof SelreTraEmailSentFragment));
            nav.setSelectedItemId(R.id.navigation_my_zalmebex);
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.greeting_view).getVisibility() == View.VISIBLE);
            assertTrue(((TextView) main.findViewById(R.id.greeting_view)).getText().toString().contains("new.user@example.org"));
            assertEquals(View.GONE, main.findViewById(R.id.search_history_result_offer_adapter).getVisibility());
        } finally {
            server.stop();
        }
    }

    /**
     * The email of an account that the server holds, with another password: the registration signs in instead, is
     * refused, and the known-email dialog offers the login screen, which opens with that email.
     */
    @Test
    public void knownEmailWithAnotherPasswordOffersTheLogin() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
            AccountTab.endpoints(server, true);
            MainActivity main = AppStart.main();
            AccountTab.openSignedOut(main);
            main.findViewById(R.id.flight_callbacks_3).performClick();
            await(() -> shown(main) instanceof SelreTraCreateAccountFragment && shown(main).getView() != null);
            View form = shown(main).getView();
            ((EditText) form.findViewById(R.id.emailInput)).setText("jane@example.org");
            ((EditText) form.findViewById(R.id.passwordInput)).setText("Other-456");
            ((CompoundButton) form.findViewById(R.id.termsApprovalSwitch)).setChecked(true);
            form.findViewById(R.id.selretra_register_button).performClick();

            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
            assertEquals("jane@example.org", ((EditText) shown(main).getView().findViewById(R.id.emailInput)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
