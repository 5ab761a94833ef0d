/*
 * Fills the view fields of a ResultsAdapter.RowViewHolder from a flight result row view, and
 * empties them again on unbind. The constructor runs once per holder, at the time the holder is
 * built. It finds every outbound-leg, return-leg, price, separator and root view by resource id,
 * and it checks each view's class where a specific widget type is required. unbind() then nulls
 * the same fields in the same order, and it permits only one call. The field list must match the
 * @BindView fields declared on RowViewHolder, because onBindViewHolder dereferences all of them
 * without checking for null.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class ResultsAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private ResultsAdapter.RowViewHolder target;

  /**
   * Any missing id or type mismatch throws during construction. A layout change that removes or
   * retypes one of these views therefore breaks holder creation for every result row, and not just
   * for the rows that would display that view.
   */
  public ResultsAdapter$RowViewHolder_ViewBinding(ResultsAdapter.RowViewHolder target,
      View view) {
    this.target = target;

    target.outboundDepartureIata = Utils.findRequiredViewAsType(view, R.id.text_row_departure_iata_outbound, "field 'outboundDepartureIata'", TextView.class);
    target.outboundArrivalIata = Utils.findRequiredViewAsType(view, R.id.text_row_arrival_iata_outbound, "field 'outboundArrivalIata'", TextView.class);
    target.outboundDepartureTime = Utils.findRequiredViewAsType(view, R.id.text_row_departure_time_outbound, "field 'outboundDepartureTime'", TextView.class);
    target.outboundArrivalTime = Utils.findRequiredViewAsType(view, R.id.text_row_arrival_time_outbound, "field 'outboundArrivalTime'", TextView.class);
    target.outboundDuration = Utils.findRequiredViewAsType(view, R.id.text_row_duration_outbound, "field 'outboundDuration'", TextView.class);
    target.outboundStops = Utils.findRequiredViewAsType(view, R.id.text_row_stops_outbound, "field 'outboundStops'", TextView.class);
    target.outboundAirline = Utils.findRequiredViewAsType(view, R.id.image_row_airline_icon_outbound, "field 'outboundAirline'", ImageView.class);
    target.outboundAdditionalAirlines = Utils.findRequiredViewAsType(view, R.id.text_row_airline_name_outbound, "field 'outboundAdditionalAirlines'", TextView.class);
    // The return-leg container is looked up as a LinearLayout, because the adapter toggles its
    // visibility as one unit. The individual return views below are still bound separately so that
    // their text can be set.
    target.returnData = Utils.findRequiredViewAsType(view, R.id.layout_row_return_data, "field 'returnData'", LinearLayout.class);
    target.returnDepartureIata = Utils.findRequiredViewAsType(view, R.id.text_row_departure_iata_return, "field 'returnDepartureIata'", TextView.class);
    target.returnArrivalIata = Utils.findRequiredViewAsType(view, R.id.text_row_arrival_iata_return, "field 'returnArrivalIata'", TextView.class);
    target.returnDepartureTime = Utils.findRequiredViewAsType(view, R.id.text_row_departure_time_return, "field 'returnDepartureTime'", TextView.class);
    target.returnArrivalTime = Utils.findRequiredViewAsType(view, R.id.text_row_arrival_time_return, "field 'returnArrivalTime'", TextView.class);
    target.returnDuration = Utils.findRequiredViewAsType(view, R.id.text_row_duration_return, "field 'returnDuration'", TextView.class);
    target.returnStops = Utils.findRequiredViewAsType(view, R.id.text_row_stops_return, "field 'returnStops'", TextView.class);
    target.returnAirline = Utils.findRequiredViewAsType(view, R.id.image_row_airline_icon_return, "field 'returnAirline'", ImageView.class);
    target.returnAdditionalAirlines = Utils.findRequiredViewAsType(view, R.id.text_row_airline_name_return, "field 'returnAdditionalAirlines'", TextView.class);
    target.price = Utils.findRequiredViewAsType(view, R.id.text_row_price, "field 'price'", TextView.class);
    target.pricePerPerson = Utils.findRequiredViewAsType(view, R.id.text_row_price_per_person, "field 'pricePerPerson'", TextView.class);
    // These last three views are fetched as plain View without a type check, because the adapter
    // only changes their visibility or background colour.
    target.seplineNormal = Utils.findRequiredView(view, R.id.view_row_sepline_normal, "field 'seplineNormal'");
    target.seplineBookmark = Utils.findRequiredView(view, R.id.view_row_sepline_bookmark, "field 'seplineBookmark'");
    target.layout = Utils.findRequiredView(view, R.id.view_row, "field 'layout'");
  }

  @Override
  public void unbind() {
    // The target is read and cleared before its fields are nulled, so a repeated call fails fast
    // with IllegalStateException instead of touching a holder that is already released.
    ResultsAdapter.RowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here. A field added to RowViewHolder and bound
    // above also needs a matching line, otherwise the holder keeps a reference to its view after
    // unbind.
    target.outboundDepartureIata = null;
    target.outboundArrivalIata = null;
    target.outboundDepartureTime = null;
    target.outboundArrivalTime = null;
    target.outboundDuration = null;
    target.outboundStops = null;
    target.outboundAirline = null;
    target.outboundAdditionalAirlines = null;
    target.returnData = null;
    target.returnDepartureIata = null;
    target.returnArrivalIata = null;
    target.returnDepartureTime = null;
    target.returnArrivalTime = null;
    target.returnDuration = null;
    target.returnStops = null;
    target.returnAirline = null;
    target.returnAdditionalAirlines = null;
    target.price = null;
    target.pricePerPerson = null;
    target.seplineNormal = null;
    target.seplineBookmark = null;
    target.layout = null;
  }
}
