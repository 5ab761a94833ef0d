package de.zalmebex.android.flight.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.models.Flight;


import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.LocalServer;

/**
 * On the German site the form's date fields open the calendar with the price finder: the days tapped there become the
 * stored flight's outbound and return dates, which the form shows once the calendar is saved, and the price finder
 * tab shows the local server's prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class CalendarTest {

    private LocalServer server;

    @Before
    public void pointDiscoveryAtTheLocalServer() throws Exception {
        server = LocalServer.start(0);
        // Opened here, on one thread, before the screens' background jobs ask for it at the same time.
        Database.get(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        SharedDatabase.close();
    }

    private final DateTime month = DateTime.now().withTimeAtStartOfDay().withDayOfMonth(1).plusMonths(1);
    private final String monthTitle = DateTimeFormat.forPattern("MMMM yyyy").withLocale(Locale.GERMANY).print(month);
    private FormularActivity form;
    private ShadowActivity.IntentForResult started;

    @Test
    public void daysTappedInTheCalendarBecomeTheFormsDates() throws Exception {
        CalendarAndPricefinderActivity calendar = openCalendarFromTheForm(R.id.formular_field_depart_day);
        tapDay(calendar, "10");
        tapDay(calendar, "20");
        saveAndReturnToTheForm(calendar);
        assertEquals("10", ((TextView) form.findViewById(R.id.formular_field_depart_day)).getText().toString());
        assertEquals("20", ((TextView) form.findViewById(R.id.formular_field_return_day)).getText().toString());
    }

    @Test
    public void theFormsReturnDateOpensTheCalendarOnTheReturnTab() throws Exception {
        CalendarAndPricefinderActivity calendar = openCalendarFromTheForm(R.id.formular_field_return_name);
        TabLayout tabs = calendar.findViewById(R.id.calendarTabLayout);
        for (int i = 0; i < 300 && tabs.getSelectedTabPosition() != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, tabs.getSelectedTabPosition());
        tapDay(calendar, "20");
        TextView returnTabDay = tabs.getTabAt(1).getCustomView().findViewById(R.id.calendarTabDayTextview);
        for (int i = 0; i < 300 && !returnTabDay.getText().toString().equals("20"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        saveAndReturnToTheForm(calendar);
        assertEquals("5", ((TextView) form.findViewById(R.id.formular_field_depart_day)).getText().toString());
        assertEquals("20", ((TextView) form.findViewById(R.id.formular_field_return_day)).getText().toString());
    }

    @Test
    public void priceFinderTabShowsTheLocalServersPrices() throws Exception {
        CalendarAndPricefinderActivity calendar = openCalendarFromTheForm(R.id.formular_field_depart_day);
        TabLayout tabs = calendar.findViewById(R.id.tab_layout);
        tabs.getTabAt(CalendarAndPricefinderActivity.PRICEFINDER).select();
        String shown = ShownText.waitFor(calendar, R.id.calendar_and_prices_header_total_price, "€");
        assertTrue(shown, shown.contains("€"));
    }

    /** Stores a round trip from the 5th to the 7th of next month and opens the calendar from the given date field. */
    private CalendarAndPricefinderActivity openCalendarFromTheForm(int dateField) {
        new Transaction(Database.get(RuntimeEnvironment.getApplication())).perform(new FlightInsertion(
                Flight.getDefault("FRA", "LHR", "LHR", "FRA", month.plusDays(4), month.plusDays(6))));
        form = Robolectric.buildActivity(FormularActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) form.findViewById(dateField).getParent()).performClick();
        started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CalendarAndPricefinderActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CalendarAndPricefinderActivity.class, started.intent).setup().get();
    }

    /** Saves the calendar and hands its result to the form, as the form's own request. */
    private void saveAndReturnToTheForm(Activity calendar) throws InterruptedException {
        shadowOf(calendar).clickMenuItem(R.id.menu_item_ok);
        for (int i = 0; i < 300 && !calendar.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cell of the given day of next month in the calendar. */
    private void tapDay(Activity calendar, String day) throws InterruptedException {
        String shown = ShownText.waitFor(calendar, R.id.calendarRecyclerView, monthTitle + "|");
        ViewGroup grid = calendar.findViewById(R.id.calendarRecyclerView);
        int row = 0;
        while (row < grid.getChildCount() && !ShownText.texts(grid.getChildAt(row)).equals(monthTitle + "|")) row++;
        while (row < grid.getChildCount() && !ShownText.texts(grid.getChildAt(row)).equals(day + "|")) row++;
        assertTrue(shown, row < grid.getChildCount());
        grid.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
