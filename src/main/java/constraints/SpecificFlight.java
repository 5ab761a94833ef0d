/*
 * Describes one exact flight as a FilterKey whose flag is always false: its type, both airports
 * and times, duration text, stop count and airline. equals covers all eight fields, and hashCode
 * folds the same eight in the same order, so equal instances hash alike. Joda LocalDateTime values
 * compare through their own equals, so equal local times held in separate objects match.
 */
package constraints;

import org.joda.time.LocalDateTime;

public final class SpecificFlight extends FilterKey{

   public final FilteredFlightType type;
   public final String departureIata;
   public final LocalDateTime departureTime;
   public final String arrivalIata;
   public final LocalDateTime arrivalTime;
   /**
    * Held as text, so two durations match only when their strings are identical.
    */
   public final String duration;
   /**
    * Enters equals and hashCode as a plain int with no range check, so any value, negative
    * included, is stored as given.
    */
   public final int stops;
   public final String airlineCode;

   public SpecificFlight(FilteredFlightType type, String departureIata, LocalDateTime departureTime, String arrivalIata, LocalDateTime arrivalTime, String duration, int stops, String airlineCode) {
      super(false);
      // Every reference field except type passes through kotlin.jvm.internal.Intrinsics.checkNotNullParameter. hashCode also dereferences type,
      // so type must be non-null as well.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(departureIata, "departureIata");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(departureTime, "departureTime");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrivalIata, "arrivalIata");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrivalTime, "arrivalTime");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(duration, "duration");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
      this.type = type;
      this.departureIata = departureIata;
      this.departureTime = departureTime;
      this.arrivalIata = arrivalIata;
      this.arrivalTime = arrivalTime;
      this.duration = duration;
      this.stops = stops;
      this.airlineCode = airlineCode;
   }

   /**
    * The first field that differs ends the check with false, and later fields are never read.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpecificFlight)) {
         return false;
      } else {
         SpecificFlight o = (SpecificFlight)other;
         // type is compared by reference with ==, and stops by value. Every other field goes
         // through kotlin.jvm.internal.Intrinsics.areEqual.
         if (this.type != o.type) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.departureIata, o.departureIata)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.departureTime, o.departureTime)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arrivalIata, o.arrivalIata)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arrivalTime, o.arrivalTime)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.duration, o.duration)) {
            return false;
         } else if (this.stops != o.stops) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.airlineCode, o.airlineCode);
         }
      }
   }

   public int hashCode() {
      int result = this.type.hashCode();
      result = result * 31 + this.departureIata.hashCode();
      result = result * 31 + this.departureTime.hashCode();
      result = result * 31 + this.arrivalIata.hashCode();
      result = result * 31 + this.arrivalTime.hashCode();
      result = result * 31 + this.duration.hashCode();
      // stops is added raw. Two flights that differ only by one stop end with hashes 31 apart,
      // because this step's difference is multiplied by 31 once more.
      result = result * 31 + this.stops;
      result = result * 31 + this.airlineCode.hashCode();
      return result;
   }

   public String toString() {
      // Fields print in constructor order, and append renders a null type as the text null.
      return new StringBuilder("SpecificFlight(type=").append(this.type).append(", departureIata=").append(this.departureIata)
            .append(", departureTime=").append(this.departureTime).append(", arrivalIata=").append(this.arrivalIata)
            .append(", arrivalTime=").append(this.arrivalTime).append(", duration=").append(this.duration)
            .append(", stops=").append(this.stops).append(", airlineCode=").append(this.airlineCode).append(')').toString();
   }
}
