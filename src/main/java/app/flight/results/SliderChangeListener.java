/*
 * Single-value slider listener shared by two filter views and chosen by kind: 0 drives the
 * stopover duration list, and any other value drives the total price view. The layout must be of
 * the matching class, or its cast fails. On each change it records whether the user made the
 * change and keeps user drags from going below the view's current minimum. It then passes the
 * result to the slider helper and writes the formatted value into the view's label.
 */
package app.flight.results;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.AppUtils;

import com.google.android.material.slider.Slider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FilterStopoverDurationsListView;
import de.zalmebex.android.flight.ui.search.views.FilterTotalPriceView;

import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final ConstraintLayout layout;

    public SliderChangeListener(ConstraintLayout constraintLayout, int i) {
        this.kind = i;
        this.layout = constraintLayout;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        ConstraintLayout layout = this.layout;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                int index = FilterStopoverDurationsListView.DEFAULT_INDEX;
                FilterStopoverDurationsListView view = (FilterStopoverDurationsListView) layout;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // Set from the user flag on every change, so it turns false again after a
                // programmatic update.
                view.isUpdating = z;
                // while the user drags, the shown value does not go below the minimum
                float value;
                if (z) {
                    Integer minimum = view.selectedHours;
                    if (minimum != null) {
                        value = minimum.intValue();
                        // Example: with selectedHours 5, a drag to 3.0 shows 5, and a drag to 7.5
                        // keeps 7.5. A null minimum or a programmatic change uses f unchanged.
                        if (!(f < value)) {
                            value = f;
                        }
                    } else {
                        value = f;
                    }
                } else {
                    value = f;
                }
                AppUtils.clampSliderValue(view.durationSlider, value);
                // The label uses the clamped value truncated to long, so it matches the selection.
                String string = view.getContext().getString(R.string.flight_callbacks, view.formatDuration((long) value));
                view.durationLabel.setText(string);
                return;
            }
            default: {
                int index = FilterTotalPriceView.DEFAULT_INDEX;
                FilterTotalPriceView view = (FilterTotalPriceView) layout;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // Like isUpdating above, this is set from the user flag on every change.
                view.hasPriceRange = z;
                float floatValue;
                if (z) {
                    Number minimum = view.getSelectedPriceCap();
                    if (minimum != null) {
                        floatValue = minimum.floatValue();
                        // Same floor as above, using the price cap. With a cap of 200, a drag to
                        // 150.7 gives 200 and a drag to 250.7 keeps 250.7. The label then formats
                        // 250 after truncation to int.
                        if (!(f < floatValue)) {
                            floatValue = f;
                        }
                    } else {
                        floatValue = f;
                    }
                } else {
                    floatValue = f;
                }
                AppUtils.clampSliderValue(view.priceSlider, floatValue);
                Context context = view.getContext();
                Object[] args = new Object[1];
                Integer integer = (int) floatValue;
                args[0] = view.currencyFormat.format(integer);
                String string = context.getString(R.string.slider_change_listener, args);
                view.priceLabel.setText(string);
                return;
            }
        }
    }
}
