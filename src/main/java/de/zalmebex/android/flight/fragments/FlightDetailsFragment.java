/*
 * Shows the full itinerary of one flight offer: the outbound times with a duration and stop
 * summary, the same for the return unless the offer is one-way, and a per-segment list of
 * departures, airlines, arrivals and layovers. onCreateView reads the search key and one-way flag
 * from the arguments and starts three database queries on the IO scheduler, whose results arrive
 * on the main thread. The two segment queries append one segment to their list for each emitted
 * row. The arrival time of the last segment is kept in a field so that a stop row can go between
 * segments. Every callback first checks its bound view for null, because unbinding clears the
 * views when the view is destroyed.
 */
package de.zalmebex.android.flight.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.utils.FlightUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FlightDetailsFragment extends AbstractFragment {

    @BindView(R.id.offer_departure)
    TextView outboundDeparture;
    @BindView(R.id.offer_arrival)
    TextView outboundArrival;
    @BindView(R.id.info)
    TextView outboundInfo;
    @BindView(R.id.list)
    LinearLayout outboundList;

    @BindView(R.id.data_return)
    LinearLayout returnData;
    @BindView(R.id.offer_departure_return)
    TextView returnDeparture;
    @BindView(R.id.offer_arrival_return)
    TextView returnArrival;
    @BindView(R.id.return_info)
    TextView returnInfo;
    @BindView(R.id.return_list)
    LinearLayout returnList;

    private Unbinder unbinder;
    /**
     * Arrival time, in epoch milliseconds, of the last segment drawn in each list, or null before
     * the first one; drawFlight uses it to work out the layover.
     */
    private Long outboundArrTime;
    private Long returnArrTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_flight_details, container, false);

        Bundle args = getArguments();
        // Without arguments the inflated layout is returned unbound and empty; unbinder then stays
        // null, which onDestroyView allows for.
        if (args == null)
            return fragment;

        unbinder = ButterKnife.bind(this, fragment);
        // Reset before the queries start, so a recreated view never puts a stop row ahead of its
        // first segment.
        outboundArrTime = null;
        returnArrTime = null;
        long searchHash = args.getLong("k3");
        final boolean oneWay = args.getBoolean("k20");

        drawOutboundFlight(inflater, searchHash);
        drawReturnFlight(inflater, searchHash);

        // Elements 14 to 17 of the result are parsed as epoch-millisecond outbound and return
        // departure and arrival times, and 3/4 and 10/11 as each direction's duration and stop
        // count; a non-numeric element makes Long.valueOf or Integer.valueOf throw inside the
        // callback.
        Database.selectOfferScreenDetails(FlightApplication.get(), searchHash, oneWay)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(details -> {

                    // Null means the view was destroyed and unbound before the query finished, so
                    // there is nothing left to draw into.
                    if (outboundDeparture == null)
                        return;

                    DateTimeFormatter formatShort = DateTimeFormat.forPattern(getString(R.string.time_pattern));
                    flightTime(R.string.offer_departure_outbound,
                            formatShort,
                            Long.valueOf(details[14]),
                            outboundDeparture,
                            Long.valueOf(details[15]),
                            outboundArrival);

                    FlightUtils.drawDurationsAndStopsView(FlightApplication.get(), outboundInfo, details[3], Integer
                            .valueOf(details[4]));

                    // The return section is only filled for round trips; it is hidden otherwise,
                    // so a reused layout never shows stale return data.
                    if (!oneWay) {
                        if (returnDeparture == null)
                            return;

                        returnData.setVisibility(View.VISIBLE);
                        flightTime(R.string.offer_departure_return,
                                formatShort,
                                Long.valueOf(details[16]),
                                returnDeparture,
                                Long.valueOf(details[17]),
                                returnArrival);

                        FlightUtils.drawDurationsAndStopsView(this.getContext(),
                                returnInfo,
                                details[10],
                                Integer.valueOf(details[11]));
                    } else {
                        // one way ticket - hide return info
                        returnData.setVisibility(View.GONE);
                    }
                });

        return fragment;
    }

    /**
     * Unbinding nulls every bound view field, and the null checks in the query callbacks rely on
     * that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Writes the labelled departure time and the arrival time. If the arrival falls on another
     * weekday, it adds a plural "days later" note and switches the text colour. Weekdays use
     * Joda's Monday=1 to Sunday=7 in the default time zone. Returns without drawing when the
     * fragment has no context.
     */
    private void flightTime(int label, DateTimeFormatter formatShort, long departure, TextView departureText,
                            long arrival, TextView arrivalText) {
        Context context = this.getContext();
        if (context == null)
            return;

        departureText.setText(getString(label,
                formatShort.print(departure)));

        // extract day of week
        DateTime dep = new DateTime(departure);
        DateTime arr = new DateTime(arrival);
        int depDayOfWeek = dep.getDayOfWeek();
        int arrDayOfWeek = arr.getDayOfWeek();
        if (depDayOfWeek == arrDayOfWeek) {
            arrivalText.setTextColor(ContextCompat.getColor(context, R.color.accentDark));
            arrivalText.setText(formatShort.print(arrival));
        } else {
            // flight takes longer and arrives on another day
            // just note day difference
            int daysDifference;
            // The count wraps over the week: departure Saturday (6) and arrival Monday (1) give 7
            // - (6 - 1) = 2; departure Monday (1) and arrival Wednesday (3) give 3 - 1 = 2.
            if(arrDayOfWeek > depDayOfWeek)
                daysDifference = arrDayOfWeek - depDayOfWeek;
            else
                daysDifference = 7 - (depDayOfWeek - arrDayOfWeek);
            arrivalText.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            arrivalText.setText(getString(R.string.specific_arrival_date, formatShort.print(arrival), getResources()
                    .getQuantityString(R.plurals.days_later, daysDifference, daysDifference)));
        }
    }

    /**
     * Loads the outbound segments (flag true); drawReturnFlight passes false and fills the return
     * list the same way.
     */
    private void drawOutboundFlight(LayoutInflater layoutInflater, long searchHash) {
        Database.selectFlightDetails(FlightApplication.get(), searchHash, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    if (outboundList == null)
                        return;
                    outboundArrTime = drawFlight(layoutInflater, outboundList, outboundArrTime, data);
                });
    }

    private void drawReturnFlight(LayoutInflater layoutInflater, long searchHash) {
        Database.selectFlightDetails(FlightApplication.get(), searchHash, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    if (returnList == null)
                        return;
                    returnArrTime = drawFlight(layoutInflater, returnList, returnArrTime, data);
                });
    }

    /**
     * Appends one segment to the list: an optional stop row, then a departure row (time data[0],
     * airport data[1]), then an airline row (logo from the URL built with 64 and data[2] and
     * loaded by Glide with a placeholder, duration data[3], code data[4]), then an arrival row
     * (time data[5], airport data[6]). data[0] and data[5] are epoch milliseconds. The arrival
     * time is returned so the caller can store it as the next lastArrTime.
     */
    private static Long drawFlight(LayoutInflater layoutInflater, LinearLayout list, Long lastArrTime, String[] data) {
        Context c = list.getContext();

        long depTime = Long.valueOf(data[0]);
        // Only segments after the first get a stop row. The layover in minutes is the gap to the
        // previous arrival: arrival 10:00 and departure 11:30 give 5,400,000 ms / 60000 = 90,
        // shown together with data[7].
        if (lastArrTime != null) {
            View stop = layoutInflater.inflate(R.layout.view_stop, list, false);

            TextView duration = stop.findViewById(R.id.stop_duration);
            duration.setText(c.getString(R.string.stop_duration, FlightUtils.durationFormat((int) ((depTime - lastArrTime) / 60000)), data[7]));

            list.addView(stop);
        }

        View depView = layoutInflater.inflate(R.layout.view_offer_departure_arrival, list, false);

        TextView depTimeView = depView.findViewById(R.id.offer_data_time);
        // Segment times always use the fixed 24-hour HH:mm pattern, unlike the header, which uses
        // the time_pattern resource.
        depTimeView.setText(DateTimeFormat.forPattern("HH:mm").print(depTime));

        TextView depAptView = depView.findViewById(R.id.offer_data_airport);
        depAptView.setText(data[1]);

        list.addView(depView);

        View airlineView = layoutInflater.inflate(R.layout.view_airline, list, false);

        ImageView icon = airlineView.findViewById(R.id.airline_icon);
        Glide.with(c)
                .load(c.getString(R.string.img_airline_url, 64, data[2]))
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder_airline_small))
                .into(icon);

        TextView duration = airlineView.findViewById(R.id.flight_duration);
        FlightUtils.drawDurationsView(c, duration, data[3]);

        TextView code = airlineView.findViewById(R.id.airline_code);
        code.setText(data[4]);

        list.addView(airlineView);

        View arrView = layoutInflater.inflate(R.layout.view_offer_departure_arrival, list, false);

        TextView arrTimeView = arrView.findViewById(R.id.offer_data_time);
        Long arrTime = Long.valueOf(data[5]);
        arrTimeView.setText(DateTimeFormat.forPattern("HH:mm").print(arrTime));

        TextView arrAptView = arrView.findViewById(R.id.offer_data_airport);
        arrAptView.setText(data[6]);

        list.addView(arrView);

        return arrTime;
    }
}
