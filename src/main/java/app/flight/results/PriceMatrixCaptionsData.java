/*
 * Inputs for the price matrix captions: the number of adults and whether the search data is valid
 * for price prediction.
 */
package app.flight.results;

public final class PriceMatrixCaptionsData {
    public final boolean isSearchDataValidForPricePrediction;
    public final int numberOfAdults;

    /**
     * The constructor takes the count first, while equals, hashCode and toString handle the flag
     * first.
     */
    public PriceMatrixCaptionsData(int numberOfAdults, boolean isSearchDataValidForPricePrediction) {
        this.isSearchDataValidForPricePrediction = isSearchDataValidForPricePrediction;
        this.numberOfAdults = numberOfAdults;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriceMatrixCaptionsData)) {
            return false;
        }
        PriceMatrixCaptionsData priceMatrixCaptionsData = (PriceMatrixCaptionsData) other;
        return this.isSearchDataValidForPricePrediction == priceMatrixCaptionsData.isSearchDataValidForPricePrediction && this.numberOfAdults == priceMatrixCaptionsData.numberOfAdults;
    }

    public int hashCode() {
        // For 2 adults and a false flag: Boolean.hashCode(false) of 1237 * 31 = 38347, plus 2,
        // gives 38349.
        return Integer.hashCode(this.numberOfAdults) + (Boolean.hashCode(this.isSearchDataValidForPricePrediction) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PriceMatrixCaptionsData(isSearchDataValidForPricePrediction=");
        sb.append(this.isSearchDataValidForPricePrediction);
        sb.append(", numberOfAdults=");
        return app.network.Utils2.appendValue(sb, this.numberOfAdults, ')');
    }
}
