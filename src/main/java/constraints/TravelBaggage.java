/*
 * Flag-only FilterKey. equals, hashCode and toString ignore the constructor flag, so all
 * TravelBaggage instances compare equal and share a hash of 1231.
 */
package constraints;

public final class TravelBaggage extends FilterKey {
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof TravelBaggage) ? false : true;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(true);
   }

   public String toString() {
      return "TravelBaggage(included=true)";
   }

   public TravelBaggage(boolean isIncluded) {
      super(isIncluded);
   }
}
