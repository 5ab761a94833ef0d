/*
 * Shows a flat list of calendar items as title rows, day cells and blank cells, and lets a tap on
 * a non-past day set the outbound or return date on the shared Flight. getItemViewType maps each
 * item's class to one of three view types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. The tab index, pushed in through onActiveTabChanged, decides which
 * leg a tap changes. After a tap the adapter reports the change to the listener and rebinds every
 * row, so the highlight follows the flight's dates. Colors are resolved once in the constructor.
 */
package de.zalmebex.android.flight.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.fragments.CalendarChangedListener;
import de.zalmebex.android.flight.fragments.TabViewChangedListener;
import de.zalmebex.android.flight.models.CalendarItem;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.utils.FlightTimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TabViewChangedListener {

    /**
     * View type ids: getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    private static final int CALENDAR_GRID = 0;
    private static final int CALENDAR_TITLE = 1;
    private static final int CALENDAR_EMPTY = 2;

    private final List<CalendarItem> items = new ArrayList<>();
    private final DateTimeFormatter formatter;
    private final Flight flight;
    private final int blue;
    private final int lightBlue;
    private final int white;
    private final int textPrimary;
    private final int textTertiary;
    private final CalendarChangedListener changedListener;
    /**
     * Index of the active tab. At 0 a tap changes the outbound date; any other value changes the
     * return date.
     */
    private int tabSelectionPosition;
    private int position = -1;

    /**
     * Copies the given items into the adapter's own list, so later changes to the passed
     * collection do not reach the adapter. clickTabPosition sets which leg the first taps change.
     */
    private CalendarAdapter(Context context, Flight flight, TabLayout tabs,
                            RecyclerView calendar, View shadow, CalendarChangedListener changedListener, int clickTabPosition, int position, Collection<CalendarItem> items) {
        this.position = position;
        // The context must be an Activity; the cast below throws ClassCastException otherwise.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.items.addAll(items);
        this.tabSelectionPosition = clickTabPosition;
        this.flight = flight;
        // Used to print the label of each day cell.
        this.formatter = FlightTimeUtils.dayFormatter(context);
        textPrimary = ContextCompat.getColor(context, R.color.gh_dark_primary_text_color);
        textTertiary = ContextCompat.getColor(context, R.color.gh_dark_tertiary_text_color);
        white = ContextCompat.getColor(context, R.color.gh_background_color);
        lightBlue = ContextCompat.getColor(context, R.color.select_date_blue);
        blue = ContextCompat.getColor(context, R.color.date_blue);
        this.changedListener = changedListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CalendarAdapter(Context context, Flight flight, TabLayout tabs,
                           RecyclerView calendar, View shadow, CalendarChangedListener changedListener, int position, Collection<CalendarItem> items) {
        // Starts on tab 0, so taps set the outbound date until onActiveTabChanged reports another
        // tab.
        this(context, flight, tabs, calendar, shadow, changedListener, 0, position, items);
    }

    public void add(CalendarItem item) {
        items.add(item);
        // Notifies only the new last index, so just that one row is inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(Collection<CalendarItem> items) {
        // The start index is taken before adding. For example, 10 existing items plus 3 new ones
        // gives notifyItemRangeInserted(10, 3); the size used there is that of the parameter
        // collection, which shadows the field.
        final int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void onActiveTabChanged(TabLayout.Tab tab) {
        // Only records the index; no rows are rebound, and the new tab takes effect on the next
        // tap.
        tabSelectionPosition = tab.getPosition();
    }

    /**
     * Negative positions return false; a position at or past the end throws from List.get.
     */
    public boolean isTitleAtPosition(int position) {
        return (position >= 0
                && items.get(position) instanceof CalendarItem.Title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position, such as RecyclerView.NO_POSITION (-1), falls through to the blank
        // type.
        if (position >= 0) {
            CalendarItem item = items.get(position);
            if (item instanceof CalendarItem.Empty) {
                return CALENDAR_EMPTY;
            }
            // Any item that is neither Empty nor Grid counts as a title, and onBindViewHolder then
            // casts it to Title.
            return item instanceof CalendarItem.Grid ? CALENDAR_GRID : CALENDAR_TITLE;
        }

        return CALENDAR_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case CALENDAR_GRID:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_calendar, parent, false);
                return new CalendarAdapter$CalendarItemViewHolder(v);
            // Blank cells reuse the day layout so they have the same size; the holder hides the
            // text.
            case CALENDAR_EMPTY:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_calendar, parent, false);
                return new CalendarAdapter$EmptyItemViewHolder(v);
            case CALENDAR_TITLE:
            // Unknown view types fall back to a title holder.
            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_calendar_title, parent, false);
                return new CalendarAdapter$TitleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position >= 0) {
            final CalendarItem item = items.get(position);
            // CALENDAR_EMPTY has no case here, so blank cells get no text, colors or click
            // listener.
            switch (getItemViewType(position)) {
                case CALENDAR_GRID:
                    final CalendarItem.Grid c = (CalendarItem.Grid) item;

                    CalendarAdapter$CalendarItemViewHolder calendarItemViewHolder = (CalendarAdapter$CalendarItemViewHolder) holder;
                    // Colors and text are set on every bind, because recycled holders still carry
                    // the look of the last day they showed.
                    setTextViewAppearance(c, calendarItemViewHolder.itemView, calendarItemViewHolder.name, flight);
                    calendarItemViewHolder.name.setText(formatter.print(c.time));

                    // Setting a new listener on each bind replaces the one from the previously
                    // bound item.
                    calendarItemViewHolder.itemView.setOnClickListener(v -> {
                        // Taps on past days do nothing.
                        if (item.type != FlightTimeUtils.DATETYPE.PAST) {
                            if (tabSelectionPosition == 0) {
                                flight.setOutboundDepartureDate(item.time);
                                changedListener.onDateOutboundChanged(flight, true);
                            } else {
                                flight.setReturnDepartureDate(item.time);
                                changedListener.onDateReturnChanged(flight, false);
                            }

                            // Rebinds every row, because one new date can change the look of many
                            // cells, such as the whole range between departure and return.
                            notifyDataSetChanged();
                        }
                    });

                    break;

                case CALENDAR_TITLE:
                    CalendarItem.Title t = (CalendarItem.Title) item;
                    CalendarAdapter$TitleViewHolder titleViewHolder = (CalendarAdapter$TitleViewHolder) holder;
                    titleViewHolder.title.setText(t.name);
                    break;
            }
        }
    }


    /**
     * Picks the look of a day cell from the flight's dates. For a single flight, only leg 0's
     * departure day is highlighted. Otherwise both departure days get the strong blue, and days
     * strictly between them get the light blue. Example: departure on the 3rd and return on the
     * 7th gives blue on the 3rd and 7th, light blue on the 4th to 6th, and white elsewhere. A
     * flight that is not single must have a leg 1.
     */
    private void setTextViewAppearance(CalendarItem.Grid c, View textView, TextView name, Flight flight) {
        if (flight.isSingle()) {
            if (c.time.equals(flight.getLeg(0).getDepartureDate())) {
                setSelectedDaysAppearance(textView, name, true);
            } else {
                setUnselectedDaysAppearance(textView, name, c.type);
            }

        } else {

            if (c.time.equals(flight.getLeg(0).getDepartureDate())) { //selected departure date
                setSelectedDaysAppearance(textView, name, true);
            } else if (c.time.equals(flight.getLeg(1).getDepartureDate())) { //selected return date
                setSelectedDaysAppearance(textView, name, true);
            } else if ((c.time.isAfter(flight.getLeg(0).getDepartureDate()) && (c.time.isBefore(flight.getLeg(1).getDepartureDate())))) { //between selected departure & return dates
                setSelectedDaysAppearance(textView, name, false);
            } else {
                setUnselectedDaysAppearance(textView, name, c.type);
            }
        }
    }

    /**
     * true gives the strong blue background and false the light blue; the text is white either
     * way.
     */
    private void setSelectedDaysAppearance(View textView, TextView tv, boolean isSelected) {
        if (isSelected) {
            textView.setBackgroundColor(blue);
            tv.setTextColor(white);
        } else {
            textView.setBackgroundColor(lightBlue);
            tv.setTextColor(white);
        }
    }

    /**
     * Past days get the tertiary text color, matching the click handler that ignores them; all
     * other days get the primary color.
     */
    private void setUnselectedDaysAppearance(View textView, TextView tv, FlightTimeUtils.DATETYPE datetype) {
        textView.setBackgroundColor(white);
        if (datetype == FlightTimeUtils.DATETYPE.PAST) {
            tv.setTextColor(textTertiary);
        } else {
            tv.setTextColor(textPrimary);
        }
    }
}
