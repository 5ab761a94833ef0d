package de.zalmebex.android.flight.ui;

import static de.zalmebex.android.flight.ui.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/**
 * A price alert push opens the app with the alert's id: once started, MainActivity restarts its graph with the
 * alert, and the search form shows the saved search that holds that alert; an alert that reaches the running app
 * hands the search form its own visitor and campaign ids.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertIntentTest {

    @Test
    public void alertIdOpensTheAlertsSearch() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            AppStart.discovery(server);
            Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                    new Date(1_899_979_200_000L), "LHR", "BER", new Date(1_900_584_000_000L));
            AppStart.saveSearch(search, 120.0, Boolean.TRUE, "alert-7");

            Intent push = new Intent(context, MainActivity.class).putExtra("alertId", "alert-7");
            MainActivity main = AppStart.main(push);
            idleUntil(AppStart.ready(main));
            // The start held its first frame back until ready; a device draws the next frame by itself, the host on a layout request.
            main.getWindow().getDecorView().requestLayout();
            // The alert's saved search is put in the form: its route and its dates.
            idleUntil(() -> main.getNavController().getGraph().getId() == R.id.nav_graph_price_alert
                    && dates(main).contains("Mar 17, 2030") && dates(main).contains("Mar 24, 2030"));
            assertEquals(R.id.navigation_search, main.getNavController().getCurrentDestination().getId());
            assertNull(main.getIntent().getStringExtra("alertId"));
            // The route's codes are shown by the names the suggester service gives them.
            TextView destination = form(main).requireView().findViewById(R.id.searchFormDestinationText);
            idleUntil(() -> "London".equals(destination.getText().toString()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void alertReachingTheRunningAppPassesItsVisitorAndCampaign() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            idleUntil(AppStart.ready(main));
            main.onNewIntent(new Intent(main, MainActivity.class).putExtra("alertId", "alert-8")
                    .putExtra("visitorId", "visitor-8").putExtra("idcamp", "42"));
            idleUntil(() -> main.getNavController().getGraph().getId() == R.id.nav_graph_price_alert);
            Bundle arguments = main.getNavController().getBackStackEntry(R.id.navigation_search).getArguments();
            assertEquals("visitor-8", arguments.getString("priceAlertVisitorId"));
            assertEquals("42", arguments.getString("priceAlertIdCamp"));
        } finally {
            server.stop();
        }
    }

    private static SearchFormFragment form(MainActivity main) {
        return (SearchFormFragment) AppStart.shown(main);
    }

    private static String dates(MainActivity main) {
        View view = form(main).getView();
        return view == null ? "" : ((TextView) view.findViewById(R.id.searchFormDateSelectedText)).getText().toString();
    }
}
