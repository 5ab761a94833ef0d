package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import app.flight.results.FilterCheckViewHolder;
import app.flight.results.FlightResultHeaderViewHolder;
import de.zalmebex.android.flight.ui.search.fragments.FilterListBaggagesFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFromOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightRouteFragment;
import de.zalmebex.android.flight.ui.search.fragments.PririDexBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.views.FilterListView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import constraints.TravelBaggage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flight.results.BookmarkFilterData;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/** A results row opens the offers of its flight: the shops that sell it, each with its price. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void resultRowOpensItsOffers() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);
            String rowPrice = ((TextView) rows.getChildAt(0).findViewById(R.id.ret_arr_time_view)).getText().toString();

            rows.getChildAt(0).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFragment);
            ViewGroup offers = shown(main).requireView().findViewById(R.id.flightOffersContainer);
            waitFor(() -> offers.getChildCount() > 0);
            // One line a shop, cheapest first: the row's price is the first shop's.
            for (int i = 0; i < offers.getChildCount(); i++) {
                View offer = offers.getChildAt(i);
                assertTrue(String.valueOf(offer.findViewById(R.id.iv_airline).getContentDescription()).length() > 0);
                assertTrue(((TextView) offer.findViewById(R.id.tv_price)).getText().toString().matches(".*[1-9].*"));
            }
            assertEquals(rowPrice.replaceAll("[^0-9]", ""),
                    ((TextView) offers.getChildAt(0).findViewById(R.id.tv_price)).getText().toString().replaceAll("[^0-9]", ""));
            String route = ((TextView) shown(main).requireView().findViewById(R.id.tv_route)).getText().toString();
            assertTrue(route, route.length() > 0);
        } finally {
            server.stop();
        }
    }

    /** The offers' filter: of all payment methods only diners, which one shop of the data set takes, leaves that shop's offer. */
    @Test
    public void paymentFilterLeavesTheShopsThatTakeIt() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);
            endedSearchRows(((FlightResultListFragment) shown(main)).getFlightResultListViewModel());
            AppStart.layOut(rows);
            rows.getChildAt(0).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFragment);
            ViewGroup offers = shown(main).requireView().findViewById(R.id.flightOffersContainer);
            waitFor(() -> offers.getChildCount() > 1);

            // The offers' filter row opens the filter, its payment preview the payment methods.
            main.findViewById(R.id.flightOffersInfoContainer).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFilterFragment);
            shown(main).requireView().findViewById(R.id.filter_bottom).performClick();
            waitFor(() -> shown(main) instanceof FilterListPaymentsFromOffersFragment);
            FilterListView methods = shown(main).requireView().findViewById(R.id.filterShopsList);
            RecyclerView list = methods.findViewById(R.id.rvFilterList);
            waitFor(() -> list.getAdapter().getItemCount() > 4);
            layOutAll(list);

            // Unselect all, then select diners alone; submit back to the filter, submit back to the offers.
            methods.getCheckboxLayout().performClick();
            layOutAll(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                if (row instanceof FilterCheckViewHolder && "diners".contentEquals(((FilterCheckViewHolder) row).label.getText())) {
                    ((FilterCheckViewHolder) row).checkBox.performClick();
                }
            }
            shown(main).requireView().findViewById(R.id.filterAirportsSubmit).findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFilterFragment);
            shown(main).requireView().findViewById(R.id.filter_submit_button).findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFragment);
            ViewGroup filtered = shown(main).requireView().findViewById(R.id.flightOffersContainer);
            waitFor(() -> filtered.getChildCount() == 1);
            assertEquals("TravelDesk", String.valueOf(filtered.getChildAt(0).findViewById(R.id.iv_airline).getContentDescription()));
        } finally {
            server.stop();
        }
    }

    /** The offers' filter: the baggage list's submit keeps the ticked travel baggage and returns to the filter that opened it. */
    @Test
    public void baggageListReturnsToTheOffersFilter() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightOffersFragment offers = offersOfFirstRow(main);
            main.findViewById(R.id.flightOffersInfoContainer).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFilterFragment);
            shown(main).requireView().findViewById(R.id.filter_top).performClick();
            waitFor(() -> shown(main) instanceof FilterListBaggagesFromOffersFragment);
            View list = shown(main).requireView();
            CompoundButton travelBaggage = list.findViewById(R.id.flightFilterTravelBaggageSwitch);
            // The row can be ticked once the flags of the search's offers are counted (some airlines carry baggage).
            waitFor(travelBaggage::isEnabled);
            list.findViewById(R.id.flightFilterTravelBaggageContainer).performClick();
            assertTrue(travelBaggage.isChecked());

            list.findViewById(R.id.flightFilterSubmit).findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFilterFragment);
            assertTrue(offers.getFlightResultListViewModel().filterState.getValue().keySet().stream().anyMatch(k -> k instanceof TravelBaggage));
        } finally {
            server.stop();
        }
    }

    /** The offers toolbar's bookmark item puts the flight on the watchlist; pressed again, it takes it off. */
    @Test
    public void bookmarkItemSavesAndRemovesTheFlight() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            FlightOffersFragment offers = offersOfFirstRow(filledForm(server, inAWeek()));
            Toolbar toolbar = offers.requireView().findViewById(R.id.flightOffersToolbar);
            waitFor(() -> offers.getOffersViewModel().summary.getValue() != null);
            assertFalse(((BookmarkFilterData) offers.getOffersViewModel().summary.getValue()).isBookmarked);

            toolbar.getMenu().performIdentifierAction(R.id.action_bookmark, 0);
            waitFor(() -> ((BookmarkFilterData) offers.getOffersViewModel().summary.getValue()).isBookmarked);
            toolbar.getMenu().performIdentifierAction(R.id.action_bookmark, 0);
            waitFor(() -> !((BookmarkFilterData) offers.getOffersViewModel().summary.getValue()).isBookmarked);
        } finally {
            server.stop();
        }
    }

    /** The offers toolbar's share item opens the share chooser with the search and the flight's price and airline. */
    @Test
    public void shareItemSharesTheFlight() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightOffersFragment offers = offersOfFirstRow(main);
            ((Toolbar) offers.requireView().findViewById(R.id.flightOffersToolbar)).getMenu().performIdentifierAction(R.id.menu_shareFlight, 0);

            Intent[] started = new Intent[1];
            waitFor(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
            String text = ((Intent) started[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // The flight's line: its price, as its results row shows it, and its airline.
            String price = ((TextView) offers.requireView().findViewById(R.id.flightOffersContainer).findViewById(R.id.tv_price)).getText().toString();
            assertTrue(text, Pattern.compile(price.replaceAll("[^0-9]", "") + "\\D*" + offers.getFlight().outboundAirlineId).matcher(text).find());
            // The link carries the run's tiny id, which the server's resolver answers with the search.
            Matcher link = Pattern.compile("search\\?tinyId=(\\w+)").matcher(text);
            assertTrue(text, link.find());
            try (InputStream in = new URL(server.baseUrl() + "/v1/flight/SearchRequest?method=tinyIdCheck&tinyId=" + link.group(1)).openStream()) {
                String resolved = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(resolved, resolved.contains("\"outboundAirportStartIata\":\"FRA\"") && resolved.contains("\"outboundAirportArrivalIata\":\"MUC\""));
            }
        } finally {
            server.stop();
        }
    }

    /** The summary's route opens the flight's trip details: its legs from the searched airport to the destination, no return. */
    @Test
    public void routeOpensTheTripDetails() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            offersOfFirstRow(main).requireView().findViewById(R.id.tv_route).performClick();
            waitFor(() -> shown(main) instanceof FlightRouteFragment);
            ViewGroup legs = ((FlightRouteFragment) shown(main)).getOutboundLayout().findViewById(R.id.segments_container);
            waitFor(() -> legs.getChildCount() > 0);
            assertEquals("FRA", ((TextView) legs.getChildAt(0).findViewById(R.id.flightDepartureIata)).getText().toString());
            TextView lastArrival = null;
            for (int i = 0; i < legs.getChildCount(); i++) {
                TextView arrival = legs.getChildAt(i).findViewById(R.id.flightArrivalIata);
                if (arrival != null) lastArrival = arrival;
            }
            assertEquals("MUC", lastArrival.getText().toString());
            // A one-way search has no return route to show.
            assertEquals(View.GONE, ((FlightRouteFragment) shown(main)).getInboundLayout().getVisibility());
        } finally {
            server.stop();
        }
    }

    /** The results list's deals banner opens the popular-cities sheet with the deals it stands for. */
    @Test
    public void dealsBannerOpensThePopularCitiesSheet() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);
            FlightResultListFragment results = (FlightResultListFragment) shown(main);
            waitFor(() -> results.getFlightResultListViewModel().offerListData.getValue().dealViewData != null);
            AppStart.layOut(rows);
            View banner = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildViewHolder(rows.getChildAt(i)) instanceof FlightResultHeaderViewHolder) banner = rows.getChildAt(i);
            }
            banner.performClick();
            PririDexBottomSheetDialogFragment[] sheet = new PririDexBottomSheetDialogFragment[1];
            waitFor(() -> {
                for (Fragment open : shown(main).getParentFragmentManager().getFragments()) {
                    if (open instanceof PririDexBottomSheetDialogFragment) sheet[0] = (PririDexBottomSheetDialogFragment) open;
                }
                return sheet[0] != null && sheet[0].getView() != null;
            });
            RecyclerView deals = sheet[0].getDealsLayout().findViewById(R.id.categoryRecyclerView);
            waitFor(() -> deals.getAdapter().getItemCount() > 0);
            assertEquals(results.getFlightResultListViewModel().dealsCategory.getItems().size(), deals.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    /** Lays a list out tall enough for all its rows, so that each is bound. */
    private static void layOutAll(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps the first results row and waits for its offers. */
    private static FlightOffersFragment offersOfFirstRow(MainActivity main) throws InterruptedException {
        resultRows(main).getChildAt(0).performClick();
        waitFor(() -> shown(main) instanceof FlightOffersFragment);
        ViewGroup offers = shown(main).requireView().findViewById(R.id.flightOffersContainer);
        waitFor(() -> offers.getChildCount() > 0);
        return (FlightOffersFragment) shown(main);
    }
}
