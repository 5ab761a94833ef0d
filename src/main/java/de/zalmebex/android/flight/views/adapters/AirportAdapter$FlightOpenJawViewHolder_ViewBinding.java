/*
 * Finds the nine child views of an open-jaw flight row by resource id and stores them in the
 * fields of an AirportAdapter.FlightOpenJawViewHolder, then clears those fields again in unbind.
 * The constructor does all the lookups at once, and unbind may succeed only once per instance.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class AirportAdapter$FlightOpenJawViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind, so null here means the bindings were
     * already released.
     */
    private AirportAdapter.FlightOpenJawViewHolder target;

    public AirportAdapter$FlightOpenJawViewHolder_ViewBinding(AirportAdapter.FlightOpenJawViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the inflated row
        // or the view is not a TextView, so a layout lacking any of these ids cannot be bound.
        target.outboundDepartureAirportName = Utils.findRequiredViewAsType(source, R.id.outbound_airport_from_name, "field 'outboundDepartureAirportName'", TextView.class);
        target.outboundArrivalAirportName = Utils.findRequiredViewAsType(source, R.id.outbound_airport_to_name, "field 'outboundArrivalAirportName'", TextView.class);
        target.returnDepartureAirportName = Utils.findRequiredViewAsType(source, R.id.return_airport_from_name, "field 'returnDepartureAirportName'", TextView.class);
        target.returnArrivalAirportName = Utils.findRequiredViewAsType(source, R.id.return_airport_to_name, "field 'returnArrivalAirportName'", TextView.class);
        target.outboundDepartureDate = Utils.findRequiredViewAsType(source, R.id.openjaw_outbound_departure_date, "field 'outboundDepartureDate'", TextView.class);
        // endash is typed as a plain View, so this lookup checks only that the view exists, not
        // its class.
        target.endash = Utils.findRequiredView(source, R.id.openjaw_endash, "field 'endash'");
        target.returnDepartureDate = Utils.findRequiredViewAsType(source, R.id.openjaw_return_departure_date, "field 'returnDepartureDate'", TextView.class);
        target.flightPrice = Utils.findRequiredViewAsType(source, R.id.openjaw_flight_price, "field 'flightPrice'", TextView.class);
        target.flightTimestamp = Utils.findRequiredViewAsType(source, R.id.openjaw_flight_timestamp, "field 'flightTimestamp'", TextView.class);
    }

    @Override
    public void unbind() {
        AirportAdapter.FlightOpenJawViewHolder target = this.target;
        // The holder is copied to a local and the field nulled before its views are cleared, so a
        // second call throws instead of quietly clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outboundDepartureAirportName = null;
        target.outboundArrivalAirportName = null;
        target.returnDepartureAirportName = null;
        target.returnArrivalAirportName = null;
        target.outboundDepartureDate = null;
        target.endash = null;
        target.returnDepartureDate = null;
        target.flightPrice = null;
        target.flightTimestamp = null;
    }
}
