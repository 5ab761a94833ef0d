/*
 * Handles a two-value slider change on a FilterTimesListView for one of four time filters, chosen
 * by index. For that filter, it marks on the view that the slider was moved, then, if the view
 * holds a selection interval, has adjustSliderToSelection align the slider with it. The flag set
 * here is read by FilterTimesSelectionCallback, which reports seekbar usage only once it is true,
 * so this listener must run before that callback for usage to be tracked.
 */
package app.flight.results;

import constraints.Interval;

import de.zalmebex.android.flight.ui.search.views.FilterTimesListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FilterTimesSeekbarListener extends Lambda implements Function2 {

    // 0: outbound departure, 1: outbound arrival, 2: return departure, otherwise return arrival
    public final int index;
    public final FilterTimesListView view;

    /**
     * The 2 passed to Lambda is the arity, matching the two values invoke receives.
     */
    public FilterTimesSeekbarListener(FilterTimesListView filterTimesListView, int index) {
        super(2);
        this.index = index;
        this.view = filterTimesListView;
    }

    /**
     * Both arguments must be Number instances, or the casts throw; the result is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any index other than 0, 1 or 2, for example 5 or -1, takes the default branch and acts
        // on the fourth slider.
        switch (this.index) {
            case 0:
                int intValue = ((Number) obj).intValue();
                int intValue2 = ((Number) obj2).intValue();
                FilterTimesListView filterTimesListView = this.view;
                // The flag is set before the null check, so it turns true even when no selection
                // interval exists and the slider is left as it is.
                filterTimesListView.hasOutboundDepartureSet = true;
                Interval interval = filterTimesListView.outboundDepartureSelection;
                // A null outboundDepartureSelection means there is nothing to align to, and the
                // slider keeps its values.
                if (interval != null) {
                    FilterTimesListView.adjustSliderToSelection(filterTimesListView, filterTimesListView.outboundDepartureSlider, intValue, intValue2, interval);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                int intValue3 = ((Number) obj).intValue();
                int intValue4 = ((Number) obj2).intValue();
                FilterTimesListView filterTimesListView2 = this.view;
                filterTimesListView2.hasOutboundArrivalSet = true;
                Interval interval2 = filterTimesListView2.outboundArrivalSelection;
                if (interval2 != null) {
                    FilterTimesListView.adjustSliderToSelection(filterTimesListView2, filterTimesListView2.outboundArrivalSlider, intValue3, intValue4, interval2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                int intValue5 = ((Number) obj).intValue();
                int intValue6 = ((Number) obj2).intValue();
                FilterTimesListView filterTimesListView3 = this.view;
                filterTimesListView3.hasThirdSet = true;
                Interval interval3 = filterTimesListView3.thirdSelection;
                if (interval3 != null) {
                    FilterTimesListView.adjustSliderToSelection(filterTimesListView3, filterTimesListView3.thirdSlider, intValue5, intValue6, interval3);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                int intValue7 = ((Number) obj).intValue();
                int intValue8 = ((Number) obj2).intValue();
                FilterTimesListView filterTimesListView4 = this.view;
                filterTimesListView4.hasFourthSet = true;
                Interval interval4 = filterTimesListView4.fourthSelection;
                if (interval4 != null) {
                    FilterTimesListView.adjustSliderToSelection(filterTimesListView4, filterTimesListView4.fourthSlider, intValue7, intValue8, interval4);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
