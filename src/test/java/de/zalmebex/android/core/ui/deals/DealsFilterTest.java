package de.zalmebex.android.core.ui.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dialog.AlertDialogFragment;
import app.filter.FilterListMap;

import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment;
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import flight.deals.HasItemsResult;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** The deals filter, opened from the deals tab: a chosen departure airport shows its deal count; a filter without deals shows the filter's warning. */
@RunWith(RobolectricTestRunner.class)
public class DealsFilterTest {

    @Test
    public void filteringByOneDepartureAirportShowsItsDealCount() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            MainActivity main = AppStart.main();
            idleUntil(() -> Boolean.TRUE.equals(main.getSessionViewModel().ready.getValue()));
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
            Supplier<Fragment> shown = () -> main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            idleUntil(() -> shown.get() instanceof DealsMainFragment
                    && ((DealsMainFragment) shown.get()).flightOverviewLayout.getParent() != null);

            // The filter panel's button opens the filter screen, which lists the filter blocks.
            ((DealsMainFragment) shown.get()).panel.findViewById(R.id.button).performClick();
            idleUntil(() -> shown.get() instanceof FilterFragment && row(shown.get().getView(), "From") != null);
            FilterFragment filter = (FilterFragment) shown.get();
            filter.panel.findViewById(R.id.button).performClick();
            idleUntil(() -> filter.filterVM.countSelected() == 0 && row(filter.getView(), "From") != null);

            row(filter.getView(), "From").performClick();
            String city = firstCity(server);
            idleUntil(() -> row(filter.getView(), city) != null);
            row(filter.getView(), city).performClick();

            int expected = filteredCount(server, "origin:%5B1%5D");
            TextView submit = filter.submit.findViewById(R.id.submit_button);
            idleUntil(() -> filter.submit.getVisibility() == View.VISIBLE
                    && submit.getText().toString().endsWith(": " + expected));
            assertEquals(1, filter.filterVM.countSelected());
        } finally {
            server.stop();
        }
    }

    /** From Amsterdam to the whole Netherlands leaves no deal: submitted, the filter's own warning asks to change it. */
    @Test
    public void aFilterWithoutDealsAsksToChangeIt() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            FilterFragment filter = openFilter(main);
            filter.panel.findViewById(R.id.button).performClick();
            idleUntil(() -> filter.filterVM.countSelected() == 0 && row(filter.getView(), "From") != null);

            String city = firstCity(server);
            row(filter.getView(), "From").performClick();
            idleUntil(() -> row(filter.getView(), city) != null);
            row(filter.getView(), city).performClick();
            main.getOnBackPressedDispatcher().onBackPressed();
            idleUntil(() -> row(filter.getView(), "To") != null);
            row(filter.getView(), "To").performClick();
            // The destination filter's block title of that city: its country.
            Matcher country = Pattern.compile("\"captions\":\\{\"de_DE\":\"" + city + "\"[^}]*\\},\"subTitles\":\\{[^}]*\\},\"title\":\"([^\"]+)\"")
                    .matcher(get(server, "/v1/pririDex/1.1.0/flight/getFilters"));
            String name = null;
            while (country.find()) name = country.group(1);
            String countryName = name;
            // The countries are listed in order: the list is scrolled down until that country's row shows.
            RecyclerView list = filter.getView().findViewById(R.id.recyclerView);
            idleUntil(() -> {
                if (row(filter.getView(), countryName) != null) return true;
                list.scrollBy(0, 100);
                return false;
            });
            checkBox(row(filter.getView(), countryName)).performClick();

            TextView submit = filter.submit.findViewById(R.id.submit_button);
            idleUntil(() -> filter.submit.getVisibility() == View.VISIBLE && submit.getText().toString().endsWith(": 0"));
            submit.performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(main.getString(R.string.filter_results_message), message.getText().toString());
            // The filter stays under the warning, so that it can be changed.
            ShadowLooper.idleMainLooper();
            assertTrue(AppStart.shown(main) instanceof FilterFragment);
        } finally {
            server.stop();
        }
    }

    /** The filter screen paused and resumed twice (another app in front, then back) answers a submit without deals with one warning. */
    @Test
    public void aResumedFilterScreenWarnsOnce() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            ActivityController<MainActivity> controller = AppStart.started(null);
            MainActivity main = controller.get();
            FilterFragment filter = openFilter(main);
            controller.pause().resume();
            controller.pause().resume();
            ShadowLooper.idleMainLooper();

            // As the view model posts it for a filter without deals.
            filter.dealsVM.bottomSheetState.setValue(new HasItemsResult(false));
            ShadowLooper.idleMainLooper();
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AlertDialogFragment).count());
        } finally {
            server.stop();
        }
    }

    /** Opens the deals tab's filter screen and waits until it lists its filters. */
    private static FilterFragment openFilter(MainActivity main) throws InterruptedException {
        idleUntil(AppStart.ready(main));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_flight_deals);
        idleUntil(() -> AppStart.shown(main) instanceof DealsMainFragment
                && ((DealsMainFragment) AppStart.shown(main)).flightOverviewLayout.getParent() != null);
        ((DealsMainFragment) AppStart.shown(main)).panel.findViewById(R.id.button).performClick();
        idleUntil(() -> AppStart.shown(main) instanceof FilterFragment && row(AppStart.shown(main).getView(), "From") != null);
        return (FilterFragment) AppStart.shown(main);
    }

    /** A category with a chosen filter, written to a parcel as saved state or an extra is, comes back with that filter. */
    @Test
    public void aCategoryKeepsItsFilterThroughAParcel() {
        FilterListMap filters = new FilterListMap();
        filters.put("from", List.of(new Pair<>(1, "Berlin"), new Pair<>(2, "Hamburg")));
        FlightDealCategory category = new FlightDealCategory(0, "Deals", 12, filters, List.of());
        Parcel parcel = Parcel.obtain();
        category.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(category, FlightDealCategory.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    private static View checkBox(View view) {
        if (view instanceof android.widget.CompoundButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String get(LocalServer server, String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The city caption of the origin filter's item 1, as the server lists it. */
    private static String firstCity(LocalServer server) throws Exception {
        Matcher m = Pattern.compile("\"id\":1,\"captions\":\\{\"de_DE\":\"([^\"]+)\"")
                .matcher(get(server, "/v1/pririDex/1.1.0/flight/getFilters"));
        assertTrue(m.find());
        return m.group(1);
    }

    private static int filteredCount(LocalServer server, String filters) throws Exception {
        Matcher m = Pattern.compile("\"dealsFilteredCount\":(\\d+)")
                .matcher(get(server, "/v1/pririDex/1.1.0/flight/getDeals?limit=1&filters=" + filters));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The list row (a direct child of a RecyclerView) holding a text view with that text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row.getParent() instanceof RecyclerView ? row : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
