/*
 * Fills the toolbar for a return trip by inflating a layout into it and writing the names of the
 * outbound departure and arrival airports, followed by the outbound and return dates. The return
 * leg's airports are not shown.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.mvvm.models.ToolbarModel;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ToolbarStateReturnFlight extends ToolbarState {

    @Override
    public void update(final Toolbar toolbar, final ToolbarModel toolbarModel) {
        final Context context = toolbar.getContext();
        // With attachToRoot true, inflate returns the toolbar itself, so the lookups below search
        // all of the toolbar's children.
        final View toolbarView = LayoutInflater.from(context).inflate(R.layout.toolbar_state_return_flight_toolbar_view, toolbar, true);

        final Airport outboundDepartureAirport = toolbarModel.getOutboundDepartureAirport();
        final Airport outboundArrivalAirport = toolbarModel.getOutboundArrivalAirport();
        final DateTime outboundDepartureDate = toolbarModel.getOutboundDepartureDate();
        // The two airports and both dates must be non-null, since they are used without checks.
        final DateTime returnDepartureDate = toolbarModel.getReturnDepartureDate();

        ((TextView) toolbarView.findViewById(R.id.outbound_departure_airport_name)).setText(outboundDepartureAirport.getName());
        ((TextView) toolbarView.findViewById(R.id.outbound_arrival_airport_name)).setText(outboundArrivalAirport.getName());

        // sdf1 formats the outbound date and sdf2 the return date, each with its own pattern
        // resource.
        final DateTimeFormatter sdf1 = DateTimeFormat.forPattern(context.getString(R.string.results_toolbar_outbound_date_pattern));
        final DateTimeFormatter sdf2 = DateTimeFormat.forPattern(context.getString(R.string.results_toolbar_return_date_pattern));

        ((TextView) toolbarView.findViewById(R.id.sdf2_print)).setText(sdf1.print(outboundDepartureDate));
        ((TextView) toolbarView.findViewById(R.id.toolbar_state_openjaw_flight_sdf2_print)).setText(sdf2.print(returnDepartureDate));
    }

}
