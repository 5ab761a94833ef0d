/*
 * TripValues variant holding a single maxMillis cap. It equals another instance only when both
 * caps are the same long.
 */
package constraints;

import app.trip.TripValues;

public final class OutboundAndReturn extends TripValues {
   public final long maxMillis;

   public OutboundAndReturn(final long maxMillis) {
      this.maxMillis = maxMillis;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OutboundAndReturn)) {
         return false;
      } else {
         OutboundAndReturn o = (OutboundAndReturn)other;
         return this.maxMillis == o.maxMillis;
      }
   }

   public int hashCode() {
      // Long.hashCode XORs the high and low 32-bit halves, so a small value such as 5 hashes to 5.
      return Long.hashCode(this.maxMillis);
   }

   public String toString() {
      return "OutboundAndReturn(maxMillis=" + this.maxMillis + ")";
   }
}
