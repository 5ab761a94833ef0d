/*
 * Immutable record of a train result: a cluster key, a search id, the outbound leg's two station
 * names and duration, and an optional return leg, plus four mutable cache and rating fields. The
 * constructor requires the cluster key and both outbound station names, while the three return-leg
 * values may each be null. equals, hashCode and toString cover only the eight constructor fields.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

public final class TrainRide {
    public final String clusterKeySmall;
    /**
     * searchId and outboundDuration are primitive longs: they are never null, equals compares them
     * with ==, and hashCode folds each into 32 bits.
     */
    public final long searchId;
    public final String outboundStartStationName;
    public final String outboundArrivalStationName;
    public final long outboundDuration;
    public final String returnStartStationName;
    public final String returnArrivalStationName;
    /**
     * Boxed so that it can be null, unlike outboundDuration; equals compares it null-safely.
     */
    public final Long returnDuration;

    /**
     * Mutable cache and rating slots set after construction; they are excluded from equals,
     * hashCode and toString.
     */
    public Long cachedSearchId;
    public Long cachedOutboundId;
    public Long cachedReturnId;
    public Double ratingScore;

    /**
     * @param outboundStartStationName outbound from station
     * @param outboundArrivalStationName outbound destination station
     * @param returnStartStationName optional return from station or null
     * @param returnArrivalStationName optional return destination station or null
     * @param returnDuration optional return duration or null
     */
    public TrainRide(final String clusterKeySmall,
                     final long searchId,
                     final String outboundStartStationName,
                     final String outboundArrivalStationName,
                     final long outboundDuration,
                     final String returnStartStationName,
                     final String returnArrivalStationName,
                     final Long returnDuration) {
        // Throws if any of the three required strings is null, and hashCode relies on this by
        // dereferencing them without a guard.
        Intrinsics.checkNotNullParameter(clusterKeySmall, "clusterKeySmall");
        Intrinsics.checkNotNullParameter(outboundStartStationName, "outboundStartStationName");
        Intrinsics.checkNotNullParameter(outboundArrivalStationName, "outboundArrivalStationName");
        this.clusterKeySmall = clusterKeySmall;
        this.searchId = searchId;
        this.outboundStartStationName = outboundStartStationName;
        this.outboundArrivalStationName = outboundArrivalStationName;
        this.outboundDuration = outboundDuration;
        this.returnStartStationName = returnStartStationName;
        this.returnArrivalStationName = returnArrivalStationName;
        this.returnDuration = returnDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrainRide)) return false;

        TrainRide that = (TrainRide) o;
        // Primitive fields use ==, and the rest go through the null-safe Intrinsics.areEqual, so
        // two rides that both lack a return leg still match.
        return Intrinsics.areEqual(clusterKeySmall, that.clusterKeySmall) &&
                searchId == that.searchId &&
                Intrinsics.areEqual(outboundStartStationName, that.outboundStartStationName) &&
                Intrinsics.areEqual(outboundArrivalStationName, that.outboundArrivalStationName) &&
                outboundDuration == that.outboundDuration &&
                Intrinsics.areEqual(returnStartStationName, that.returnStartStationName) &&
                Intrinsics.areEqual(returnArrivalStationName, that.returnArrivalStationName) &&
                Intrinsics.areEqual(returnDuration, that.returnDuration);
    }

    @Override
    public int hashCode() {
        int result = clusterKeySmall.hashCode();
        // Folds the 64-bit value into an int the same way Long.hashCode does: for searchId
        // 0x100000002, the high word 1 is XORed into the low word 2, giving 3.
        result = 31 * result + (int) (searchId ^ (searchId >>> 32));
        result = 31 * result + outboundStartStationName.hashCode();
        result = 31 * result + outboundArrivalStationName.hashCode();
        result = 31 * result + (int) (outboundDuration ^ (outboundDuration >>> 32));
        result = 31 * result + (returnStartStationName != null ? returnStartStationName.hashCode() : 0);
        result = 31 * result + (returnArrivalStationName != null ? returnArrivalStationName.hashCode() : 0);
        result = 31 * result + (returnDuration != null ? returnDuration.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints with the prefix Trainride, not the class name TrainRide.
        return "Trainride(" +
                "clusterKeySmall=" + clusterKeySmall +
                ", searchId=" + searchId +
                ", outboundStartStationName=" + outboundStartStationName +
                ", outboundArrivalStationName=" + outboundArrivalStationName +
                ", outboundDuration=" + outboundDuration +
                ", returnStartStationName=" + returnStartStationName +
                ", returnArrivalStationName=" + returnArrivalStationName +
                ", returnDuration=" + returnDuration +
                ')';
    }

}
