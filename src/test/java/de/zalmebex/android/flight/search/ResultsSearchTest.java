package de.zalmebex.android.flight.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.InitSearchAPIParameter;
import de.zalmebex.android.flight.api.ResultsSearchAPIParameter;
import de.zalmebex.android.flight.api.SearchProgress;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.api.StartSearchAPIParameter;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Sort;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** A search sent the way the results screen sends it stores the offers that the result list then shows, cheapest first and narrowed by the active filters. */
@RunWith(RobolectricTestRunner.class)
public class ResultsSearchTest {

    private LocalServer server;
    private DatabaseWrapper databaseWrapper;

    @Before
    public void pointTheSearchServiceAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        databaseWrapper = new DatabaseWrapper(RuntimeEnvironment.getApplication());
        Database.get(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "update ApiService set url = ? where name = 'flightSearch'",
                new Object[]{server.baseUrl() + "/v1/flight/SearchRequest?"});
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
        Database.close();
    }

    @Test
    public void offersOfACompletedSearchAreListedCheapestFirst() throws Exception {
        long flightId = search(30);

        List<String[]> rows = databaseWrapper.selectResults(flightId, false, Sort.PRICE, false).toList().blockingGet();

        assertFalse(rows.isEmpty());
        assertEquals("FRA", rows.get(0)[0]);
        assertEquals("LHR", rows.get(0)[2]);
        assertEquals("FRA", rows.get(0)[9]);
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Double.valueOf(rows.get(i - 1)[14]) <= Double.valueOf(rows.get(i)[14]));
        }
    }

    @Test
    public void activeShopAndPriceFiltersNarrowTheList() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        long flightId = search(31);
        List<String[]> all = databaseWrapper.selectResults(flightId, true, Sort.PRICE, false).toList().blockingGet();
        int maxPrice = (int) Math.ceil(Double.valueOf(all.get(all.size() / 2)[14]));

        databaseWrapper.insertFilterShop(flightId, 101);
        databaseWrapper.setFilterEnabled(DatabaseWrapper.Filter.SHOPS, flightId, true);
        databaseWrapper.insertFilterTotalPrice(flightId, maxPrice);
        databaseWrapper.setFilterEnabled(DatabaseWrapper.Filter.TOTAL_PRICE, flightId, true);
        List<String[]> filtered = databaseWrapper.selectResults(flightId, true, Sort.PRICE, false).toList().blockingGet();

        assertFalse(filtered.isEmpty());
        assertTrue(filtered.size() < all.size());
        for (String[] row : filtered) {
            assertEquals("101", row[15]);
            assertTrue(Double.valueOf(row[14]) <= maxPrice);
        }
    }

    /** Stores a new round trip FRA-LHR (a search per date) and runs its search to the end as the results screen does: init, start, results until 250. */
    private long search(int daysAhead) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DateTime outbound = DateTime.now().plusDays(daysAhead).withTimeAtStartOfDay();
        Flight flight = Flight.getDefault("FRA", "LHR", "LHR", "FRA", outbound, outbound.plusDays(5));
        flight.setFlightId(new Transaction(Database.get(context)).perform(new FlightInsertion(flight)));

        APIServices services = new APIServices(databaseWrapper.readAPIEndpoints());
        APIWrapper api = new APIWrapper(context);
        Session session = api.startNewSession();
        String sid = api.initSearch(new InitSearchAPIParameter(flight, "install", services, session));
        api.startSearch(new StartSearchAPIParameter(sid, services, session));
        ResultsSearchAPIParameter poll = new ResultsSearchAPIParameter(flight.getFlightId(), sid, services, session);
        SearchProgress progress;
        do {
            progress = api.resultsSearch(flight.getFlightId(), poll);
            poll.setLast(progress.getLast());
        } while (progress.getStatus() == 260);
        assertEquals(250, progress.getStatus());
        return flight.getFlightId();
    }
}
