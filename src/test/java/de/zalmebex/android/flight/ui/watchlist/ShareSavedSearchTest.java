package de.zalmebex.android.flight.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved search is shared from its row's menu on the watchlist tab: the system's share chooser opens with its text. */
@RunWith(RobolectricTestRunner.class)
public class ShareSavedSearchTest {

    @Test
    public void savedSearchRowSharesTheSearch() throws Exception {
        MainActivity main = AppStart.main();
        Search search = new Search(2, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
        AppStart.saveSearch(search, 99.0, Boolean.TRUE, null);

        BookmarkedSearchesFragment page = AppStart.searchesPage(main);
        ListView entries = AppStart.firstRowMenu(page);
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);

        Intent[] started = new Intent[1];
        AppStart.await(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("BER") && text.contains("LHR") && text.contains("2 "));
    }
}
