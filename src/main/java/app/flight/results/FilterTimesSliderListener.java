/*
 * Range slider listener that keeps a time-range label current and reports the chosen range. On
 * each change it reads both thumb values and formats them as time slots into the label. Only for
 * changes made by the user does it pass them on to the stored callback, so programmatic updates
 * refresh the text without firing it.
 */
package app.flight.results;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import app.format.TimeFormat;


import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FilterTimesListView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class FilterTimesSliderListener implements RangeSlider.OnChangeListener {
    public final TextView rangeText;
    public final FilterTimesListView view;
    public final Lambda onRangeChanged;

    public FilterTimesSliderListener(TextView textView, FilterTimesListView filterTimesListView, Function2 function2) {
        this.rangeText = textView;
        this.view = filterTimesListView;
        // Stored as Lambda, so a Function2 that is not a Kotlin Lambda fails this cast when the
        // listener is built.
        this.onRangeChanged = (Lambda) function2;
    }

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float f, boolean z) {
        // The slider must hold at least two values. Both values are truncated to int before
        // formatting.
        FilterTimesListView filterTimesListView = this.view;
        int i = FilterTimesListView.DEFAULT_INDEX;
        TextView textView = this.rangeText;
        Intrinsics.checkNotNullParameter(filterTimesListView, "this$0");
        Lambda onRangeChanged = this.onRangeChanged;
        // Reads the values list instead of the changed value f, so both ends are current. Example:
        // thumbs at 6.9 and 18.2 give 6 and 18 for both the label and the callback.
        int floatValue = (int) ((Number) rangeSlider.getValues().get(0)).floatValue();
        int floatValue2 = (int) ((Number) rangeSlider.getValues().get(1)).floatValue();
        Context context = filterTimesListView.getContext();
        TimeFormat timeFormat = filterTimesListView.timeFormatter;
        textView.setText(context.getString(R.string.price_range_label_updater, timeFormat.formatSlot(floatValue), timeFormat.formatSlot(floatValue2)));
        if (z) {
            ((Function2) onRangeChanged).invoke(Integer.valueOf(floatValue), Integer.valueOf(floatValue2));
        }
    }
}
