package de.zalmebex.android.core.ui.selretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The account tab (German site) signs out: signed in, the tab's account button opens the account screen, whose
 * logout revokes the session on the local server and brings the tab back to its signed-out block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class SignOutTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Registers the account through the server's own API: a client token, then register. */
    private static void register(String base, String email, String password) throws Exception {
        OkHttpClient http = new OkHttpClient();
        Request token = new Request.Builder().url(base + "/iam/auth/oauth/token")
                .header("Authorization", "Basic dGVzdDp0ZXN0")
                .post(RequestBody.create("grant_type=client_credentials", MediaType.get("application/x-www-form-urlencoded")))
                .build();
        String bearer;
        try (Response response = http.newCall(token).execute()) {
            bearer = new JSONObject(response.body().string()).getString("access_token");
        }
        Request register = new Request.Builder().url(base + "/iam/account/register")
                .header("Authorization", "Bearer " + bearer)
                .post(RequestBody.create(new JSONObject().put("username", email).put("password", password).toString(),
                        MediaType.get("application/json")))
                .build();
        try (Response response = http.newCall(register).execute()) {
            assertEquals(201, response.code());
        }
    }

    @Test
    public void accountTabSignsOut() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            register(server.baseUrl(), "jane@example.org", "secret123");
            // The sign-in connector takes its endpoints once, when it is built at the start: they stand here as an
            // earlier start's discovery stored them.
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
            assertEquals(View.GONE, main.findViewById(R.id.greeting_view).getVisibility());

            main.findViewById(R.id.flight_callbacks_4).performClick();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
            View login = shown(main).getView();
            ((EditText) login.findViewById(R.id.emailInput)).setText("jane@example.org");
            ((EditText) login.findViewById(R.id.passwordInput)).setText("secret123");
            login.findViewById(R.id.loginEmailButton).performClick();
            // Signed in, the app lays out its tabs anew; the account tab then greets the user.
            await(() -> !(shown(main) instanceof SelreTraLoginFragment));
            nav.setSelectedItemId(R.id.navigation_my_zalmebex);
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.greeting_view).getVisibility() == View.VISIBLE);

            main.findViewById(R.id.account_button).performClick();
            await(() -> shown(main) instanceof SelreTraAccountFragment && shown(main).getView() != null);
            shown(main).getView().findViewById(R.id.logout_button).performClick();
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.search_history_result_offer_adapter).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(R.id.greeting_view).getVisibility());
        } finally {
            server.stop();
        }
    }
}
