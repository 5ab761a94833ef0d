package de.zalmebex.android.flight.ui.search;

import static de.zalmebex.android.flight.ui.search.ResultsRun.filledForm;
import static de.zalmebex.android.flight.ui.search.ResultsRun.inAWeek;
import static de.zalmebex.android.flight.ui.search.ResultsRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.calendar.CalendarDayItem;
import app.calendar.CalendarGridAdapter;
import app.calendar.CalendarItem;
import app.calendar.DayHighlight;
import app.calendar.PriceFinderViewDataList;
import app.calendar.SearchDirection;
import app.calendar2.CalendarFragment2;
import app.calendar2.PriceFinderFragment;
import app.comfort.ComfortClass;
import app.flight.search.FlightOfferItem;
import app.flight.search.SearchRouteEvent;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.calendar.CalendarFragment;
import de.zalmebex.android.flight.ui.calendar.CalendarGrid;
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;
import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/** The search form's own jobs from the start: its dates, its history, and deep links into it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {

    @Test
    public void dayPickedInTheCalendarBecomesTheFormsDate() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            main.findViewById(R.id.searchFormDateButton).performClick();
            waitFor(() -> AppStart.shown(main) instanceof CalendarFragment);
            View calendar = AppStart.shown(main).requireView();
            Calendar day = inAWeek();
            day.add(Calendar.DAY_OF_YEAR, 7);
            CalendarDayItem item = tapDay(calendar.findViewById(R.id.calendar_grid), day);
            // A one-way trip's picked day is its only date.
            waitFor(() -> item.state == DayHighlight.BOTH);
            calendar.findViewById(R.id.confirm_calendar_btn).performClick();
            waitFor(() -> AppStart.shown(main) instanceof SearchFormFragment);
            String expected = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(day.getTime());
            TextView dates = AppStart.shown(main).requireView().findViewById(R.id.searchFormDateSelectedText);
            waitFor(() -> expected.contentEquals(dates.getText()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void returnTripsTwoPickedDaysBecomeItsDates() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            ((SearchFormFragment) AppStart.shown(main)).getSearchFormViewModel().saveSearch(main, new Search(1, 0, 0,
                    FlightType.RETURN, ComfortClass.ECONOMY, "FRA", "MUC", inAWeek().getTime(), "MUC", "FRA",
                    inAWeek().getTime()));
            waitFor(() -> "MUC".contentEquals(((TextView) main.findViewById(R.id.searchFormOriginCode)).getText()));
            main.findViewById(R.id.searchFormDateButton).performClick();
            waitFor(() -> AppStart.shown(main) instanceof CalendarFragment);
            CalendarFragment fragment = (CalendarFragment) AppStart.shown(main);
            View calendar = fragment.requireView();
            Calendar out = inAWeek(), back = inAWeek();
            out.add(Calendar.DAY_OF_YEAR, 2);
            back.add(Calendar.DAY_OF_YEAR, 9);
            // The first tap picks the outbound day, the next one the return day.
            CalendarDayItem outItem = tapDay(calendar.findViewById(R.id.calendar_grid), out);
            waitFor(() -> outItem.state == DayHighlight.OUTBOUND
                    && fragment.calendarViewModel.getDirection() == SearchDirection.RETURN);
            CalendarDayItem backItem = tapDay(calendar.findViewById(R.id.calendar_grid), back);
            waitFor(() -> backItem.state == DayHighlight.RETURN);
            calendar.findViewById(R.id.confirm_calendar_btn).performClick();
            waitFor(() -> AppStart.shown(main) instanceof SearchFormFragment);
            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
            String expected = main.getString(R.string.date_range_formatter, format.format(out.getTime()),
                    format.format(back.getTime()));
            TextView dates = AppStart.shown(main).requireView().findViewById(R.id.searchFormDateSelectedText);
            waitFor(() -> expected.contentEquals(dates.getText()));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void priceCalendarShowsPricesAndPicksTheDate() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            // In Germany and Austria the date button opens the price calendar, on its grid.
            main.findViewById(R.id.searchFormDateButton).performClick();
            waitFor(() -> AppStart.shown(main) instanceof CalendarPricefinderFragment);
            CalendarPricefinderFragment calendar = (CalendarPricefinderFragment) AppStart.shown(main);
            Calendar pick = inAWeek();
            pick.add(Calendar.DAY_OF_YEAR, 7);
            CalendarGrid[] grid = new CalendarGrid[1];
            waitFor(() -> {
                for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
                    if (page instanceof CalendarFragment2 && page.getView() != null) {
                        grid[0] = page.requireView().findViewById(R.id.calendar_grid);
                    }
                }
                return grid[0] != null;
            });
            // The day is picked before the tabs change: each return to the grid rebuilds it in the background
            // from the stored search, and a tap during that rebuild is lost.
            CalendarDayItem picked = tapDay(grid[0], pick);
            waitFor(() -> picked.state == DayHighlight.BOTH);
            calendar.tabLayout.getTabAt(1).select();
            LocalDate day = LocalDate.fromCalendarFields(pick);
            CalendarDayItem[] item = new CalendarDayItem[1];
            waitFor(() -> {
                for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
                    PriceFinderViewDataList line = page instanceof PriceFinderFragment
                            ? ((PriceFinderFragment) page).priceFinderViewModel.getOutboundLiveData().getValue() : null;
                    for (Object row : line == null ? List.of() : line.calendarItems) {
                        if (((CalendarDayItem) row).dateTime.toLocalDate().equals(day)) item[0] = (CalendarDayItem) row;
                    }
                }
                return item[0] != null;
            });
            // The price line's day carries the price preview service's fare for the route.
            assertTrue(String.valueOf(item[0].minPrice), item[0].minPrice > 0);
            // Back on the grid, the picked day, applied, becomes the form's date.
            calendar.tabLayout.getTabAt(0).select();
            waitFor(() -> calendar.confirmationButton.isEnabled());
            calendar.confirmationButton.performClick();
            waitFor(() -> AppStart.shown(main) instanceof SearchFormFragment);
            String expected = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMANY).format(pick.getTime());
            TextView dates = AppStart.shown(main).requireView().findViewById(R.id.searchFormDateSelectedText);
            waitFor(() -> expected.contentEquals(dates.getText()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void historyRowRunsItsSearchAgain() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            // The form's history lists the stored searches that have been saved.
            AppStart.saveSearch(new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY, "FRA", "MUC",
                    inAWeek().getTime(), null, null, null), null, Boolean.TRUE, null);
            MainActivity main = AppStart.main();
            RecyclerView history = main.findViewById(R.id.search_form_search_history).findViewById(R.id.recycler_view);
            waitFor(() -> history.getAdapter().getItemCount() == 1);
            AppStart.layOut(history);
            View row = history.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("FRA – MUC", ((TextView) row.findViewById(R.id.filter_list_times_view_holder_title)).getText().toString());
            row.performClick();
            // The picked search runs again and its results list opens, filled with its flights.
            waitFor(() -> AppStart.shown(main) instanceof FlightResultListFragment);
            RecyclerView results = AppStart.shown(main).requireView().findViewById(R.id.rv_content);
            waitFor(() -> results.getAdapter().getItemCount() > 0);
            List<FlightOfferItem> rows = ResultsRun.endedSearchRows(main.getSearchViewModel());
            assertEquals("FRA", rows.get(0).getOutDepIata());
            assertEquals("MUC", rows.get(0).getOutArrIata());
        } finally {
            server.stop();
        }
    }

    @Test
    public void searchLinkPutsItsSearchInTheForm() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(inAWeek().getTime());
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("travelapp://search?outboundStart=FRA&outboundEnd=MUC"
                    + "&adults=2&startDate=" + day)).addCategory(Intent.CATEGORY_BROWSABLE);
            Context context = RuntimeEnvironment.getApplication();
            ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
            link.setClassName(context, target.activityInfo.name);
            MainActivity main = AppStart.main(link);
            // The link's airports show first; its date is stored a step later.
            waitFor(() -> AppStart.shown(main) instanceof SearchFormFragment && AppStart.shown(main).getView() != null
                    && "MUC".contentEquals(((TextView) main.findViewById(R.id.searchFormOriginCode)).getText())
                    && day.equals(storedDay((SearchFormFragment) AppStart.shown(main))));
            Search search = ((SearchFormFragment) AppStart.shown(main)).getSearchFormViewModel().stateHandle.getValue().search;
            assertEquals("FRA", search.outboundAirportStartIata);
            assertEquals(2, search.numberOfAdults);
            assertEquals(day, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(search.outboundStartDate));
        } finally {
            server.stop();
        }
    }

    /** The outbound day of the form's search, or null while it has none. */
    private static String storedDay(SearchFormFragment form) {
        SearchRouteEvent state = form.getSearchFormViewModel().stateHandle.getValue();
        return state == null || state.search.outboundStartDate == null ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(state.search.outboundStartDate);
    }

    /** Waits for the calendar's grid, scrolls to the day, lays the grid out and taps the day; answers its item. */
    private static CalendarDayItem tapDay(CalendarGrid calendarGrid, Calendar day) throws InterruptedException {
        LocalDate date = LocalDate.fromCalendarFields(day);
        int[] position = {-1};
        waitFor(() -> {
            if (calendarGrid.getChildCount() == 0) return false;
            List<?> items = ((CalendarGridAdapter) calendarGrid.grid.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof CalendarDayItem && ((CalendarDayItem) item).dateTime.toLocalDate().equals(date)) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        RecyclerView grid = calendarGrid.grid;
        grid.scrollToPosition(position[0]);
        AppStart.layOut(grid);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position[0]);
        CalendarItem item = ((CalendarGridAdapter) grid.getAdapter()).getItems().get(position[0]);
        holder.itemView.performClick();
        return (CalendarDayItem) item;
    }
}
