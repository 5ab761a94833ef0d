package constraints;

import app.util.AppUtils;

/**
 * tripValues is an AppUtils, such as OutboundAndReturn or PerSegment. hashCode needs it non-null,
 * whereas TravelDuration accepts null.
 */
public final class StopsDuration extends FilterKey {
   public final AppUtils tripValues;

   public StopsDuration(final AppUtils tripValues) {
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
