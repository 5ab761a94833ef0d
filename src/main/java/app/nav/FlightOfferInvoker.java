/*
 * Publishes the flight offer shown in a specific-flight bottom sheet as a SpecificFlight event for
 * one leg. The case index picks the leg: 0 reads the outbound fields, any other value reads the
 * return fields. Each case reads the fragment's flight offer data and builds the event from its
 * departure and arrival airports and times, duration, stop count and airline code. It then posts
 * the event to the events LiveData of the fragment's view model, and invoke returns Unit.
 */
package app.nav;

import de.zalmebex.android.flight.ui.search.fragments.FilterSpecificFlightBottomSheetDialogFragment;
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import app.flight.search.EventViewModel;
import constraints.FilteredFlightType;
import constraints.SpecificFlight;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import org.joda.time.LocalDateTime;

public final class FlightOfferInvoker extends Lambda implements Function0 {
    /**
     * 0 posts an OUTBOUND event; every other value posts a RETURN event.
     */
    public final int caseIndex;
    public final FilterSpecificFlightBottomSheetDialogFragment fragment;

    public FlightOfferInvoker(FilterSpecificFlightBottomSheetDialogFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                FlightOfferViewData flightOfferViewData = this.fragment.flightOfferViewData;
                // An unset flight offer ends the call with an UninitializedPropertyAccessException
                // naming the property; the throw after it is never reached.
                if (flightOfferViewData != null) {
                    EventViewModel viewModel = this.fragment.getViewModel();
                    FilteredFlightType filteredFlightType = FilteredFlightType.OUTBOUND;
                    String outDepIata = flightOfferViewData.getOutDepIata();
                    LocalDateTime outDepDate = flightOfferViewData.getOutDepDate();
                    String outArrIata = flightOfferViewData.getOutArrIata();
                    LocalDateTime outArrDate = flightOfferViewData.getOutArrDate();
                    String outDuration = flightOfferViewData.getOutDuration();
                    int outStops = flightOfferViewData.getOutStops();
                    String outAirlineCode = flightOfferViewData.getOutAirlineCode();
                    // postValue hands the event to the main thread, so observers see it later and
                    // not during this call.
                    viewModel.events.postValue(new SpecificFlight(filteredFlightType, outDepIata, outDepDate, outArrIata, outArrDate, outDuration, outStops, outAirlineCode));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("flightOfferViewData");
                    throw null;
                }
                break;
            default:
                // Return fields can be absent on the offer data, so each one is checked before
                // use. The first null value throws a NullPointerException, and no event is posted.
                FlightOfferViewData flightOfferViewData2 = this.fragment.flightOfferViewData;
                if (flightOfferViewData2 != null) {
                    EventViewModel viewModel2 = this.fragment.getViewModel();
                    FilteredFlightType filteredFlightType2 = FilteredFlightType.RETURN;
                    String retDepIata = flightOfferViewData2.getRetDepIata();
                    Intrinsics.checkNotNull(retDepIata);
                    LocalDateTime retDepDate = flightOfferViewData2.getRetDepDate();
                    Intrinsics.checkNotNull(retDepDate);
                    String retArrIata = flightOfferViewData2.getRetArrIata();
                    Intrinsics.checkNotNull(retArrIata);
                    LocalDateTime retArrDate = flightOfferViewData2.getRetArrDate();
                    Intrinsics.checkNotNull(retArrDate);
                    String retDuration = flightOfferViewData2.getRetDuration();
                    Intrinsics.checkNotNull(retDuration);
                    Integer retStops = flightOfferViewData2.getRetStops();
                    Intrinsics.checkNotNull(retStops);
                    // The boxed stop count is unboxed only after its null check, so a missing
                    // value fails at the check and not at unboxing.
                    int intValue = retStops.intValue();
                    String retAirlineCode = flightOfferViewData2.getRetAirlineCode();
                    Intrinsics.checkNotNull(retAirlineCode);
                    viewModel2.events.postValue(new SpecificFlight(filteredFlightType2, retDepIata, retDepDate, retArrIata, retArrDate, retDuration, intValue, retAirlineCode));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("flightOfferViewData");
                    throw null;
                }
        }
        return Unit.INSTANCE;
    }
}
