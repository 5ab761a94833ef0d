package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.flight.search.SearchViewModel;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;

import java.util.function.BooleanSupplier;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;

/**
 * The form's passengers button opens the passengers screen, whose infants' buttons add and remove an infant; the counts
 * and cabin class chosen there show on the form.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerSelectionTest {

    @Test
    public void chosenPassengersAndCabinClassShowOnTheForm() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            AppStart.await(AppStart.ready(main));
            TextView formText = shown(main).requireView().findViewById(R.id.flightPassengerText);
            AppStart.await(() -> formText.getText().length() > 0);

            shown(main).requireView().findViewById(R.id.searchFormPassengerButton).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(String.valueOf(shown(main)), shown(main) instanceof PassengerFragment);
            Fragment passengers = shown(main);
            TextView adults = passengers.requireView().findViewById(R.id.searchFormPassengerAdultsCount);
            TextView children = passengers.requireView().findViewById(R.id.searchFormPassengerChildrenCount);
            AppStart.await(() -> "1".equals(adults.getText().toString()) && "0".equals(children.getText().toString()));

            passengers.requireView().findViewById(R.id.searchFormPassengerAdultIncrease).performClick();
            AppStart.await(() -> "2".equals(adults.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormPassengerChildIncrease).performClick();
            AppStart.await(() -> "1".equals(children.getText().toString()));
            TextView infants = passengers.requireView().findViewById(R.id.searchFormPassengerInfantsCount);
            passengers.requireView().findViewById(R.id.searchFormPassengerOk).performClick();
            AppStart.await(() -> "1".equals(infants.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormPassengerInfantDecrease).performClick();
            AppStart.await(() -> "0".equals(infants.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormFirstRadio).performClick();
            RadioGroup cabin = passengers.requireView().findViewById(R.id.cabin_class);
            AppStart.await(() -> cabin.getCheckedRadioButtonId() == R.id.searchFormFirstRadio);

            // The screen writes each change into the form's search in the background; back once they are written.
            Job writes = JobKt.getJob(ViewModelKt.getViewModelScope(
                    ((PassengerFragment) passengers).getViewModelProvider().get(SearchViewModel.class)).getCoroutineContext());
            AppStart.await(() -> SequencesKt.none(writes.getChildren(), Job::isActive));
            main.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
            assertTrue(String.valueOf(shown(main)), shown(main) instanceof SearchFormFragment);
            Resources res = context.getResources();
            String expected = "2 " + res.getQuantityString(R.plurals.search_summary_formatter, 2)
                    + ", 1 " + res.getQuantityString(R.plurals.search_summary_formatter_3, 1)
                    + " • " + res.getString(R.string.review_view);
            TextView shownText = shown(main).requireView().findViewById(R.id.flightPassengerText);
            waitFor(() -> expected.equals(shownText.getText().toString()));
            assertEquals(expected, shownText.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void removingAnAdultLeavesNoMoreInfantsThanAdults() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            AppStart.await(AppStart.ready(main));
            shown(main).requireView().findViewById(R.id.searchFormPassengerButton).performClick();
            ShadowLooper.idleMainLooper();
            Fragment passengers = shown(main);
            TextView adults = passengers.requireView().findViewById(R.id.searchFormPassengerAdultsCount);
            TextView infants = passengers.requireView().findViewById(R.id.searchFormPassengerInfantsCount);
            AppStart.await(() -> "1".equals(adults.getText().toString()));

            // Two adults with two infants; one adult removed takes an infant along.
            passengers.requireView().findViewById(R.id.searchFormPassengerAdultIncrease).performClick();
            AppStart.await(() -> "2".equals(adults.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormPassengerOk).performClick();
            AppStart.await(() -> "1".equals(infants.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormPassengerOk).performClick();
            AppStart.await(() -> "2".equals(infants.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormPassengerAdultDecrease).performClick();
            AppStart.await(() -> "1".equals(adults.getText().toString()));
            assertEquals("1", infants.getText().toString());
        } finally {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
