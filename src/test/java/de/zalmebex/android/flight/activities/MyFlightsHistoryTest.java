package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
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

/** A search made earlier is listed on the last-searches page of my flights. */
@RunWith(RobolectricTestRunner.class)
public class MyFlightsHistoryTest {

    @After
    public void closeDatabase() {
        Database.close();
    }

    @Test
    public void lastSearchesPageListsAStoredSearch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DateTime outbound = new DateTime(2030, 5, 1, 0, 0);
        new Transaction(Database.get(context)).perform(new FlightInsertion(
                Flight.getDefault("BER", "LIS", "LIS", "BER", outbound, outbound.plusDays(7))));

        MyFlightsActivity activity = Robolectric.buildActivity(MyFlightsActivity.class,
                new Intent(context, MyFlightsActivity.class)).setup().visible().get();
        String shown = ShownText.waitFor(activity, R.id.absrv_recycler_view, "LIS");
        assertTrue(shown, shown.contains("BER") && shown.contains("LIS"));
    }
}
