/*
 * Groups six airport lists into one value object: start, arrival and stops for the outbound leg
 * and again for the return leg. equals and hashCode read all six fields in the same order. Two
 * instances therefore match only when every list holds equal elements in the same order, as
 * List.equals requires.
 */
package constraints;

import java.util.ArrayList;
import java.util.List;

public final class AirportConstraints{
   public final List outboundStartAirports;
   public final List outboundArrivalAirports;
   public final ArrayList outboundStopsAirports;
   public final List returnStartAirports;
   public final List returnArrivalAirports;
   public final ArrayList returnStopsAirports;

   /**
    * The lists are stored as given, with no null checks. equals and hashCode call methods on every
    * field, so each list must be non-null or those calls throw NullPointerException.
    */
   public AirportConstraints(final List outboundStartAirports, final List outboundArrivalAirports, final ArrayList outboundStopsAirports, final List returnStartAirports, final List returnArrivalAirports, final ArrayList returnStopsAirports) {
      this.outboundStartAirports = outboundStartAirports;
      this.outboundArrivalAirports = outboundArrivalAirports;
      this.outboundStopsAirports = outboundStopsAirports;
      this.returnStartAirports = returnStartAirports;
      this.returnArrivalAirports = returnArrivalAirports;
      this.returnStopsAirports = returnStopsAirports;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AirportConstraints)) {
         return false;
      } else {
         AirportConstraints o = (AirportConstraints)other;
         // The check stops at the first list that differs. A null field in this instance throws
         // here, while a null field in other only makes List.equals return false.
         if (!this.outboundStartAirports.equals(o.outboundStartAirports)) {
            return false;
         } else if (!this.outboundArrivalAirports.equals(o.outboundArrivalAirports)) {
            return false;
         } else if (!this.outboundStopsAirports.equals(o.outboundStopsAirports)) {
            return false;
         } else if (!this.returnStartAirports.equals(o.returnStartAirports)) {
            return false;
         } else {
            return this.returnArrivalAirports.equals(o.returnArrivalAirports) && this.returnStopsAirports.equals(o.returnStopsAirports);
         }
      }
   }

   public int hashCode() {
      // Standard 31-based fold: with field hashes h1 to h6 the result is
      // ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6, wrapping silently on int overflow.
      int result = this.outboundStartAirports.hashCode();
      result = result * 31 + this.outboundArrivalAirports.hashCode();
      result = result * 31 + this.outboundStopsAirports.hashCode();
      result = result * 31 + this.returnStartAirports.hashCode();
      result = result * 31 + this.returnArrivalAirports.hashCode();
      result = result * 31 + this.returnStopsAirports.hashCode();
      return result;
   }

   public String toString() {
      return "AirportConstraints(outboundStartAirports=" + this.outboundStartAirports + ", outboundArrivalAirports=" + this.outboundArrivalAirports + ", outboundStopsAirports=" + this.outboundStopsAirports + ", returnStartAirports=" + this.returnStartAirports + ", returnArrivalAirports=" + this.returnArrivalAirports + ", returnStopsAirports=" + this.returnStopsAirports + ")";
   }
}
