/*
 * Builds the price finder screen: one horizontal day list for the outbound date and, unless the
 * flight is single, one for the return date, each covering the days of twelve months produced by
 * CalendarFragment.firstOfMonth. The fragment passes itself to each PricefinderAdapter as its
 * PricefinderChangedListener, and the listener methods update the date headers, month captions,
 * floating price labels and combined price. Per-direction counters, scroll distances and last
 * prices are shared between list building, scrolling and label placement. Lists are built in
 * onActivityCreated, headers are filled in onResume, and scrollRecyclerViews needs the adapters to
 * be set first.
 */
package de.zalmebex.android.flight.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.CalendarAndPricefinderActivity;
import de.zalmebex.android.flight.activities.TravelDataUpdater;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.models.CalendarItem;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.views.adapters.PricefinderAdapter;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Simple cheapest date price feature
 */
public class PricefinderFragment extends AbstractFragment implements PricefinderChangedListener {

    /**
     * Number of positions the initial scroll stops short of the selected date; previewPrices
     * subtracts it from both the scroll target and the seeded scroll distance, so the two stay
     * consistent.
     */
    private static final int SCROLL_OFFSET = 4;

    /**
     * Running counts of days emitted per direction while months are built; buildCalendarMonth
     * increments them before checking each date, so a recorded scroll position counts the matching
     * day itself.
     */
    private int returnLastPos;
    private int outboundLastPos;
    /**
     * Horizontal distance each list has scrolled, in pixels: seeded in previewPrices, grown by
     * every onScrollChanged delta and subtracted from the baseline whenever a price label is
     * placed.
     */
    private float outboundDx;
    private float returnDx;
    /**
     * Day counts recorded when the flight's outbound or return date is met during list building;
     * they keep their previous value if that date is not within the twelve months.
     */
    private int outboundScrollPos;
    private int returnScrollPos;
    /**
     * Last price reported per direction; updateOverlays sums both for the header total, and
     * returnPrice stays 0 while no return price has been reported.
     */
    private float outboundPrice;
    private float returnPrice;

    /**
     * Reused buffer for getLocationOnScreen, holding x at index 0 and y at index 1, so
     * updateOverlays allocates no array per call.
     */
    private final int[] out = new int[2];

    /**
     * Holds the list-building subscriptions and is also handed to every adapter; disposed in
     * onDestroy, after which any disposable added to it is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both formatters use the locale Site.fallback picks for the device locale: short month names
     * for the headers, full month and year for the list captions.
     */
    private final DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM").withLocale(Site.fallback(Locale.getDefault()));
    private final DateTimeFormatter monthFormatterForRecyclerView = DateTimeFormat.forPattern("MMMM yyyy").withLocale(Site.fallback(Locale.getDefault()));
    /**
     * Formats prices in the currency of the site derived from the default locale.
     */
    private final NumberFormat currencyFormatter = Util.getCurrencyFormatter(Site.fromDefaultLocale().getCurrency());

    private APIServices services;
    private Session session;

    private Unbinder unbinder;

    /**
     * Jumps the outbound list, and the return list for round trips, so the flight's current date
     * sits at the left edge with offset 0. The adapters must already have been set by
     * previewPrices, since getAdapter is cast and used without a null check; a null layout manager
     * only skips the scroll.
     */
    public void scrollRecyclerViews(CalendarAndPricefinderActivity activity) {
        Flight flight = activity.getFlight();

        RecyclerView rv = activity.findViewById(R.id.recycler_view_calendar_and_prices_outbound);
        PricefinderAdapter adapter = (PricefinderAdapter) rv.getAdapter();
        int departureDatePos = adapter.getPosition(flight.getOutboundDepartureDate());

        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        if (llm != null) {
            llm.scrollToPositionWithOffset(departureDatePos, 0);
        }

        // Single flights get no return list, so it is touched only for round trips.
        if (!flight.isSingle()) {
            rv = activity.findViewById(R.id.recycler_view_calendar_and_prices_return);
            adapter = (PricefinderAdapter) rv.getAdapter();
            departureDatePos = adapter.getPosition(flight.getReturnDepartureDate());

            llm = (LinearLayoutManager) rv.getLayoutManager();
            if (llm != null) {
                llm.scrollToPositionWithOffset(departureDatePos, 0);
            }
        }
    }

