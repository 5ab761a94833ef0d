/*
 * Holds a double price cap inside a FilterKey whose flag is always false.
 */
package constraints;

public final class Price extends FilterKey {
   public final double maxPrice;

   public Price(final double maxPrice) {
      super(false);
      this.maxPrice = maxPrice;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Price)) {
         return false;
      } else {
         Price o = (Price)other;
         // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which agrees with
         // Double.hashCode below.
         return Double.compare(this.maxPrice, o.maxPrice) == 0;
      }
   }

   public int hashCode() {
      return Double.hashCode(this.maxPrice);
   }

   public String toString() {
      return "Price(maxPrice=" + this.maxPrice + ")";
   }
}
