/*
 * Pairs a short-duration switch with an optional TripValues in a FilterKey whose flag is always
 * false.
 */
package constraints;

import app.trip.TripValues;

public final class TravelDuration extends FilterKey {
   public final boolean onlyShortDuration;
   public final TripValues tripValues;

   public TravelDuration(final boolean onlyShortDuration, final TripValues tripValues) {
      super(false);
      this.onlyShortDuration = onlyShortDuration;
      this.tripValues = tripValues;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TravelDuration)) {
         return false;
      } else {
         TravelDuration o = (TravelDuration)other;
         // The boolean is compared first. tripValues then goes through its own equals, and a null
         // tripValues matches only null.
         if (this.onlyShortDuration != o.onlyShortDuration) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.tripValues, o.tripValues);
         }
      }
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so true with a null tripValues
      // hashes to 1231 * 31 = 38161.
      int result = Boolean.hashCode(this.onlyShortDuration);
      result = result * 31 + (this.tripValues == null ? 0 : this.tripValues.hashCode());
      return result;
   }

   public String toString() {
      return "TravelDuration(onlyShortDuration=" + this.onlyShortDuration + ", tripValues=" + this.tripValues + ")";
   }
}
