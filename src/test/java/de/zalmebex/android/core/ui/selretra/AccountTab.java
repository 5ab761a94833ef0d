package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** Test helper: an account on the local server, signed in through the account tab as the account tests share it. */
public final class AccountTab {

    private AccountTab() {
    }

    /**
     * Points discovery and the sign-in endpoints at the local server. The sign-in connector takes its endpoints once,
     * when it is built at the start: they stand here as an earlier start's discovery stored them.
     */
    public static void endpoints(LocalServer server, boolean userDetails) {
        SharedPreferences.Editor settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", server.baseUrl() + "/discover/production")
                .putString("zalmebexAuth", server.baseUrl() + "/iam/auth")
                .putString("zalmebexAccount", server.baseUrl() + "/iam/account")
                .putString("zalmebexValidation", server.baseUrl() + "/iam/validation");
        if (userDetails) settings.putString("zalmebexUserDetails", server.baseUrl() + "/iam/userdetails");
        settings.commit();
    }

    /** Registers the account through the server's own API: a client token, then register. */
    public static void register(String base, String email, String password) throws Exception {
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

    /** Opens the account tab and waits until it shows. */
    public static void open(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_my_zalmebex);
        await(() -> shown(main) instanceof SelreTraFragment && shown(main).getView() != null);
    }

    /** Opens the account tab and waits for its signed-out block. */
    public static BottomNavigationView openSignedOut(MainActivity main) throws InterruptedException {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_my_zalmebex);
        await(() -> shown(main) instanceof SelreTraFragment
                && main.findViewById(R.id.search_history_result_offer_adapter).getVisibility() == View.VISIBLE);
        return nav;
    }

    /** Signs in on the account tab's login screen and waits until the tab greets the user. */
    public static void signIn(MainActivity main, String email, String password) throws InterruptedException {
        BottomNavigationView nav = openSignedOut(main);
        assertEquals(View.GONE, main.findViewById(R.id.greeting_view).getVisibility());

        main.findViewById(R.id.flight_callbacks_4).performClick();
        await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
        View login = shown(main).getView();
        ((EditText) login.findViewById(R.id.emailInput)).setText(email);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginEmailButton).performClick();
        // Signed in, the app lays out its tabs anew; the account tab then greets the user.
        await(() -> !(shown(main) instanceof SelreTraLoginFragment));
        nav.setSelectedItemId(R.id.navigation_my_zalmebex);
        await(() -> shown(main) instanceof SelreTraFragment
                && main.findViewById(R.id.greeting_view).getVisibility() == View.VISIBLE);
    }
}
