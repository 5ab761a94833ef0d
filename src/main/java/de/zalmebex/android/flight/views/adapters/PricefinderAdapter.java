/*
 * Draws a horizontal row of day cells for either the outbound or the return date of a flight, each
 * with a bar whose weight is that day's price scaled against the highest price seen so far. Prices
 * come from price-preview requests, each covering a range that starts at a given date. Results are
 * merged into priceCache, and requests made with refresh set are also kept in clickCache under
 * their request date for update. Binding a round-trip cell that has no cached price starts another
 * request in the direction of the last scroll, while scrollingSearchDateTimes keeps overlapping
 * ranges from being requested twice. Every finished request calls notifyDataSetChanged, and the
 * registered observer then moves the fragment's overlay to the selected date.
 */
package de.zalmebex.android.flight.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.PricePreviewAPIParameter;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.PricefinderChangedListener;
import de.zalmebex.android.flight.fragments.PricefinderFragment;
import de.zalmebex.android.flight.models.CalendarItem;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.utils.FlightTimeUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToMaybe;
import io.reactivex.internal.operators.maybe.MaybeFromSingle;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import reise.idealo.library.utils.ReiseUtil;

public class PricefinderAdapter extends RecyclerView.Adapter<PricefinderAdapter.CellViewHolder> {

    /**
     * Shared with the fragment: the cell click listener writes the chosen date into this object
     * before notifying the listener.
     */
    final Flight flight;
    /**
     * Every item is cast to CalendarItem.Grid in getItem and onBindViewHolder, so the list must
     * hold only grids.
     */
    final List<CalendarItem> calendarItems = new ArrayList<>();
    final PricefinderChangedListener listener;
    final Type type;
    /**
     * Direction of the last horizontal scroll; decides which 60 day range is fetched next.
     */
    Direction scrollDirection;
    /**
     * Full bar height in pixels; the observer scales it by the unused share of the weight to place
     * the overlay.
     */
    final float maxGraphViewHeight;
    private final int lightBlue;
    private final int darkBlue;
    private final int lightGrey;
    private final int orange;
    private final int textPrimary;
    private final int textTertiary;
    /**
     * Indexed by Joda day-of-week minus one, so Monday (1) reads index 0 and Sunday (7) reads
     * index 6.
     */
    private final String[] weekdays;
    private final float graphViewWidth;
    private final CompositeDisposable disposables;
    private final DateTimeFormatter weekdayFormatter;
    private final Session session;
    private final APIServices services;
    /**
     * Request date mapped to the price map fetched for it; filled only by refresh fetches and read
     * by update.
     */
    private final Map<DateTime, Map<DateTime, Integer>> clickCache = new HashMap<>();
    /**
     * Day mapped to price, merged from every fetch and never cleared here; bars and weights read
     * from it.
     */
    private final Map<DateTime, Integer> priceCache = new HashMap<>();
    /**
     * Start dates of non-refresh requests, checked by previewPrices and isWithinRange before a new
     * request is made.
     */
    private final Set<DateTime> scrollingSearchDateTimes = new HashSet<>();
    /**
     * @see #getPosition()
     */
    private int position;
    /**
     * Highest price seen; it only grows, so bars fetched earlier shrink when a higher price
     * arrives, for example from weight 50 to 25 when max goes from 200 to 400.
     */
    private int max = 1; // lowest value possible to avoid 0 division

