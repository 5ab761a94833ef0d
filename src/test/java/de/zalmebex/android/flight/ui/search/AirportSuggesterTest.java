package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comfort.ComfortClass;
import app.suggester2.SuggesterLastSearches;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import app.suggester2.SuggesterItem;
import app.suggester2.SuggesterLabel;
import app.suggester2.SuggesterMain;
import app.suggester2.SuggesterServiceNearbyAirports;
import app.suggester2.SuggesterShowNearbyAirports;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;

import suggester.AirportAdapter;
import suggester.SuggesterAdapter;

/**
 * The form's departure field opens the suggester; part of a name lists the server's airports, and the two picked show on the form;
 * the nearby row lists the airports around the device with their distances.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportSuggesterTest {

    @Test
    public void pickedAirportsShowOnTheForm() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            AppStart.await(AppStart.ready(main));
            TextView origin = shown(main).requireView().findViewById(R.id.searchFormOriginText);
            AppStart.await(() -> origin.getText().length() > 0);

            shown(main).requireView().findViewById(R.id.ojSearchFormOutboundButton).performClick();
            AppStart.await(() -> shown(main) instanceof SuggesterFragment);
            SuggesterFragment suggester = (SuggesterFragment) shown(main);

            pick(suggester, suggester.departure, "heathr", "LHR");
            pick(suggester, suggester.arrival, "munic", "MUC");

            AppStart.await(() -> shown(main) instanceof SearchFormFragment);
            // The form's search panel shows the outbound departure and arrival codes in these two views.
            TextView shownOrigin = shown(main).requireView().findViewById(R.id.searchFormOriginText);
            TextView shownDestination = shown(main).requireView().findViewById(R.id.searchFormOriginCode);
            waitFor(() -> "LHR".equals(shownOrigin.getText().toString()) && "MUC".equals(shownDestination.getText().toString()));
            assertEquals("LHR", shownOrigin.getText().toString());
            assertEquals("MUC", shownDestination.getText().toString());
            // Picked once, the route is offered again the next time the suggester opens; a tap puts it back in the form.
            SearchFormFragment form = (SearchFormFragment) shown(main);
            form.getSearchFormViewModel().saveSearch(main, new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY,
                    "FRA", "MUC", ResultsRun.inAWeek().getTime(), null, null, null));
            waitFor(() -> "FRA".equals(shownOrigin.getText().toString()));
            form.requireView().findViewById(R.id.ojSearchFormOutboundButton).performClick();
            AppStart.await(() -> shown(main) instanceof SuggesterFragment);
            RecyclerView list = ((SuggesterFragment) shown(main)).suggestions;
            int[] at = {-1};
            AppStart.await(() -> {
                List<SuggesterItem> items = ((SuggesterAdapter) list.getAdapter()).getUnits();
                for (int i = 0; items != null && i < items.size(); i++) {
                    if (items.get(i) instanceof SuggesterLastSearches
                            && "LHR".equals(((SuggesterLastSearches) items.get(i)).compoundAirportSearchHistory.routeDetails.iataStart)) at[0] = i;
                }
                return at[0] >= 0;
            });
            list.scrollToPosition(at[0]);
            AppStart.layOut(list);
            list.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
            AppStart.await(() -> shown(main) instanceof SearchFormFragment);
            TextView origin2 = shown(main).requireView().findViewById(R.id.searchFormOriginText);
            AppStart.await(() -> "LHR".equals(origin2.getText().toString()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void nearbyAirportsShowWithTheirDistances() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            // The device stands at Frankfurt's main station, with network location on and allowed.
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(50.1071);
            here.setLongitude(8.6638);
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
            MainActivity main = AppStart.main();
            AppStart.await(AppStart.ready(main));
            shown(main).requireView().findViewById(R.id.ojSearchFormOutboundButton).performClick();
            AppStart.await(() -> shown(main) instanceof SuggesterFragment);
            RecyclerView list = ((SuggesterFragment) shown(main)).suggestions;
            SuggesterAdapter adapter = (SuggesterAdapter) list.getAdapter();

            // The nearby row asks for the location; the airports around it follow, nearest first, with their distance.
            AppStart.await(() -> position(adapter.getUnits(), SuggesterShowNearbyAirports.class, null) >= 0);
            layOut(list);
            list.findViewHolderForAdapterPosition(position(adapter.getUnits(), SuggesterShowNearbyAirports.class, null)).itemView.performClick();
            AppStart.await(() -> position(adapter.getUnits(), SuggesterMain.class, "FRA") >= 0);
            int at = position(adapter.getUnits(), SuggesterMain.class, "FRA");
            // Frankfurt's airport is the nearest: the first under the nearby label.
            assertEquals(SuggesterLabel.class, adapter.getUnits().get(at - 1).getClass());
            list.scrollToPosition(at);
            layOut(list);
            AirportAdapter row = (AirportAdapter) list.findViewHolderForAdapterPosition(at);
            assertEquals("Frankfurt", row.primaryText.getText().toString());
            assertEquals(main.getString(R.string.format_distance_km, 11), row.quinaryText.getText().toString());
        } finally {
            server.stop();
        }
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Types part of a name into the field and taps the suggestion of that airport. */
    private static void pick(SuggesterFragment suggester, androidx.appcompat.widget.SearchView field, String term, String code)
            throws InterruptedException {
        field.requestFocus();
        field.setQuery(term, false);
        RecyclerView list = suggester.suggestions;
        SuggesterAdapter adapter = (SuggesterAdapter) list.getAdapter();
        AppStart.await(() -> position(adapter.getUnits(), code) >= 0);
        int at = position(adapter.getUnits(), code);
        list.scrollToPosition(at);
        layOut(list);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The field shows the airport once it is chosen.
        AppStart.await(() -> field.getQuery().toString().contains(code));
    }

    private static int position(List<SuggesterItem> items, String code) {
        return position(items, SuggesterServiceNearbyAirports.class, code);
    }

    /** The first row of the kind, for an airport row the one of the code (the code null: any). */
    private static int position(List<SuggesterItem> items, Class<?> kind, String code) {
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            String iata = item instanceof SuggesterServiceNearbyAirports ? ((SuggesterServiceNearbyAirports) item).airport.iata
                    : item instanceof SuggesterMain ? ((SuggesterMain) item).airport.iata : null;
            if (kind.isInstance(item) && (code == null || code.equals(iata))) return i;
        }
        return -1;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
