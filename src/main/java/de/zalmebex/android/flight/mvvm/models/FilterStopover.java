/*
 * Stopover filter bounds for outbound and return flights, held as nullable Integers, together with
 * a selected value. The two derived getters merge both legs by taking the larger value.
 */
package de.zalmebex.android.flight.mvvm.models;

@SuppressWarnings("unused")
public class FilterStopover {
    /**
     * Boxed, so they start as null. getMinStopover and getMaxStopover unbox them and need all four
     * to be set.
     */
    private Integer outboundFlightMin;
    private Integer outboundFlightMax;
    private Integer returnFlightMin;
    private Integer returnFlightMax;
    private Integer selected;

    @Override
    public String toString() {
        return "FilterStopover(outboundFlightMin=" + this.getOutboundFlightMin() + ", outboundFlightMax=" + this.getOutboundFlightMax() + ", returnFlightMin=" + this.getReturnFlightMin() + ", returnFlightMax=" + this.getReturnFlightMax() + ", selected=" + this.getSelected() + ")";
    }

    public Integer getOutboundFlightMin() {
        return this.outboundFlightMin;
    }

    public void setOutboundFlightMin(Integer outboundFlightMin) {
        this.outboundFlightMin = outboundFlightMin;
    }

    public Integer getOutboundFlightMax() {
        return this.outboundFlightMax;
    }

    public void setOutboundFlightMax(Integer outboundFlightMax) {
        this.outboundFlightMax = outboundFlightMax;
    }

    public Integer getReturnFlightMin() {
        return this.returnFlightMin;
    }

    public void setReturnFlightMin(Integer returnFlightMin) {
        this.returnFlightMin = returnFlightMin;
    }

    public Integer getReturnFlightMax() {
        return this.returnFlightMax;
    }

    public void setReturnFlightMax(Integer returnFlightMax) {
        this.returnFlightMax = returnFlightMax;
    }

    public Integer getSelected() {
        return this.selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    /**
     * Larger of the two minimums. Outbound 0 and return 1 give 1.
     */
    public int getMinStopover() {
        return Math.max(outboundFlightMin, returnFlightMin);
    }

    /**
     * Larger of the two maximums. Outbound 2 and return 3 give 3.
     */
    public int getMaxStopover() {
        return Math.max(outboundFlightMax, returnFlightMax);
    }
}
