/*
 * Holds optional minimum and maximum durations for the whole trip, the outbound leg and the return
 * leg as nullable Long bounds. Fields are only stored and compared here. equals, hashCode and
 * toString all accept null in any field, so a missing bound is a legal state.
 */
package constraints;

public final class DurationValidationConstraints {
   public final Long minTotalDuration;
   public final Long maxTotalDuration;
   public final Long minOutboundDuration;
   public final Long maxOutboundDuration;
   public final Long minReturnDuration;
   public final Long maxReturnDuration;

   /**
    * The six bounds come in min/max pairs: total first, then outbound, then return. Nothing checks
    * that a min is at most its max.
    */
   public DurationValidationConstraints(
           final Long minTotalDuration,
           final Long maxTotalDuration,
           final Long minOutboundDuration,
           final Long maxOutboundDuration,
           final Long minReturnDuration,
           final Long maxReturnDuration
   ) {
      this.minTotalDuration = minTotalDuration;
      this.maxTotalDuration = maxTotalDuration;
      this.minOutboundDuration = minOutboundDuration;
      this.maxOutboundDuration = maxOutboundDuration;
      this.minReturnDuration = minReturnDuration;
      this.maxReturnDuration = maxReturnDuration;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DurationValidationConstraints)) {
         return false;
      } else {
         DurationValidationConstraints o = (DurationValidationConstraints)other;
         // areEqual counts two nulls as equal and a null against a value as different, so a bound
         // left open matches only another open bound.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.minTotalDuration, o.minTotalDuration)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.maxTotalDuration, o.maxTotalDuration)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.minOutboundDuration, o.minOutboundDuration)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.maxOutboundDuration, o.maxOutboundDuration)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.minReturnDuration, o.minReturnDuration) && kotlin.jvm.internal.Intrinsics.areEqual(this.maxReturnDuration, o.maxReturnDuration);
         }

      }
   }

   public int hashCode() {
      // A null field adds 0 before the next multiply by 31. For example, setting only
      // minTotalDuration = 5 gives 5 * 31^5 = 143145755, while all nulls give 0.
      int result = this.minTotalDuration == null ? 0 : this.minTotalDuration.hashCode();
      result = result * 31 + (this.maxTotalDuration == null ? 0 : this.maxTotalDuration.hashCode());
      result = result * 31 + (this.minOutboundDuration == null ? 0 : this.minOutboundDuration.hashCode());
      result = result * 31 + (this.maxOutboundDuration == null ? 0 : this.maxOutboundDuration.hashCode());
      result = result * 31 + (this.minReturnDuration == null ? 0 : this.minReturnDuration.hashCode());
      result = result * 31 + (this.maxReturnDuration == null ? 0 : this.maxReturnDuration.hashCode());
      return result;
   }

   public String toString() {
      return "DurationValidationConstraints(minTotalDuration=" + this.minTotalDuration + ", maxTotalDuration=" + this.maxTotalDuration + ", minOutboundDuration=" + this.minOutboundDuration + ", maxOutboundDuration=" + this.maxOutboundDuration + ", minReturnDuration=" + this.minReturnDuration + ", maxReturnDuration=" + this.maxReturnDuration + ")";
   }
}
