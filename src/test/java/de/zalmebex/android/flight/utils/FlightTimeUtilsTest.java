package de.zalmebex.android.flight.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date classification reads its day pattern from the app's linked resources. */
@RunWith(RobolectricTestRunner.class)
public class FlightTimeUtilsTest {

    @Test
    public void classifiesDatesAgainstTodayWithTheResourcePattern() {
        Context context = RuntimeEnvironment.getApplication();
        DateTime now = new DateTime();

        assertEquals("PRESENT", FlightTimeUtils.computeDateType(context, now.getMillis()).name());
        assertEquals("FUTURE", FlightTimeUtils.computeDateType(context, now.plusDays(3).getMillis()).name());
        assertEquals("PAST", FlightTimeUtils.computeDateType(context, now.minusDays(3).getMillis()).name());
    }
}
