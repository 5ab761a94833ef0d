/*
 * Value pair of an infant count and whether its button is active, compared and hashed by both
 * fields.
 */
package app.flight.results;

public final class InfantsCount {
    public final int number;
    public final boolean buttonActive;

    public InfantsCount(int number, boolean buttonActive) {
        this.number = number;
        this.buttonActive = buttonActive;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfantsCount)) {
            return false;
        }
        InfantsCount infantsCount = (InfantsCount) other;
        return this.number == infantsCount.number && this.buttonActive == infantsCount.buttonActive;
    }

    public int hashCode() {
        // For number 2 and buttonActive true: 2 * 31 = 62, plus Boolean.hashCode(true) of 1231,
        // gives 1293.
        return Boolean.hashCode(this.buttonActive) + (Integer.hashCode(this.number) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Infants(number=");
        sb.append(this.number);
        sb.append(", buttonActive=");
        return app.network.Utils2.appendValue(sb, this.buttonActive, ')');
    }
}
