package de.zalmebex.android.flight.ui.content;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.filledForm;
import static de.zalmebex.android.flight.ui.search.ResultsRun.inAWeek;
import static de.zalmebex.android.flight.ui.search.ResultsRun.resultRows;
import static de.zalmebex.android.flight.ui.search.ResultsRun.waitFor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

/** The results list's route header opens the route's content: its price diagrams, and on the second tab the destination's text. */
@RunWith(RobolectricTestRunner.class)
public class RouteContentTest {

    @Test
    public void routeHeaderOpensThePriceDiagramsAndTheDestinationText() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            resultRows(main);
            main.findViewById(R.id.tv_results_route).performClick();
            waitFor(() -> shown(main) instanceof FlightContentFragment);
            View content = shown(main).requireView();
            RecyclerView diagrams = content.findViewById(R.id.fragment_content_price_chart).findViewById(R.id.content_list);
            waitFor(() -> diagrams.getAdapter().getItemCount() > 0);

            content.findViewById(R.id.tab2).performClick();
            RecyclerView text = content.findViewById(R.id.fragment_content_text).findViewById(R.id.content_list);
            // The destination's header row, then one row a section of the server's text.
            waitFor(() -> text.getAdapter().getItemCount() > 1);
        } finally {
            server.stop();
        }
    }
}
