package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import app.flight.results.AirportCheckViewHolder;
import app.flight.results.FilterCheckViewHolder;
import app.flight.results.FilterListAdapter;
import app.flight.results.FilterListViewItemAirline;
import app.flight.results.FilterListViewItemPayment;
import app.flight.results.FilterListViewItemShop;
import app.flight.search.FlightOfferItem;
import app.flight.search.FlightResultListViewModel;
import app.format.TimeFormat;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.views.FilterAirportsListView;
import de.zalmebex.android.flight.ui.search.views.FilterListView;
import de.zalmebex.android.flight.ui.search.views.SubmitButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/**
 * The results' filter screen and its lists narrow the list: the non-stop chip leaves the direct flights, the durations
 * list the short ones, the times list those leaving in the chosen hours, the airlines list the other airlines' flights;
 * the baggage list the flights with travel baggage; the outbound airports list those not via a cleared stopover, the return airports list
 * also the shops that the shops list ticks; the shops list leaves the flights at the other shops' prices, the
 * payments list at the prices of the shops taking the chosen card; the reset brings back the price order, the up arrow
 * the results.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void nonStopFilterLeavesTheDirectFlights() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The toolbar's filter item opens the filter screen; the non-stop chip and the submit button narrow the list.
            ((Toolbar) main.findViewById(R.id.dfcontrols)).getMenu().performIdentifierAction(R.id.filter, 0);
            waitFor(() -> shown(main) instanceof FilterFragment);
            waitFor(() -> main.findViewById(R.id.cNonStop).isEnabled());
            main.findViewById(R.id.cNonStop).performClick();
            main.findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());

            // The server's two direct flights on the route stay, the connections go.
            List<FlightOfferItem> direct = rows(results);
            assertEquals(2, direct.size());
            for (FlightOfferItem row : direct) assertEquals(0, row.getOutStops());
        } finally {
            server.stop();
        }
    }

    @Test
    public void durationsListLeavesTheFlightsUpToTheChosenDuration() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The filter screen's durations preview opens the durations list, which gets the flights' durations.
            FilterListDurationsFragment durations = (FilterListDurationsFragment) list(main, R.id.filter_duration_preview_view);
            waitFor(() -> durations.getFilterDurationsViewModel().liveSummary.getValue() != null);

            // A tap at the start of the outbound slider picks the shortest duration; the submit goes back to the results.
            Slider slider = durations.getFilterList().outboundSlider;
            layOut(durations);
            tap(slider, 0);
            long chosen = (long) slider.getValue();
            durations.getSubmitButton().getSubmitButton().performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) assertTrue(row.flight.outboundDuration <= chosen);
        } finally {
            server.stop();
        }
    }

    @Test
    public void timesListLeavesTheFlightsLeavingInTheChosenHours() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The filter screen's times preview opens the times list, which gets the flights' times.
            FilterListTimesFragment times = (FilterListTimesFragment) list(main, R.id.filter_times_preview_view);
            waitFor(() -> times.getFilterTimesViewModel().filterData.getValue() != null);

            // A tap at 10:00 on the departure slider moves its start there; the submit goes back to the results.
            RangeSlider slider = times.getFilterList().outboundDepartureSlider;
            layOut(times);
            tap(slider, slider.getTrackSidePadding() + slider.getTrackWidth() * 20 / 48f);
            long from = TimeFormat.slotToMillis(slider.getValues().get(0).intValue());
            long to = TimeFormat.slotToMillis(slider.getValues().get(1).intValue());
            times.getSubmitButton().getSubmitButton().performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) {
                assertTrue(row.flight.outboundStartTime >= from && row.flight.outboundStartTime <= to);
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void shopsListLeavesTheOtherShopsPrices() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<String> before = prices(endedSearchRows(results));

            // The shops list gets each shop's lowest price; the box of the cheapest shop is cleared and the list submitted.
            Fragment shops = list(main, R.id.filter_shops_preview_view);
            RecyclerView list = laidOutRows(shops);
            FilterListViewItemShop cheapest = null;
            for (Object item : ((FilterListAdapter) list.getAdapter()).items) {
                if (item instanceof FilterListViewItemShop && (cheapest == null
                        || amount(((FilterListViewItemShop) item).price) < amount(cheapest.price))) cheapest = (FilterListViewItemShop) item;
            }
            FilterListViewItemShop shop = cheapest;
            box(list, item -> item == shop).performClick();
            ((SubmitButton) shops.requireView().findViewById(R.id.filterAirportsSubmit)).getSubmitButton().performClick();

            // The same flights stay, at the other shops' prices.
            waitFor(() -> shown(main) instanceof FlightResultListFragment && !prices(rows(results)).equals(before));
            assertEquals(before.size(), rows(results).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void airlinesListLeavesTheOtherAirlinesFlights() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek(), "FRA", "LHR");
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The airlines list (each airline with its logo and lowest price): British Airways' box is cleared and the list submitted.
            Fragment airlines = list(main, R.id.filter_airlines_preview_view);
            RecyclerView list = laidOutRows(airlines);
            box(list, item -> item instanceof FilterListViewItemAirline && ((FilterListViewItemAirline) item).iata.equals("BA")).performClick();
            ((SubmitButton) airlines.requireView().findViewById(R.id.filter_airlines_submit_btn)).getSubmitButton().performClick();

            // Lufthansa's flights stay, British Airways' go.
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) assertNotEquals("BA", row.flight.outboundAirlineId);

            // On this one-way search the shops of Lufthansa's flights stay ticked in the shops list.
            RecyclerView shops = laidOutRows(list(main, R.id.filter_shops_preview_view));
            boolean ticked = false;
            for (Object item : ((FilterListAdapter) shops.getAdapter()).items) {
                ticked |= item instanceof FilterListViewItemShop && ((FilterListViewItemShop) item).isActive;
            }
            assertTrue(ticked);
        } finally {
            server.stop();
        }
    }

    @Test
    public void baggageListLeavesTheFlightsWithTravelBaggage() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek(), "DUS", "LHR");
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The baggage list's travel-baggage row is ticked once the offers' baggage is counted; the list is submitted.
            View baggage = list(main, R.id.filter_baggage_preview_view).requireView();
            CompoundButton travelBaggage = baggage.findViewById(R.id.flightFilterTravelBaggageSwitch);
            waitFor(travelBaggage::isEnabled);
            baggage.findViewById(R.id.flightFilterTravelBaggageContainer).performClick();
            ((SubmitButton) baggage.findViewById(R.id.flightFilterSubmit)).getSubmitButton().performClick();

            // British Airways' flights (bags included) stay, Eurowings' (none) go.
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) assertNotEquals("EW", row.flight.outboundAirlineId);
        } finally {
            server.stop();
        }
    }

    @Test
    public void paymentsListLeavesTheShopsTakingTheChosenCard() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<String> before = prices(endedSearchRows(results));

            // The payments list: all methods cleared, Diners Club alone ticked (one shop takes it, with a fee), the list submitted.
            Fragment payments = list(main, R.id.filter_payment_methods_preview_view);
            FilterListView methods = payments.requireView().findViewById(R.id.filterShopsList);
            RecyclerView list = methods.findViewById(R.id.rvFilterList);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            methods.getCheckboxLayout().performClick();
            layOut(payments);
            box(list, item -> item instanceof FilterListViewItemPayment && ((FilterListViewItemPayment) item).code.equals("diners")).performClick();
            ((SubmitButton) payments.requireView().findViewById(R.id.filterAirportsSubmit)).getSubmitButton().performClick();

            // The same flights stay, at that shop's prices.
            waitFor(() -> shown(main) instanceof FlightResultListFragment && !prices(rows(results)).equals(before));
            assertEquals(before.size(), rows(results).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void outboundAirportsListLeavesTheFlightsNotViaTheClearedStopover() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The outbound airports list names the departure airport, from the airport table, and lists the stopovers.
            Fragment airports = list(main, R.id.filter_outbound_airports_preview_view);
            FilterAirportsListView view = airports.requireView().findViewById(R.id.filterAirportsList);
            RecyclerView from = view.findViewById(R.id.from_airport_recycler_view);
            RecyclerView stopovers = view.findViewById(R.id.combined_airport_recycler_view);
            waitFor(() -> from.getAdapter().getItemCount() > 0 && stopovers.getAdapter().getItemCount() > 2);
            layOut(airports);
            AirportCheckViewHolder departure = (AirportCheckViewHolder) from.findViewHolderForAdapterPosition(0);
            assertEquals("FRA", departure.code.getText().toString());
            assertTrue(departure.name.getText().toString(), departure.name.getText().toString().contains("Frankfurt"));

            // The first stopover's box is cleared and the list submitted: the flights via it go, the direct ones stay.
            ((AirportCheckViewHolder) stopovers.findViewHolderForAdapterPosition(0)).checkBox.performClick();
            ((SubmitButton) airports.requireView().findViewById(R.id.filterAirportsSubmit)).getSubmitButton().performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            int direct = 0;
            for (FlightOfferItem row : byPrice) if (row.getOutStops() == 0) direct++;
            int directLeft = 0;
            for (FlightOfferItem row : rows(results)) if (row.getOutStops() == 0) directLeft++;
            assertEquals(direct, directLeft);
        } finally {
            server.stop();
        }
    }

    @Test
    public void returnAirportsListAlsoNarrowsTheShopsList() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            // A return search, Frankfurt-Munich and back five days later.
            Calendar back = inAWeek();
            back.add(Calendar.DAY_OF_YEAR, 5);
            MainActivity main = returnForm(server, inAWeek(), back);
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            endedSearchRows(results);

            // The return airports list: the way back's departure airport (Munich) cleared and the list submitted, so no flight is left.
            Fragment airports = list(main, R.id.filter_return_airports_preview_view);
            RecyclerView from = airports.requireView().findViewById(R.id.filterAirportsList).findViewById(R.id.from_airport_recycler_view);
            waitFor(() -> from.getAdapter().getItemCount() > 0);
            layOut(airports);
            ((AirportCheckViewHolder) from.findViewHolderForAdapterPosition(0)).checkBox.performClick();
            ((SubmitButton) airports.requireView().findViewById(R.id.filterAirportsSubmit)).getSubmitButton().performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).isEmpty());

            // The shops list, which ticks the shops that still have flights under the other filters, ticks none.
            RecyclerView shops = laidOutRows(list(main, R.id.filter_shops_preview_view));
            for (Object item : ((FilterListAdapter) shops.getAdapter()).items) {
                assertTrue(!(item instanceof FilterListViewItemShop) || !((FilterListViewItemShop) item).isActive);
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void resetBringsBackThePriceOrder() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<String> byPrice = prices(endedSearchRows(results));

            // The shortest-travel-time chip sorts the list by duration; the filter screen's reset brings the price order back.
            filter(main);
            main.findViewById(R.id.sortShortestTravelTime).performClick();
            main.getOnBackPressedDispatcher().onBackPressed();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && !prices(rows(results)).equals(byPrice));
            filter(main);
            ((Toolbar) main.findViewById(R.id.filter_toolbar_main)).getMenu().performIdentifierAction(R.id.filter_menu_reset, 0);
            waitFor(() -> shown(main) instanceof FlightResultListFragment && prices(rows(results)).equals(byPrice));
        } finally {
            server.stop();
        }
    }

    @Test
    public void upButtonGoesBackToTheResults() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            endedSearchRows(results(main).getFlightResultListViewModel());

            // The filter screen's up arrow (the toolbar's button described "Back") takes the results list back.
            filter(main);
            ArrayList<View> up = new ArrayList<>();
            main.findViewById(R.id.filter_toolbar_main).findViewsWithText(up, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            up.get(0).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment);
        } finally {
            server.stop();
        }
    }

    @Test
    public void climateOffsetSwitchLeavesTheFlightsBelowTheAverageEmission() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);
            double average = byPrice.stream().mapToDouble(row -> row.flight.co2Emission).average().getAsDouble();

            // The climate-offset switch can be chosen once the flights' climate figures are counted.
            filter(main);
            waitFor(() -> main.findViewById(R.id.atmosfair_switch).isEnabled());
            main.findViewById(R.id.atmosfair_switch).performClick();
            main.findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) assertTrue(row.flight.co2Emission < average);
        } finally {
            server.stop();
        }
    }

    @Test
    public void totalPriceSliderLeavesTheFlightsUpToThePrice() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The slider spans the flights' prices; a tap at its first third caps the price there.
            filter(main);
            FilterFragment screen = (FilterFragment) shown(main);
            Slider slider = screen.priceView.priceSlider;
            waitFor(() -> slider.getValueTo() > slider.getValueFrom() + 1);
            layOut(screen);
            tap(slider, slider.getTrackSidePadding() + slider.getTrackWidth() / 3f);
            long cap = (long) slider.getValue();
            main.findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) assertTrue(row.getMinPrice(), amount(row.getMinPrice()) <= cap + 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void stopoverSliderLeavesTheFlightsWithShorterStops() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightResultListViewModel results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The slider spans the connections' stopover times (once the screen's data came: till then it spans a day);
            // a tap at its start keeps the shortest.
            filter(main);
            FilterFragment screen = (FilterFragment) shown(main);
            Slider slider = screen.stopoverDurationsView.durationSlider;
            waitFor(() -> screen.filterViewModel.stopoverDurationsState.getValue() != null && slider.getValueTo() > slider.getValueFrom());
            layOut(screen);
            tap(slider, 0);
            long chosen = (long) slider.getValue();
            main.findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) {
                Long stops = row.flight.outboundStopsDuration;
                assertTrue(String.valueOf(stops), stops == null || stops <= chosen);
            }
        } finally {
            server.stop();
        }
    }

    /** The rows' prices, in the list's order. */
    private static List<String> prices(List<FlightOfferItem> rows) {
        List<String> prices = new ArrayList<>();
        for (FlightOfferItem row : rows) prices.add(row.getMinPrice());
        return prices;
    }

    /** A price's amount in whole units. */
    private static long amount(String price) {
        return Long.parseLong(price.replaceAll("[^0-9]", ""));
    }

    /** The check box of the list's first row whose item passes the test. */
    private static MaterialCheckBox box(RecyclerView list, Predicate<Object> test) {
        List<?> items = ((FilterListAdapter) list.getAdapter()).items;
        int row = 0;
        while (!test.test(items.get(row))) row++;
        return ((FilterCheckViewHolder) list.findViewHolderForAdapterPosition(row)).checkBox;
    }

    /** From the results, opens the filter screen. */
    private static void filter(MainActivity main) throws InterruptedException {
        ((Toolbar) main.findViewById(R.id.dfcontrols)).getMenu().performIdentifierAction(R.id.filter, 0);
        waitFor(() -> shown(main) instanceof FilterFragment);
    }

    /** From the results, opens the filter screen and there the list behind the given preview. */
    private static Fragment list(MainActivity main, int preview) throws InterruptedException {
        filter(main);
        main.findViewById(preview).performClick();
        waitFor(() -> !(shown(main) instanceof FilterFragment));
        return shown(main);
    }

    /** The list screen's rows, once they are there, laid out. */
    private static RecyclerView laidOutRows(Fragment screen) throws InterruptedException {
        RecyclerView list = screen.requireView().findViewById(R.id.rvFilterList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(screen);
        return list;
    }

    /** Lays the list's screen out on a phone. */
    private static void layOut(Fragment list) {
        View screen = list.requireView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, 1080, screen.getMeasuredHeight());
    }

    /** Taps the slider at x. */
    private static void tap(View slider, float x) {
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
    }
}
