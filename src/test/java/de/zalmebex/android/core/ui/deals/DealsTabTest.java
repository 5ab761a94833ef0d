package de.zalmebex.android.core.ui.deals;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import adapters.FlightDealsAdapter;
import app.dialog.AlertDialogFragment;
import app.flight.deals.FlightDeal2;
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment;
import de.zalmebex.android.core.ui.deals.views.FlightOverviewCategoryLayout;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import flight.deals.HasItemsResult;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** The deals tab, reached through the bottom navigation, lists the deals the local server answers. */
@RunWith(RobolectricTestRunner.class)
public class DealsTabTest {

    @Test
    public void dealsTabListsTheServersDeals() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            // The start-up jobs (config, then discovery) finish before the tab is chosen.
            await(AppStart.ready(main));

            BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
            nav.setSelectedItemId(R.id.navigation_flight_deals);
            ShadowLooper.idleMainLooper();
            Fragment shown = AppStart.shown(main);
            assertTrue(String.valueOf(shown), shown instanceof DealsMainFragment);

            // The overview lists a category per departure airport, each with its deals' routes from that city.
            DealsMainFragment deals = (DealsMainFragment) shown;
            List<String> texts = new ArrayList<>();
            await(() -> {
                texts.clear();
                collectTexts(deals.flightOverviewLayout, texts);
                return deals.flightOverviewLayout.getParent() == deals.content && IntStream.range(1, texts.size() - 1)
                        .anyMatch(i -> texts.get(i + 1).startsWith(texts.get(i) + " – "));
            });
        } finally {
            server.stop();
        }
    }

    /** A deal tapped in the overview opens, through its deep link's tiny id, the results of that deal's round trip. */
    @Test
    public void tappingADealShowsTheResultsOfItsRoute() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            await(AppStart.ready(main));
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
            await(() -> AppStart.shown(main) instanceof DealsMainFragment && dealRow(AppStart.shown(main).getView()) != null);

            View row = dealRow(AppStart.shown(main).getView());
            RecyclerView list = (RecyclerView) row.getParent();
            FlightDeal2 deal = (FlightDeal2) ((FlightDealsAdapter) list.getAdapter()).getItems().get(list.getChildAdapterPosition(row));
            row.performClick();

            await(() -> AppStart.shown(main) instanceof FlightResultListFragment);
            RecyclerView rows = AppStart.shown(main).requireView().findViewById(R.id.rv_content);
            await(() -> rows.getAdapter().getItemCount() > 0);
            AppStart.layOut(rows);
            // The server's deal of that id flies out and back between these two airports.
            Matcher route = Pattern.compile("\"id\":" + deal.id + ",\"source\":\"(\\w+)\".*?\"destination\":\"(\\w+)\"")
                    .matcher(get(server, "/v1/pririDex/1.1.0/flight/getDeals?limit=1000"));
            assertTrue(route.find());
            View first = rows.getChildAt(0);
            assertEquals(route.group(1), ((TextView) first.findViewById(R.id.offer_out_dep_iata)).getText().toString());
            assertEquals(route.group(2), ((TextView) first.findViewById(R.id.offer_out_arr_iata)).getText().toString());
            assertEquals(route.group(2), ((TextView) first.findViewById(R.id.offer_ret_dep_iata)).getText().toString());
            assertEquals(route.group(1), ((TextView) first.findViewById(R.id.offer_ret_arr_iata)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A category's "more deals" footer shows that city's deals in the list of the deals screen. */
    @Test
    public void aCategorysMoreDealsListItsDeals() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            await(AppStart.ready(main));
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
            await(() -> AppStart.shown(main) instanceof DealsMainFragment && firstCategory(AppStart.shown(main)) != null
                    && firstCategory(AppStart.shown(main)).title.getText().length() > 0);
            DealsMainFragment deals = (DealsMainFragment) AppStart.shown(main);
            FlightOverviewCategoryLayout category = firstCategory(deals);
            String city = category.title.getText().toString();

            category.footerView.performClick();
            List<FlightDeal2> listed = deals.filteredPririDexLayout.adapter.getItems();
            await(() -> deals.filteredPririDexLayout.getParent() == deals.content && !listed.isEmpty());
            assertEquals(city, deals.filteredPririDexLayout.titleView.getText().toString());
            assertTrue(listed.stream().allMatch(deal -> deal.departure.equals(city)));
        } finally {
            server.stop();
        }
    }

    /** The filter's submit lists its deals; scrolled to its end, the list adds the next page from the server. */
    @Test
    public void scrollingTheDealsListToItsEndLoadsTheNextPage() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            await(AppStart.ready(main));
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
            await(() -> AppStart.shown(main) instanceof DealsMainFragment
                    && ((DealsMainFragment) AppStart.shown(main)).flightOverviewLayout.getParent() != null);
            ((DealsMainFragment) AppStart.shown(main)).panel.findViewById(R.id.button).performClick();
            await(() -> AppStart.shown(main) instanceof FilterFragment && ((FilterFragment) AppStart.shown(main)).submit.getVisibility() == View.VISIBLE);
            ((FilterFragment) AppStart.shown(main)).submit.findViewById(R.id.submit_button).performClick();
            await(() -> AppStart.shown(main) instanceof DealsMainFragment
                    && ((DealsMainFragment) AppStart.shown(main)).filteredPririDexLayout.getParent() != null
                    && !((DealsMainFragment) AppStart.shown(main)).filteredPririDexLayout.adapter.getItems().isEmpty());
            DealsMainFragment deals = (DealsMainFragment) AppStart.shown(main);
            List<FlightDeal2> listed = deals.filteredPririDexLayout.adapter.getItems();
            int firstPage = listed.size();

            RecyclerView list = deals.filteredPririDexLayout.recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            list.scrollBy(0, 1_000_000);
            await(() -> listed.size() > firstPage);
            // The server's next deals, not the first page again.
            assertTrue(listed.stream().map(deal -> deal.id).distinct().count() > firstPage);
        } finally {
            server.stop();
        }
    }

    /** The deals server can't be reached: the tab shows its retry dialog with the code's own message. */
    @Test
    public void aFailedDealsRequestShowsTheRetryDialog() throws Exception {
        LocalServer server = LocalServer.start(0);
        AppStart.discovery(server);
        MainActivity main = AppStart.main();
        await(AppStart.ready(main));
        server.stop();

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.deals_dialog_message), message.getText().toString());
    }

    /** The deals tab paused and resumed twice (another app in front, then back) answers a category's result with one dialog. */
    @Test
    public void aResumedDealsTabAnswersOnce() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            ActivityController<MainActivity> controller = AppStart.started(null);
            MainActivity main = controller.get();
            await(AppStart.ready(main));
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
            await(() -> AppStart.shown(main) instanceof DealsMainFragment && dealRow(AppStart.shown(main).getView()) != null);
            DealsMainFragment deals = (DealsMainFragment) AppStart.shown(main);
            controller.pause().resume();
            controller.pause().resume();
            ShadowLooper.idleMainLooper();

            // As the view model posts it for a category without deals.
            deals.dealsVM.bottomSheetState.setValue(new HasItemsResult(false));
            ShadowLooper.idleMainLooper();
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AlertDialogFragment).count());
        } finally {
            server.stop();
        }
    }

    /** A deal tapped while its link can't be had (the server gone): the deals screen's error dialog. */
    @Test
    public void aDealWithoutItsLinkShowsTheError() throws Exception {
        LocalServer server = LocalServer.start(0);
        AppStart.discovery(server);
        MainActivity main = AppStart.main();
        await(AppStart.ready(main));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
        await(() -> AppStart.shown(main) instanceof DealsMainFragment && dealRow(AppStart.shown(main).getView()) != null);
        server.stop();

        dealRow(AppStart.shown(main).getView()).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.message_res), message.getText().toString());
    }

    private static String get(LocalServer server, String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The overview's first category, once one is shown. */
    private static FlightOverviewCategoryLayout firstCategory(Fragment deals) {
        View first = ((ViewGroup) ((DealsMainFragment) deals).flightOverviewLayout.findViewById(R.id.flight_category_container)).getChildAt(0);
        return first instanceof FlightOverviewCategoryLayout ? (FlightOverviewCategoryLayout) first : null;
    }

    /** The first row of a deals list (a direct child of a RecyclerView whose adapter lists deals). */
    private static View dealRow(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FlightDealsAdapter
                && ((RecyclerView) view).getChildCount() > 0) {
            return ((RecyclerView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dealRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
