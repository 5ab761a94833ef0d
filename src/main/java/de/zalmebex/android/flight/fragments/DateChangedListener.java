/*
 * Callbacks receiving the flight after its outbound or return date changes, plus a boolean flag.
 */
package de.zalmebex.android.flight.fragments;

import de.zalmebex.android.flight.models.Flight;

public interface DateChangedListener {

    void onDateOutboundChanged(Flight flight, boolean switchToActivity);
    void onDateReturnChanged(Flight flight, boolean switchToActivity);

}
