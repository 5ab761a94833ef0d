/*
 * Turns a confirmed time-range choice on a FilterTimesListView into two callbacks for one of four
 * time filters chosen by index. The two slot values are converted to milliseconds with
 * TimeFormat.slotToMillis and passed to the view's matching time-selected callback. If the view's
 * flag for that filter is set, which FilterTimesSeekbarListener does when the slider moves, it
 * also reports usage through the view's onSeekbarUsed callback. The report is RETURNED_TO_MAX when
 * the chosen range covers the slider's whole range, and USED otherwise.
 */
package app.flight.results;

import app.format.TimeFormat;

import com.google.android.material.slider.RangeSlider;

import de.zalmebex.android.flight.ui.search.views.FilterTimesListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tracking.FilterUsage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterTimesSelectionCallback extends Lambda implements Function3 {

    public final int index;
    public final FilterTimesListView view;

    /**
     * The index picks the filter: 0 is outbound departure, 1 is outbound arrival, 2 is return
     * departure, and any other value is return arrival.
     */
    public FilterTimesSelectionCallback(FilterTimesListView filterTimesListView, int index) {
        super(3);
        this.index = index;
        this.view = filterTimesListView;
    }

    /**
     * Expects two Numbers and a TimeFormat, the same types PriceRangeLabelUpdater passes to its
     * callback; Lambda was given arity 3 to match.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0:
                int intValue = ((Number) obj).intValue();
                int intValue2 = ((Number) obj2).intValue();
                TimeFormat timeFormatter = (TimeFormat) obj3;
                // A null formatter makes this check throw before any conversion or callback runs.
                Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
                // Slot values are converted separately, so the time-selected callback receives the
                // start and end of the range in milliseconds.
                long slotToMillis = TimeFormat.slotToMillis(intValue);
                long slotToMillis2 = TimeFormat.slotToMillis(intValue2);
                FilterTimesListView filterTimesListView = this.view;
                ((Function2) filterTimesListView.getOnOutboundDepartureTimeSelected()).invoke(Long.valueOf(slotToMillis), Long.valueOf(slotToMillis2));
                // The time-selected callback above fires on every call, but the usage report below
                // fires only once the slider for this filter has been moved.
                if (filterTimesListView.hasOutboundDepartureSet) {
                    RangeSlider slider = filterTimesListView.outboundDepartureSlider;
                    // The slider's float bounds are truncated to int before the comparison. For a
                    // slider from 0 to 47, a choice of (0, 47) counts as RETURNED_TO_MAX and (3,
                    // 47) counts as USED.
                    if ((int) slider.getValueFrom() == intValue && (int) slider.getValueTo() == intValue2) {
                        ((Function2) filterTimesListView.getOnSeekbarUsed()).invoke(DaySelection.OUTBOUND_DEPARTURE, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) filterTimesListView.getOnSeekbarUsed()).invoke(DaySelection.OUTBOUND_DEPARTURE, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Same steps as case 0, using the outbound-arrival callback, flag and slider.
                int intValue3 = ((Number) obj).intValue();
                int intValue4 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter((TimeFormat) obj3, "timeFormatter");
                long slotToMillis3 = TimeFormat.slotToMillis(intValue3);
                long slotToMillis4 = TimeFormat.slotToMillis(intValue4);
                FilterTimesListView filterTimesListView2 = this.view;
                ((Function2) filterTimesListView2.getOnOutboundArrivalTimeSelected()).invoke(Long.valueOf(slotToMillis3), Long.valueOf(slotToMillis4));
                if (filterTimesListView2.hasOutboundArrivalSet) {
                    RangeSlider slider2 = filterTimesListView2.outboundArrivalSlider;
                    if ((int) slider2.getValueFrom() == intValue3 && (int) slider2.getValueTo() == intValue4) {
                        ((Function2) filterTimesListView2.getOnSeekbarUsed()).invoke(DaySelection.OUTBOUND_ARRIVAL, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) filterTimesListView2.getOnSeekbarUsed()).invoke(DaySelection.OUTBOUND_ARRIVAL, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                int intValue5 = ((Number) obj).intValue();
                int intValue6 = ((Number) obj2).intValue();
                // The formatter is only null-checked in this branch; conversion uses the static
                // slotToMillis.
                Intrinsics.checkNotNullParameter((TimeFormat) obj3, "timeFormatter");
                long slotToMillis5 = TimeFormat.slotToMillis(intValue5);
                long slotToMillis6 = TimeFormat.slotToMillis(intValue6);
                FilterTimesListView filterTimesListView3 = this.view;
                ((Function2) filterTimesListView3.getOnReturnDepartureTimeSelected()).invoke(Long.valueOf(slotToMillis5), Long.valueOf(slotToMillis6));
                if (filterTimesListView3.hasThirdSet) {
                    RangeSlider slider3 = filterTimesListView3.thirdSlider;
                    if ((int) slider3.getValueFrom() == intValue5 && (int) slider3.getValueTo() == intValue6) {
                        ((Function2) filterTimesListView3.getOnSeekbarUsed()).invoke(DaySelection.RETURN_DEPARTURE, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) filterTimesListView3.getOnSeekbarUsed()).invoke(DaySelection.RETURN_DEPARTURE, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
            default:
                int intValue7 = ((Number) obj).intValue();
                int intValue8 = ((Number) obj2).intValue();
                // The default branch serves every index from 3 upward and every negative index,
                // and uses the fourth flag and slider.
                Intrinsics.checkNotNullParameter((TimeFormat) obj3, "timeFormatter");
                long slotToMillis7 = TimeFormat.slotToMillis(intValue7);
                long slotToMillis8 = TimeFormat.slotToMillis(intValue8);
                FilterTimesListView filterTimesListView4 = this.view;
                ((Function2) filterTimesListView4.getOnReturnArrivalTimeSelected()).invoke(Long.valueOf(slotToMillis7), Long.valueOf(slotToMillis8));
                if (filterTimesListView4.hasFourthSet) {
                    RangeSlider slider4 = filterTimesListView4.fourthSlider;
                    if ((int) slider4.getValueFrom() == intValue7 && (int) slider4.getValueTo() == intValue8) {
                        ((Function2) filterTimesListView4.getOnSeekbarUsed()).invoke(DaySelection.RETURN_ARRIVAL, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) filterTimesListView4.getOnSeekbarUsed()).invoke(DaySelection.RETURN_ARRIVAL, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
