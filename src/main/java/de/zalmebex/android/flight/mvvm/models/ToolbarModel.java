/*
 * Holds the airports and departure dates for the outbound and return legs as plain mutable fields
 * with getters and setters; any field left unset stays null.
 */
package de.zalmebex.android.flight.mvvm.models;

import de.zalmebex.android.flight.models.Airport;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.joda.time.DateTime;

/**
 * Lombok's equals and hashCode cover all six fields, so a model differs from another as soon as
 * one airport or date differs, and airports compare through Airport's own equals. Since the hash
 * comes from mutable fields, calling a setter on a model already stored in a hash-based collection
 * leaves it filed under its old hash.
 */
@EqualsAndHashCode
@ToString
public class ToolbarModel {
    private Airport outboundDepartureAirport;
    private Airport outboundArrivalAirport;
    private Airport returnDepartureAirport;
    private Airport returnArrivalAirport;
    /**
     * These are Joda-Time DateTime values, so equality takes the chronology and time zone into
     * account, not only the instant.
     */
    private DateTime outboundDepartureDate;
    private DateTime returnDepartureDate;

    public Airport getOutboundDepartureAirport() {
        return this.outboundDepartureAirport;
    }

    public Airport getOutboundArrivalAirport() {
        return this.outboundArrivalAirport;
    }

    public Airport getReturnDepartureAirport() {
        return this.returnDepartureAirport;
    }

    public Airport getReturnArrivalAirport() {
        return this.returnArrivalAirport;
    }

    public DateTime getOutboundDepartureDate() {
        return this.outboundDepartureDate;
    }

    public DateTime getReturnDepartureDate() {
        return this.returnDepartureDate;
    }

    public void setOutboundDepartureAirport(final Airport outboundDepartureAirport) {
        this.outboundDepartureAirport = outboundDepartureAirport;
    }

    public void setOutboundArrivalAirport(final Airport outboundArrivalAirport) {
        this.outboundArrivalAirport = outboundArrivalAirport;
    }

    public void setReturnDepartureAirport(final Airport returnDepartureAirport) {
        this.returnDepartureAirport = returnDepartureAirport;
    }

    public void setReturnArrivalAirport(final Airport returnArrivalAirport) {
        this.returnArrivalAirport = returnArrivalAirport;
    }

    public void setOutboundDepartureDate(final DateTime outboundDepartureDate) {
        this.outboundDepartureDate = outboundDepartureDate;
    }

    public void setReturnDepartureDate(final DateTime returnDepartureDate) {
        this.returnDepartureDate = returnDepartureDate;
    }
}
