package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.suggester2.SuggesterItem;
import app.suggester2.SuggesterServiceNearbyAirports;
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
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;

import suggester.SuggesterAdapter;

/** The form's departure field opens the suggester; part of a name lists the server's airports, and the two picked show on the form. */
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
        } finally {
            server.stop();
        }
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The field shows the airport once it is chosen.
        AppStart.await(() -> field.getQuery().toString().contains(code));
    }

    private static int position(List<SuggesterItem> items, String code) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i) instanceof SuggesterServiceNearbyAirports
                    && code.equals(((SuggesterServiceNearbyAirports) items.get(i)).airport.iata)) return i;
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
