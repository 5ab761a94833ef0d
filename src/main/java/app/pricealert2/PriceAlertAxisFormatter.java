/*
 * Chart value formatter with one of three behaviors fixed at construction: axis labels as
 * day-month dates, axis labels as currency through the history view, or values in a grouped
 * decimal pattern. The target field holds the history view for the first two and a DecimalFormat
 * for the third, so each method casts it according to variant.
 */
package app.pricealert2;

import android.content.Context;

import app.format.FormatFactory;
import kotlin.jvm.internal.Intrinsics;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertHistoryView;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PriceAlertAxisFormatter extends ValueFormatter {
   // 0: date labels, 1: price labels, 2: plain decimal format.
   public final int variant;
   public Object target;

   public PriceAlertAxisFormatter(PriceAlertHistoryView historyView, Context context) {
      super();
      // The context argument is not kept; the currency label later reads its context from the
      // history view.
      this.variant = 1;
      this.target = historyView;
   }

   public PriceAlertAxisFormatter(PriceAlertHistoryView historyView) {
      super();
      this.variant = 0;
      this.target = historyView;
   }

   public PriceAlertAxisFormatter(int digits) {
      super();
      this.variant = 2;
      this.setDecimalPlaces(digits);
   }

   @Override
   public String getAxisLabel(float value, AxisBase axisBase) {
      switch (this.variant) {
         case 0:
            Intrinsics.checkNotNullParameter(axisBase, "axis");
            // The float value is truncated to a long before it is formatted as a date, so any
            // fractional part is dropped.
            return PriceAlertHistoryView.formatDayMonth((PriceAlertHistoryView)this.target, (long)value);
         case 1:
            Intrinsics.checkNotNullParameter(axisBase, "axis");
            FormatFactory formatters = ((PriceAlertHistoryView)this.target).getFormatters();
            Context context = ((PriceAlertHistoryView)this.target).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return FormatFactory.currencyFormat(formatters, context).format(value);
         default:
            return super.getAxisLabel(value, axisBase);
      }
   }

   @Override
   public String getFormattedValue(float value) {
      return this.variant == 2 ? ((DecimalFormat)this.target).format(value) : super.getFormattedValue(value);
   }

   public void setDecimalPlaces(int digits) {
      // For digits 2 the loop builds .00 and the pattern ###,###,###,##0.00, so in an English
      // locale 1234.5 prints as 1,234.50; digits of 0 or less add no decimal point.
      StringBuffer b = new StringBuffer();

      for (int i = 0; i < digits; i++) {
         if (i == 0) {
            b.append(".");
         }

         b.append("0");
      }

      this.target = new DecimalFormat("###,###,###,##0" + b.toString());
   }
}
