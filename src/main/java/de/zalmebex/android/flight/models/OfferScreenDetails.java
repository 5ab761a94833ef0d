/*
 * Holds two times as strings and converts them to long on request, returning -1 for a null value;
 * Long.valueOf throws NumberFormatException on non-numeric text.
 */
package de.zalmebex.android.flight.models;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class OfferScreenDetails {

    private final String outboundArrivalTime;
    private final String returnDepartureTime;

    public long getOutboundArrivalTimeLong() {
        if (this.outboundArrivalTime == null) {
            return -1;
        }
        return Long.valueOf(this.outboundArrivalTime);
    }

    public long getReturnDepartureTimeLong() {
        if (this.returnDepartureTime == null) {
            return -1;
        }
        return Long.valueOf(this.returnDepartureTime);
    }
}
