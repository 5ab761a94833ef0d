package constraints;

import app.trip.TripValues;

/**
 * tripValues is an TripValues, such as OutboundAndReturn or PerSegment. hashCode needs it non-null,
 * whereas TravelDuration accepts null.
 */
public final class StopsDuration extends FilterKey {
   public final TripValues tripValues;

   public StopsDuration(final TripValues tripValues) {
      super(false);
      this.tripValues = tripValues;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StopsDuration)) {
         return false;
      } else {
         StopsDuration o = (StopsDuration)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.tripValues, o.tripValues);
      }
   }

   public int hashCode() {
      return this.tripValues.hashCode();
   }

   public String toString() {
      return "StopsDuration(tripValues=" + this.tripValues + ")";
   }
}
