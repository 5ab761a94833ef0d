/*
 * Connects the offer row holder's view fields to the views of an inflated row and later releases
 * them. The constructor fills every field from the source view. unbind nulls the same fields so
 * the holder no longer references any row view, and it may run only once per binding.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.views.TriangleTextView;

public class OfferAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.RowViewHolder target;

  /**
   * Each lookup is required. ButterKnife's finder throws if the id is absent from source or the
   * view has another type, so a layout change that drops or retypes one of these views fails here
   * instead of leaving a null field.
   */
  public OfferAdapter$RowViewHolder_ViewBinding(OfferAdapter.RowViewHolder target, View source) {
    this.target = target;

    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.menu_offer_row_info_icon, "field 'infoIcon'", ImageView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.menu_offer_row_shop_icon, "field 'shopIcon'", ImageView.class);
    target.directToAirline = Utils.findRequiredViewAsType(source, R.id.menu_offer_row_hint_direct_to_airline, "field 'directToAirline'", TriangleTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.menu_offer_row_price, "field 'price'", TextView.class);
    target.pricePerPerson = Utils.findRequiredViewAsType(source, R.id.menu_offer_row_price_per_person, "field 'pricePerPerson'", TextView.class);
    target.paymentsContainer = Utils.findRequiredViewAsType(source, R.id.menu_offer_payments_container, "field 'paymentsContainer'", LinearLayout.class);
    target.paymentsList = Utils.findRequiredViewAsType(source, R.id.menu_offer_payments_list, "field 'paymentsList'", LinearLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.menu_offer_payments_container_close_button, "field 'close'", Button.class);
    // offerLayout is bound as a plain View with no type check, since the row only needs it as a
    // click target.
    target.offerLayout = Utils.findRequiredView(source, R.id.menu_offer_row_offer_layout, "field 'offerLayout'");
  }

  @Override
  public void unbind() {
    OfferAdapter.RowViewHolder target = this.target;
    // The target reference is this object's only state, so once it has been cleared a second call
    // fails here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoIcon = null;
    target.shopIcon = null;
    target.directToAirline = null;
    target.price = null;
    target.pricePerPerson = null;
    target.paymentsContainer = null;
    target.paymentsList = null;
    target.close = null;
    target.offerLayout = null;
  }
}
