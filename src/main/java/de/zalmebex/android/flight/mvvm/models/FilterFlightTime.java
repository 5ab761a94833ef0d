/*
 * Holds flight time filter state for four cases, departure and arrival on the outbound and return
 * legs. Each case has a chosen From/To range and a Min/Max pair of bounds. All values are plain
 * ints set one at a time, with no checks between them. isSelected reports whether any chosen end
 * has moved away from its bound, and it is true as soon as a single one differs.
 */
package de.zalmebex.android.flight.mvvm.models;

@SuppressWarnings("unused")
public class FilterFlightTime {
    /**
     * Chosen range ends. isSelected compares each one with the bound of the same name, From with
     * Min and To with Max.
     */
    private int outboundDepartureFrom;
    private int outboundDepartureTo;
    private int outboundArrivalFrom;
    private int outboundArrivalTo;
    /**
     * Return-leg ranges count toward isSelected just like the outbound ones. Leaving a range and
     * its bounds at the default 0 keeps them equal.
     */
    private int returnDepartureFrom;
    private int returnDepartureTo;
    private int returnArrivalFrom;
    private int returnArrivalTo;

    /**
     * Bounds that the ranges are measured against. Changing a bound without moving its range end
     * makes isSelected true.
     */
    private int outboundDepartureMin;
    private int outboundDepartureMax;
    private int outboundArrivalMin;
    private int outboundArrivalMax;
    private int returnDepartureMin;
    private int returnDepartureMax;
    private int returnArrivalMin;
    private int returnArrivalMax;

    /**
     * Hand-written string of all sixteen values, ranges first and then bounds, read through the
     * getters.
     */
    @Override
    public String toString() {
        return "FilterFlightTime(outboundDepartureFrom=" + this.getOutboundDepartureFrom() + ", outboundDepartureTo=" + this.getOutboundDepartureTo() + ", outboundArrivalFrom=" + this.getOutboundArrivalFrom() + ", outboundArrivalTo=" + this.getOutboundArrivalTo() + ", returnDepartureFrom=" + this.getReturnDepartureFrom() + ", returnDepartureTo=" + this.getReturnDepartureTo() + ", returnArrivalFrom=" + this.getReturnArrivalFrom() + ", returnArrivalTo=" + this.getReturnArrivalTo() + ", outboundDepartureMin=" + this.getOutboundDepartureMin() + ", outboundDepartureMax=" + this.getOutboundDepartureMax() + ", outboundArrivalMin=" + this.getOutboundArrivalMin() + ", outboundArrivalMax=" + this.getOutboundArrivalMax() + ", returnDepartureMin=" + this.getReturnDepartureMin() + ", returnDepartureMax=" + this.getReturnDepartureMax() + ", returnArrivalMin=" + this.getReturnArrivalMin() + ", returnArrivalMax=" + this.getReturnArrivalMax() + ")";
    }

    public int getOutboundDepartureFrom() {
        return this.outboundDepartureFrom;
    }

    /**
     * Setters store the value as given. Nothing keeps From at or below To, or inside Min and Max.
     */
    public void setOutboundDepartureFrom(int outboundDepartureFrom) {
        this.outboundDepartureFrom = outboundDepartureFrom;
    }

    public int getOutboundDepartureTo() {
        return this.outboundDepartureTo;
    }

    public void setOutboundDepartureTo(int outboundDepartureTo) {
        this.outboundDepartureTo = outboundDepartureTo;
    }

    public int getOutboundArrivalFrom() {
        return this.outboundArrivalFrom;
    }

    public void setOutboundArrivalFrom(int outboundArrivalFrom) {
        this.outboundArrivalFrom = outboundArrivalFrom;
    }

    public int getOutboundArrivalTo() {
        return this.outboundArrivalTo;
    }

    public void setOutboundArrivalTo(int outboundArrivalTo) {
        this.outboundArrivalTo = outboundArrivalTo;
    }

    public int getReturnDepartureFrom() {
        return this.returnDepartureFrom;
    }

    public void setReturnDepartureFrom(int returnDepartureFrom) {
        this.returnDepartureFrom = returnDepartureFrom;
    }

    public int getReturnDepartureTo() {
        return this.returnDepartureTo;
    }

    public void setReturnDepartureTo(int returnDepartureTo) {
        this.returnDepartureTo = returnDepartureTo;
    }

    public int getReturnArrivalFrom() {
        return this.returnArrivalFrom;
    }

    public void setReturnArrivalFrom(int returnArrivalFrom) {
        this.returnArrivalFrom = returnArrivalFrom;
    }

    public int getReturnArrivalTo() {
        return this.returnArrivalTo;
    }

    public void setReturnArrivalTo(int returnArrivalTo) {
        this.returnArrivalTo = returnArrivalTo;
    }

    /**
     * Bound accessors mirror the range ones. isSelected reads the fields directly, not through
     * these getters.
     */
    public int getOutboundDepartureMin() {
        return this.outboundDepartureMin;
    }

    public void setOutboundDepartureMin(int outboundDepartureMin) {
        this.outboundDepartureMin = outboundDepartureMin;
    }

    public int getOutboundDepartureMax() {
        return this.outboundDepartureMax;
    }

    public void setOutboundDepartureMax(int outboundDepartureMax) {
        this.outboundDepartureMax = outboundDepartureMax;
    }

    public int getOutboundArrivalMin() {
        return this.outboundArrivalMin;
    }

    public void setOutboundArrivalMin(int outboundArrivalMin) {
        this.outboundArrivalMin = outboundArrivalMin;
    }

    public int getOutboundArrivalMax() {
        return this.outboundArrivalMax;
    }

    public void setOutboundArrivalMax(int outboundArrivalMax) {
        this.outboundArrivalMax = outboundArrivalMax;
    }

    public int getReturnDepartureMin() {
        return this.returnDepartureMin;
    }

    public void setReturnDepartureMin(int returnDepartureMin) {
        this.returnDepartureMin = returnDepartureMin;
    }

    public int getReturnDepartureMax() {
        return this.returnDepartureMax;
    }

    public void setReturnDepartureMax(int returnDepartureMax) {
        this.returnDepartureMax = returnDepartureMax;
    }

    public int getReturnArrivalMin() {
        return this.returnArrivalMin;
    }

    public void setReturnArrivalMin(int returnArrivalMin) {
        this.returnArrivalMin = returnArrivalMin;
    }

    public int getReturnArrivalMax() {
        return this.returnArrivalMax;
    }

    public void setReturnArrivalMax(int returnArrivalMax) {
        this.returnArrivalMax = returnArrivalMax;
    }

    /**
     * @return true if any selected range differs from its min/max bounds
     */
    public boolean isSelected() {
        // Example: outbound departure bounds 0 and 23 with a range of 0 to 23 give false, and
        // moving From to 6 gives true. A new instance has all zeros, so it gives false.
        return outboundDepartureFrom != outboundDepartureMin
                || outboundDepartureTo != outboundDepartureMax
                || outboundArrivalFrom != outboundArrivalMin
                || outboundArrivalTo != outboundArrivalMax
                || returnDepartureFrom != returnDepartureMin
                || returnDepartureTo != returnDepartureMax
                || returnArrivalFrom != returnArrivalMin
                || returnArrivalTo != returnArrivalMax;
    }
}
