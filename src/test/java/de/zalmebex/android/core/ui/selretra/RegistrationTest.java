package de.zalmebex.android.core.ui.selretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The account tab's registration (German site): the signed-out block opens the registration form, which creates the
 * account on the local server with the terms accepted and signs the new user in; the tab then greets the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class RegistrationTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void accountTabRegistersANewAccountAndSignsIn() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production")
                    .putString("zalmebexAuth", server.baseUrl() + "/iam/auth")
                    .putString("zalmebexAccount", server.baseUrl() + "/iam/account")
                    .putString("zalmebexValidation", server.baseUrl() + "/iam/validation")
                    .putString("zalmebexUserDetails", server.baseUrl() + "/iam/userdetails").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
            nav.setSelectedItemId(R.id.navigation_my_zalmebex);
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.search_history_result_offer_adapter).getVisibility() == View.VISIBLE);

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

            await(() -> !(shown(main) instanceof SelreTraCreateAccountFragment));
            nav.setSelectedItemId(R.id.navigation_my_zalmebex);
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.greeting_view).getVisibility() == View.VISIBLE);
            assertTrue(((TextView) main.findViewById(R.id.greeting_view)).getText().toString().contains("new.user@example.org"));
            assertEquals(View.GONE, main.findViewById(R.id.search_history_result_offer_adapter).getVisibility());
        } finally {
            server.stop();
        }
    }
}
