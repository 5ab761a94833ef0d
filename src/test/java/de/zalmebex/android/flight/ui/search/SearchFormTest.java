package de.zalmebex.android.flight.ui.search;

import static de.zalmebex.android.flight.ui.search.ResultsRun.filledForm;
import static de.zalmebex.android.flight.ui.search.ResultsRun.inAWeek;
import static de.zalmebex.android.flight.ui.search.ResultsRun.returnForm;
import static de.zalmebex.android.flight.ui.search.ResultsRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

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
import app.chart.ContentAdapter;
import app.comfort.ComfortClass;
import app.flight.results.FilterListItemViewHolder;
import app.flight.search.AirportPinData;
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

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/** The search form's own jobs from the start: its dates, its history, its top destinations, and deep links into it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {

    @After
    public void letTheJobsEnd() throws Exception {
        AppStart.awaitWorkersIdle();
    }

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
            MainActivity main = returnForm(server, inAWeek(), inAWeek());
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
            CalendarPricefinderFragment calendar = priceCalendar(main);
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
    @Config(qualifiers = "de-rDE")
    public void priceLineShowsItsDaysAgainAfterTheGridTab() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            CalendarPricefinderFragment calendar = priceCalendar(filledForm(server, inAWeek()));
            PriceFinderFragment[] line = new PriceFinderFragment[1];
            waitFor(() -> {
                for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
                    if (page instanceof PriceFinderFragment && page.getView() != null) line[0] = (PriceFinderFragment) page;
                }
                return line[0] != null;
            });
            PriceFinderViewDataList[] shown = new PriceFinderViewDataList[1];
            for (int visit = 0; visit < 2; visit++) {
                // Each visit of the price line empties it and loads its days again.
                calendar.tabLayout.getTabAt(1).select();
                waitFor(() -> {
                    PriceFinderViewDataList now = line[0].priceFinderViewModel.getOutboundLiveData().getValue();
                    boolean loaded = now != null && now != shown[0] && !now.calendarItems.isEmpty();
                    if (loaded) shown[0] = now;
                    return loaded;
                });
                calendar.tabLayout.getTabAt(0).select();
            }
            // The second load shows the days again in the line's grid, not in views the empty update took away.
            View grid = line[0].requireView().findViewById(R.id.price_finder_view);
            assertTrue(grid.findViewById(R.id.priceGridOutbound) != null);
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void priceLineShowsNoReturnPriceOnceNoReturnDayIsMarked() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Calendar back = inAWeek();
            back.add(Calendar.DAY_OF_YEAR, 7);
            MainActivity main = returnForm(server, inAWeek(), back);
            CalendarPricefinderFragment calendar = priceCalendar(main);
            calendar.tabLayout.getTabAt(1).select();
            PriceFinderFragment[] line = new PriceFinderFragment[1];
            PriceFinderViewDataList[] shown = new PriceFinderViewDataList[1];
            waitFor(() -> {
                for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
                    if (page instanceof PriceFinderFragment && page.getView() != null) line[0] = (PriceFinderFragment) page;
                }
                shown[0] = line[0] == null ? null : line[0].priceFinderViewModel.getOutboundLiveData().getValue();
                return shown[0] != null && !shown[0].isOneway && !shown[0].calendarItems.isEmpty();
            });
            String noPrice = main.getString(R.string.PriceFinder_NA);
            TextView returnPrice = line[0].requireView().findViewById(R.id.inboundPrice);
            waitFor(() -> !noPrice.contentEquals(returnPrice.getText()));
            // The next update marks no return day: the return leg then has no price, not the one shown before.
            for (Object row : shown[0].calendarItems) {
                if (((CalendarDayItem) row).state == DayHighlight.RETURN) ((CalendarDayItem) row).state = DayHighlight.NONE;
            }
            line[0].priceFinderViewModel.getOutboundLiveData().setValue(new PriceFinderViewDataList(shown[0].calendarItems, false));
            assertEquals(noPrice, returnPrice.getText().toString());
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
    public void topDestinationPutsItsAirportInTheForm() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            // Once the start has filled the airport table, the form lists the country's three most searched
            // destinations this month.
            AppStart.await(AppStart.ready(main));
            RecyclerView top = main.findViewById(R.id.recycler_view_top_destinations);
            waitFor(() -> top.getAdapter().getItemCount() == 3);
            AppStart.layOut(top);
            AirportPinData first = (AirportPinData) ((List<?>) ((ContentAdapter) top.getAdapter()).items).get(0);
            FilterListItemViewHolder row = (FilterListItemViewHolder) top.findViewHolderForAdapterPosition(0);
            assertEquals(first.airport.cityName, row.title.getText().toString());
            assertEquals(first.airport.countryName, row.subtitle.getText().toString());
            assertTrue(first.airport.countryName.length() > 0);
            // A tap on it makes it the form's destination.
            row.itemView.performClick();
            waitFor(() -> first.airport.iata.contentEquals(((TextView) main.findViewById(R.id.searchFormOriginCode)).getText()));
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
            Search search = ((SearchFormFragment) AppStart.shown(main)).getSearchFormViewModel().routeEvents.getValue().search;
            assertEquals("FRA", search.outboundAirportStartIata);
            assertEquals(2, search.numberOfAdults);
            assertEquals(day, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(search.outboundStartDate));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void tabsSetTheTripTypeAndTheSwitchSwapsTheAirports() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            SearchFormFragment form = (SearchFormFragment) AppStart.shown(main);
            TabLayout tabs = main.findViewById(R.id.flightTypeSelection);
            settled(form);
            // The return tab makes a return trip of the route, back the other way.
            tabs.getTabAt(0).select();
            waitFor(() -> search(form).flightType == FlightType.RETURN && "MUC".equals(search(form).returnAirportStartIata));
            // The switch button swaps the airports, the return leg with them.
            settled(form);
            main.findViewById(R.id.flightTypeButtonIcon).performClick();
            waitFor(() -> "MUC".equals(search(form).outboundAirportStartIata) && "FRA".equals(search(form).returnAirportStartIata)
                    && "MUC".contentEquals(((TextView) main.findViewById(R.id.searchFormOriginText)).getText()));
            // On the German site the open-jaw tab shows its own panel.
            settled(form);
            tabs.getTabAt(2).select();
            waitFor(() -> search(form).flightType == FlightType.OPENJAW
                    && main.findViewById(R.id.openjaw_panel).getVisibility() == View.VISIBLE);
            settled(form);
            tabs.getTabAt(1).select();
            waitFor(() -> search(form).flightType == FlightType.ONEWAY && search(form).returnAirportStartIata == null
                    && main.findViewById(R.id.search_panel).getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFormsChecksStopTheSameAirportsAndMovePastDates() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            SearchFormFragment form = (SearchFormFragment) AppStart.shown(main);
            View searchButton = main.findViewById(R.id.searchFormSearchButton);
            waitFor(searchButton::isEnabled);
            // The same airport both ways can't be searched.
            form.getSearchFormViewModel().saveSearch(main, new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY,
                    "FRA", "FRA", inAWeek().getTime(), null, null, null));
            waitFor(() -> "FRA".equals(search(form).outboundAirportArrivalIata) && !searchButton.isEnabled());
            // A day in the past becomes today.
            Calendar past = Calendar.getInstance();
            past.add(Calendar.DAY_OF_YEAR, -3);
            form.getSearchFormViewModel().saveSearch(main, new Search(1, 0, 0, FlightType.ONEWAY, ComfortClass.ECONOMY,
                    "FRA", "MUC", past.getTime(), null, null, null));
            String today = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(Calendar.getInstance().getTime());
            TextView dates = main.findViewById(R.id.searchFormDateSelectedText);
            waitFor(() -> today.contentEquals(dates.getText()) && searchButton.isEnabled());
        } finally {
            server.stop();
        }
    }

    @Test
    public void adBannerLoadsTheAdOfTheFormsRoute() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            MainActivity main = filledForm(server, inAWeek());
            WebView banner = main.findViewById(R.id.add_up_banner).findViewById(R.id.web_view);
            // The ad service's template, with the form's route and placement in its script, fills the banner.
            waitFor(() -> shadowOf(banner).getLastLoadDataWithBaseURL() != null
                    && shadowOf(banner).getLastLoadDataWithBaseURL().data.contains("query: \"FRA-MUC\""));
            String page = shadowOf(banner).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("placementKey: \"searchform\"") && page.contains("adup_inlineAd"));
        } finally {
            server.stop();
        }
    }

    /** Waits until the form's last change has gone round: no job of its view model runs, and its state stays the same. */
    private static void settled(SearchFormFragment form) throws InterruptedException {
        Object[] last = {null};
        int[] same = {0};
        Job jobs = JobKt.getJob(ViewModelKt.getViewModelScope(form.getSearchFormViewModel()).getCoroutineContext());
        waitFor(() -> {
            Object now = form.getSearchFormViewModel().routeEvents.getValue();
            boolean running = false;
            for (Job job : (Iterable<Job>) () -> jobs.getChildren().iterator()) running |= job.isActive();
            same[0] = now == last[0] && !running ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] >= 3;
        });
    }

    /** The form's search. */
    private static Search search(SearchFormFragment form) {
        SearchRouteEvent state = form.getSearchFormViewModel().routeEvents.getValue();
        return state == null ? null : state.search;
    }

    /** The outbound day of the form's search, or null while it has none. */
    private static String storedDay(SearchFormFragment form) {
        SearchRouteEvent state = form.getSearchFormViewModel().routeEvents.getValue();
        return state == null || state.search.outboundStartDate == null ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(state.search.outboundStartDate);
    }

    /** In Germany and Austria the date button opens the price calendar, on its grid; waits for it. */
    private static CalendarPricefinderFragment priceCalendar(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.searchFormDateButton).performClick();
        waitFor(() -> AppStart.shown(main) instanceof CalendarPricefinderFragment);
        return (CalendarPricefinderFragment) AppStart.shown(main);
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
