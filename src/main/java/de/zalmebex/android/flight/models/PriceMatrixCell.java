/*
 * A single cell of the price matrix. When a real search result has been recorded, its price wins.
 * Otherwise the price is the outbound estimate for a one-way trip, or outbound plus return for a
 * round trip. The cell shows that price, rounded up, in its first text row and "?" when no price
 * is known.
 */
package de.zalmebex.android.flight.models;

import java.text.Format;

import org.joda.time.DateTime;

import lombok.Data;
import lombok.Setter;

@Data
public class PriceMatrixCell implements PriceMatrixItem {

    private final boolean isOneway;

    @Setter
    private boolean realSearchResult;

    private Double realSearchResultPrice;

    @Setter
    private DateTime outboundDate;
    @Setter
    private DateTime returnDate;
    @Setter
    private Double outboundPrice;
    @Setter
    private Double returnPrice;

    public PriceMatrixCell(boolean isOneway) {
        this.isOneway = isOneway;
    }

    /**
     * Setting a real price always raises the flag, even for null, and getPrice then returns that
     * value instead of the estimates.
     */
    public void setRealSearchResultPrice(Double realSearchResultPrice) {
        this.realSearchResultPrice = realSearchResultPrice;
        this.realSearchResult = true;
    }

    @Override
    public String toString() {
        return outboundDate + " :: " + returnDate + " >> price=" + getPrice();
    }

    /**
     * For a round trip with outbound 120.0 and return 80.5 this gives 200.5; if either estimate is
     * null, the result is null.
     */
    public Double getPrice() {
        if (realSearchResult) {
            return realSearchResultPrice;
        }
        if (isOneway) {
            if (outboundPrice == null) {
                return null;
            }
            return outboundPrice;
        }
        if (outboundPrice == null || returnPrice == null) {
            return null;
        }
        return outboundPrice + returnPrice;
    }

    @Override
    public boolean isRealSearchResult() {
        return realSearchResult;
    }

    @Override
    public String getTextRow1(Format format) {
        Double price = getPrice();
        if (price != null) {
            // Math.ceil rounds up before formatting, so 200.5 is shown as 201.
            return format.format(Math.ceil(price));
        }
        return "?";
    }

    @Override
    public String getTextRow2(Format format) {
        return "";
    }
}
