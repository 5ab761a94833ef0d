package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Sort;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalServer;

/** The search that the form starts fills the results screen with the local server's offers, cheapest first, and the sort dialog reorders them. */
@RunWith(RobolectricTestRunner.class)
public class ResultsListTest {

    private LocalServer server;

    @Before
    public void pointTheSearchServiceAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        Database.get(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "update ApiService set url = ? where name = 'flightSearch'",
                new Object[]{server.baseUrl() + "/v1/flight/SearchRequest?"});
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The search's background polling would otherwise reopen the shared database after close.
        Schedulers.shutdown();
        Database.close();
        SearchLayerState.forget();
        Schedulers.start();
    }

    @Test
    public void formSearchListsOffersSortedAsChosen() throws Exception {
        DateTime outbound = DateTime.now().plusDays(20).withTimeAtStartOfDay();
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(
                new FlightInsertion(Flight.getDefault("FRA", "LHR", "LHR", "FRA", outbound, outbound.plusDays(5))));
        FormularActivity form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        idle(5);
        form.findViewById(R.id.submitButton).performClick();
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView list = results.findViewById(R.id.fRsRv_recyclerView);
        for (int i = 0; i < 60 && list.getChildCount() < 3; i++) {
            idle(1);
            layout(results);
        }
        assertTrue(list.getChildCount() >= 3);
        assertEquals("FRA", ((TextView) list.getChildAt(0).findViewById(R.id.text_row_departure_iata_outbound)).getText().toString());
        assertSorted(numbers(list, R.id.text_row_price));

        results.findViewById(R.id.sort_button_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        choices.performItemClick(choices, Sort.OUTBOUND_DURATION.ordinal(), Sort.OUTBOUND_DURATION.ordinal());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5);
        layout(results);
        assertEquals(Sort.OUTBOUND_DURATION, results.getSort());
        assertSorted(numbers(list, R.id.text_row_duration_outbound));
    }

    /** The shown text of each row's view as one number: "1h 05m" gives 105, "€123" gives 123. */
    private static List<Integer> numbers(RecyclerView list, int id) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
            numbers.add(Integer.valueOf(text.replaceAll("[^0-9]", "")));
        }
        return numbers;
    }

    private static void assertSorted(List<Integer> numbers) {
        for (int i = 1; i < numbers.size(); i++) {
            assertTrue(numbers.toString(), numbers.get(i - 1) <= numbers.get(i));
        }
    }

    private static void layout(ResultsActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