    // -- Callbacks -----------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen(ScreenIndex.PRICEFINDER);

        // Without arguments, services and session stay null and are handed to the adapters as null
        // later.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        services = (APIServices) args.getSerializable("k15");
        session = (Session) args.getSerializable("k2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pricefinder, container, false);
        // A new binding is made for each created view and released in onDestroyView.
        unbinder = ButterKnife.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The host must implement TravelDataUpdater; the cast throws otherwise.
        TravelDataUpdater updater = (TravelDataUpdater) activity;
        Flight flight = updater.getFlight();

        // The outbound list is built for every flight; the return list only after the
        // single-flight branch.
        previewPrices(activity, flight, PricefinderAdapter.Type.OUTBOUND, R.id.recycler_view_calendar_and_prices_outbound);
        if (flight.isSingle()) {
            View headerLayout = activity.findViewById(R.id.calendar_and_prices_header_departure);
            LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
            // Raising the departure header's weight to 2 widens it in its LinearLayout row while
            // every return view is hidden.
            headerLayoutParams.weight = 2f;
            headerLayout.setLayoutParams(headerLayoutParams);

            activity.findViewById(R.id.calendar_and_prices_header_return).setVisibility(View.GONE);
            activity.findViewById(R.id.price_return_month).setVisibility(View.GONE);

            activity.findViewById(R.id.recycler_view_calendar_and_prices_return).setVisibility(View.GONE);
            activity.findViewById(R.id.price_return_anchor).setVisibility(View.GONE);
            activity.findViewById(R.id.price_return_price).setVisibility(View.GONE);

            // Returning here means no return list, adapter or return scroll state is created for
            // single flights.
            return;
        }
        previewPrices(activity, flight, PricefinderAdapter.Type.RETURN, R.id.recycler_view_calendar_and_prices_return);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Flight flight = ((TravelDataUpdater) activity).getFlight();

        // The flight is read from the host on every resume, so the headers show its dates as they
        // are at that moment.
        View layout = activity.findViewById(R.id.calendar_and_prices_header_departure);
        // outbound
        TextView text = layout.findViewById(R.id.calendar_and_prices_header_sub_head);
        text.setText(R.string.departure);
        updateCalendarHeader(activity, layout, flight.getOutboundDepartureDate());

        if (!flight.isSingle()) {
            // return
            layout = activity.findViewById(R.id.calendar_and_prices_header_return);
            text = layout.findViewById(R.id.calendar_and_prices_header_sub_head);
            text.setText(R.string.return_flight);
            updateCalendarHeader(activity, layout, flight.getReturnDepartureDate());
        }
    }

    // -- Rendering -----------------------------------------------------------

