package de.zalmebex.android.flight.models;

import de.zalmebex.android.reise.models.Site;

import java.io.Serializable;
import java.util.Locale;

/**
 * This class represents a price at a certain date.
 */
public class DatePrice implements Serializable {

    /**
     * The fixed serial version keeps previously stored instances readable; changing it breaks
     * deserialization of them.
     */
    private static final long serialVersionUID = -6127257264444618581L;

    private String date;

    private float price;

    /**
     * Get the date of the price.
     *
     * @return the date as a string
     */
    public String getDate() {
        return date;
    }

    /**
     * Get the price of an offer.
     *
     * @return the price of the offer
     */
    public float getPrice() {
        return price;
    }

    /**
     * Set the date for a certain offer.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Set the price for a certain date.
     */
    public void setPrice(float price) {
        this.price = price;
    }




    @Override
    public String toString() {
        // The locale from Site.fallback decides the decimal separator of the %f price. A null date
        // prints as empty text.
        return String.format ( Site.fallback( Locale.getDefault ()), "%s@%s{date: %s, price: %f}",
                this.getClass (), this.hashCode (),
                ( this.date == null ) ? "" : this.date,
                this.price );
    }

}
