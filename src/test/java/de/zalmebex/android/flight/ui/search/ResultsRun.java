package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.comfort.ComfortClass;
import app.flight.search.FlightOfferItem;
import app.flight.search.FlightResultListViewModel;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import stubs.server.LocalServer;

/** Test helper: the search tests' run from the start to the results list of a Frankfurt-Munich search. */
public final class ResultsRun {

    private ResultsRun() {
    }

    /** The day a week from today. */
    public static Calendar inAWeek() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, 7);
        return date;
    }

    /** Starts MainActivity against the server and puts a one-way Frankfurt-Munich search on the date in the form. */
    public static MainActivity filledForm(LocalServer server, Calendar date) throws InterruptedException {
        return filledForm(server, date, "FRA", "MUC");
    }

    /** As above, from one airport to another. */
    public static MainActivity filledForm(LocalServer server, Calendar date, String from, String to) throws InterruptedException {
        return filledForm(server, new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY,
                from, to, date.getTime(), null, null, null), to);
    }

    /** Starts MainActivity against the server and puts a return search, Frankfurt-Munich and back, on the dates in the form. */
    public static MainActivity returnForm(LocalServer server, Calendar date, Calendar back) throws InterruptedException {
        return filledForm(server, new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY,
                "FRA", "MUC", date.getTime(), "MUC", "FRA", back.getTime()), "MUC");
    }

    private static MainActivity filledForm(LocalServer server, Search search, String to) throws InterruptedException {
        AppStart.discovery(server);
        MainActivity main = AppStart.main();
        SearchFormFragment form = (SearchFormFragment) AppStart.shown(main);
        form.getSearchFormViewModel().saveSearch(main, search);
        waitFor(() -> to.contentEquals(((TextView) main.findViewById(R.id.searchFormOriginCode)).getText()));
        return main;
    }

    /** Presses the form's search and waits for the results screen. */
    public static FlightResultListFragment results(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.searchFormSearchButton).performClick();
        waitFor(() -> AppStart.shown(main) instanceof FlightResultListFragment);
        return (FlightResultListFragment) AppStart.shown(main);
    }

    /** As results, then waits for the list's rows and lays the list out on a phone's screen. */
    public static RecyclerView resultRows(MainActivity main) throws InterruptedException {
        RecyclerView rows = results(main).requireView().findViewById(R.id.rv_content);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** The rows the results list shows (the list's view model state), in their order. */
    public static List<FlightOfferItem> rows(FlightResultListViewModel results) {
        List<FlightOfferItem> rows = new ArrayList<>();
        if (results.offerListData.getValue() != null) {
            for (Object row : results.offerListData.getValue().flightOfferViewDataList) rows.add((FlightOfferItem) row);
        }
        return rows;
    }

    /** Waits until the search has ended (its progress finished) with more than one row; answers the rows, by price. */
    public static List<FlightOfferItem> endedSearchRows(FlightResultListViewModel results) throws InterruptedException {
        waitFor(() -> results.snackbarEvent.getValue() != null && rows(results).size() > 1);
        return rows(results);
    }

    /** Waits up to 30 s, 100 ms at a time with the main looper idled, and fails on time-out. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
