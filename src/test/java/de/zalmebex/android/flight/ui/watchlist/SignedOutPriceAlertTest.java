package de.zalmebex.android.flight.ui.watchlist;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signed out, a saved search's price alert can't be set: its row's menu opens the price-alert screen, which asks the
 * user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedOutPriceAlertTest {

    @Test
    public void signedOutPriceAlertOpensThePriceAlertScreen() throws Exception {
        MainActivity main = AppStart.main();
        Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
        AppStart.saveSearch(search, 120.0, Boolean.TRUE, null);

        BookmarkedSearchesFragment page = AppStart.searchesPage(main);
        ListView entries = AppStart.firstRowMenu(page);
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

        await(() -> shown(main) instanceof PriceAlertProblemFragment && shown(main).getView() != null
                && shown(main).getView().findViewById(R.id.container).getVisibility() == View.VISIBLE);
        View screen = shown(main).getView();
        assertEquals(main.getString(R.string.price_alert_problem_lambda_3), ((TextView) screen.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.action).getVisibility());
    }
}
