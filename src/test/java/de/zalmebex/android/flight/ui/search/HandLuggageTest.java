package de.zalmebex.android.flight.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFragment;
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

import static de.zalmebex.android.flight.ui.AppStart.shown;
import static de.zalmebex.android.flight.ui.search.ResultsRun.*;

/** The offers of a flight tell its airline's cabin bag allowance, from the server's list, and link to the airline's rules. */
@RunWith(RobolectricTestRunner.class)
public class HandLuggageTest {

    @Test
    public void offersShowTheCabinBagAllowanceAndItsInformation() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            RecyclerView rows = resultRows(main);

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
}
