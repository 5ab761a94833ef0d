package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Calendar;

import app.comfort.ComfortClass;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** The offers of a flight tell its airline's cabin bag allowance, from the server's list, and link to the airline's rules. */
@RunWith(RobolectricTestRunner.class)
public class HandLuggageTest {

    @Test
    public void offersShowTheCabinBagAllowanceAndItsInformation() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SearchFormFragment form = (SearchFormFragment) shown(main);
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_YEAR, 7);
            form.getSearchFormViewModel().saveSearch(main, new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY,
                    "FRA", "MUC", date.getTime(), null, null, null));
            waitFor(() -> "MUC".contentEquals(((TextView) main.findViewById(R.id.searchFormOriginCode)).getText()));
            main.findViewById(R.id.searchFormSearchButton).performClick();
            waitFor(() -> shown(main) instanceof FlightResultListFragment);
            RecyclerView rows = shown(main).requireView().findViewById(R.id.rv_content);
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, 1920);

            rows.getChildAt(0).performClick();
            waitFor(() -> shown(main) instanceof FlightOffersFragment);
            View bag = shown(main).requireView().findViewById(R.id.handLuggageContainer);
            TextView hintView = bag.findViewById(R.id.tv_hand_luggage);
            waitFor(() -> hintView.getText().length() > 0);
            // The flight's airline's allowance from the server's list: its size, then its weight.
            String hint = hintView.getText().toString();
            assertEquals(View.VISIBLE, bag.getVisibility());
            assertTrue(hint, hint.matches(".*\\d+x\\d+x\\d+ cm.*\\d+ kg.*"));

            bag.performClick();
            waitFor(() -> shown(main) instanceof InformationFragment);
            InformationFragment information = (InformationFragment) shown(main);
            assertTrue(information.getArgs().getHandLuggageAirlineUrl().startsWith(server.baseUrl() + "/handluggage/"));
            String text = ((TextView) information.requireView().findViewById(R.id.information_bag_policy_text)).getText().toString();
            assertTrue(text, text.contains("see its page") && !text.contains("[["));
        } finally {
            server.stop();
        }
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
