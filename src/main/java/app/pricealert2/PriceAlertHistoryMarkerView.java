/*
 * Chart marker view tied to a price-alert history view; it holds price and date labels looked up
 * by id and a marker icon drawable.
 */
package app.pricealert2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertHistoryView;

public final class PriceAlertHistoryMarkerView extends MarkerView {
   public final PriceAlertHistoryView historyView;
   public final TextView priceLabel;
   public final TextView dateLabel;
   public final Drawable markerIcon;
   /**
    * This is the only mutable field; it starts null and nothing here assigns it.
    */
   public Entry chartRenderer;

   public PriceAlertHistoryMarkerView(PriceAlertHistoryView historyView, Context context) {
      super(context);
      this.historyView = historyView;
      this.priceLabel = this.findViewById(R.id.price_label);
      this.dateLabel = this.findViewById(R.id.date_label);
      // ContextCompat.getDrawable can return null, so markerIcon may be null.
      this.markerIcon = ContextCompat.getDrawable(context, R.drawable.marker_icon);
   }
}
