/*
 * Builds and shows a scrollable calendar of the twelve months starting with the current one, used
 * to pick a flight's outbound and return dates. onActivityCreated builds the item list on an IO
 * thread with RxJava, calling buildCalendarMonth once per month in order. That method fills the
 * shared lastPos, scrollPos and firstOfMonthPositions as it goes. The finished list reaches a
 * CalendarAdapter on the main thread, along with a departure tab and, for non-single flights, a
 * return tab. Date-change callbacks refresh the tab headers and notify the hosting
 * TravelDataUpdater, scrollRecyclerView reuses the recorded month positions, and every
 * subscription sits in one CompositeDisposable disposed in onDestroy.
 */
package de.zalmebex.android.flight.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.TravelDataUpdater;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.models.CalendarItem;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.utils.FlightTimeUtils;
import de.zalmebex.android.flight.views.adapters.CalendarAdapter;
import de.zalmebex.android.flight.views.adapters.CalendarGridLayoutManager;
import de.zalmebex.android.flight.views.adapters.WeekdaysAdapter;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalendarFragment extends AbstractFragment implements CalendarChangedListener {

    /**
     * Number of months built, as offsets 0 to 11 from the current month.
     */
    public static final int CALENDAR_SPAN_MONTHS = 12;

    private static final String TAG = CalendarFragment.class.getName();

    // used to apply positions to the calendar item list in order to have the list correctly set if already opened at
    // height of the selected departure date month
    private int lastPos;
    /**
     * List position of the title of the month that holds the outbound date; set during the build
     * and passed to the adapter as the first scroll target, and it keeps its old value (0 at
     * first) when no built day matches.
     */
    private int scrollPos;

    /**
     * Maps month of year (1 to 12) to the list position of that month's title; twelve consecutive
     * months give each key exactly once.
     */
    private final SparseIntArray firstOfMonthPositions = new SparseIntArray();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final DateTimeFormatter calendarMonthsSeparationFormatter = DateTimeFormat.forPattern("MMMM yyyy").withLocale(Site.fallback(Locale.getDefault()));
    private final DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM").withLocale(Site.fallback(Locale.getDefault()));

    private RecyclerView recyclerViewCalendar;
    private View handle;
    private View outboundTabView;
    private View returnTabView;
    /**
     * Id of the form field that opened the calendar; the return field makes the calendar start on
     * the return tab.
     */
    private int dateFieldId;

    public RecyclerView getRecyclerViewCalendar() {
        return recyclerViewCalendar;
    }

    /**
     * Jumps to the outbound month's start, but if the adapter's current position lies before it,
     * jumps to the next month's start instead. Example: outbound in March, March starts at 70,
     * adapter at 40: since 40 < 70 it scrolls to April's start. A month missing from the map gives
     * 0.
     */
    public void scrollRecyclerView(TravelDataUpdater updater) {
        Activity activity = getActivity();
        if (activity == null) return;

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.calendarRecyclerView);
        final CalendarAdapter adapter = (CalendarAdapter) recyclerView.getAdapter();
        if (adapter == null) return;
        Flight f = updater.getFlight();
        DateTime startDate = f.getOutboundDepartureDate();
        int pos = adapter.getPosition();
        int newPos = firstOfMonthPositions.get(startDate.getMonthOfYear());
        if (pos < newPos)
            newPos = firstOfMonthPositions.get(startDate.getMonthOfYear() % 12 + 1);
        adapter.setPosition(newPos);
        recyclerView.scrollToPosition(newPos);
        RecyclerView.Adapter rvAdapter = recyclerView.getAdapter();
        if (rvAdapter == null) return;
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen(ScreenIndex.CALENDAR);
        Bundle bundle = getArguments();
        if (bundle == null) return;

        // Bundle.getInt yields 0 when the key is missing.
        dateFieldId = bundle.getInt("k12");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_fragment, container, false);
        recyclerViewCalendar = (RecyclerView) view.findViewById(R.id.calendarRecyclerView);
        handle = view.findViewById(R.id.calendarHandle);
        recyclerViewCalendar.setLayoutManager(newCalendarLayoutManager(view.getContext()));

        RecyclerView rvWeekdays = (RecyclerView) view.findViewById(R.id.calendarWeekoverview);
        rvWeekdays.setLayoutManager(newWeekdaysManager(view.getContext()));
        rvWeekdays.setAdapter(new WeekdaysAdapter(view.getResources()));

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) return;

        // Reset so the positions recorded by buildCalendarMonth start at 0 for this build.
        lastPos = 0;
        final Flight flight = ((TravelDataUpdater) activity).getFlight();
        // Each offset becomes that month's first day and then its item list, and collectInto joins
        // the lists in emission order, matching the positions recorded meanwhile because each step
        // runs synchronously. subscribeOn runs the build on the IO scheduler, and observeOn
        // delivers the list to the main thread where views may be touched.
        Disposable disposable = Observable
            .range(0, CALENDAR_SPAN_MONTHS)
            .flatMap(CalendarFragment::firstOfMonth, false)
            .map(time -> buildCalendarMonth(flight, time))
            .collectInto(new ArrayList<CalendarItem>(), ArrayList::addAll)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(items -> {
                final TabLayout tl = (TabLayout) activity.findViewById(R.id.calendarTabLayout);

                // scrollPos was set by the build, which has finished when this runs.
                CalendarAdapter cA = new CalendarAdapter(activity, flight, tl, recyclerViewCalendar, handle, this,
                    scrollPos, items);
                recyclerViewCalendar.setAdapter(cA);
                recyclerViewCalendar.scrollToPosition(scrollPos);

                // Registered before any tab is added, so the automatic selection of the first
                // added tab also goes through TabSelector.
                tl.addOnTabSelectedListener(new TabSelector(activity, cA));

                outboundTabView = newTabView(activity, tl, getString(R.string.calendar_departure), flight.getOutboundDepartureDate());
                newCalendarTab(tl, outboundTabView);
                if (!flight.isSingle()) {
                    returnTabView = newTabView(activity, tl, getString(R.string.calendar_return), flight.getReturnDepartureDate());
                    newCalendarTab(tl, returnTabView);
                    // Opened from the return field: switch to the return tab at index 1.
                    if (dateFieldId == R.id.formular_field_return_name)
                        onTabSwitch(tl);
                }
                tl.refreshDrawableState();
            });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void newCalendarTab(TabLayout tl, View tabView) {
        TabLayout.Tab tab = tl.newTab();
        tab.setCustomView(tabView);
        tl.addTab(tab);
    }

    private View newTabView(Context context, ViewGroup root, String title, DateTime date) {
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_tab, root, false);
        TextView tTitle = (TextView) view.findViewById(R.id.calendarTabTitle);
        tTitle.setText(title);

        updateTabView(view, date);
        return view;
    }

    private void updateTabView(View view, DateTime date) {
        TextView tDay = (TextView) view.findViewById(R.id.calendarTabDayTextview);
        TextView tMonth = (TextView) view.findViewById(R.id.calendarTabMonthTextview);
        TextView tYear = (TextView) view.findViewById(R.id.calendarTabYearTextview);

        tDay.setText(String.valueOf(date.getDayOfMonth()));
        tMonth.setText(monthFormatter.print(date));
        tYear.setText(String.valueOf(date.getYear()));
    }

    @Override
    public void onDateOutboundChanged(Flight flight, boolean switchToActivity) {
        // Returns until the async build has created the tabs.
        if (outboundTabView == null) return;

        updateTabView(outboundTabView, flight.getOutboundDepartureDate());
        if (returnTabView != null)
            updateTabView(returnTabView, flight.getReturnDepartureDate());

        // Selects the return tab at index 1; a single flight has no such tab, so getTabAt returns
        // null and nothing happens.
        if (switchToActivity) {
            Activity activity = getActivity();
            if (activity == null) return;
            TabLayout.Tab tabReturn = ((TabLayout) activity.findViewById(R.id.calendarTabLayout)).getTabAt(1);
            if (tabReturn != null) tabReturn.select();
        }
        if (getActivity() instanceof TravelDataUpdater)
            ((TravelDataUpdater) getActivity()).update(this);
    }

    @Override
    public void onDateReturnChanged(Flight flight, boolean switchToActivity) {
        // Both tab views are needed, so single flights and calls before the build ends are
        // ignored.
        if (outboundTabView == null) return;
        if (returnTabView == null) return;

        updateTabView(outboundTabView, flight.getOutboundDepartureDate());
        updateTabView(returnTabView, flight.getReturnDepartureDate());

        if (getActivity() instanceof TravelDataUpdater)
            ((TravelDataUpdater) getActivity()).update(this);
    }

    @Override
    public void onTabSwitch(TabLayout tl) {
        TabLayout.Tab tab = null;
        // Toggles between the two tabs; any other selected index, including -1 for none, selects
        // tab 0.
        if (tl.getSelectedTabPosition() == 0)
            tab = tl.getTabAt(1);
        else
            tab = tl.getTabAt(0);
        if (tab != null)
            tab.select();
    }

    @Override
    public void onTabSwitchTo(TabLayout tl, int position) {
        TabLayout.Tab tab = tl.getTabAt(position);
        if (tab != null)
            tab.select();
    }

    private LinearLayoutManager newCalendarLayoutManager(Context context) {
        GridLayoutManager glm = new CalendarGridLayoutManager(context);
        // Month titles span all 7 columns, a full week row, while day and empty cells take one;
        // until the activity or adapter exists every position counts as 1.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getActivity() == null) {
                    return 1;
                }
                RecyclerView recyclerView = (RecyclerView) getActivity().findViewById(R.id.calendarRecyclerView);
                CalendarAdapter adapter = (CalendarAdapter) recyclerView.getAdapter();
                if (adapter == null) {
                    return 1;
                }
                return adapter.isTitleAtPosition(position) ? 7 : 1;
            }
        });
        return glm;
    }

    private LinearLayoutManager newWeekdaysManager(Context context) {
        // Seven columns, one per weekday.
        return new GridLayoutManager(context, 7);
    }

    /**
     * Emits the first day of the month that lies the given number of months after the current month.
     */
    public static Observable<DateTime> firstOfMonth(Integer i) {
        // The time is reset to the start of the day before the month shift, so each emitted date
        // is local midnight.
        return Observable.just(DateTime.now().withTimeAtStartOfDay().withDayOfMonth(1).plusMonths(i));
    }

    /**
     * Helper Method to build a calendar month inside the rx-stream
     *
     * @param time - first day of the month to build
     * @return list of {@link CalendarItem}
     */
    private List<CalendarItem> buildCalendarMonth(Flight flight, DateTime time) {
        final DateTime today = DateTime.now();

        // Records where this month starts; lastPos still holds the item count of all earlier
        // months here.
        firstOfMonthPositions.append(time.getMonthOfYear(), lastPos); // save pos in the calendar-list
        // for scrolling

        int numOfDays = time.dayOfMonth().getMaximumValue();
        // calendar-starting-day should be start with monday, so decrease by one
        int firstOfMonthDay = time.getDayOfWeek() - 1;
        // calendar-ending-day of the first of the next month
        int lastOfMonthDay = time.plusMonths(1).getDayOfWeek() - 1;

        final List<CalendarItem> items = new ArrayList<>();

        items.add(new CalendarItem.Title(calendarMonthsSeparationFormatter.print(time)));
        // Joda numbers weekdays Monday 1 to Sunday 7, so firstOfMonthDay gives 0 to 6 leading
        // empty cells: a month starting Wednesday gets 2, and one starting Monday gets none
        // because range(0, 0) emits nothing.
        Disposable disposable = Observable.range(0, firstOfMonthDay).subscribe( (i ) ->
            items.add(new CalendarItem.Empty())
        );
        disposables.add(disposable);

        Disposable gridDisposable = Observable.range(0, numOfDays)
            .map(time::plusDays)
            .doOnNext( (dateTime) -> {
                // DateTime.equals also compares chronology and time zone, so only an outbound date
                // at local midnight in the same zone matches; the saved position is the month's
                // title, since lastPos advances only at the end.
                if (dateTime.equals(flight.getOutboundDepartureDate())) {
                    scrollPos = lastPos;
                }
            })
            .map( time1 -> new CalendarItem.Grid(time1, false,
            computeDateType(time1, today)) ).subscribe(items::add);

        disposables.add(gridDisposable);

        // Only the count matters: if the next month starts Saturday, lastOfMonthDay is 5 and (7 -
        // 5) % 7 = 2 cells fill Saturday and Sunday; a Monday start gives (7 - 0) % 7 = 0.
        Disposable lastDisposable = Observable.range(lastOfMonthDay, (7 - lastOfMonthDay) % 7).subscribe((i) ->
            items.add(new CalendarItem.Empty())
        );
        disposables.add(lastDisposable);

        // Example: a 31-day month starting Wednesday, with the next month starting Saturday, adds
        // 1 title + 2 + 31 + 2 = 36, and its 35 grid cells fill exactly five week rows.
        lastPos += items.size();
        return items;
    }

    // Compute Date. if date == today -> DATETYPE.PRESENT, if date < today -> DATETYPE.PAST, if date > Today ->
    // DATETYPE.FUTURE
    public static FlightTimeUtils.DATETYPE computeDateType(DateTime dt, DateTime today) {
        // Equal formatted strings give PRESENT before millis are compared, so two different
        // instants with the same formatted date still count as PRESENT.
        if (FlightTimeUtils.YMD_FORMATTER.print(dt).equals(FlightTimeUtils.YMD_FORMATTER.print(today)))
            return FlightTimeUtils.DATETYPE.PRESENT;
        else if (dt.getMillis() < today.getMillis())
            return FlightTimeUtils.DATETYPE.PAST;
        else
            return FlightTimeUtils.DATETYPE.FUTURE;
    }

    /**
     * Recolors a tab's custom title and date texts, cyan when selected and gray when unselected,
     * and passes each selection on to the listener, here the CalendarAdapter.
     */
    static class TabSelector implements TabLayout.OnTabSelectedListener {
        private final Context context;
        private final TabViewChangedListener listener;

        TabSelector(Context context, TabViewChangedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeTextTo(tab, R.color.colorCyan);
            listener.onActiveTabChanged(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeTextTo(tab, R.color.colorGrayBoxBottom);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        private void changeTextTo(TabLayout.Tab tab, int colorId) {
            View tabView = tab.getCustomView();
            // Tabs without a custom view keep their colors.
            if (tabView == null)
                return;
            TextView tv;
            int color = ContextCompat.getColor(context, colorId);
            tv = (TextView) tabView.findViewById(R.id.calendarTabTitle);
            tv.setTextColor(color);
            tv = (TextView) tabView.findViewById(R.id.calendarTabDayTextview);
            tv.setTextColor(color);
            tv = (TextView) tabView.findViewById(R.id.calendarTabMonthTextview);
            tv.setTextColor(color);
            tv = (TextView) tabView.findViewById(R.id.calendarTabYearTextview);
            tv.setTextColor(color);
        }
    }
}
