package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;

import java.util.List;

import app.flight.search.FlightOfferItem;
import app.flight.search.FlightSearchViewModel3;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FilterFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/**
 * The results' filter screen and its lists narrow the list: the non-stop chip leaves the direct flights, the durations
 * list the short ones.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void nonStopFilterLeavesTheDirectFlights() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightSearchViewModel3 results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The toolbar's filter item opens the filter screen; the non-stop chip and the submit button narrow the list.
            ((Toolbar) main.findViewById(R.id.dfcontrols)).getMenu().performIdentifierAction(R.id.filter, 0);
            waitFor(() -> shown(main) instanceof FilterFragment);
            waitFor(() -> main.findViewById(R.id.cNonStop).isEnabled());
            main.findViewById(R.id.cNonStop).performClick();
            main.findViewById(R.id.button_search).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());

            // The server's two direct flights on the route stay, the connections go.
            List<FlightOfferItem> direct = rows(results);
            assertEquals(2, direct.size());
            for (FlightOfferItem row : direct) assertEquals(0, row.getOutStops());
        } finally {
            server.stop();
        }
    }

    @Test
    public void durationsListLeavesTheFlightsUpToTheChosenDuration() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            FlightSearchViewModel3 results = results(main).getFlightResultListViewModel();
            List<FlightOfferItem> byPrice = endedSearchRows(results);

            // The filter screen's durations preview opens the durations list, which gets the flights' durations.
            FilterListDurationsFragment durations = (FilterListDurationsFragment) list(main, R.id.filter_duration_preview_view);
            waitFor(() -> durations.getFilterDurationsViewModel().liveSummary.getValue() != null);

            // A tap at the start of the outbound slider picks the shortest duration; the submit goes back to the results.
            Slider slider = durations.getFilterList().outboundSlider;
            tap(durations, slider, 0);
            long chosen = (long) slider.getValue();
            durations.getSubmitButton().getSubmitButton().performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment && rows(results).size() < byPrice.size());
            for (FlightOfferItem row : rows(results)) assertTrue(row.flight.outboundDuration <= chosen);
        } finally {
            server.stop();
        }
    }

    /** From the results, opens the filter screen and there the list behind the given preview. */
    private static Fragment list(MainActivity main, int preview) throws InterruptedException {
        ((Toolbar) main.findViewById(R.id.dfcontrols)).getMenu().performIdentifierAction(R.id.filter, 0);
        waitFor(() -> shown(main) instanceof FilterFragment);
        main.findViewById(preview).performClick();
        waitFor(() -> !(shown(main) instanceof FilterFragment));
        return shown(main);
    }

    /** Lays the list's screen out on a phone and taps the slider at x. */
    private static void tap(Fragment list, View slider, float x) {
        View screen = list.requireView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, 1080, screen.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
    }
}
