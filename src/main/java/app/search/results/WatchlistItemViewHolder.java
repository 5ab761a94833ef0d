/*
 * A base RecyclerView holder for watchlist price-alert rows that looks up the row's views once at
 * construction. Subclasses add the concrete binding and the PriceAlertDialogs behaviour. It keeps
 * only the title, the action container and the alert history view as fields.
 */
package app.search.results;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.FlightItemBase;
import app.pricealert2.PriceAlertDialogs;
import app.util2.AppUtils;

import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.core.ui.common.SilentSwitch;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertHistoryView;

import kotlin.jvm.internal.Intrinsics;

public abstract class WatchlistItemViewHolder extends RecyclerView.ViewHolder implements PriceAlertDialogs {
   public final View actionContainer;
   public final TextView titleView;
   public final PriceAlertHistoryView priceAlertHistoryView;

   public WatchlistItemViewHolder(View itemView) {
      super(itemView);
      // Each lookup is checked with Intrinsics, so a layout missing any of these ids throws
      // NullPointerException here rather than failing later during binding.
      View findViewById = itemView.findViewById(R.id.pa_item_title);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      this.titleView = (TextView)findViewById;
      findViewById = itemView.findViewById(R.id.pa_switch);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      SilentSwitch priceAlertSwitch = (SilentSwitch)findViewById;
      findViewById = itemView.findViewById(R.id.pa_date);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      TextView priceAlertDates = (TextView)findViewById;
      findViewById = itemView.findViewById(R.id.action_container);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      this.actionContainer = findViewById;
      // creation_date is only checked for presence and is not kept.
      findViewById = itemView.findViewById(R.id.creation_date);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      findViewById = itemView.findViewById(R.id.price_alert_history);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      this.priceAlertHistoryView = (PriceAlertHistoryView)findViewById;
   }

   /**
    * The item must be initialized before its data is used, so initialization runs on first bind
    * and is skipped on later binds.
    */
   public final void bind(FlightItemBase item, FlightListener flightListener) {
      if (!item.isInitialized()) {
         item.initialize();
      }
      // The action container is hidden on every bind, so a recycled row never shows actions left
      // over from its earlier use.
      AppUtils.hideView(this.actionContainer);
   }
}
