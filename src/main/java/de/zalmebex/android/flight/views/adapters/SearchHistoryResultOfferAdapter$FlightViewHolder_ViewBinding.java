/*
 * Connects a FlightViewHolder to its inflated row. The constructor looks up each view by resource
 * id in the source view and stores it in the matching holder field, and unbind later sets all
 * those fields back to null. Every lookup is required, so a layout missing any of these ids, or
 * holding a view of the wrong type, makes construction fail with an IllegalStateException that
 * names the field. The binder keeps the holder only until unbind, which may run once; a second
 * call throws.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class SearchHistoryResultOfferAdapter$FlightViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It stays non-null from construction until the first unbind,
     * and its null value is how unbind detects a repeated call.
     */
    private SearchHistoryResultOfferAdapter.FlightViewHolder target;

    public SearchHistoryResultOfferAdapter$FlightViewHolder_ViewBinding(SearchHistoryResultOfferAdapter.FlightViewHolder target, View source) {
        this.target = target;

        // The description string only appears in the exception raised when the id is missing or
        // the view is not a TextView; it does not affect the lookup itself.
        target.dates = Utils.findRequiredViewAsType(source, R.id.dates, "field 'dates'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.lastsearchdate = Utils.findRequiredViewAsType(source, R.id.lastsearchdate, "field 'lastsearchdate'", TextView.class);

        // Outbound views use the board_flight ids while the return row uses the flight_return ids,
        // so the two leg rows of the same layout resolve to different views.
        target.outboundAirlineLogo = Utils.findRequiredViewAsType(source, R.id.board_flight_airline_logo, "field 'outboundAirlineLogo'", ImageView.class);
        target.outboundAdditionalairlines = Utils.findRequiredViewAsType(source, R.id.board_flight_additional_airlines, "field 'outboundAdditionalairlines'", TextView.class);
        target.outboundDepartureTime = Utils.findRequiredViewAsType(source, R.id.board_flight_departure_time, "field 'outboundDepartureTime'", TextView.class);
        target.outboundDepartureIata = Utils.findRequiredViewAsType(source, R.id.board_flight_departure_iata, "field 'outboundDepartureIata'", TextView.class);
        target.outboundDuration = Utils.findRequiredViewAsType(source, R.id.board_flight_duration, "field 'outboundDuration'", TextView.class);
        target.outboundStops = Utils.findRequiredViewAsType(source, R.id.board_flight_stops, "field 'outboundStops'", TextView.class);
        target.outboundArrivalTime = Utils.findRequiredViewAsType(source, R.id.board_flight_arrival_time, "field 'outboundArrivalTime'", TextView.class);
        target.outboundArrivalIata = Utils.findRequiredViewAsType(source, R.id.board_flight_arrival_iata, "field 'outboundArrivalIata'", TextView.class);

        // returnData is looked up as a plain View with no type check, because the adapter only
        // toggles its visibility to show or hide the whole return row.
        target.returnData = Utils.findRequiredView(source, R.id.flight_return_information, "field 'returnData'");
        target.returnAirlineLogo = Utils.findRequiredViewAsType(source, R.id.flight_return_airline_logo, "field 'returnAirlineLogo'", ImageView.class);
        target.returnAdditionalairlines = Utils.findRequiredViewAsType(source, R.id.flight_return_additional_airlines, "field 'returnAdditionalairlines'", TextView.class);
        target.returnDepartureTime = Utils.findRequiredViewAsType(source, R.id.flight_return_departure_time, "field 'returnDepartureTime'", TextView.class);
        target.returnDepartureIata = Utils.findRequiredViewAsType(source, R.id.flight_return_departure_iata, "field 'returnDepartureIata'", TextView.class);
        target.returnDuration = Utils.findRequiredViewAsType(source, R.id.flight_return_duration, "field 'returnDuration'", TextView.class);
        target.returnStops = Utils.findRequiredViewAsType(source, R.id.flight_return_stops, "field 'returnStops'", TextView.class);
        target.returnArrivalTime = Utils.findRequiredViewAsType(source, R.id.flight_return_arrival_time, "field 'returnArrivalTime'", TextView.class);
        target.returnArrivalIata = Utils.findRequiredViewAsType(source, R.id.flight_return_arrival_iata, "field 'returnArrivalIata'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryResultOfferAdapter.FlightViewHolder target = this.target;
        // Reading the field into a local and clearing it before anything else makes a second
        // unbind fail at once instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling every view reference drops the holder's references to the row's views; any later
        // use of these fields gets a NullPointerException.
        target.dates = null;
        target.info = null;
        target.price = null;
        target.lastsearchdate = null;

        target.outboundAirlineLogo = null;
        target.outboundAdditionalairlines = null;
        target.outboundDepartureTime = null;
        target.outboundDepartureIata = null;
        target.outboundDuration = null;
        target.outboundStops = null;
        target.outboundArrivalTime = null;
        target.outboundArrivalIata = null;

        target.returnData = null;
        target.returnAirlineLogo = null;
        target.returnAdditionalairlines = null;
        target.returnDepartureTime = null;
        target.returnDepartureIata = null;
        target.returnDuration = null;
        target.returnStops = null;
        target.returnArrivalTime = null;
        target.returnArrivalIata = null;
    }
}
