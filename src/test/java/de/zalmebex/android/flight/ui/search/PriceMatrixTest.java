package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.text.SimpleDateFormat;

import app.flight.search.FlightOfferItem;
import app.flight.search.FlightResultListViewModel;
import app.flight.lambda.SearchFormFields;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/** The results list's price-matrix button opens the matrix of prices around the searched day. */
@RunWith(RobolectricTestRunner.class)
public class PriceMatrixTest {

    @Test
    public void matrixButtonShowsThePricesAroundTheSearchedDay() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Calendar date = inAWeek();
            MainActivity main = filledForm(server, date);
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The list's price-matrix button opens the five days around the searched one, each with its price.
            RecyclerView cells = matrix(main);
            Calendar day = (Calendar) date.clone();
            day.add(Calendar.DAY_OF_YEAR, -2);
            for (int i = 0; i < 5; i++) {
                String shown = text(cells.getChildAt(i));
                assertTrue(shown, shown.contains(new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(day.getTime())));
                day.add(Calendar.DAY_OF_YEAR, 1);
                assertTrue(text(cells.getChildAt(5 + i)), text(cells.getChildAt(5 + i)).matches(".*[1-9].*"));
            }
            // The searched day's cell is the cheapest flight the search found, rounded up to a whole unit (the list
            // rounds to the nearest one, so the two differ by one when the cents are below a half).
            long cheapest = Long.parseLong(byPrice.get(0).getMinPrice().replaceAll("[^0-9]", ""));
            long cell = Long.parseLong(text(cells.getChildAt(7)).replaceAll("[^0-9]", ""));
            assertTrue(cell + " for " + cheapest, cell == cheapest || cell == cheapest + 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void pickedDaySearchesThatDayAndCancelKeepsTheSearchedOne() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Calendar date = inAWeek();
            MainActivity main = filledForm(server, date);
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            endedSearchRows(results);
            RecyclerView cells = matrix(main);

            // The next day's cell, then the left button (cancel): the searched day is the form's day again.
            cells.getChildAt(8).performClick();
            Calendar next = (Calendar) date.clone();
            next.add(Calendar.DAY_OF_YEAR, 1);
            waitFor(() -> sameDay(formDate(main), next));
            main.findViewById(R.id.left_button).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && sameDay(formDate(main), date));

            // Again the next day's cell, then the right button: the results are that day's flights.
            cells = matrix(main);
            cells.getChildAt(8).performClick();
            waitFor(() -> sameDay(formDate(main), next));
            main.findViewById(R.id.right_button).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && !rows(results).isEmpty()
                    && sameDay(rows(results).get(0).getOutDepDate().toDate(), next));
            for (FlightOfferItem row : endedSearchRows(results)) assertTrue(sameDay(row.getOutDepDate().toDate(), next));
        } finally {
            server.stop();
        }
    }

    /** Opens the price matrix from the results list and lays out its cells once they are there. */
    private static RecyclerView matrix(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.btn_flight_matrix).performClick();
        waitFor(() -> shown(main) instanceof PriceMatrixFragment);
        RecyclerView cells = main.findViewById(R.id.priceMatrixRecyclerView);
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 10);
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cells.layout(0, 0, 1080, 1920);
        return cells;
    }

    /** The outbound day the search form holds. */
    private static Date formDate(MainActivity main) {
        SearchFormRepository form = ((FlightApplication) main.getApplication()).getComponent().searchFormRepository();
        String region = form.getFlightAppSettings().getRegionCode().toLowerCase(Locale.US);
        return new Date(new SearchFormFields(main, List.of(), region).getOutboundDate());
    }

    private static boolean sameDay(Date date, Calendar day) {
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return other.get(Calendar.YEAR) == day.get(Calendar.YEAR) && other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /** The texts a cell shows, one after the other. */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.append(text(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
