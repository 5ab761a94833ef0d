package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * A search made earlier is listed on the last-searches page of my flights, and its menu deletes it, also when tapped
 * twice; on the saved-searches page the edit item lets a search be marked, and the item's second press deletes it from
 * the saved searches, also once the screen was recreated; a search marked and unmarked again after its row was
 * scrolled off and back is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFlightsHistoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DateTime outbound = new DateTime(2030, 5, 1, 0, 0);

    @After
    public void closeDatabase() {
        Database.close();
    }

    @Test
    public void lastSearchesPageListsAStoredSearch() throws Exception {
        store("LIS");

        MyFlightsActivity activity = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(context, MyFlightsActivity.class)).setup().visible().get();
        String shown = ShownText.waitFor(activity, R.id.absrv_recycler_view, "LIS");
        assertTrue(shown, shown.contains("BER") && shown.contains("LIS"));
    }

    @Test
    public void lastSearchDeletedWithItsMenuTappedTwiceLeavesTheOthers() throws Exception {
        store("LIS");
        store("MAD");
        MyFlightsActivity activity = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(context, MyFlightsActivity.class)).setup().visible().get();
        ShownText.waitFor(activity, R.id.absrv_recycler_view, "MAD");
        RecyclerView list = activity.findViewById(R.id.absrv_recycler_view);
        PopupMenu.OnMenuItemClickListener rowMenu = (PopupMenu.OnMenuItemClickListener) list.getChildViewHolder(list.getChildAt(0));
        rowMenu.onMenuItemClick(new RoboMenuItem(R.id.menu_delete));
        rowMenu.onMenuItemClick(new RoboMenuItem(R.id.menu_delete)); // again while the deleted row is still shown
        ShownText.waitFor(activity, R.id.absrv_recycler_view, "BER");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void savedSearchMarkedInEditModeIsDeleted() throws Exception {
        deleteTheMarkedSavedSearch(false);
    }

    @Test
    public void savedSearchMarkedInEditModeIsDeletedOnARecreatedScreen() throws Exception {
        deleteTheMarkedSavedSearch(true);
    }

    private void deleteTheMarkedSavedSearch(boolean recreated) throws Exception {
        DatabaseWrapper db = new DatabaseWrapper(RuntimeEnvironment.getApplication());
        db.updateFlightWatchlistDate(store("LIS"), DateTime.now().getMillis());
        db.updateFlightWatchlistDate(store("MAD"), DateTime.now().getMillis());

        ActivityController<MyFlightsActivity> controller = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(context, MyFlightsActivity.class)).setup().visible();
        MyFlightsActivity activity = (recreated ? controller.recreate() : controller).get();
        ((TabLayout) activity.findViewById(R.id.my_flights_tabs)).getTabAt(MyFlightsActivity.STORED_SEARCHES).select();
        String shown = savedSearches(activity, "MAD");
        assertTrue(shown, shown.contains("LIS"));

        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        savedSearches(activity, "MAD");
        ViewGroup list = activity.adapter.getItem(MyFlightsActivity.STORED_SEARCHES).getView().findViewById(R.id.searchhistory_content);
        list.getChildAt(0).performClick(); // BER-LIS, listed first
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        shown = savedSearches(activity, "MAD");
        assertFalse(shown, shown.contains("LIS"));
        assertEquals(1L, (long) Database.selectWatchlistSearches(context).count().blockingGet());
    }

    @Test
    public void savedSearchUnmarkedAfterScrollingIsKept() throws Exception {
        DatabaseWrapper db = new DatabaseWrapper(RuntimeEnvironment.getApplication());
        for (String destination : new String[] {"LIS", "MAD", "OPO", "FAO", "BCN", "AGP"}) {
            db.updateFlightWatchlistDate(store(destination), DateTime.now().getMillis());
        }
        MyFlightsActivity activity = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(context, MyFlightsActivity.class)).setup().visible().get();
        ((TabLayout) activity.findViewById(R.id.my_flights_tabs)).getTabAt(MyFlightsActivity.STORED_SEARCHES).select();
        savedSearches(activity, "AGP");
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        savedSearches(activity, "AGP");
        RecyclerView list = activity.adapter.getItem(MyFlightsActivity.STORED_SEARCHES).getView().findViewById(R.id.searchhistory_content);
        list.getChildAt(0).performClick(); // marked
        scrollOnASmallScreen(list, 5);
        scrollOnASmallScreen(list, 0); // the first row is bound again
        list.getChildAt(0).performClick(); // unmarked
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        assertEquals(6L, (long) Database.selectWatchlistSearches(context).count().blockingGet());
    }

    /** Scrolls the list to the row at position on a screen two rows high. */
    private static void scrollOnASmallScreen(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getChildAt(0).getHeight() * 2, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Stores a week's round trip from Berlin to the given airport and returns its id. */
    private long store(String destination) {
        return new Transaction(Database.get(context)).perform(new FlightInsertion(
                Flight.getDefault("BER", destination, destination, "BER", outbound, outbound.plusDays(7))));
    }

    /** The texts of the saved-searches page once they contain expected (or after 30 s). */
    private static String savedSearches(MyFlightsActivity activity, String expected) throws InterruptedException {
        return ShownText.waitFor(() -> activity.adapter.getItem(MyFlightsActivity.STORED_SEARCHES).getView(), expected);
    }
}
