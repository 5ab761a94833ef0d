/*
 * Handles two click actions on a FlightOffersLayout, chosen by index: index 0 runs the layout's
 * button callback, and any other index sends an empty string to its text-changed callback.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.ui.search.views.FlightOffersLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FlightOffersClickListener implements View.OnClickListener {

    public final int index;
    public final FlightOffersLayout layout;

    public FlightOffersClickListener(FlightOffersLayout flightOffersLayout, int index) {
        this.index = index;
        this.layout = flightOffersLayout;
    }

    @Override
    public final void onClick(View view) {
        FlightOffersLayout layout = this.layout;
        // Both callbacks are read from the layout at click time, so setting them after the
        // listener is attached still takes effect.
        switch (this.index) {
            case 0:
                int defaultState = FlightOffersLayout.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Function0 function0 = layout.onButtonClicked;
                // With no callback set, the click is ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                int defaultState2 = FlightOffersLayout.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Function1 function1 = layout.onTextChanged;
                if (function1 != null) {
                    // An empty string is passed to the text callback; a null callback leaves the
                    // click ignored.
                    function1.invoke("");
                    return;
                }
                return;
        }
    }
}
