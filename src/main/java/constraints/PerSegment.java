/*
 * TripValues variant with separate, optional caps for the outbound and return legs, either of
 * which may be null.
 */
package constraints;

import app.trip.TripValues;

public final class PerSegment extends TripValues {
   public final Long outboundMaxMillis;
   public final Long returnMaxMillis;

   /**
    * A null cap is kept as null, and equals treats two null caps as equal.
    */
   public PerSegment(final Long outboundMaxMillis, final Long returnMaxMillis) {
      this.outboundMaxMillis = outboundMaxMillis;
      this.returnMaxMillis = returnMaxMillis;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PerSegment)) {
         return false;
      } else {
         PerSegment o = (PerSegment)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.outboundMaxMillis, o.outboundMaxMillis)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.returnMaxMillis, o.returnMaxMillis);
         }
      }
   }

   public int hashCode() {
      // With outbound null and return 5 the hash is 0 * 31 + 5 = 5, while swapping them gives 5 *
      // 31 + 0 = 155, so field order matters.
      int result = this.outboundMaxMillis == null ? 0 : this.outboundMaxMillis.hashCode();
      result = result * 31 + (this.returnMaxMillis == null ? 0 : this.returnMaxMillis.hashCode());
      return result;
   }

   public String toString() {
      return "PerSegment(outboundMaxMillis=" + this.outboundMaxMillis + ", returnMaxMillis=" + this.returnMaxMillis + ")";
   }
}
