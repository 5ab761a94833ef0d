/*
 * Base for the per-trip toolbar layouts: subclasses inflate and fill the toolbar, and changeState
 * picks the subclass that fits a flight.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.appcompat.widget.Toolbar;

import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.models.ToolbarModel;

public abstract class ToolbarState {

    public abstract void update(final Toolbar toolbar, final ToolbarModel toolbarModel);

    public ToolbarState changeState(final Flight flight) {
        // Checks run in order, so a flight that reports both single and open jaw gets the
        // single-flight state, and any other flight gets the return state.
        return flight.isSingle() ? new ToolbarStateSingleFlight() :
                flight.isOpenJaw() ? new ToolbarStateOpenjawFlight() :
                        new ToolbarStateReturnFlight();
    }

}