    private void previewPrices(final Activity activity, final Flight flight, final PricefinderAdapter.Type type, final @IdRes int recyclerId) {
        // Emits month indexes 0 to 11, turns each into a month start, expands every month into its
        // day items and appends them all into one list with addAll. Only when that list is
        // complete does the main-thread subscriber create the adapter, so the scroll positions
        // recorded by buildCalendarMonth are set before they are read below.
        Disposable previewPrices = Observable.range(0, 12)
                .flatMap(CalendarFragment::firstOfMonth, false)
                .map(month -> buildCalendarMonth(flight, month, type == PricefinderAdapter.Type.OUTBOUND))
                .collectInto(new ArrayList<CalendarItem>(), ArrayList::addAll)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(calendarItems -> {
                    PricefinderAdapter adapter = new PricefinderAdapter(this, session, calendarItems, services, type, flight, disposables);
                    LinearLayoutManager llm = new LinearLayoutManager(activity);
                    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    RecyclerView recyclerView = activity.findViewById(recyclerId);
                    recyclerView.setLayoutManager(llm);
                    recyclerView.setAdapter(adapter);

                    // scroll to departure date / return date
                    final int selectedDate;
                    // Example: with the outbound date recorded as position 40 and graph views 30
                    // px wide, outboundDx becomes (40 - 4) * 30 = 1080 and the list scrolls to
                    // position 36, so the seeded distance matches the width of the items scrolled
                    // past.
                    if (type == PricefinderAdapter.Type.OUTBOUND) {
                        selectedDate = outboundScrollPos;
                        outboundDx = (outboundScrollPos - SCROLL_OFFSET) * adapter.getGraphViewWidth();
                    } else {
                        selectedDate = returnScrollPos;
                        returnDx = (returnScrollPos - SCROLL_OFFSET) * adapter.getGraphViewWidth();
                    }
                    recyclerView.scrollToPosition(selectedDate - SCROLL_OFFSET);
                });
        // Added so onDestroy also disposes a build still in progress.
        disposables.add(previewPrices);
    }

    /**
     * Returns one Grid item per day of the month starting at itemDate: days is the month's highest
     * day, for example 29 for February of a leap year, and day i is itemDate plus i days. Range
     * runs without a scheduler, so the subscription completes on the calling thread and the list
     * is full when returned.
     */
    private List<CalendarItem> buildCalendarMonth(Flight flight, DateTime itemDate, boolean isOutbound) {
        // Captured once so every item of the month gets its date type against the same instant.
        DateTime now = DateTime.now();
        int days = itemDate.dayOfMonth().getMaximumValue();

        List<CalendarItem> dates = new ArrayList<>();

        Observable<CalendarItem.Grid> observableItem = Observable.range(0, days)
                .doOnNext(i -> {
                    if (isOutbound) {
                        outboundLastPos++;
                    } else {
                        returnLastPos++;
                    }
                })
                .map(itemDate::plusDays)
                .doOnNext(dateTime -> {
                    // Joda's equals compares instant and chronology, so only an exact match with
                    // the flight's date, time of day included, records a scroll position.
                    if (isOutbound) {
                        if (dateTime.equals(flight.getOutboundDepartureDate())) {
                            outboundScrollPos = outboundLastPos;
                        }

                    } else {
                       if (dateTime.equals(flight.getReturnDepartureDate())) {
                            returnScrollPos = returnLastPos;
                       }
                    }
                })
                .map(dateTime -> {
                    return new CalendarItem.Grid(dateTime, false, CalendarFragment.computeDateType(dateTime, now));
                });

        // The already finished subscription is still added to the shared composite.
        Disposable dis = observableItem.subscribe((Consumer<CalendarItem.Grid>) dates::add);
        disposables.add(dis);

        return dates;
    }

    /**
     * Writes the day of month, short month name and year of date into the three header text views
     * and tints each with the active action bar color.
     */
    private void updateCalendarHeader(Context context, View layout, DateTime date) {
        TextView text;

        text = layout.findViewById(R.id.calendar_and_prices_header_date_text);
        text.setTextColor(ContextCompat.getColor(context, R.color.action_bar_actions_active));
        text.setText(String.valueOf(date.getDayOfMonth()));

        text = layout.findViewById(R.id.calendar_and_prices_header_month_text);
        text.setTextColor(ContextCompat.getColor(context, R.color.action_bar_actions_active));
        text.setText(monthFormatter.print(date));

        text = layout.findViewById(R.id.calendar_and_prices_header_year_text);
        text.setTextColor(ContextCompat.getColor(context, R.color.action_bar_actions_active));
        text.setText(String.valueOf(date.getYear()));
    }

