/*
 * Looks up each view the details fragment needs in its inflated layout and assigns it to the
 * matching field, then sets all those fields back to null on unbind.
 */
package de.zalmebex.android.flight.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class FlightDetailsFragment_ViewBinding implements Unbinder {
    private FlightDetailsFragment target;

    /**
     * findRequiredViewAsType fails with a message naming the field when an id is missing or has
     * another view type, so the layout must contain all nine views.
     */
    public FlightDetailsFragment_ViewBinding(FlightDetailsFragment target, View source) {
        this.target = target;

        target.outboundDeparture = Utils.findRequiredViewAsType(source, R.id.offer_departure, "field 'outboundDeparture'", TextView.class);
        target.outboundArrival = Utils.findRequiredViewAsType(source, R.id.offer_arrival, "field 'outboundArrival'", TextView.class);
        target.outboundInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'outboundInfo'", TextView.class);
        target.outboundList = Utils.findRequiredViewAsType(source, R.id.list, "field 'outboundList'", LinearLayout.class);
        target.returnData = Utils.findRequiredViewAsType(source, R.id.data_return, "field 'returnData'", LinearLayout.class);
        target.returnDeparture = Utils.findRequiredViewAsType(source, R.id.offer_departure_return, "field 'returnDeparture'", TextView.class);
        target.returnArrival = Utils.findRequiredViewAsType(source, R.id.offer_arrival_return, "field 'returnArrival'", TextView.class);
        target.returnInfo = Utils.findRequiredViewAsType(source, R.id.return_info, "field 'returnInfo'", TextView.class);
        target.returnList = Utils.findRequiredViewAsType(source, R.id.return_list, "field 'returnList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlightDetailsFragment target = this.target;
        // The first unbind clears target, so a second call throws; the fragment calls unbind once
        // per view, in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields is what lets the fragment's pending query callbacks see that the
        // view is gone and skip their drawing.
        target.outboundDeparture = null;
        target.outboundArrival = null;
        target.outboundInfo = null;
        target.outboundList = null;
        target.returnData = null;
        target.returnDeparture = null;
        target.returnArrival = null;
        target.returnInfo = null;
        target.returnList = null;
    }
}
