/*
 * Pairs an adult count with an infant count as an immutable value; both fields take part in
 * equality and the hash.
 */
package app.flight.results;

public final class AdultsCount {
    public final int number;
    public final int numberInfants;

    public AdultsCount(int number, int numberInfants) {
        this.number = number;
        this.numberInfants = numberInfants;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdultsCount)) {
            return false;
        }
        AdultsCount object = (AdultsCount) other;
        return number == object.number && numberInfants == object.numberInfants;
    }

    public int hashCode() {
        // With number 2 and numberInfants 1, the hash is 2*31+1 = 63, since Integer.hashCode
        // returns the value itself.
        int result = Integer.hashCode(number);
        result = result * 31 + Integer.hashCode(numberInfants);
        return result;
    }

    public String toString() {
        return "Adults(number=" + number + ", numberInfants=" + numberInfants + ")";
    }
}
