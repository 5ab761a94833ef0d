/*
 * Holds nullable min and max bounds for the start and arrival times of the outbound and return
 * legs, as eight Long fields in four min/max pairs. Construction only stores them. equals,
 * hashCode and toString read all eight in declaration order, and each treats null as a legal open
 * bound.
 */
package constraints;

public final class TimeValidationConstraints {
   public final Long minOutboundStartTime;
   public final Long maxOutboundStartTime;
   public final Long minOutboundArrivalTime;
   public final Long maxOutboundArrivalTime;
   public final Long minReturnStartTime;
   public final Long maxReturnStartTime;
   public final Long minReturnArrivalTime;
   public final Long maxReturnArrivalTime;

   /**
    * Parameters come in min/max pairs: outbound start, outbound arrival, return start, return
    * arrival. Nothing checks a min against its max or any order between legs.
    */
   public TimeValidationConstraints(
      final Long minOutboundStartTime,
      final Long maxOutboundStartTime,
      final Long minOutboundArrivalTime,
      final Long maxOutboundArrivalTime,
      final Long minReturnStartTime,
      final Long maxReturnStartTime,
      final Long minReturnArrivalTime,
      final Long maxReturnArrivalTime
   ) {
      this.minOutboundStartTime = minOutboundStartTime;
      this.maxOutboundStartTime = maxOutboundStartTime;
      this.minOutboundArrivalTime = minOutboundArrivalTime;
      this.maxOutboundArrivalTime = maxOutboundArrivalTime;
      this.minReturnStartTime = minReturnStartTime;
      this.maxReturnStartTime = maxReturnStartTime;
      this.minReturnArrivalTime = minReturnArrivalTime;
      this.maxReturnArrivalTime = maxReturnArrivalTime;
   }

   @Override
   public boolean equals(final Object other) {
      if (this == other) return true;
      if (!(other instanceof TimeValidationConstraints)) return false;
      final TimeValidationConstraints o = (TimeValidationConstraints) other;
      // areEqual matches null only with null and otherwise uses Long.equals, so boxed values match
      // by number, not identity. The && chain stops at the first mismatch.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(minOutboundStartTime, o.minOutboundStartTime)) return false;

      return kotlin.jvm.internal.Intrinsics.areEqual(maxOutboundStartTime, o.maxOutboundStartTime)
              && kotlin.jvm.internal.Intrinsics.areEqual(minOutboundArrivalTime, o.minOutboundArrivalTime)
              && kotlin.jvm.internal.Intrinsics.areEqual(maxOutboundArrivalTime, o.maxOutboundArrivalTime)
              && kotlin.jvm.internal.Intrinsics.areEqual(minReturnStartTime, o.minReturnStartTime)
              && kotlin.jvm.internal.Intrinsics.areEqual(maxReturnStartTime, o.maxReturnStartTime)
              && kotlin.jvm.internal.Intrinsics.areEqual(minReturnArrivalTime, o.minReturnArrivalTime)
              && kotlin.jvm.internal.Intrinsics.areEqual(maxReturnArrivalTime, o.maxReturnArrivalTime);
   }

   @Override
   public int hashCode() {
      // A null field adds 0. With only maxReturnArrivalTime = 7 set, every earlier step stays 0
      // and the result is 7. With only minOutboundStartTime = 7 set, the result is 7 * 31^7
      // wrapped to int.
      int result = minOutboundStartTime == null ? 0 : minOutboundStartTime.hashCode();
      result = 31 * result + (maxOutboundStartTime == null ? 0 : maxOutboundStartTime.hashCode());
      result = 31 * result + (minOutboundArrivalTime == null ? 0 : minOutboundArrivalTime.hashCode());
      result = 31 * result + (maxOutboundArrivalTime == null ? 0 : maxOutboundArrivalTime.hashCode());
      result = 31 * result + (minReturnStartTime == null ? 0 : minReturnStartTime.hashCode());
      result = 31 * result + (maxReturnStartTime == null ? 0 : maxReturnStartTime.hashCode());
      result = 31 * result + (minReturnArrivalTime == null ? 0 : minReturnArrivalTime.hashCode());
      result = 31 * result + (maxReturnArrivalTime == null ? 0 : maxReturnArrivalTime.hashCode());
      return result;
   }

   @Override
   public String toString() {
      // Prints each field with its name, and a null bound shows as null.
      return "TimeValidationConstraints(minOutboundStartTime=" + minOutboundStartTime + ", maxOutboundStartTime=" + maxOutboundStartTime + ", minOutboundArrivalTime=" + minOutboundArrivalTime + ", maxOutboundArrivalTime=" + maxOutboundArrivalTime + ", minReturnStartTime=" + minReturnStartTime + ", maxReturnStartTime=" + maxReturnStartTime + ", minReturnArrivalTime=" + minReturnArrivalTime + ", maxReturnArrivalTime=" + maxReturnArrivalTime + ")";
   }
}
