/*
 * Holds a value that pairs a required user-agent string with a list of dates, and bases equality,
 * hashing and text form on both fields.
 */
package heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {

    public final String userAgent;

    public final ArrayList usedDates;

    /**
     * Only userAgent is null-checked, and the list is stored as given, not copied; a null
     * usedDates makes equals() and hashCode() throw NullPointerException.
     */
    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
        } else {
            throw new NullPointerException("Null userAgent");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult other = ((HeartBeatResult) obj);
            boolean equal;
            equal = false;
            if (this.userAgent.equals(other.userAgent)) {
                if (this.usedDates.equals(other.usedDates)) {
                    equal = true;
                }
            }

            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For agent hash h and list hash d the result is ((h ^ 1000003) * 1000003) ^ d, with int
        // overflow wrapping, so equal pairs always hash alike.
        return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
    }

    @Override public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
