/*
 * Immutable value that pairs a flight count with a FilterMap; equality, hash and text form are all
 * built from both fields.
 */
package app.flight.search;

import constraints.FilterMap;

public final class FilterObserverData {
   public final int countFlights;
   public final FilterMap filters;

   public FilterObserverData(int countFlights, FilterMap filters) {
      // filters must not be null, because equals, hashCode and toString read it with no further
      // null check.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filters, "filters");
      this.countFlights = countFlights;
      this.filters = filters;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FilterObserverData)) {
         return false;
      } else {
         FilterObserverData that = (FilterObserverData)other;
         // The count is compared first, so the FilterMaps are compared only when the counts match.
         if (this.countFlights != that.countFlights) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.filters, that.filters);
         }
      }
   }

   @Override
   public final int hashCode() {
      int countHash = Integer.hashCode(this.countFlights);
      // The combination is 31 times the count hash plus the filters hash. A count of 2 with a
      // filters hash of 5 gives 2*31+5 = 67.
      return countHash * 31 + this.filters.hashCode();
   }

   @Override
   public final String toString() {
      int countFlights = this.countFlights;
      FilterMap filters = this.filters;
      return "FilterObserverData(countFlights=" + countFlights + ", filters=" + filters + ")";
   }
}
