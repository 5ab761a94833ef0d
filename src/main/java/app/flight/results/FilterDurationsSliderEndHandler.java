/*
 * Two-argument function taking a slider value and a flag; when the flag is true it applies the
 * value to the filter view's total, outbound or return duration and raises one of the view's
 * booleans. FilterDurationsSliderHandler checks hasOutbound, hasReturn and showLongFlights for the
 * same kind before it reports slider usage, so usage is reported only after this handler has seen
 * a true flag.
 */
package app.flight.results;

import kotlin.Unit;

import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class FilterDurationsSliderEndHandler extends Lambda implements Function2 {
    // 0: total slider, 1: outbound slider, otherwise return slider
    public final int kind;
    public final FilterDurationsListView view;

    public FilterDurationsSliderEndHandler(FilterDurationsListView filterDurationsListView, int i) {
        super(2);
        this.kind = i;
        this.view = filterDurationsListView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                float fFloatValue = ((Number) obj).floatValue();
                if (((Boolean) obj2).booleanValue()) {
                    // This branch raises its flag before applying the value; the other two raise
                    // theirs afterwards.
                    this.view.hasOutbound = true;
                    this.view.onTotalDurationChanged(fFloatValue);
                }
                return Unit.INSTANCE;
            case 1:
                float fFloatValue2 = ((Number) obj).floatValue();
                if (((Boolean) obj2).booleanValue()) {
                    this.view.onOutboundDurationChanged(fFloatValue2);
                    this.view.hasReturn = true;
                }
                return Unit.INSTANCE;
            default:
                float fFloatValue3 = ((Number) obj).floatValue();
                if (((Boolean) obj2).booleanValue()) {
                    this.view.onReturnDurationChanged(fFloatValue3);
                    this.view.showLongFlights = true;
                }
                return Unit.INSTANCE;
        }
    }
}
