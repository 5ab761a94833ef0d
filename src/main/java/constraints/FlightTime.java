/*
 * Bundles four time windows as Interval values in a FilterKey whose flag is always false: start
 * and arrival for each leg. Any window may be null, and equals, hashCode and toString all handle
 * that.
 */
package constraints;

public final class FlightTime extends FilterKey {
   public final Interval outboundStartInterval;
   public final Interval outboundArrivalInterval;
   public final Interval returnStartInterval;
   public final Interval returnArrivalInterval;

   /**
    * No argument is checked, so passing null leaves that window unset rather than failing.
    */
   public FlightTime(final Interval outboundStartInterval, final Interval outboundArrivalInterval, final Interval returnStartInterval, final Interval returnArrivalInterval) {
      super(false);
      this.outboundStartInterval = outboundStartInterval;
      this.outboundArrivalInterval = outboundArrivalInterval;
      this.returnStartInterval = returnStartInterval;
      this.returnArrivalInterval = returnArrivalInterval;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FlightTime)) {
         return false;
      } else {
         FlightTime o = (FlightTime)other;
         // Each window compares through Interval.equals, so windows with the same min and max
         // match even as distinct objects, and null matches only null.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.outboundStartInterval, o.outboundStartInterval)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.outboundArrivalInterval, o.outboundArrivalInterval)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.returnStartInterval, o.returnStartInterval)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.returnArrivalInterval, o.returnArrivalInterval);
         }
      }
   }

   public int hashCode() {
      // Uses the same 31-based fold, with 0 for a null window. If only outboundStartInterval =
      // Interval(1, 2) is set, its hash of 33 becomes 33 * 31^3 = 983103.
      int result = this.outboundStartInterval == null ? 0 : this.outboundStartInterval.hashCode();
      result = 31 * result + (this.outboundArrivalInterval == null ? 0 : this.outboundArrivalInterval.hashCode());
      result = 31 * result + (this.returnStartInterval == null ? 0 : this.returnStartInterval.hashCode());
      result = 31 * result + (this.returnArrivalInterval == null ? 0 : this.returnArrivalInterval.hashCode());
      return result;
   }

   public String toString() {
      return "FlightTime(outboundStartInterval=" + this.outboundStartInterval + ", outboundArrivalInterval=" + this.outboundArrivalInterval + ", returnStartInterval=" + this.returnStartInterval + ", returnArrivalInterval=" + this.returnArrivalInterval + ")";
   }
}
