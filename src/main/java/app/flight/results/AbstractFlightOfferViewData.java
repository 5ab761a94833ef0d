/*
 * Gives flight-offer rows a fixed base: it implements FlightOfferViewData with final getters, so
 * subclasses add their own fields but cannot change what the list reads. Only the outbound dates,
 * the outbound text fields and the bookmark flag are backed by fields. Every other getter returns
 * a constant: null for the return leg, prices, id and the optional flags, and zero, false or empty
 * text for the outbound stops, airline mix and departure. The bookmark flag is the only mutable
 * state, read and written through isBookmarked and setBookmarked.
 */
package app.flight.results;

import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import constraints.FilteredFlightType;

import org.joda.time.LocalDateTime;

public abstract class AbstractFlightOfferViewData implements FlightOfferViewData {
    /**
     * Public and non-final; setBookmarked writes it, isBookmarked reads it, and a direct write to
     * the field has the same effect.
     */
    public boolean isBookmarked;

    /**
     * Joda's no-argument LocalDateTime takes the current time in the default zone, so both
     * outbound dates hold the moment this object was built.
     */
    public final LocalDateTime outDepDate = new LocalDateTime();

    public final LocalDateTime outArrDate = new LocalDateTime();

    /**
     * These final strings are always empty, so their getters return empty text, never null.
     */
    public final String outArrIata = "";

    public final String outArrTime = "";

    public final String outDuration = "";

    public final String outIconUrl = "";

    public final String outAirlineCode = "";

    @Override
    public final Boolean getBaggageIncluded() {
        return null;
    }

    @Override
    public final int getCo2emissionPercentage() {
        return 0;
    }

    @Override
    public final FilteredFlightType getFilteredType() {
        return null;
    }

    @Override
    public final Boolean getHandLuggageIncluded() {
        return null;
    }

    @Override
    public final String getId() {
        return null;
    }

    @Override
    public final String getMinPrice() {
        return null;
    }

    @Override
    public final String getMinPricePerPerson() {
        return null;
    }

    @Override
    public final String getOutAirlineCode() {
        return this.outAirlineCode;
    }

    @Override
    public final LocalDateTime getOutArrDate() {
        return this.outArrDate;
    }

    @Override
    public final String getOutArrIata() {
        return this.outArrIata;
    }

    @Override
    public final String getOutArrTime() {
        return this.outArrTime;
    }

    @Override
    public final LocalDateTime getOutDepDate() {
        return this.outDepDate;
    }

    /**
     * Departure code and time are literal empty strings rather than fields.
     */
    @Override
    public final String getOutDepIata() {
        return "";
    }

    @Override
    public final String getOutDepTime() {
        return "";
    }

    @Override
    public final String getOutDuration() {
        return this.outDuration;
    }

    @Override
    public final boolean getOutHasMultipleAirlines() {
        return false;
    }

    @Override
    public final String getOutIconUrl() {
        return this.outIconUrl;
    }

    @Override
    public final int getOutStops() {
        return 0;
    }

    /**
     * The whole return leg reads as null, so callers must null-check these values, including the
     * boxed stop count.
     */
    @Override
    public final String getRetAirlineCode() {
        return null;
    }

    @Override
    public final LocalDateTime getRetArrDate() {
        return null;
    }

    @Override
    public final String getRetArrIata() {
        return null;
    }

    @Override
    public final String getRetArrTime() {
        return null;
    }

    @Override
    public final LocalDateTime getRetDepDate() {
        return null;
    }

    @Override
    public final String getRetDepIata() {
        return null;
    }

    @Override
    public final String getRetDepTime() {
        return null;
    }

    @Override
    public final String getRetDuration() {
        return null;
    }

    @Override
    public final Boolean getRetHasMultipleAirlines() {
        return null;
    }

    @Override
    public final String getRetIconUrl() {
        return null;
    }

    @Override
    public final Integer getRetStops() {
        return null;
    }

    @Override
    public final Boolean getVirtualInterlining() {
        return null;
    }

    @Override
    public final boolean isBookmarked() {
        return this.isBookmarked;
    }

    @Override
    public final void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }
}