    /**
     * Shows the summed price as the cheapest-booking text, or N/A when the sum is zero or
     * negative, as it is before any price has been reported.
     */
    private void updateCalendarPrice(float price) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        TextView text = activity.findViewById(R.id.calendar_and_prices_header_total_price);
        if (price > 0) {
            text.setText(getString(R.string.formatBookingCheapest, currencyFormatter.format(price)));
        } else {
            text.setText("N/A");
        }
    }

    /**
     * Moves the anchor view and price label of one direction to match its list, stores that
     * direction's price and refreshes the header total. The vertical offset starts from the list's
     * screen top minus its height and bottom padding, plus offsetY; the label is centred at
     * scrollX minus the list's scroll distance and lifted 4 dp above the anchor.
     */
    public void updateOverlays(PricefinderAdapter.Type type, float scrollX, float offsetY, float price) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display density converts the 4 dp gap above the anchor into pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        RecyclerView recyclerView;
        View offsetView;
        TextView priceText;
        float dx;
        if (type == PricefinderAdapter.Type.OUTBOUND) {
            // outbound
            dx = outboundDx;
            outboundPrice = price;
            recyclerView = activity.findViewById(R.id.recycler_view_calendar_and_prices_outbound);
            offsetView = activity.findViewById(R.id.price_outbound_anchor);
            priceText = activity.findViewById(R.id.price_outbound_price);
            priceText.setVisibility(View.VISIBLE);
        } else {
            // return
            dx = returnDx;
            returnPrice = price;
            recyclerView = activity.findViewById(R.id.recycler_view_calendar_and_prices_return);
            offsetView = activity.findViewById(R.id.price_return_anchor);
            priceText = activity.findViewById(R.id.price_return_price);
            priceText.setVisibility(View.VISIBLE);
        }

        recyclerView.getLocationOnScreen(out);
        // Example: list top at 900 px, height 300, bottom padding 20 and offsetY 250 give 900 -
        // 300 - 20 + 250 = 830.
        float offset = out[1] - recyclerView.getHeight() - recyclerView.getPaddingBottom() + offsetY;
        offsetView.setTranslationY(offset);

        // A positive price is shown as currency; zero or less shows the booking string instead.
        if (price > 0) {
            priceText.setText(currencyFormatter.format(price));
        } else {
            priceText.setText(R.string.booking);
        }
        // getWidth() / 2 is integer division, so odd widths round down. Example: scrollX 500, dx
        // 300 and width 81 give 500 - 300 - 40 = 160.
        priceText.setTranslationX(scrollX - dx - priceText.getWidth() / 2);
        priceText.setTranslationY(offset - priceText.getHeight() - 4 * displayMetrics.density);

        // Sums the last prices of both directions; for a single flight returnPrice stays 0 and the
        // total equals the outbound price.
        updateCalendarPrice(outboundPrice + returnPrice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    // -- Date changes --------------------------------------------------------

    @Override
    public void onDateOutboundChanged(Flight flight, boolean isClick) {
        // Copies the new outbound date into the host's flight, refreshes the headers and, for
        // round trips, passes the date to the return adapter's update; when outbound and return
        // dates now coincide, the return list is smoothly scrolled to that date. The host is
        // notified through TravelDataUpdater last. The host must be a
        // CalendarAndPricefinderActivity, and nothing changes while its pager has no adapter.
        if (getActivity() == null) {
            return;
        }

        analytics.trackEvent(EventIndex.PRICEFINDER_OUTBOUND);

        CalendarAndPricefinderActivity activity = (CalendarAndPricefinderActivity) getActivity();

        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.getViewpager().getAdapter();
        if (adapter == null) {
            return;
        }

        Flight activityFlight = activity.getFlight();
        activityFlight.setOutboundDepartureDate(flight.getOutboundDepartureDate());

        // dates
        View layout = activity.findViewById(R.id.calendar_and_prices_header_departure);
        updateCalendarHeader(activity, layout, flight.getOutboundDepartureDate());

        // Single flights have no return header or list, so only the host is notified.
        if (flight.isSingle()) {
            if (getActivity() instanceof TravelDataUpdater) {
                ((TravelDataUpdater) getActivity()).update(this);
            }
            return;
        }

        layout = activity.findViewById(R.id.calendar_and_prices_header_return);
        updateCalendarHeader(activity, layout, flight.getReturnDepartureDate());

        RecyclerView rv = activity.findViewById(R.id.recycler_view_calendar_and_prices_return);
        PricefinderAdapter pricefinderAdapter = (PricefinderAdapter) rv.getAdapter();
        pricefinderAdapter.update(flight.getOutboundDepartureDate());

        if (flight.getOutboundDepartureDate().equals(flight.getReturnDepartureDate())) {
            rv.smoothScrollToPosition(pricefinderAdapter.getPosition(flight.getReturnDepartureDate()));
        }

        if (getActivity() instanceof TravelDataUpdater) {
            ((TravelDataUpdater) getActivity()).update(this);
        }
    }

    @Override
    public void onDateReturnChanged(Flight flight, boolean isClick) {
        // Mirrors onDateOutboundChanged for the return date: it always refreshes both headers,
        // hands the return date to the outbound adapter and, when the dates coincide, scrolls the
        // outbound list to them.
        if (getActivity() == null) {
            return;
        }

        analytics.trackEvent(EventIndex.PRICEFINDER_RETURN);

        CalendarAndPricefinderActivity activity = (CalendarAndPricefinderActivity) getActivity();

        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.getViewpager().getAdapter();
        if (adapter == null) {
            return;
        }

        Flight activityFlight = activity.getFlight();
        activityFlight.setReturnDepartureDate(flight.getReturnDepartureDate());

        // dates
        View layout = activity.findViewById(R.id.calendar_and_prices_header_departure);
        updateCalendarHeader(activity, layout, flight.getOutboundDepartureDate());

        layout = activity.findViewById(R.id.calendar_and_prices_header_return);
        updateCalendarHeader(activity, layout, flight.getReturnDepartureDate());

        RecyclerView rv = activity.findViewById(R.id.recycler_view_calendar_and_prices_outbound);
        PricefinderAdapter pricefinderAdapter = (PricefinderAdapter) rv.getAdapter();
        pricefinderAdapter.update(flight.getReturnDepartureDate());

        if (flight.getOutboundDepartureDate().equals(flight.getReturnDepartureDate())) {
            rv.smoothScrollToPosition(pricefinderAdapter.getPosition(flight.getOutboundDepartureDate()));
        }

        if (getActivity() instanceof TravelDataUpdater) {
            ((TravelDataUpdater) getActivity()).update(this);
        }
    }

    @Override
    public void onScrollDateChanged(PricefinderAdapter.Type type, DateTime newDate) {
        // Writes the full month name and year of the reported date into the caption above the
        // matching list.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (type == PricefinderAdapter.Type.OUTBOUND) {
            // outbound
            TextView text = activity.findViewById(R.id.price_outbound_month);
            text.setText(monthFormatterForRecyclerView.print(newDate));
        } else {
            // return
            TextView text = activity.findViewById(R.id.price_return_month);
            text.setText(monthFormatterForRecyclerView.print(newDate));
        }
    }

    @Override
    public void onScrollChanged(PricefinderAdapter.Type type, float baseLine, int dx, int dy) {
        // Adds each horizontal scroll delta to the stored distance and re-centres the price label
        // at baseLine minus that distance, so the label follows the list; dy is not used. Example:
        // baseLine 500 after 300 px of scrolling with an 80 px wide label gives 500 - 300 - 40 =
        // 160.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        TextView priceText;
        if (type == PricefinderAdapter.Type.OUTBOUND) {
            outboundDx += dx;
            priceText = activity.findViewById(R.id.price_outbound_price);
            priceText.setTranslationX(baseLine - outboundDx - priceText.getWidth() / 2);
        } else {
            returnDx += dx;
            priceText = activity.findViewById(R.id.price_return_price);
            priceText.setTranslationX(baseLine - returnDx - priceText.getWidth() / 2);
        }
    }
}
