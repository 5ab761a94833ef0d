/*
 * Connects the airport fragment's departure and arrival search fields and its suggestion list from
 * the inflated view to the fragment's fields, and clears them again on unbind. The fields are
 * usable only after the constructor ran, and unbind may be called only once.
 */
package de.zalmebex.android.flight.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class AirportFragment_ViewBinding implements Unbinder {

  private AirportFragment target;

  public AirportFragment_ViewBinding(AirportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.departureSearchView = Utils.findRequiredViewAsType(source, R.id.tv_fragment_airport_departure, "field 'departureSearchView'", EditText.class);
    target.arrivalSearchView = Utils.findRequiredViewAsType(source, R.id.tv_fragment_airport_arrival, "field 'arrivalSearchView'", EditText.class);
    target.suggestionsList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_airport_suggestions, "field 'suggestionsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirportFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureSearchView = null;
    target.arrivalSearchView = null;
    target.suggestionsList = null;
  }
}
