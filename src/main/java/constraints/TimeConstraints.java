/*
 * Value object holding lower and upper bounds for trip durations, departure and arrival times and
 * stop durations, both per direction and for the whole trip. The constructor fills eighteen final
 * bounds, and equals, hashCode and toString each walk those same eighteen in constructor order, so
 * adding a bound means touching all four places. Four mutable fields for validation bounds and
 * cached durations sit outside that set and never affect equality, hashing or the text form.
 */
package constraints;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TimeConstraints {
   /**
    * Outbound bounds and total durations are primitive longs, so they are always present. Their
    * units are whatever the caller supplies.
    */
   public final long maxOutboundArrivalTime;
   public final long maxOutboundDuration;
   public final long maxOutboundStartTime;
   public final long maxOutboundStopsDuration;
   /**
    * Return-leg durations, start times and arrival times are boxed and may be null. equals
    * compares them with Intrinsics.areEqual, so two nulls match, and hashCode counts a null as 0.
    */
   public final Long maxReturnArrivalTime;
   public final Long maxReturnDuration;
   public final Long maxReturnStartTime;
   /**
    * Unlike the other return bounds, this one is primitive and cannot be null.
    */
   public final long maxReturnStopsDuration;
   public final long maxTotalDuration;
   public final long minOutboundArrivalTime;
   public final long minOutboundDuration;
   public final long minOutboundStartTime;
   public final long minOutboundStopsDuration;
   public final Long minReturnArrivalTime;
   public final Long minReturnDuration;
   public final Long minReturnStartTime;
   public final long minReturnStopsDuration;
   public final long minTotalDuration;
   /**
    * Not set by the constructor and not part of equals, hashCode or toString. It starts null and
    * changes only through direct field writes.
    */
   public DurationValidationConstraints durationBounds;
   public TimeValidationConstraints timeBounds;
   /**
    * Also outside equality, so two instances that differ only in cached durations still compare
    * equal and hash the same.
    */
   public Long cachedMaxDuration;
   public Long cachedMinDuration;

   /**
    * Stores each argument exactly as given; nothing here checks that a min is at most its max.
    * Nulls are accepted only for the six boxed return parameters.
    */
   public TimeConstraints(
      long minTotalDuration,
      long maxTotalDuration,
      long minOutboundDuration,
      long maxOutboundDuration,
      Long minReturnDuration,
      Long maxReturnDuration,
      long minOutboundStartTime,
      long maxOutboundStartTime,
      long minOutboundArrivalTime,
      long maxOutboundArrivalTime,
      Long minReturnStartTime,
      Long maxReturnStartTime,
      Long minReturnArrivalTime,
      Long maxReturnArrivalTime,
      long minOutboundStopsDuration,
      long maxOutboundStopsDuration,
      long minReturnStopsDuration,
      long maxReturnStopsDuration
   ) {
      this.minTotalDuration = minTotalDuration;
      this.maxTotalDuration = maxTotalDuration;
      this.minOutboundDuration = minOutboundDuration;
      this.maxOutboundDuration = maxOutboundDuration;
      // The boxed return values are kept as the same references that were passed in.
      this.minReturnDuration = minReturnDuration;
      this.maxReturnDuration = maxReturnDuration;
      this.minOutboundStartTime = minOutboundStartTime;
      this.maxOutboundStartTime = maxOutboundStartTime;
      this.minOutboundArrivalTime = minOutboundArrivalTime;
      this.maxOutboundArrivalTime = maxOutboundArrivalTime;
      this.minReturnStartTime = minReturnStartTime;
      this.maxReturnStartTime = maxReturnStartTime;
      this.minReturnArrivalTime = minReturnArrivalTime;
      this.maxReturnArrivalTime = maxReturnArrivalTime;
      this.minOutboundStopsDuration = minOutboundStopsDuration;
      this.maxOutboundStopsDuration = maxOutboundStopsDuration;
      this.minReturnStopsDuration = minReturnStopsDuration;
      this.maxReturnStopsDuration = maxReturnStopsDuration;
   }

   /**
    * Checks identity first, then type, then compares field by field in constructor order, stopping
    * at the first mismatch.
    */
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TimeConstraints)) {
         // A null argument also lands here, since instanceof is false for null.
         return false;
      } else {
         TimeConstraints other = (TimeConstraints)o;
         // Primitive fields compare with !=, and boxed ones through Intrinsics.areEqual, which
         // matches two nulls and otherwise calls equals. So two separately boxed Long values of 5
         // are equal here.
         return this.minTotalDuration != other.minTotalDuration
            ? false
            : (
               this.maxTotalDuration != other.maxTotalDuration
                  ? false
                  : (
                     this.minOutboundDuration != other.minOutboundDuration
                        ? false
                        : (
                           this.maxOutboundDuration != other.maxOutboundDuration
                              ? false
                              : (
                                 !Intrinsics.areEqual(this.minReturnDuration, other.minReturnDuration)
                                    ? false
                                    : (
                                       !Intrinsics.areEqual(this.maxReturnDuration, other.maxReturnDuration)
                                          ? false
                                          : (
                                             this.minOutboundStartTime != other.minOutboundStartTime
                                                ? false
                                                : (
                                                   this.maxOutboundStartTime != other.maxOutboundStartTime
                                                      ? false
                                                      : (
                                                         this.minOutboundArrivalTime != other.minOutboundArrivalTime
                                                            ? false
                                                            : (
                                                               this.maxOutboundArrivalTime != other.maxOutboundArrivalTime
                                                                  ? false
                                                                  : (
                                                                     !Intrinsics.areEqual(this.minReturnStartTime, other.minReturnStartTime)
                                                                        ? false
                                                                        : (
                                                                           !Intrinsics.areEqual(this.maxReturnStartTime, other.maxReturnStartTime)
                                                                              ? false
                                                                              : (
                                                                                 !Intrinsics.areEqual(this.minReturnArrivalTime, other.minReturnArrivalTime)
                                                                                    ? false
                                                                                    : (
                                                                                       !Intrinsics.areEqual(this.maxReturnArrivalTime, other.maxReturnArrivalTime)
                                                                                          ? false
                                                                                          : (
                                                                                             this.minOutboundStopsDuration != other.minOutboundStopsDuration
                                                                                                ? false
                                                                                                : (
                                                                                                   this.maxOutboundStopsDuration != other.maxOutboundStopsDuration
                                                                                                      ? false
                                                                                                      : (
                                                                                                         this.minReturnStopsDuration
                                                                                                               != other.minReturnStopsDuration
                                                                                                            ? false
                                                                                                            : this.maxReturnStopsDuration == other.maxReturnStopsDuration
                                                                                                         )
                                                                                                   )
                                                                                                )
                                                                                             )
                                                                                          )
                                                                                    )
                                                                              )
                                                                        )
                                                                  )
                                                            )
                                                   )
                                             )
                                       )
                                 )
                        )
            );
      }
   }

   /**
    * Folds the eighteen bounds in the same order as equals, so equal instances always get equal
    * hashes.
    */
   public final int hashCode() {
      // Long.hashCode(x) is (int)(x ^ (x >>> 32)). For a minTotalDuration of 5 this gives 5, so
      // the running hash starts at 155.
      int hash = Long.hashCode(this.minTotalDuration) * 31;
      // HashUtils.addHash receives the running hash, the multiplier 31 and the next primitive
      // field. It is used for every primitive field after the first, except the last.
      hash = HashUtils.addHash(hash, 31, this.maxTotalDuration);
      hash = HashUtils.addHash(hash, 31, this.minOutboundDuration);
      hash = HashUtils.addHash(hash, 31, this.maxOutboundDuration);
      // Each boxed step adds the value's hash, or 0 for null, then multiplies by 31. For example,
      // a running hash of 10 with a null bound becomes 310.
      Long value = this.minReturnDuration;
      hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
      value = this.maxReturnDuration;
      hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
      hash = HashUtils.addHash(hash, 31, this.minOutboundStartTime);
      hash = HashUtils.addHash(hash, 31, this.maxOutboundStartTime);
      hash = HashUtils.addHash(hash, 31, this.minOutboundArrivalTime);
      hash = HashUtils.addHash(hash, 31, this.maxOutboundArrivalTime);
      // The four return start and arrival bounds follow the same null-as-zero pattern.
      value = this.minReturnStartTime;
      hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
      value = this.maxReturnStartTime;
      hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
      value = this.minReturnArrivalTime;
      hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
      value = this.maxReturnArrivalTime;
      hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
      hash = HashUtils.addHash(hash, 31, this.minOutboundStopsDuration);
      hash = HashUtils.addHash(hash, 31, this.maxOutboundStopsDuration);
      hash = HashUtils.addHash(hash, 31, this.minReturnStopsDuration);
      // The last field is added without a further multiplication, which ends the fold.
      return Long.hashCode(this.maxReturnStopsDuration) + hash;
   }

   /**
    * Lists the eighteen bounds in constructor order. Null return bounds print as null, and the
    * four mutable fields are left out.
    */
   public final String toString() {
      // The builder starts with the class name and the first label, so each following pair of
      // appends adds a separator with a label and then a value.
      StringBuilder builder = new StringBuilder("TimeConstraints(minTotalDuration=");
      builder.append(this.minTotalDuration);
      builder.append(", maxTotalDuration=");
      builder.append(this.maxTotalDuration);
      builder.append(", minOutboundDuration=");
      builder.append(this.minOutboundDuration);
      builder.append(", maxOutboundDuration=");
      builder.append(this.maxOutboundDuration);
      builder.append(", minReturnDuration=");
      builder.append(this.minReturnDuration);
      builder.append(", maxReturnDuration=");
      builder.append(this.maxReturnDuration);
      builder.append(", minOutboundStartTime=");
      builder.append(this.minOutboundStartTime);
      builder.append(", maxOutboundStartTime=");
      builder.append(this.maxOutboundStartTime);
      builder.append(", minOutboundArrivalTime=");
      builder.append(this.minOutboundArrivalTime);
      builder.append(", maxOutboundArrivalTime=");
      builder.append(this.maxOutboundArrivalTime);
      builder.append(", minReturnStartTime=");
      builder.append(this.minReturnStartTime);
      builder.append(", maxReturnStartTime=");
      builder.append(this.maxReturnStartTime);
      builder.append(", minReturnArrivalTime=");
      builder.append(this.minReturnArrivalTime);
      builder.append(", maxReturnArrivalTime=");
      builder.append(this.maxReturnArrivalTime);
      builder.append(", minOutboundStopsDuration=");
      builder.append(this.minOutboundStopsDuration);
      builder.append(", maxOutboundStopsDuration=");
      builder.append(this.maxOutboundStopsDuration);
      builder.append(", minReturnStopsDuration=");
      builder.append(this.minReturnStopsDuration);
      builder.append(", maxReturnStopsDuration=");
      builder.append(this.maxReturnStopsDuration);
      builder.append(")");
      return builder.toString();
   }
}
