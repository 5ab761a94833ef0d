package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.squareup.picasso.PicassoProvider;

import app.flight.search.SearchViewModel;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;

import java.util.function.BooleanSupplier;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** The form's passengers button opens the passengers screen; the counts and cabin class chosen there show on the form. */
@RunWith(RobolectricTestRunner.class)
public class PassengerSelectionTest {

    @Test
    public void chosenPassengersAndCabinClassShowOnTheForm() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> Boolean.TRUE.equals(main.getSessionViewModel().ready.getValue()));
            TextView formText = shown(main).requireView().findViewById(R.id.flightPassengerText);
            idleUntil(() -> formText.getText().length() > 0);

            shown(main).requireView().findViewById(R.id.searchFormPassengerButton).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(String.valueOf(shown(main)), shown(main) instanceof PassengerFragment);
            Fragment passengers = shown(main);
            TextView adults = passengers.requireView().findViewById(R.id.searchFormPassengerAdultsCount);
            TextView children = passengers.requireView().findViewById(R.id.searchFormPassengerChildrenCount);
            idleUntil(() -> "1".equals(adults.getText().toString()) && "0".equals(children.getText().toString()));

            passengers.requireView().findViewById(R.id.searchFormPassengerAdultIncrease).performClick();
            idleUntil(() -> "2".equals(adults.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormPassengerChildIncrease).performClick();
            idleUntil(() -> "1".equals(children.getText().toString()));
            passengers.requireView().findViewById(R.id.searchFormFirstRadio).performClick();
            RadioGroup cabin = passengers.requireView().findViewById(R.id.cabin_class);
            idleUntil(() -> cabin.getCheckedRadioButtonId() == R.id.searchFormFirstRadio);

            // The screen writes each change into the form's search in the background; back once they are written.
            Job writes = JobKt.getJob(ViewModelKt.getViewModelScope(
                    ((PassengerFragment) passengers).getViewModelProvider().get(SearchViewModel.class)).getCoroutineContext());
            idleUntil(() -> SequencesKt.none(writes.getChildren(), Job::isActive));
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

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        waitFor(done);
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
