/*
 * Immutable chart point that pairs a timestamp in milliseconds with a price, with value equality
 * over both fields.
 */
package app.pricealert2;

public final class PriceAlertHistoryChartItem {
   public final long timestampMillis;
   public final float price;

   public PriceAlertHistoryChartItem(long millis, float price) {
      this.timestampMillis = millis;
      this.price = price;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof PriceAlertHistoryChartItem)) {
            return false;
         }

         if (this.timestampMillis != ((PriceAlertHistoryChartItem)other).timestampMillis) {
            return false;
         }

         // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
         // matches Float.hashCode, so equal items hash alike.
         if (Float.compare(this.price, ((PriceAlertHistoryChartItem)other).price) != 0) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(this.timestampMillis);
      // Multiplying by 31 before adding keeps the two fields' contributions from cancelling out
      // when they are swapped.
      return result * 31 + Float.hashCode(this.price);
   }

   @Override
   public String toString() {
      return "PriceAlertHistoryChartItem(timestampMillis=" + this.timestampMillis + ", price=" + this.price + ")";
   }
}
