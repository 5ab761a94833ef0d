/*
 * Wires the four views of a ResultsAdapter.BahnBannerViewHolder from its inflated row view, and
 * gives them back through the ButterKnife Unbinder contract. The constructor looks each view up by
 * id and type, and unbind() drops those references so the holder no longer holds its views.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class ResultsAdapter$BahnBannerViewHolder_ViewBinding implements Unbinder {
  private ResultsAdapter.BahnBannerViewHolder target;

  /**
   * Each lookup throws when the id is absent from the view tree or the found view is not the
   * requested class, so a layout that lacks any of the four ids fails here and not later during
   * binding.
   */
  public ResultsAdapter$BahnBannerViewHolder_ViewBinding(
      ResultsAdapter.BahnBannerViewHolder target, View view) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(view, R.id.image_row_bahn_banner_icon, "field 'icon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(view, R.id.text_row_bahn_banner_price, "field 'price'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(view, R.id.text_row_bahn_banner_departure, "field 'departure'", TextView.class);
    target.arrival = Utils.findRequiredViewAsType(view, R.id.text_row_bahn_banner_arrival, "field 'arrival'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is taken out of the field before it is cleared, so a second unbind() finds null
    // and throws instead of silently repeating the work.
    ResultsAdapter.BahnBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.price = null;
    target.departure = null;
    target.arrival = null;
  }
}
