/*
 * Click listener for the two choices in a specific-flight bottom sheet; the case index decides
 * whether a click picks the outbound leg or the return leg. A click first records the chosen
 * flight type on the fragment, then schedules a delayed FlightSelectionAction carrying the clicked
 * view and the leg index, and then swaps the visible selection between the clicked view and the
 * container.
 */
package app.nav;

import android.view.View;
import android.view.ViewGroup;

import constraints.FilteredFlightType;
import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSheetClickListener implements View.OnClickListener {
    /**
     * 0 handles the outbound choice and passes 0 to FlightSelectionAction; any other value handles
     * the return choice and passes 1.
     */
    public final int caseIndex;
    public final FilterSpecificFlightBottomSheetDialogFragment fragment;
    public final ViewGroup container;

    public FilterSheetClickListener(FilterSpecificFlightBottomSheetDialogFragment fragment, ViewGroup container, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.container = container;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                FilterSpecificFlightBottomSheetDialogFragment filterSpecificFlightBottomSheetDialogFragment = this.fragment;
                Intrinsics.checkNotNullParameter(filterSpecificFlightBottomSheetDialogFragment, "this$0");
                filterSpecificFlightBottomSheetDialogFragment.setUserSelected(FilteredFlightType.OUTBOUND);
                // The delayed action is only queued here; it runs after swapSelection has already
                // returned.
                filterSpecificFlightBottomSheetDialogFragment.scheduleDelayed(new FlightSelectionAction(view, filterSpecificFlightBottomSheetDialogFragment, 0));
                // A null view throws at this point, after setUserSelected and scheduleDelayed have
                // already run, so those two effects remain.
                Intrinsics.checkNotNull(view);
                filterSpecificFlightBottomSheetDialogFragment.swapSelection(view, this.container);
                return;
            default:
                FilterSpecificFlightBottomSheetDialogFragment filterSpecificFlightBottomSheetDialogFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(filterSpecificFlightBottomSheetDialogFragment2, "this$0");
                filterSpecificFlightBottomSheetDialogFragment2.setUserSelected(FilteredFlightType.RETURN);
                filterSpecificFlightBottomSheetDialogFragment2.scheduleDelayed(new FlightSelectionAction(view, filterSpecificFlightBottomSheetDialogFragment2, 1));
                Intrinsics.checkNotNull(view);
                filterSpecificFlightBottomSheetDialogFragment2.swapSelection(view, this.container);
                return;
        }
    }
}
