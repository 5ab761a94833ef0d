/*
 * A Flight that can be listed as a Suggestion. It is created only through wrap, which copies the
 * given flight. It orders by timestamp against flights and sorts after any non-flight suggestion.
 */
package de.zalmebex.android.flight.models;

public class SuggestedFlight extends Flight implements Suggestion {
	private SuggestedFlight() {
	}

	@Override
	public int compareTo(Suggestion another) {
		if (another instanceof Flight) {
			// Timestamps 5000 and 2000 give 3000, which is positive, so this suggestion sorts
			// after the other.
			long time = this.getTimestamp() - ((Flight)another).getTimestamp();
			return (int) time;
		} else {
			return 1;
		}
	}

	public boolean equals(Object other) {
		return super.equals(other);
	}

	public int hashCode() {
		return super.hashCode();
	}

	public String toString() {
		return "SuggestedFlight " + super.toString();
	}

	public static SuggestedFlight wrap(Flight flight) {
		SuggestedFlight wrapped = new SuggestedFlight();
		wrapped.copy(flight);
		return wrapped;
	}
}