    public PricefinderAdapter(PricefinderFragment fragment, Session session, Collection<CalendarItem> calendarItems,
                              APIServices services,
                              Type type, Flight flight, CompositeDisposable disposables) {
        this.calendarItems.addAll(calendarItems);
        this.session = session;
        this.flight = flight;
        this.type = type;
        this.services = services;
        this.listener = fragment;
        this.disposables = disposables;

        // The context supplies resources and the window metrics below; it is cast to Activity, so
        // the fragment must be attached to one.
        Context context = fragment.getContext();
        if (context == null) {
            throw new ExceptionInInitializerError("PricefinderFragment lost Context");
        }

        weekdayFormatter = FlightTimeUtils.dayFormatter(context);
        weekdays = context.getResources().getStringArray(R.array.weekdays);
        textTertiary = ContextCompat.getColor(context, R.color.text_tertiary);
        textPrimary = ContextCompat.getColor(context, R.color.pricefinder_adapter_text_primary);
        lightBlue = ContextCompat.getColor(context, R.color.light_blue);
        darkBlue = ContextCompat.getColor(context, R.color.pricefinder_adapter_dark_blue);
        lightGrey = ContextCompat.getColor(context, R.color.light_grey);
        orange = ContextCompat.getColor(context, R.color.pricefinder_adapter_orange);

        // With a density of 2.0, cells are 64 px wide and bars at most 110 px high.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 32dp in pixels
        graphViewWidth = 32 * displayMetrics.density;
        // 55dp in pixels
        maxGraphViewHeight = 55 * displayMetrics.density;

        // Runs after every notifyDataSetChanged. With a weight of 25 and a maximum height of 110
        // px, the overlay height is 110 * 75 / 100 = 82.5 px.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                DateTime time = getDateTime(type, flight);
                CalendarItem.Grid grid = getItem(time);
                if (grid == null) {
                    return;
                }
                int layoutWeight = (100 - calcLayoutWeight(grid));
                float height = maxGraphViewHeight * layoutWeight / 100;
                fragment.updateOverlays(type, calcGraphViewLeft(grid), height, grid.price);
            }
        });

        // Single flights fetch from today's start of day with refresh set. This goes straight to
        // fetchPrices, so the date is not recorded in scrollingSearchDateTimes.
        if (this.flight.isSingle()) {
            fetchPrices(new PricePreviewAPIParameter(services, session, flight.getOutboundDepartureIata(),
                    flight.getOutboundArrivalIata(), DateTime.now().withTimeAtStartOfDay()), true);
            return;
        }
        DateTime dateTime;
        // Round trips fetch from the selected date with refresh set, so the result also lands in
        // clickCache and the date is not added to scrollingSearchDateTimes.
        if (type == Type.OUTBOUND) {
            dateTime = flight.getOutboundDepartureDate();
            previewPrices(dateTime, true, false);
            return;
        }
        dateTime = flight.getReturnDepartureDate();
        previewPrices(dateTime, true, false);
    }

    public float getGraphViewWidth() {
        return graphViewWidth;
    }

    public int getPosition() {
        return position;
    }

    /**
     * @return the selected outbound / return departure date of the flight
     */
    final DateTime getDateTime(Type type, Flight flight) {
        return type == Type.OUTBOUND ? flight.getOutboundDepartureDate() :
                flight.getReturnDepartureDate();
    }

    /**
     * Also stores the position of the grid, see {@link #getPosition()}.
     *
     * @return The left value of the graphview
     */
    final float calcGraphViewLeft(CalendarItem.Grid grid) {
        // With no cell for the date, position becomes -1. With a width of 64 and a position of 3,
        // the result is 192 + 32 = 224.
        position = getPosition(grid);
        // the half is for centering
        return graphViewWidth * position + graphViewWidth / 2;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        // The cast assumes a LinearLayoutManager; without any manager, no scroll listener is
        // added.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            DateTime firstVisible;
            DateTime lastVisible;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A scroll with dx of 0 counts as LEFT.
                if (dx > 0) {
                    scrollDirection = Direction.RIGHT;
                } else {
                    scrollDirection = Direction.LEFT;
                }
                DateTime time = getDateTime(type, flight);
                CalendarItem.Grid grid = getItem(time);
                // If the selected date has no cell, calcGraphViewLeft receives null and positions
                // the overlay from index -1.
                listener.onScrollChanged(type, calcGraphViewLeft(grid), dx, dy);

                // The edge dates are kept per listener, so onScrollDateChanged fires only when the
                // first complete or the last visible day changes, and it always reports the first
                // one.
                boolean update = false;
                int firstCompleteVisiblePosition = layoutManager
                        .findFirstCompletelyVisibleItemPosition();
                final CalendarItem calendarItemFirstVisibleItem = calendarItems
                        .get(firstCompleteVisiblePosition);
                if (!calendarItemFirstVisibleItem.time.equals(firstVisible)) {
                    firstVisible = calendarItemFirstVisibleItem.time;
                    update = true;
                }

                final CalendarItem calendarItemLastVisibleItem = calendarItems
                        .get(layoutManager.findLastVisibleItemPosition());
                if (!calendarItemLastVisibleItem.time.equals(lastVisible)) {
                    lastVisible = calendarItemLastVisibleItem.time;
                    update = true;
                }

                if (update) {
                    listener.onScrollDateChanged(type, firstVisible);
                }
            }
        });
    }

    /**
     * Returns false when the date falls on or inside any recorded 60-day window in the current
     * direction. Going RIGHT, a recorded day D blocks D up to but not including D+60. Going LEFT,
     * it blocks from after D-60 up to D.
     */
    private boolean isWithinRange(DateTime time) {
        // A first call with no scroll yet sets the direction as a side effect: RIGHT for outbound,
        // LEFT for return.
        if (scrollDirection == null) {
            scrollDirection = type == Type.OUTBOUND ? Direction.RIGHT : Direction.LEFT;
        }
        if (scrollDirection == Direction.RIGHT) {
            for (DateTime scrollDateTime : scrollingSearchDateTimes) {
                if (scrollDateTime.equals(time) ||
                        (time.isAfter(scrollDateTime) && time.isBefore(scrollDateTime.plusDays(60)))) {
                    return false;
                }
            }
        } else {
            for (DateTime scrollDateTime : scrollingSearchDateTimes) {
                if (scrollDateTime.equals(time) || (time.isAfter(scrollDateTime.minusDays(60)) &&
                        time.isBefore(scrollDateTime))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scroll requests are tested against whole windows, and other requests only against exact
     * recorded dates. Refresh requests are never recorded, so they can repeat.
     */
    private void previewPrices(final DateTime date, final boolean refresh, final boolean scroll) {
        if (scroll) {
            if (!isWithinRange(date)) {
                return;
            }
        } else {
            for (DateTime scrollDateTime : scrollingSearchDateTimes) {
                if (scrollDateTime.equals(date)) {
                    return;
                }
            }
        }
        // The date is recorded as soon as the request starts, so later binds skip that window
        // while it is still loading.
        if (!refresh) { // Add to scrollSearch cache when it's not an update.
            scrollingSearchDateTimes.add(date);
        }
        PricePreviewAPIParameter parameter = new PricePreviewAPIParameter(services, session, type,
                flight.getOutboundDepartureIata(), flight.getOutboundArrivalIata(), date);
        fetchPrices(parameter, refresh);
    }

    /**
     * @param parameter for the API
     */
    private void fetchPrices(final PricePreviewAPIParameter parameter, final boolean refresh) {
        // publish shares one upstream request among three subscribers. Pairs with an empty date or
        // an empty price are dropped. A non-numeric price makes parseInt throw, which ends the
        // stream through the error handler.
        final ConnectableObservable<Pair<DateTime, Integer>> shared = ObservablePublish.create(
                Observable.defer(() -> API.get().pricePreview(parameter))
                        .filter(pair -> !"".equals(pair.getLeft()) && !"".equals(pair.getRight()))
                        .map(pair -> {
                            DateTime time = ReiseUtil.parseDateTime(pair.getLeft());
                            int price = Integer.parseInt(pair.getRight());
                            return Pair.of(time, price);
                        })
                        .subscribeOn(Schedulers.io()));
        // doOnNext writes each price into priceCache as it arrives, on the main thread, before the
        // whole batch is collected.
        Single<Map<DateTime, Integer>> singleFlightPrices = shared
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(flightPrice -> priceCache.put(flightPrice.getLeft(), flightPrice.getRight()))
                .collectInto(new HashMap<>(),
                        (acumulator, flightPrice) -> acumulator
                                .put(flightPrice.getLeft(), flightPrice.getRight()));

        // The map, the minimum and the maximum are zipped. On an empty response the reduce steps
        // emit nothing, so the zip completes without a value and the success handler does not run.
        Maybe<Pair<Map<DateTime, Integer>, Pair<Integer, Integer>>> zipped = Maybe.zip(
                singleFlightPrices.toMaybe(),
                Maybe.zip(
                        shared
                                .map(Pair::getRight)
                                .map(Integer::valueOf)
                                .reduce((acc, price) -> acc < price ? acc : price),
                        shared
                                .map(Pair::getRight)
                                .map(Integer::valueOf)
                                .reduce((acc, price) -> acc > price ? acc : price),
                        Pair::of),
                Pair::of);

        Disposable fetchTask = zipped
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        pricesAndMinMax -> {
                            Map<DateTime, Integer> flightPrices = pricesAndMinMax.getLeft();
                            // Starts at 1 and only rises, which keeps calcLayoutWeight from
                            // dividing by zero.
                            max = Math.max(pricesAndMinMax.getRight().getRight(), max);
                            if (refresh) {
                                // Stored under the request date, which update later looks up to
                                // skip a new request.
                                clickCache.put(parameter.getDate(), flightPrices);
                            }
                            // add to date price cache.
                            for (DateTime time : flightPrices.keySet()) {
                                priceCache.put(time, flightPrices.get(time));
                            }
                            // Rebinds every cell and triggers the overlay observer.
                            notifyDataSetChanged();
                        },
                        throwable -> {
                            // A failed request leaves the cached prices as they are.
                        });
        // The caller owns this CompositeDisposable; disposing it cancels pending requests.
        disposables.add(fetchTask);
        // connect runs last, after all three subscribers are attached, so none of them misses an
        // item.
        disposables.add(shared.connect());
    }

    /**
     * Fills in the cached price if the item has none yet.
     *
     * @return the grid item at the given date, or null if there is none
     */
    @Nullable
    final CalendarItem.Grid getItem(DateTime date) {
        // Linear scan that returns the first item whose time equals the date. A price of 0 is
        // filled from priceCache, or left at 0 if the cache has none.
        for (CalendarItem item : calendarItems) {
            if (item.time.equals(date)) {
                CalendarItem.Grid grid = (CalendarItem.Grid) item;
                if (grid.price == 0) {
                    Integer price = priceCache.get(item.time);
                    grid.price = price != null ? price : 0;
                }
                return grid;
            }
        }
        return null;
    }

    /**
     * @param calendarItem to search for
     * @return index of calendarItem in calendarItems
     */
    private int getPosition(CalendarItem calendarItem) {
        // A null item yields -1 rather than an indexOf lookup.
        if (calendarItem == null) {
            return -1;
        }
        return calendarItems.indexOf(calendarItem);
    }

    public int getPosition(DateTime calendarItemTime) {
        return getPosition(getItem(calendarItemTime));
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pricefinder_adapter, parent, false);
        return new CellViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, int position) {
        final CalendarItem.Grid grid = (CalendarItem.Grid) calendarItems.get(position);
        // Joda numbers days 1 for Monday to 7 for Sunday; 6 and 7 are the weekend colored below.
        int dayOfWeek = grid.time.getDayOfWeek();
        holder.dayOfWeek.setText(weekdays[dayOfWeek - 1]);
        holder.dayOfMonth.setText(weekdayFormatter.print(grid.time));
        //	Ensure linear weights are preserved.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.graph.getLayoutParams();
        // Past days get a grey bar of zero weight, a price reset to 0 and no click listener.
        if (grid.type == FlightTimeUtils.DATETYPE.PAST) {
            holder.dayOfMonth.setTextColor(textTertiary);
            holder.dayOfWeek.setTextColor(textTertiary);

            holder.itemView.setOnClickListener(null);
            grid.price = 0;
            params.weight = 0;
            holder.graph.setBackgroundColor(lightGrey);
            holder.graph2.setBackgroundColor(lightGrey);
        } else {
            // Weekend
            if (dayOfWeek == 6 || dayOfWeek == 7) {
                holder.dayOfMonth.setTextColor(orange);
                holder.dayOfWeek.setTextColor(orange);
            } else {
                holder.dayOfMonth.setTextColor(textPrimary);
                holder.dayOfWeek.setTextColor(textPrimary);
            }
            // Without a cached price, a placeholder is drawn; round trips also request the
            // missing range.
            final Integer price = priceCache.get(grid.time);
            if (price == null) {
                if (!flight.isSingle()) {
                    handleRoundTrip(holder, grid, params);
                } else {
                    params.weight = 0;
                    holder.graph.setBackgroundColor(lightBlue);
                    holder.graph2.setBackgroundColor(lightGrey);
                }
            } else {
                grid.price = (float) price;
                params.weight = calcLayoutWeight(grid);
                DateTime pricefinderDepDateTime =
                        type == Type.OUTBOUND ? flight.getOutboundDepartureDate()
                                : flight.getReturnDepartureDate();

                if (pricefinderDepDateTime.equals(grid.time)) {
                    holder.graph.setBackgroundColor(darkBlue);
                    holder.graph2.setBackgroundColor(darkBlue);
                } else {
                    holder.graph.setBackgroundColor(lightBlue);
                    holder.graph2.setBackgroundColor(lightBlue);
                }
            }

            // The click stores the day in the shared flight, tells the fragment, and rebinds so
            // the dark bar and the overlay move to it.
            holder.itemView.setOnClickListener(v -> {
                // Set to flight obj
                if (type == Type.OUTBOUND) {
                    flight.setOutboundDepartureDate(grid.time);
                    listener.onDateOutboundChanged(flight, false);
                } else {
                    flight.setReturnDepartureDate(grid.time);
                    listener.onDateReturnChanged(flight, false);
                }
                notifyDataSetChanged();
            });
        }
        // Reapplied so the new weight takes effect on recycled cells.
        holder.graph.setLayoutParams(params);
    }

    /**
     * Picks the start date of the next range. Outbound with no scroll or a RIGHT scroll uses the
     * day plus 60, and outbound LEFT uses the day itself. Return RIGHT uses the day itself, and
     * return LEFT uses the day minus 60. When that date is already past, return LEFT uses today
     * instead.
     */
    private void handleRoundTrip(CellViewHolder holder, CalendarItem.Grid grid, LinearLayout.LayoutParams params) {
        // Round trip; fetch prices for the missing range
        grid.price = 0;
        if (scrollDirection == null) {
            if (type == Type.OUTBOUND) {
                previewPrices(grid.time.plusDays(60), false, true);
            } else {
                previewPrices(grid.time, false, true);
            }
        } else if (type == Type.OUTBOUND) {
            if (scrollDirection == Direction.RIGHT) {
                previewPrices(grid.time.plusDays(60), false, true);
            } else {
                previewPrices(grid.time, false, true);
            }
        } else {
            if (scrollDirection == Direction.RIGHT) {
                previewPrices(grid.time, false, true);
            } else {
                DateTime to60Before = grid.time.minusDays(60);
                if (to60Before.isBeforeNow()) {
                    // With scroll false, only an exact earlier request for today blocks this one.
                    previewPrices(DateTime.now().withTimeAtStartOfDay(), false, false);
                } else {
                    previewPrices(grid.time.minusDays(60), false, true);
                }
            }
        }

        // Until prices arrive, the bar has zero weight and the cell shows the blue and grey
        // placeholder.
        params.weight = 0;
        holder.graph.setBackgroundColor(lightBlue);
        holder.graph2.setBackgroundColor(lightGrey);
    }

    /**
     * Takes the cached price of the grid and scales it against the highest known price.
     *
     * @param grid in question
     * @return the calculated layout weight
     */
    final int calcLayoutWeight(CalendarItem.Grid grid) {
        // Also resets grid.price from the cache. A price of 150 with max 400 gives 150 * 100 / 400
        // = 37.5, rounded to 38; a day missing from the cache gives 0.
        Integer gridValue = priceCache.get(grid.time);
        if (gridValue != null) {
            grid.price = gridValue;
        } else {
            grid.price = 0;
        }
        return Math.round(grid.price * 100 / max);
    }

    public void update(DateTime time) {
        // A cached result for this date is merged and redrawn without a network request. Otherwise
        // a refresh fetch runs, which fills clickCache for the next call.
        if (clickCache.containsKey(time)) {
            Map<DateTime, Integer> flightPrices = clickCache.get(time);
            for (DateTime dateTime : flightPrices.keySet()) {
                priceCache.put(dateTime, flightPrices.get(dateTime));
            }
            notifyDataSetChanged();
        } else {
            previewPrices(time, true, false);
        }
    }

    @Override
    public int getItemCount() {
        return calendarItems.size();
    }

    /**
     * Selects whether this adapter reads and writes the outbound or the return departure date.
     */
    public enum Type {
        OUTBOUND, RETURN
    }

    /**
     * Only written by the scroll listener and by isWithinRange's default.
     */
    enum Direction {
        LEFT, RIGHT
    }

    /**
     * Its fields are package-private so the generated view binding can assign them.
     */
    public static class CellViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_month)
        TextView dayOfMonth;
        @BindView(R.id.date_weekday)
        TextView dayOfWeek;
        @BindView(R.id.graph)
        View graph;
        @BindView(R.id.graph2)
        View graph2;

        CellViewHolder(View convertView) {
            super(convertView);
            // The Unbinder returned by bind is not kept, so the binding is never cleared here.
            ButterKnife.bind(this, convertView);
        }
    }
}
