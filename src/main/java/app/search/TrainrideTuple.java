/*
 * Immutable pair of a TrainRide and the flag isCreated, compared and hashed by both parts.
 */
package app.search;

import app.flight.data.TrainRide;

public final class TrainrideTuple {
    public final TrainRide trainride;
    public final boolean isCreated;

    public TrainrideTuple(TrainRide trainRide, boolean isCreated) {
        this.trainride = trainRide;
        this.isCreated = isCreated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrainrideTuple)) {
            return false;
        }
        TrainrideTuple trainrideTuple = (TrainrideTuple) obj;
        // trainride must be non-null, since equals and hashCode call it directly.
        if (!this.trainride.equals(trainrideTuple.trainride)) {
            return false;
        }
        return this.isCreated == trainrideTuple.isCreated;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a trainride hash of 10 with
        // true gives 310 + 1231 = 1541.
        return Boolean.hashCode(this.isCreated) + (this.trainride.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrainrideTuple(trainride=");
        sb.append(this.trainride);
        sb.append(", isCreated=");
        return sb.append(this.isCreated).append(')').toString();
    }
}
