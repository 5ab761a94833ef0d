/*
 * Reacts to a two-value slider change on a FilterTimesListView by truncating both values to int
 * slots, then writing the formatted slot range into a label. It then passes the two slots and the
 * view's TimeFormat to a three-argument callback.
 */
package app.flight.results;

import android.content.Context;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FilterTimesListView;

import app.format.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PriceRangeLabelUpdater extends Lambda implements Function2 {

    public final FilterTimesListView filterView;
    public final TextView label;
    public final Lambda callback;

    /**
     * The Function3 is cast to Lambda, so it must be a Lambda subclass, such as
     * FilterTimesSelectionCallback, or construction fails.
     */
    public PriceRangeLabelUpdater(TextView textView, FilterTimesListView filterTimesListView, Function3 function3) {
        super(2);
        this.label = textView;
        this.filterView = filterTimesListView;
        this.callback = (Lambda) function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Slider values arrive as Numbers holding floats and are truncated toward zero, so 12.7
        // becomes slot 12.
        int floatValue = (int) ((Number) obj).floatValue();
        int floatValue2 = (int) ((Number) obj2).floatValue();
        TextView textView = this.label;
        FilterTimesListView filterTimesListView = this.filterView;
        Context context = filterTimesListView.getContext();
        // Both ends are formatted with the view's own timeFormatter and inserted into the
        // price_range_label_updater string, so the label updates before the callback runs.
        textView.setText(context.getString(R.string.price_range_label_updater, new Object[]{filterTimesListView.timeFormatter.formatSlot(floatValue), filterTimesListView.timeFormatter.formatSlot(floatValue2)}));
        // The same formatter is passed on, and the callback receives boxed Integers with the
        // truncated slot values.
        TimeFormat timeFormatter = filterTimesListView.timeFormatter;
        ((Function3) this.callback).invoke(Integer.valueOf(floatValue), Integer.valueOf(floatValue2), timeFormatter);
        return Unit.INSTANCE;
    }
}
