package de.zalmebex.android.flight.ui.watchlist;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.comfort.ComfortClass;
import app.pricealert.AlertErrorCode;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.ui.selretra.AccountTab;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
            MainActivity main = signedIn(server);
            Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                    new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
            AppStart.saveSearch(search, 120.0, Boolean.TRUE, null);

            BookmarkedSearchesFragment page = AppStart.searchesPage(main);
            assertTrue(!page.searchesView.getDisplayedSearches().get(0).hasPriceAlert());

            // The row's menu opens; its price alert entry is chosen.
            ListView entries = AppStart.firstRowMenu(page);
            assertEquals(2, entries.getAdapter().getCount());
            entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

            // The list is loaded again once the server has answered; the search then holds the server's alert id.
            await(() -> {
                List<Search> shown = page.searchesView.getDisplayedSearches();
                return shown.size() == 1 && shown.get(0).hasPriceAlert();
            });
            Search alerted = page.searchesView.getDisplayedSearches().get(0);
            assertTrue(alerted.priceAlertId, alerted.priceAlertId.matches("[0-9a-f-]{36}"));
            assertEquals(120.0, alerted.cheapestPrice, 0.001);
        } finally {
            server.stop();
        }
    }

    /**
     * The row's "price alert" on a search that already has one opens the price-alert screen; signed in with
     * notifications on, that screen goes straight back to the watchlist tab.
     */
    @Test
    public void searchWithAnAlertOpensThePriceAlertScreenThatReturnsToTheWatchlist() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = signedIn(server);
            Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                    new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
            AppStart.saveSearch(search, 120.0, Boolean.TRUE, "a1b2c3d4-0000-4000-8000-000000000001");
            BookmarkedSearchesFragment page = AppStart.searchesPage(main);
            assertTrue(page.searchesView.getDisplayedSearches().get(0).hasPriceAlert());

            List<Integer> visited = new ArrayList<>();
            main.getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> visited.add(destination.getId()));
            ListView entries = AppStart.firstRowMenu(page);
            entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

            await(() -> visited.contains(R.id.priceAlertProblemFragment)
                    && visited.get(visited.size() - 1) == R.id.navigation_watchlist);
            assertTrue(AppStart.shown(main) instanceof WatchlistMainFragment);
        } finally {
            server.stop();
        }
    }

    /** A saved search without a price yet gets no alert: the row's "price alert" shows the code's own loading dialog. */
    @Test
    public void searchWithoutAPriceShowsTheLoadingDialog() throws Exception {
        MainActivity main = AppStart.main();
        // The search of the cases above, its price and any alert cleared (the suite's tests share the database).
        Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
        AppStart.saveSearch(search, 0.0, Boolean.TRUE, "");
        BookmarkedSearchesFragment page = AppStart.searchesPage(main);
        await(() -> page.searchesView.getDisplayedSearches().get(0).cheapestPrice == 0.0);

        ListView entries = AppStart.firstRowMenu(page);
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.DialogPriceAlertShowLoadingMsg), message.getText().toString());
        assertTrue(!page.searchesView.getDisplayedSearches().get(0).hasPriceAlert());
    }

    /** Signed in on a device that got no push token yet, the alert can't be registered: the code's service error shows. */
    @Test
    public void withoutAPushTokenTheAlertFailsWithTheServiceError() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = signedIn(server, null);
            AppStart.saveSearch(new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                    new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L)), 120.0, Boolean.TRUE, "");
            BookmarkedSearchesFragment page = AppStart.searchesPage(main);
            ListView entries = AppStart.firstRowMenu(page);
            entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(main.getString(R.string.service_errorTitle) + ": " + AlertErrorCode.PUSH_TOKEN_NOT_FOUND.ordinal(),
                    ShadowToast.getTextOfLatestToast());
            assertTrue(!page.searchesView.getDisplayedSearches().get(0).hasPriceAlert());
        } finally {
            server.stop();
        }
    }

    static MainActivity signedIn(LocalServer server) throws Exception {
        return signedIn(server, "push-token-1");
    }

    /** Registers an account on the server, starts the app and signs in; the device's push token, if any, is handed in. */
    static MainActivity signedIn(LocalServer server, String pushToken) throws Exception {
        AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
        AccountTab.endpoints(server, false);
        MainActivity main = AppStart.main();
        await(AppStart.ready(main));
        // The system hands the messaging service the device's push token.
        if (pushToken != null) Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken(pushToken);

        FlightApplication app = (FlightApplication) RuntimeEnvironment.getApplication();
        AtomicReference<Object> login = new AtomicReference<>();
        app.getComponent().ssoGateway().login("jane@example.org", "secret123", false,
                (scope, result, continuation) -> { login.set(result); return Unit.INSTANCE; });
        await(() -> login.get() != null);
        assertTrue(String.valueOf(login.get()), login.get() instanceof SSOGateway.LoginResults.Success);
        return main;
    }
}
