/*
 * Finds the eight child views of a single or return flight row by resource id and assigns them to
 * an AirportAdapter.FlightViewHolder, then nulls them in unbind. Lookups all happen in the
 * constructor, and unbind works once per instance.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class AirportAdapter$FlightViewHolder_ViewBinding implements Unbinder {
    private AirportAdapter.FlightViewHolder target;

    public AirportAdapter$FlightViewHolder_ViewBinding(AirportAdapter.FlightViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws at once, and the message names the
        // quoted field.
        target.departureAirportName = Utils.findRequiredViewAsType(source, R.id.airport_from_name, "field 'departureAirportName'", TextView.class);
        target.arrivalAirportName = Utils.findRequiredViewAsType(source, R.id.airport_to_name, "field 'arrivalAirportName'", TextView.class);
        target.outboundDepartureDate = Utils.findRequiredViewAsType(source, R.id.outbound_departure_date, "field 'outboundDepartureDate'", TextView.class);
        target.returnDepartureDate = Utils.findRequiredViewAsType(source, R.id.return_departure_date, "field 'returnDepartureDate'", TextView.class);
        target.flightPrice = Utils.findRequiredViewAsType(source, R.id.flight_price, "field 'flightPrice'", TextView.class);
        target.flightType = Utils.findRequiredViewAsType(source, R.id.flight_type, "field 'flightType'", TextView.class);
        target.flightTimestamp = Utils.findRequiredViewAsType(source, R.id.flight_timestamp, "field 'flightTimestamp'", TextView.class);
        // endash is stored as a plain View, so only its presence is checked.
        target.endash = Utils.findRequiredView(source, R.id.endash, "field 'endash'");
    }

    @Override
    public void unbind() {
        AirportAdapter.FlightViewHolder target = this.target;
        // The field is nulled before the views are cleared, so a repeated unbind throws rather
        // than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departureAirportName = null;
        target.arrivalAirportName = null;
        target.outboundDepartureDate = null;
        target.returnDepartureDate = null;
        target.flightPrice = null;
        target.flightType = null;
        target.flightTimestamp = null;
        target.endash = null;
    }
}
