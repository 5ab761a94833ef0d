/*
 * No-argument callback that reports a chosen outbound or return flight leg of the bottom sheet's
 * offer to the fragment's view model. Variant 0 reads the outbound fields and any other variant
 * reads the return fields. If the captured view is selected, a SpecificFlight for that leg is
 * posted to the view model's events; otherwise null is posted. The fragment's flightOfferViewData
 * must be set before the call.
 */
package app.nav;

import android.view.View;

import app.flight.search.EventViewModel;
import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import constraints.FilteredFlightType;
import constraints.SpecificFlight;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import org.joda.time.LocalDateTime;

public final class FlightSelectionAction extends Lambda implements Function0 {
    /**
     * 0 selects the outbound leg; any other value selects the return leg.
     */
    public final int variant;
    /**
     * Its selected state, read when the callback runs, decides between posting a flight and
     * posting null.
     */
    public final View view;
    public final FilterSpecificFlightBottomSheetDialogFragment fragment;

    public FlightSelectionAction(View view, FilterSpecificFlightBottomSheetDialogFragment filterSpecificFlightBottomSheetDialogFragment, int variant) {
        super(0);
        this.variant = variant;
        this.view = view;
        this.fragment = filterSpecificFlightBottomSheetDialogFragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        View view = this.view;
        FilterSpecificFlightBottomSheetDialogFragment filterSpecificFlightBottomSheetDialogFragment = this.fragment;
        switch (variant) {
            case 0:
                // Example: with variant 0 and a selected view, an OUTBOUND SpecificFlight is
                // posted, built from the offer's out departure, arrival, duration, stops and
                // airline values.
                if (view.isSelected()) {
                    FlightOfferViewData flightOfferViewData = filterSpecificFlightBottomSheetDialogFragment.flightOfferViewData;
                    if (flightOfferViewData != null) {
                        filterSpecificFlightBottomSheetDialogFragment.getViewModel().events.postValue(new SpecificFlight(FilteredFlightType.OUTBOUND, flightOfferViewData.getOutDepIata(), flightOfferViewData.getOutDepDate(), flightOfferViewData.getOutArrIata(), flightOfferViewData.getOutArrDate(), flightOfferViewData.getOutDuration(), flightOfferViewData.getOutStops(), flightOfferViewData.getOutAirlineCode()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("flightOfferViewData");
                        throw null;
                    }
                } else {
                    // A deselected view posts null in place of a flight, for either leg.
                    filterSpecificFlightBottomSheetDialogFragment.getViewModel().events.postValue(null);
                }
                return Unit.INSTANCE;
            default:
                if (view.isSelected()) {
                    FlightOfferViewData returnFlightData = filterSpecificFlightBottomSheetDialogFragment.flightOfferViewData;
                    if (returnFlightData != null) {
                        EventViewModel viewModel = filterSpecificFlightBottomSheetDialogFragment.getViewModel();
                        // The return-leg getters may give null, so each value is checked, and any
                        // null throws NullPointerException before anything is posted.
                        FilteredFlightType filteredFlightType = FilteredFlightType.RETURN;
                        String retDepIata = returnFlightData.getRetDepIata();
                        Intrinsics.checkNotNull(retDepIata);
                        LocalDateTime retDepDate = returnFlightData.getRetDepDate();
                        Intrinsics.checkNotNull(retDepDate);
                        String retArrIata = returnFlightData.getRetArrIata();
                        Intrinsics.checkNotNull(retArrIata);
                        LocalDateTime retArrDate = returnFlightData.getRetArrDate();
                        Intrinsics.checkNotNull(retArrDate);
                        String retDuration = returnFlightData.getRetDuration();
                        Intrinsics.checkNotNull(retDuration);
                        Integer retStops = returnFlightData.getRetStops();
                        Intrinsics.checkNotNull(retStops);
                        // Stops are unboxed to int for the SpecificFlight constructor, which is
                        // why the Integer is checked first.
                        int intValue = retStops.intValue();
                        String retAirlineCode = returnFlightData.getRetAirlineCode();
                        Intrinsics.checkNotNull(retAirlineCode);
                        viewModel.events.postValue(new SpecificFlight(filteredFlightType, retDepIata, retDepDate, retArrIata, retArrDate, retDuration, intValue, retAirlineCode));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("flightOfferViewData");
                        throw null;
                    }
                } else {
                    filterSpecificFlightBottomSheetDialogFragment.getViewModel().events.postValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
