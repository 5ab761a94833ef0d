/*
 * Carries duration filter state for the outbound leg, the return leg and the trip as a whole: a
 * minimum and a maximum per leg, plus a selected value for each leg and one for the total. A
 * selected value counts as active only when it is above zero, so each unselect method resets it to
 * 0 and the matching isXSelected check then returns false. There is no constructor, so every field
 * starts at 0 or false and nothing is selected.
 */
package de.zalmebex.android.flight.mvvm.models;

import lombok.ToString;

@ToString
public class FlightDuration {
    private int outboundMinimum;
    private int outboundMaximum;
    private int returnMinimum;
    private int returnMaximum;
    /**
     * The three selected values are not kept in step here; FilterDurationsViewModel clears the
     * per-leg values when the total is set, and clears the total when a leg is set.
     */
    private int totalSelected;
    private int outboundSelected;
    private int returnSelected;
    private boolean isOnewayFlight;

    public int getOutboundMinimum() {
        return this.outboundMinimum;
    }

    public void setOutboundMinimum(final int outboundMinimum) {
        this.outboundMinimum = outboundMinimum;
    }

    public int getOutboundMaximum() {
        return this.outboundMaximum;
    }

    public void setOutboundMaximum(final int outboundMaximum) {
        this.outboundMaximum = outboundMaximum;
    }

    public int getReturnMinimum() {
        return this.returnMinimum;
    }

    public void setReturnMinimum(final int returnMinimum) {
        this.returnMinimum = returnMinimum;
    }

    public int getReturnMaximum() {
        return this.returnMaximum;
    }

    public void setReturnMaximum(final int returnMaximum) {
        this.returnMaximum = returnMaximum;
    }

    public int getTotalSelected() {
        return this.totalSelected;
    }

    public void setTotalSelected(final int totalSelected) {
        this.totalSelected = totalSelected;
    }

    public int getOutboundSelected() {
        return this.outboundSelected;
    }

    public void setOutboundSelected(final int outboundSelected) {
        this.outboundSelected = outboundSelected;
    }

    public int getReturnSelected() {
        return this.returnSelected;
    }

    public void setReturnSelected(final int returnSelected) {
        this.returnSelected = returnSelected;
    }

    public boolean isOnewayFlight() {
        return this.isOnewayFlight;
    }

    public void setOnewayFlight(final boolean onewayFlight) {
        this.isOnewayFlight = onewayFlight;
    }

    /**
     * A negative value reads as unselected, just like 0.
     */
    public boolean isOutboundSelected() {
        return this.outboundSelected > 0;
    }

    public boolean isReturnSelected() {
        return this.returnSelected > 0;
    }

    public boolean isTotalSelected() {
        return this.totalSelected > 0;
    }

    public void unselectOutbound() {
        this.outboundSelected = 0;
    }

    public void unselectReturn() {
        this.returnSelected = 0;
    }

    public void unselectTotal() {
        this.totalSelected = 0;
    }
}
