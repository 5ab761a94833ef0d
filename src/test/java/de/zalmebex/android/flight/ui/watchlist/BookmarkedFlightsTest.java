package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import app.comfort.ComfortClass;
import app.consent.EntityInsertAdapter;
import app.flight.results.BookmarkFilterData;
import app.consent.EntityInsertAdapter2;
import app.search.FlightUpdateAction;
import app.nav.FlightOffersFragmentArgs;
import app.pricealert.PriceAlertRepository2;
import app.search.SearchRepository;
import app.pricealert2.WatchlistFlightsOrigin;
import app.search2.Offer;
import app.watchlist.FlightBookmarkAction;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.firebase.FirebaseMessagingService;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.ResultsRun;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;
import de.zalmebex.android.flight.ui.watchlist.flights.WatchlistFlightsView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The watchlist tab's flights page lists a bookmarked flight; its row's menu removes it from the watchlist, and with it
 * the flight's price alert on the server. The alerts are synced with the server: a push with an alertId brings a change
 * made there into the app, and a flight's row draws its alert's price history.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkedFlightsTest {

    @Test
    public void flightsPageListsAndRemovesTheBookmarkedFlight() throws Exception {
        MainActivity main = AppStart.main();
        Flight flight = bookmarkedFlight(1_900_000_000_000L, null);
        WatchlistFlightsView view = flightsPage(main);
        assertEquals(flight.flightId, view.getDisplayedFlights().get(0).flightId);
        TextView title = view.findViewById(R.id.watchlist_flights_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("1"));

        removeFirstRow(view);
        AppStart.await(() -> view.getDisplayedFlights().isEmpty());
        assertTrue(title.getText().toString(), title.getText().toString().contains("0"));
    }

    /**
     * Signed in, the bookmarked flight gets a price alert on the server (as the page asks for one); removing the flight
     * deletes that alert on the server before the flight leaves the list.
     */
    @Test
    public void removingAFlightDeletesItsPriceAlertOnTheServer() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = SearchPriceAlertTest.signedIn(server);
            // Another day than the first case's search and flight: the app's database outlives a test in this JVM.
            String alertId = alertOnServer(main, bookmarkedFlight(1_900_086_400_000L, null));
            assertTrue(alertId, alertId.matches("[0-9a-f-]{36}"));

            WatchlistFlightsView view = flightsPage(main);
            removeFirstRow(view);
            AppStart.await(() -> view.getDisplayedFlights().isEmpty());
            // The alert is gone on the server: deleting it again with the user's token finds nothing.
            assertEquals(404, deleteOnServer(server, alertId));
        } finally {
            server.stop();
        }
    }

    /** An alert deleted on the server is taken off its bookmarked flight when a push with an alertId comes. */
    @Test
    public void pushWithAnAlertIdTakesOffAnAlertDeletedOnTheServer() throws Exception {
        LocalServer server = LocalServer.start(0);
        Flight flight = null;
        try {
            MainActivity main = SearchPriceAlertTest.signedIn(server);
            long flightId = (flight = bookmarkedFlight(1_900_259_200_000L, null)).flightId;
            String alertId = alertOnServer(main, flight);
            assertEquals(200, deleteOnServer(server, alertId));
            // Firebase hands the push to the app's messaging service, as the system does.
            Robolectric.buildService(FirebaseMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage.Builder("app@push").addData("alertId", alertId).build());
            app.consent.FlightDao2 flights = repository().getDbHandler().getDatabase().getFlightDao();
            AppStart.await(() -> flights.getAllFlights().stream()
                    .anyMatch(stored -> ((Flight) stored).flightId == flightId && ((Flight) stored).note == null));
        } finally {
            // Unbookmarked, so the other cases find their own flight alone.
            if (flight != null) new FlightUpdateAction(flight, repository().getSearchDao(), 1).invoke();
            server.stop();
        }
    }

    /** The sync loads the price history of the user's alerts; the flight's row draws it the next time the page shows. */
    @Test
    public void flightWithAnAlertShowsItsPriceHistory() throws Exception {
        LocalServer server = LocalServer.start(0);
        Flight flight = null;
        try {
            MainActivity main = SearchPriceAlertTest.signedIn(server);
            String alertId = alertOnServer(main, flight = bookmarkedFlight(1_900_345_600_000L, null));
            PriceAlertRepository2 history = (PriceAlertRepository2) ((FlightApplication) RuntimeEnvironment.getApplication())
                    .getComponent().priceAlertRepositoryProvider.get();
            AppStart.await(() -> history.getPriceHistory().containsKey(alertId));
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_search);
            ShadowLooper.idleMainLooper();
            RecyclerView list = flightsPage(main).findViewById(R.id.watchlist_flights_list_view);
            LineChart[] chart = new LineChart[1];
            AppStart.await(() -> {
                AppStart.layOut(list);
                chart[0] = ((app.watchlist.FlightViewHolder) list.findViewHolderForAdapterPosition(0)).priceAlertHistoryView.chart;
                return chart[0].getData() != null;
            });
            // Created today: one check, at the alert's price.
            java.util.List<com.github.mikephil.charting.data.Entry> checks = chart[0].getData().getDataSets().get(0).getEntries();
            assertEquals(1, checks.size());
            assertEquals(89.0f, checks.get(0).getY(), 0.001f);
        } finally {
            // Unbookmarked, so the other cases find their own flight alone.
            if (flight != null) new FlightUpdateAction(flight, repository().getSearchDao(), 1).invoke();
            server.stop();
        }
    }

    /**
     * Signed in, the offers screen's bookmark saves the flight and asks for its price alert: the server holds the alert,
     * and the watchlist lists the flight with the alert's id.
     */
    @Test
    public void bookmarkOnTheOffersScreenAddsThePriceAlert() throws Exception {
        LocalServer server = LocalServer.start(0);
        Flight flight = null;
        try {
            SearchPriceAlertTest.signedIn(server);
            MainActivity main = ResultsRun.filledForm(server, ResultsRun.inAWeek());
            ResultsRun.resultRows(main).getChildAt(0).performClick();
            AppStart.await(() -> AppStart.shown(main) instanceof FlightOffersFragment);
            FlightOffersFragment offers = (FlightOffersFragment) AppStart.shown(main);
            AppStart.await(() -> offers.getOffersViewModel().summary.getValue() != null);
            ((Toolbar) offers.requireView().findViewById(R.id.flightOffersToolbar)).getMenu().performIdentifierAction(R.id.action_bookmark, 0);

            // The toolbar shows the flight saved; then the alert the server gave is on the flight.
            Flight saved = flight = offers.getFlight();
            AppStart.await(() -> ((BookmarkFilterData) offers.getOffersViewModel().summary.getValue()).isBookmarked);
            AppStart.await(() -> saved.note != null);
            WatchlistFlightsView view = flightsPage(main);
            AppStart.await(() -> view.getDisplayedFlights().get(0).note != null);
            assertEquals(flight.flightId, view.getDisplayedFlights().get(0).flightId);
            // The server held the alert: deleting it with the user's token finds it.
            assertEquals(200, deleteOnServer(server, view.getDisplayedFlights().get(0).note));
        } finally {
            // Unbookmarked, so the other cases find their own flight alone.
            if (flight != null) new FlightUpdateAction(flight, repository().getSearchDao(), 1).invoke();
            server.stop();
        }
    }

    private static SearchRepository repository() {
        return ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().searchRepository();
    }

    /** The page asks the server for the flight's alert (as its onResume does); returns the alert's id once stored. */
    private static String alertOnServer(MainActivity main, Flight flight) throws InterruptedException {
        flight.priceDelta = 89.0;
        WatchlistFlightsView view = flightsPage(main);
        BookmarkedFlightsFragment page = (BookmarkedFlightsFragment) FragmentManager.findFragment(view);
        page.requestAlert(new WatchlistFlightsOrigin(flight), new FlightBookmarkAction(page, 0));
        AppStart.await(() -> view.getDisplayedFlights().size() == 1 && view.getDisplayedFlights().get(0).note != null);
        return view.getDisplayedFlights().get(0).note;
    }

    /** Deletes the alert on the server with the signed-in user's token; returns the answer's status. */
    private static int deleteOnServer(LocalServer server, String alertId) throws Exception {
        AtomicReference<Object> login = new AtomicReference<>();
        ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().ssoGateway()
                .loginWithStoredCredentials((scope, result, continuation) -> { login.set(result); return Unit.INSTANCE; });
        AppStart.await(() -> login.get() != null);
        HttpURLConnection delete = (HttpURLConnection) new URL(server.baseUrl() + "/alertregistration/alert/" + alertId).openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Authorization", "Bearer " + ((SSOGateway.LoginResults.Success) login.get()).getAccessToken());
        return delete.getResponseCode();
    }

    /**
     * A bookmarked flight with a price alert opens its offers screen from the row's details, with the flight's route.
     */
    @Test
    public void flightWithAnAlertOpensItsOffers() throws Exception {
        LocalServer server = LocalServer.start(0);
        Flight flight = null;
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            flight = bookmarkedFlight(1_900_172_800_000L, "a1b2c3d4-0000-4000-8000-000000000002");
            WatchlistFlightsView view = flightsPage(main);
            RecyclerView list = view.findViewById(R.id.watchlist_flights_list_view);
            AppStart.layOut(list);
            ((app.watchlist.FlightViewHolder) list.findViewHolderForAdapterPosition(0)).detailsView.performClick();
            AppStart.await(() -> AppStart.shown(main) instanceof FlightOffersFragment && AppStart.shown(main).getView() != null);
            assertEquals(R.id.flightOffersFragment, main.getNavController().getCurrentDestination().getId());
            assertEquals(flight.flightId, FlightOffersFragmentArgs.fromBundle(AppStart.shown(main).requireArguments()).getFlight().flightId);
            // The screen's summary is filled from the flight and its stored search.
            TextView route = AppStart.shown(main).requireView().findViewById(R.id.tv_route);
            AppStart.await(() -> route.getText().length() > 0);
        } finally {
            // Unbookmarked as the flight details' bookmark does, so the other cases find their own flight alone.
            if (flight != null) {
                SearchRepository repository = ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().searchRepository();
                new FlightUpdateAction(flight, repository.getSearchDao(), 1).invoke();
            }
            server.stop();
        }
    }

    /** A one-way search departing then, with one flight (with that price alert, if any), stored with its offer as a search result stores them, then bookmarked. */
    private static Flight bookmarkedFlight(long departure, String alertId) {
        SearchRepository repository = ((FlightApplication) RuntimeEnvironment.getApplication()).getComponent().searchRepository();
        Search search = new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(departure), null, null, null);
        AppStart.saveSearch(search, 80.0, null, null);
        Flight flight = new Flight("BER-LHR-" + departure, search.id, null, "BER", new Date(departure), departure,
                "BA", 6_300_000L, "LHR", new Date(departure + 6_300_000L), departure + 6_300_000L, 0, null, 1,
                null, null, null, null, null, null, null, null, null, null, null, null);
        flight.note = alertId;
        // Stored with its offer as a search result stores them (OfferSaveTask), then bookmarked as the flight details' bookmark does
        // (FlightUpdater's action).
        flight.flightId = ((EntityInsertAdapter2) repository.getDbHandler().getDatabase().getFlightDao().__insertAdapterOfFlight)
                .insertAndReturnId(flight);
        ((EntityInsertAdapter) repository.getDbHandler().getDatabase().getHotelDao().payload)
                .insertAndReturnId(new Offer("booking-" + departure, flight.flightId, "EUR", "https://example.org/book", 89.0, 1, 0));
        new FlightUpdateAction(flight, repository.getSearchDao(), 0).invoke();
        return flight;
    }

    /** Opens the watchlist tab's flights page and waits until it lists one flight. */
    private static WatchlistFlightsView flightsPage(MainActivity main) throws InterruptedException {
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_watchlist);
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.findViewById(R.id.watchlist_tab_layout);
        tabs.getTabAt(1).select();
        WatchlistFlightsView[] view = new WatchlistFlightsView[1];
        AppStart.await(() -> {
            for (Fragment child : AppStart.shown(main).getChildFragmentManager().getFragments()) {
                if (child instanceof BookmarkedFlightsFragment && child.getView() != null) {
                    view[0] = child.getView().findViewById(R.id.watchlist_flights_view);
                }
            }
            return view[0] != null && view[0].getDisplayedFlights().size() == 1;
        });
        return view[0];
    }

    /** The first row's menu: remove. */
    private static void removeFirstRow(WatchlistFlightsView view) {
        RecyclerView list = view.findViewById(R.id.watchlist_flights_list_view);
        AppStart.layOut(list);
        ((app.watchlist.FlightViewHolder) list.findViewHolderForAdapterPosition(0)).cardView.performClick();
        ListView entries = AppStart.popupEntries();
        int remove = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) entries.getAdapter().getItem(i)).getItemId() == R.id.watchlistRemoveAction) remove = i;
        }
        entries.performItemClick(entries.getAdapter().getView(remove, null, entries), remove, remove);
    }
}
