/*
 * Immutable record of one airline's hand-luggage entry: code and name, click count and percentage,
 * flight class, a measures string, dimensions, size sum, weight and two URL strings, plus two
 * mutable tracking ids. Only airlineCode is required, and every other constructor argument may be
 * null. equals and hashCode cover the thirteen constructor fields null-safely and leave out the
 * tracking ids.
 */
package app.flight.data;

import kotlin.jvm.internal.Intrinsics;

public final class HandLuggage2 {
    public final String airlineCode;
    public final String airlineName;
    public final Integer clicks;
    public final Double percentage;

    public final String flightClass;

    public final String measures;
    public final Integer length;
    public final Integer height;
    public final Integer width;
    /**
     * Stored as passed rather than computed from length, height and width, so it holds whatever
     * value the caller supplies.
     */
    public final Integer sizeSum;
    public final Integer weight;
    public final String urlDE;
    public final String urlEN;

    /**
     * Mutable and assigned after construction; ignored by equals, hashCode and toString, so
     * attaching tracking ids never changes equality or a hash.
     */
    public Long clickTrackingId;
    public Long percentageTrackingId;

    public HandLuggage2(final String airlineCode,
                        final String airlineName,
                        final Integer clicks,
                        final Double percentage,
                        final String flightClass,
                        final String measures,
                        final Integer length,
                        final Integer height,
                        final Integer width,
                        final Integer sizeSum,
                        final Integer weight,
                        final String urlDE,
                        final String urlEN) {
        // Only airlineCode is checked, and it is the one field that hashCode dereferences without
        // a null guard.
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        this.airlineCode = airlineCode;
        this.airlineName = airlineName;
        this.clicks = clicks;
        this.percentage = percentage;
        this.flightClass = flightClass;
        this.measures = measures;
        this.length = length;
        this.height = height;
        this.width = width;
        this.sizeSum = sizeSum;
        this.weight = weight;
        this.urlDE = urlDE;
        this.urlEN = urlEN;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandLuggage2)) {
            return false;
        }
        final HandLuggage2 other = (HandLuggage2) o;
        // percentage goes through Double.equals, which compares bit patterns, so NaN equals NaN
        // while 0.0 and -0.0 differ.
        return Intrinsics.areEqual(airlineCode, other.airlineCode) &&
                Intrinsics.areEqual(airlineName, other.airlineName) &&
                Intrinsics.areEqual(clicks, other.clicks) &&
                Intrinsics.areEqual(percentage, other.percentage) &&
                Intrinsics.areEqual(flightClass, other.flightClass) &&
                Intrinsics.areEqual(measures, other.measures) &&
                Intrinsics.areEqual(length, other.length) &&
                Intrinsics.areEqual(height, other.height) &&
                Intrinsics.areEqual(width, other.width) &&
                Intrinsics.areEqual(sizeSum, other.sizeSum) &&
                Intrinsics.areEqual(weight, other.weight) &&
                Intrinsics.areEqual(urlDE, other.urlDE) &&
                Intrinsics.areEqual(urlEN, other.urlEN);
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals, and each nullable field adds 0 when null; for
        // example, an entry with only airlineCode set hashes to airlineCode.hashCode() times 31 to
        // the twelfth power, wrapped to int.
        int result = airlineCode.hashCode();
        result = 31 * result + (airlineName != null ? airlineName.hashCode() : 0);
        result = 31 * result + (clicks != null ? clicks.hashCode() : 0);
        result = 31 * result + (percentage != null ? percentage.hashCode() : 0);
        result = 31 * result + (flightClass != null ? flightClass.hashCode() : 0);
        result = 31 * result + (measures != null ? measures.hashCode() : 0);
        result = 31 * result + (length != null ? length.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        result = 31 * result + (sizeSum != null ? sizeSum.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        result = 31 * result + (urlDE != null ? urlDE.hashCode() : 0);
        result = 31 * result + (urlEN != null ? urlEN.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed prefix is HandLuggageEntity rather than the class name, so log searches need
        // that text.
        return "HandLuggageEntity(" +
                "airlineCode=" + airlineCode +
                ", airlineName=" + airlineName +
                ", clicks=" + clicks +
                ", percentage=" + percentage +
                ", flightClass=" + flightClass +
                ", measures=" + measures +
                ", length=" + length +
                ", height=" + height +
                ", width=" + width +
                ", sizeSum=" + sizeSum +
                ", weight=" + weight +
                ", urlDE=" + urlDE +
                ", urlEN=" + urlEN +
                ')';
    }

}
