package de.zalmebex.android.flight.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;

import java.util.Map;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searches stored the way the form stores them come back in the history list until it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @After
    public void closeDatabase() {
        Database.close();
    }

    @Test
    public void storedSearchesAreListedUntilTheHistoryIsCleared() {
        Context context = RuntimeEnvironment.getApplication();
        DateTime outbound = new DateTime(2030, 5, 1, 0, 0);
        long roundTripId = new Transaction(Database.get(context)).perform(new FlightInsertion(
                Flight.getDefault("BER", "LIS", "LIS", "BER", outbound, outbound.plusDays(7))));
        long oneWayId = new Transaction(Database.get(context)).perform(new FlightInsertion(
                Flight.getDefault("HAM", "PMI", null, null, outbound, null, 2, 1, 0, Flight.ComfortClass.BUSINESS)));

        Map<Long, Flight> history = Database.selectHistory(context, 10)
                .toMap(Flight::getFlightId).blockingGet();

        Flight roundTrip = history.get(roundTripId);
        assertEquals("LIS", roundTrip.getLeg(1).getDepartureAirportCode());
        assertEquals(outbound.plusDays(7).getMillis(), roundTrip.getLeg(1).getDepartureDate().getMillis());
        Flight oneWay = history.get(oneWayId);
        assertTrue(oneWay.isSingle());
        assertEquals("PMI", oneWay.getLeg(0).getArrivalAirportCode());
        assertEquals(2, oneWay.getNumAdults());
        assertEquals(Flight.ComfortClass.BUSINESS, oneWay.getComfortClass());

        Database.deleteHistory(context);

        assertEquals(0, (long) Database.selectHistory(context, 10).count().blockingGet());
    }
}
