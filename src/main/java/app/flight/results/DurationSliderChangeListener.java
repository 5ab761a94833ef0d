/*
 * Relays each value change of a Material Slider: it writes the value, formatted as a duration by
 * the filter view, into a label through a string resource, then hands the raw value and the
 * change's fromUser flag to a two-argument callback. The label is always updated before the
 * callback runs.
 */
package app.flight.results;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class DurationSliderChangeListener implements Slider.OnChangeListener {
    public final TextView label;
    public final Lambda onChanged;
    public final Slider slider;
    public final FilterDurationsListView view;

    public DurationSliderChangeListener(TextView textView, Slider slider, FilterDurationsListView filterDurationsListView, Function2 function2) {
        this.label = textView;
        this.slider = slider;
        this.view = filterDurationsListView;
        this.onChanged = (Lambda) function2;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        Slider slider2 = slider;
        int i = FilterDurationsListView.DEFAULT_VALUE;
        FilterDurationsListView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // The float is cast to long, which drops the fraction, so 90.9 is formatted as 90.
        this.label.setText(this.slider.getContext().getString(R.string.flight_callbacks, view.formatDuration((long) f)));
        ((Function2) this.onChanged).invoke(Float.valueOf(f), Boolean.valueOf(z));
    }
}
