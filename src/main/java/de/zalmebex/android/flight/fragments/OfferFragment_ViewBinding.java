/*
 * Connects OfferFragment's annotated view fields and click handlers to the views of an inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id, assigns it to the
 * fragment and attaches click listeners that call onClick and openTripDetails. unbind nulls every
 * field and removes both listeners. It can succeed only once, because a second call finds target
 * null and throws.
 */
package de.zalmebex.android.flight.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class OfferFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private OfferFragment target;

  /**
   * Kept only so unbind can remove the filter button's click listener.
   */
  private View filterClickView;

  /**
   * Kept only so unbind can remove the trip details click listener.
   */
  private View tripDetailsView;

  @UiThread
  public OfferFragment_ViewBinding(final OfferFragment target, View source) {
    this.target = target;

    // Reused for the views that need both a field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // text names the field in that error.
    target.outAirline = Utils.findRequiredViewAsType(source, R.id.airlineIcon_out, "field 'outAirline'", ImageView.class);
    target.retAirline = Utils.findRequiredViewAsType(source, R.id.airlineIcon_ret, "field 'retAirline'", ImageView.class);
    target.outDepTime = Utils.findRequiredViewAsType(source, R.id.depTime_out, "field 'outDepTime'", TextView.class);
    target.outDepIata = Utils.findRequiredViewAsType(source, R.id.depIata_out, "field 'outDepIata'", TextView.class);
    target.outArrTime = Utils.findRequiredViewAsType(source, R.id.arrTime_out, "field 'outArrTime'", TextView.class);
    target.outArrIata = Utils.findRequiredViewAsType(source, R.id.arrIata_out, "field 'outArrIata'", TextView.class);
    target.outDuration = Utils.findRequiredViewAsType(source, R.id.duration_out, "field 'outDuration'", TextView.class);
    target.outStops = Utils.findRequiredViewAsType(source, R.id.stops_out, "field 'outStops'", TextView.class);
    target.returnData = Utils.findRequiredViewAsType(source, R.id.offer_return_data, "field 'returnData'", LinearLayout.class);
    target.retDepTime = Utils.findRequiredViewAsType(source, R.id.depTime_ret, "field 'retDepTime'", TextView.class);
    target.retDepIata = Utils.findRequiredViewAsType(source, R.id.depIata_ret, "field 'retDepIata'", TextView.class);
    target.retArrTime = Utils.findRequiredViewAsType(source, R.id.arrTime_ret, "field 'retArrTime'", TextView.class);
    target.retArrIata = Utils.findRequiredViewAsType(source, R.id.arrIata_ret, "field 'retArrIata'", TextView.class);
    target.retDuration = Utils.findRequiredViewAsType(source, R.id.duration_ret, "field 'retDuration'", TextView.class);
    target.retStops = Utils.findRequiredViewAsType(source, R.id.stops_ret, "field 'retStops'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.offer_list, "field 'recyclerView'", RecyclerView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.offer_counter, "field 'counter'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    // The filter button is both a field and a click target, so it is found once as a View and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onClick'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", Button.class);
    filterClickView = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a fast double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // trip_details has no field; it is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.trip_details, "method 'openTripDetails'");
    tripDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTripDetails();
      }
    });
    // All four ids are required and never null, so listFilteringNull yields exactly four slots,
    // which is the slot count loadAirlineIcons can fill.
    target.outAirlines = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.airlineIcon_out1, "field 'outAirlines'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.airlineIcon_out2, "field 'outAirlines'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.airlineIcon_out3, "field 'outAirlines'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.airlineIcon_out4, "field 'outAirlines'", ImageView.class));
    target.retAirlines = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.airlineIcon_ret1, "field 'retAirlines'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.airlineIcon_ret2, "field 'retAirlines'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.airlineIcon_ret3, "field 'retAirlines'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.airlineIcon_ret4, "field 'retAirlines'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferFragment target = this.target;
    // Nulling target on the first call makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outAirline = null;
    target.retAirline = null;
    target.outDepTime = null;
    target.outDepIata = null;
    target.outArrTime = null;
    target.outArrIata = null;
    target.outDuration = null;
    target.outStops = null;
    target.returnData = null;
    target.retDepTime = null;
    target.retDepIata = null;
    target.retArrTime = null;
    target.retArrIata = null;
    target.retDuration = null;
    target.retStops = null;
    target.recyclerView = null;
    target.counter = null;
    target.filterLayout = null;
    target.filter = null;
    target.outAirlines = null;
    target.retAirlines = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    tripDetailsView.setOnClickListener(null);
    tripDetailsView = null;
  }
}
