/*
 * Static helpers that put flight data into Android views. They cover the email intent, duration
 * and stop text with its colour, icons loaded through Glide, passenger summaries, toolbar fields,
 * bottom navigation state, range seek bar setup and half-hour time labels. The class keeps no
 * state, and each method works only on the context, views or resources it is given. The toolbar
 * update reads airports from the local database and waits for each result before setting text.
 */
package de.zalmebex.android.flight.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Trip;
import de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar;
import de.zalmebex.android.flight.views.thirdparty.RangeSeekBar;
import de.zalmebex.android.reise.models.Site;

import io.reactivex.schedulers.Schedulers;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FlightUtils {

    private FlightUtils() {
    }

    /**
     * Does nothing when the context is null. A null recipient yields a bare "mailto:" URI, so the
     * address is left to the mail app. The message is parsed as HTML, so its markup becomes styled
     * body text.
     */
    public static void sendMail(Context ctx, String recipient, String subject, String message) {
        if (ctx != null) {
            Intent email = new Intent("android.intent.action.SENDTO");
            if (recipient != null) {
                email.setData(Uri.parse("mailto:" + recipient));
            } else {
                email.setData(Uri.parse("mailto:" + ""));
            }

            email.putExtra("android.intent.extra.SUBJECT", subject);
            email.putExtra("android.intent.extra.TEXT", Html.fromHtml(message));

            try {
                // The chooser has no title. ActivityNotFoundException is swallowed, so a device
                // with no handler shows nothing instead of crashing.
                ctx.startActivity(Intent.createChooser(email, (CharSequence) null));
            } catch (ActivityNotFoundException e) {
                // no mail app available
            }

        }
    }

    /**
     * For example, 45 gives "45min", and 135 gives 2 hours with 15 left over, which prints "2h
     * 15m". Negative input takes the first branch.
     */
    public static String durationFormat(int minutes) {
        if (minutes < 60) {
            return minutes + "min";
        } else {
            int hours = minutes / 60;
            return hours + "h " + (minutes - hours * 60) + "m";
        }
    }

    public static void drawDurationsAndStopsView(Context context, TextView view, String duration, int stops) {
        // Sets the colour first, then joins the formatted duration and the stop text through the
        // comma template.
        stopsViewColor(context, view, stops);
        view.setText(context.getString(R.string.template_comma_separated, new Object[]{duration(context, duration), Trip.toStopsText(context, stops)}));
    }

    private static void stopsViewColor(Context context, TextView view, int stops) {
        // Zero stops are green, one or two are orange, and three or more, or a negative count, are
        // red.
        switch (stops) {
            case 0:
                view.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 1:
            case 2:
                view.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
            default:
                view.setTextColor(ContextCompat.getColor(context, R.color.red));
        }

    }

    /**
     * Expects "hours:minutes" text. For example, "2:05" passes 2 and 5 to the duration string.
     * Text without a colon throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    public static String duration(Context context, String duration) {
        String[] arr = duration.split("[:]");
        int hours = Integer.valueOf(arr[0]).intValue();
        int minutes = Integer.valueOf(arr[1]).intValue();
        return context.getString(R.string.duration, new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)});
    }

    public static void drawDurationsView(Context context, TextView view, String duration) {
        view.setText(duration(context, duration));
    }

    public static void drawStopsView(Context context, TextView view, int stops) {
        view.setText(Trip.toStopsText(context, stops));
        stopsViewColor(context, view, stops);
    }

    public static void drawAirlineIcon(Context context, int resultID, ImageView imageView, String flightAirlineNames) {
        // The icon address is built from a string template filled with the result id and the
        // airline names.
        drawIcon(context, imageView, context.getString(R.string.img_urls_airline_alliance, new Object[]{Integer.valueOf(resultID), flightAirlineNames}));
    }

    public static void drawBahnIcon(Context context, ImageView imageView) {
        drawIcon(context, imageView, "https://cdn.flights.example//bilder/flugshops/bahn_de.gif");
    }

    public static void drawIcon(Context context, ImageView imageView, String url) {
        // Glide loads the image asynchronously, tied to the context's lifecycle, and shows the
        // hidden shape as a placeholder until the image arrives.
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(R.drawable.shape_hidden)).into(imageView);
    }

    /**
     * Picks one of four templates depending on which of children and infants are above zero, and
     * adults are always included. For example, 2 adults and 1 infant use template_passenger_format
     * with the adult and infant plurals. Each quantity string picks its plural form from the
     * count.
     */
    public static String passengers(Flight flight, Resources res) {
        int adults = flight.getNumAdults();
        int children = flight.getNumChildren();
        int infants = flight.getNumInfants();
        String passengers;
        if (children > 0 && infants > 0) {
            passengers = res.getString(R.string.template_passenger_format_full, new Object[]{res.getQuantityString(R.plurals.adults, adults, new Object[]{Integer.valueOf(adults)}), res.getQuantityString(R.plurals.children, children, new Object[]{Integer.valueOf(children)}), res.getQuantityString(R.plurals.infants, infants, new Object[]{Integer.valueOf(infants)})});
        } else if (children > 0) {
            passengers = res.getString(R.string.template_passenger_format, new Object[]{res.getQuantityString(R.plurals.adults, adults, new Object[]{Integer.valueOf(adults)}), res.getQuantityString(R.plurals.children, children, new Object[]{Integer.valueOf(children)})});
        } else if (infants > 0) {
            passengers = res.getString(R.string.template_passenger_format, new Object[]{res.getQuantityString(R.plurals.adults, adults, new Object[]{Integer.valueOf(adults)}), res.getQuantityString(R.plurals.infants, infants, new Object[]{Integer.valueOf(infants)})});
        } else {
            passengers = res.getString(R.string.template_passenger_format_adults, new Object[]{res.getQuantityString(R.plurals.adults, adults, new Object[]{Integer.valueOf(adults)})});
        }

        // Every double quote is removed from the filled template.
        return passengers.replaceAll("\"", "");
    }

    public static void updateToolbarData(View view, Flight flight) {
        // The full pattern formats the outbound date of open-jaw and other return trips. The
        // return pattern formats return dates and also the only date of a single flight.
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(view.getContext().getString(R.string.fmt_date_full));
        DateTimeFormatter dateFormatter2 = DateTimeFormat.forPattern(view.getContext().getString(R.string.fmt_date_return));
        // There are three layouts. A single flight shows airport names and one date. An open jaw
        // shows four raw IATA codes without any lookup. Every other trip shows outbound airport
        // names and both dates.
        if (flight.isSingle()) {
            // The query runs on the io scheduler, but blockingGet makes the calling thread wait
            // for the airport.
            Airport airport = Database.selectAirport(FlightApplication.get(), flight.getOutboundDepartureIata()).subscribeOn(Schedulers.io()).blockingGet();
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_from)).setText(airport.getName());
            Airport airport2 = Database.selectAirport(FlightApplication.get(), flight.getOutboundArrivalIata()).subscribeOn(Schedulers.io()).blockingGet();
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_to)).setText(airport2.getName());
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_date)).setText(dateFormatter2.print(flight.getOutboundDepartureDate()));
        } else if (flight.isOpenJaw()) {
            ((TextView) view.findViewById(R.id.value_from_multiple)).setText(flight.getOutboundDepartureIata());
            ((TextView) view.findViewById(R.id.value_to_multiple)).setText(flight.getOutboundArrivalIata());
            ((TextView) view.findViewById(R.id.value_from2_multiple)).setText(flight.getReturnDepartureIata());
            ((TextView) view.findViewById(R.id.value_to2_multiple)).setText(flight.getReturnArrivalIata());
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_date)).setText(dateFormatter.print(flight.getOutboundDepartureDate()));
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_date_return)).setText(dateFormatter2.print(flight.getReturnDepartureDate()));
        } else {
            // Only outbound airports are looked up, and the return leg is shown only through its
            // date.
            Airport departure = Database.selectAirport(FlightApplication.get(), flight.getOutboundDepartureIata()).subscribeOn(Schedulers.io()).blockingGet();
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_from)).setText(departure.getName());
            Airport arrival = Database.selectAirport(FlightApplication.get(), flight.getOutboundArrivalIata()).subscribeOn(Schedulers.io()).blockingGet();
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_to)).setText(arrival.getName());
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_date)).setText(dateFormatter.print(flight.getOutboundDepartureDate()));
            ((TextView) view.findViewById(R.id.text_view_toolbar_single_value_date_return)).setText(dateFormatter2.print(flight.getReturnDepartureDate()));
        }

    }

    /**
     * A null activity is ignored. Otherwise the icon and title found by id switch between the
     * active and inactive resources.
     */
    public static void bottomNavigationView(FragmentActivity activity, boolean isSelected, int imageViewBottom, int textViewBottom, int activeImageResource, int activeTitleResource, int inactiveImageResource, int inactiveTitleResource) {
        if (activity != null) {
            ImageView imageView = (ImageView) activity.findViewById(imageViewBottom);
            TextView titleView = (TextView) activity.findViewById(textViewBottom);
            if (isSelected) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, activeImageResource));
                titleView.setText(activeTitleResource);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, inactiveImageResource));
                titleView.setText(inactiveTitleResource);
            }

        }
    }

    /**
     * A null seek bar is ignored. With notifyWhileDragging set, the move listener is called during
     * a drag as well as the up listener on release.
     */
    public static void seekBar(IntegerRangeSeekBar seekBar, int minRange, int maxRange, RangeSeekBar.OnRangeSeekBarChangeListener<Integer> onMoveListener, RangeSeekBar.OnRangeSeekBarChangeListener<Integer> onUpListener) {
        if (seekBar != null) {
            seekBar.setActionMoveListener(onMoveListener);
            seekBar.setActionUpListener(onUpListener);
            seekBar.updateMinMaxValues(minRange, maxRange);
            seekBar.setNotifyWhileDragging(true);
        }
    }

    /**
     * Progress counts half-hour steps: an even value is a whole hour, and an odd value adds 30
     * minutes. For example, 27 gives hrs 13 and min 30, which prints "01:30 PM" for Site.US and
     * "13:30" otherwise.
     */
    public static String timeFormat(Integer progressTime, Site site) {
        // Odd progress is lowered by one, so halving it gives the whole hour.
        int timeInMinutes = progressTime % 2 == 0 ? progressTime : progressTime - 1;
        int hrs = timeInMinutes / 2;
        int min = progressTime % 2 == 0 ? 0 : 30;
        if (site == Site.US) {
            if (hrs == 0) {
                // Hour zero prints "12:30 AM" for progress 1 and "12:00 AM" for progress 0.
                return "12:" + (min > 9 ? 30 : "0" + 0) + " AM";
            } else if (hrs > 0 && hrs <= 11) {
                // For example, progress 15 gives hrs 7 and min 30, which prints "07:30 AM" with a
                // leading zero.
                return (hrs > 9 ? hrs : "0" + hrs) + ":" + (min > 9 ? min : "0" + min) + " AM";
            } else if (hrs == 12) {
                return "12:" + (min > 9 ? min : "0" + min) + " PM";
            } else if (hrs >= 13 && hrs <= 23) {
                // For example, hrs 18 becomes 6, which prints "06:00 PM".
                int resetHrs = hrs - 12;
                return (resetHrs > 9 ? resetHrs : "0" + resetHrs) + ":" + (min > 9 ? min : "0" + min) + " PM";
            } else {
                // Reached by any other hour, such as progress 48 or more.
                return "11:59 PM";
            }
        } else {
            // Progress 48 or 49 gives hrs 24, which prints "23:59". Other hours print in 24-hour
            // form with leading zeros.
            return hrs == 24 ? "23:59" : (hrs > 9 ? hrs : "0" + hrs) + ":" + (min > 9 ? min : "0" + min);
        }
    }
}
