/*
 * Immutable price bounds: a raw min and max plus optional validated min and max, compared by
 * value.
 */
package constraints;

import kotlin.jvm.internal.Intrinsics;

public final class PriceConstraints {
   public final double maxPrice;
   public final double minPrice;
   public final Double validatedMax;
   public final Double validatedMin;

   public PriceConstraints(double minPrice, double maxPrice, Double validatedMin, Double validatedMax) {
      this.minPrice = minPrice;
      this.maxPrice = maxPrice;
      this.validatedMin = validatedMin;
      this.validatedMax = validatedMax;
   }

   /**
    * Uses Double.compare for the raw prices, so NaN equals NaN and 0.0 differs from -0.0. The
    * validated bounds use null-safe equality, so two nulls match.
    */
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PriceConstraints)) {
         return false;
      } else {
         PriceConstraints other = (PriceConstraints)o;
         return Double.compare(this.minPrice, other.minPrice) != 0
            ? false
            : (Double.compare(this.maxPrice, other.maxPrice) != 0 ? false : (!Intrinsics.areEqual(this.validatedMin, other.validatedMin) ? false : Intrinsics.areEqual(this.validatedMax, other.validatedMax)));
      }
   }

   public final int hashCode() {
      // Standard 31 fold in field order, where a null validated bound adds 0. The result is
      // ((h(min)*31 + h(max))*31 + h(vMin))*31 + h(vMax).
      int hash = Double.hashCode(this.minPrice) * 31 + Double.hashCode(this.maxPrice);
      Double min = this.validatedMin;
      hash = hash * 31
         + (
            min == null
               ? 0
               :
            min.hashCode()
         );
      Double max = this.validatedMax;
      return hash * 31 + (max == null ? 0 : max.hashCode());
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("PriceConstraints(minPrice=");
      builder.append(this.minPrice);
      builder.append(", maxPrice=");
      builder.append(this.maxPrice);
      builder.append(", validatedMin=");
      builder.append(this.validatedMin);
      builder.append(", validatedMax=");
      builder.append(this.validatedMax);
      builder.append(")");
      return builder.toString();
   }
}
