/*
 * One-argument function run with a new slider value: it applies the value to the filter view,
 * reports the affected slider's current value, truncated to long, to the view's outbound or return
 * selection callback, and then may report filter usage through onSeekbarUsed. Usage is reported
 * only when the flag that FilterDurationsSliderEndHandler raises for the same kind is set. The
 * value is then compared with the slider's maximum to choose RETURNED_TO_MAX or USED. The kind,
 * fixed at construction, selects which slider and flag are used.
 */
package app.flight.results;

import kotlin.Unit;

import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tracking.FilterUsage;

import kotlin.jvm.internal.Lambda;

public final class FilterDurationsSliderHandler extends Lambda implements Function1 {
    // 0: total slider, 1: outbound slider, otherwise return slider
    public final int kind;
    public final FilterDurationsListView view;

    public FilterDurationsSliderHandler(FilterDurationsListView filterDurationsListView, int i) {
        super(1);
        this.kind = i;
        this.view = filterDurationsListView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                float fFloatValue = ((Number) obj).floatValue();
                this.view.onTotalDurationChanged(fFloatValue);
                // A total change reports both the outbound and the return values, read back from
                // the sliders rather than taken from the argument.
                this.view.getOnOutboundSliderSelected().invoke(Long.valueOf((long) this.view.outboundSlider.getValue()));
                this.view.getOnReturnSliderSelected().invoke(Long.valueOf((long) this.view.returnSlider.getValue()));
                if (this.view.hasOutbound) {
                    // This is an exact float comparison with the slider's maximum: with valueTo
                    // 1440, a value of 1440 reports RETURNED_TO_MAX, while 1439.5 reports USED.
                    if (this.view.totalSlider.getValueTo() == fFloatValue) {
                        ((Function2) this.view.getOnSeekbarUsed()).invoke(DurationType.TOTAL, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) this.view.getOnSeekbarUsed()).invoke(DurationType.TOTAL, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                float fFloatValue2 = ((Number) obj).floatValue();
                this.view.onOutboundDurationChanged(fFloatValue2);
                this.view.getOnOutboundSliderSelected().invoke(Long.valueOf((long) this.view.outboundSlider.getValue()));
                // Outbound usage is gated by hasReturn, the flag the end handler raises for this
                // kind.
                if (this.view.hasReturn) {
                    if (this.view.outboundSlider.getValueTo() == fFloatValue2) {
                        ((Function2) this.view.getOnSeekbarUsed()).invoke(DurationType.OUTBOUND, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) this.view.getOnSeekbarUsed()).invoke(DurationType.OUTBOUND, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
            default:
                float fFloatValue3 = ((Number) obj).floatValue();
                this.view.onReturnDurationChanged(fFloatValue3);
                this.view.getOnReturnSliderSelected().invoke(Long.valueOf((long) this.view.returnSlider.getValue()));
                if (this.view.showLongFlights) {
                    if (this.view.returnSlider.getValueTo() == fFloatValue3) {
                        ((Function2) this.view.getOnSeekbarUsed()).invoke(DurationType.RETURN, FilterUsage.RETURNED_TO_MAX);
                    } else {
                        ((Function2) this.view.getOnSeekbarUsed()).invoke(DurationType.RETURN, FilterUsage.USED);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
