/*
 * A Material slider touch listener whose mode is fixed by the constructor that is called. Passing
 * a PriceRangeLabelUpdater gives type 0, which reports both ends of a range as two arguments. Any
 * other Function1 gives type 1, which reports one float.
 */
package app.slider;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import app.flight.results.PriceRangeLabelUpdater;

public final class SliderChangeListener implements Slider.OnSliderTouchListener {
    // 0: range slider reporting both values, otherwise a single-value slider.
    public final int type;
    public final Lambda callback;

    public SliderChangeListener(PriceRangeLabelUpdater priceRangeLabelUpdater) {
        this.type = 0;
        this.callback = priceRangeLabelUpdater;
    }

    // The thumb is released: the callback gets the final values.
    @Override
    public final void onStopTrackingTouch(Slider slider) {
        switch (this.type) {
            case 0:
                // Reads indices 0 and 1, so the slider must hold at least two values or this
                // throws IndexOutOfBoundsException; any values past the second are ignored.
                Object obj = ((RangeSlider) (View) slider).getValues().get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Object obj2 = ((RangeSlider) (View) slider).getValues().get(1);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                ((PriceRangeLabelUpdater) this.callback).invoke(obj, obj2);
                return;
            default:
                // The float is boxed before it is handed to the one-argument callback.
                Float f = slider.getValue();
                ((kotlin.jvm.functions.Function1) this.callback).invoke(f);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        // Nothing is reported when a touch starts; each branch only casts the slider.
        switch (this.type) {
            case 0:
                RangeSlider rangeSlider = (RangeSlider) (View) slider;
                return;
            default:
                Slider singleSlider = slider;
                return;
        }
    }

    public SliderChangeListener(kotlin.jvm.functions.Function1 function1) {
        this.type = 1;
        // The argument must also extend Lambda, or construction throws ClassCastException.
        this.callback = (Lambda) function1;
    }
}
