package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import app.comfort.ComfortClass;
import app.search.SearchRepository;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * A signed-in user switches on the price alert of a saved search from its row's menu on the watchlist tab: the
 * app registers the alert with the server and stores the alert id the server gave on the search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPriceAlertTest {

    @Test
    public void savedSearchRowSwitchesOnItsPriceAlert() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            register(server.baseUrl(), "jane@example.org", "secret123");
            RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production")
                    .putString("zalmebexAuth", server.baseUrl() + "/iam/auth")
                    .putString("zalmebexAccount", server.baseUrl() + "/iam/account")
                    .putString("zalmebexValidation", server.baseUrl() + "/iam/validation").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> Boolean.TRUE.equals(main.getSessionViewModel().ready.getValue()));
            // The system hands the messaging service the device's push token.
            Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("push-token-1");

            FlightApplication app = (FlightApplication) RuntimeEnvironment.getApplication();
            AtomicReference<Object> login = new AtomicReference<>();
            app.getComponent().ssoGateway().login("jane@example.org", "secret123", false,
                    (scope, result, continuation) -> { login.set(result); return Unit.INSTANCE; });
            await(() -> login.get() != null);
            assertTrue(String.valueOf(login.get()), login.get() instanceof SSOGateway.LoginResults.Success);

            SearchRepository repository = app.getComponent().searchRepository();
            Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                    new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
            SearchRepository.updateSearch$default(repository, search, null, null, null, 120.0, Boolean.TRUE,
                    null, null, null, null, new Continuation<Object>() {
                        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                        @Override public void resumeWith(Object result) { }
                    }, 0);

            BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
            nav.setSelectedItemId(R.id.navigation_watchlist);
            BookmarkedSearchesFragment[] page = new BookmarkedSearchesFragment[1];
            await(() -> {
                Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                        .getChildFragmentManager().getPrimaryNavigationFragment();
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof BookmarkedSearchesFragment) page[0] = (BookmarkedSearchesFragment) child;
                }
                return page[0] != null && page[0].searchesView.getDisplayedSearches().size() == 1;
            });
            assertTrue(!page[0].searchesView.getDisplayedSearches().get(0).hasPriceAlert());

            // The row's menu opens; its price alert entry is chosen.
            RecyclerView list = page[0].searchesView.findViewById(R.id.searches_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.watchlist_search_menu).performClick();
            ShadowLooper.idleMainLooper();
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView entries = findListView(popup.getContentView());
            assertEquals(2, entries.getAdapter().getCount());
            entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

            // The list is loaded again once the server has answered; the search then holds the server's alert id.
            await(() -> {
                List<Search> shown = page[0].searchesView.getDisplayedSearches();
                return shown.size() == 1 && shown.get(0).hasPriceAlert();
            });
            Search alerted = page[0].searchesView.getDisplayedSearches().get(0);
            assertTrue(alerted.priceAlertId, alerted.priceAlertId.matches("[0-9a-f-]{36}"));
            assertEquals(120.0, alerted.cheapestPrice, 0.001);
        } finally {
            server.stop();
        }
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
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
        Request request = new Request.Builder().url(base + "/iam/account/register")
                .header("Authorization", "Bearer " + bearer)
                .post(RequestBody.create(new JSONObject().put("username", email).put("password", password).toString(),
                        MediaType.get("application/json")))
                .build();
        try (Response response = http.newCall(request).execute()) {
            assertEquals(201, response.code());
        }
    }
}
