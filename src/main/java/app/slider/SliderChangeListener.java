package app.slider;

import C2.b_2;
import C2.g_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import app.flight.results.PriceRangeLabelUpdater;

public final class SliderChangeListener implements b_2 {
    // 0: range slider reporting both values, otherwise a single-value slider.
    public final int type;
    /**
     * Both constructors share this one field, so each branch casts it back to the type its
     * constructor stored.
     */
    public final Lambda callback;

    public SliderChangeListener(PriceRangeLabelUpdater priceRangeLabelUpdater) {
        this.type = 0;
        this.callback = priceRangeLabelUpdater;
    }

    @Override // C2.b_2
    public final void a(g_2 slider) {
        switch (this.type) {
            case 0:
                // Reads the first two thumb values; a range slider holding fewer than two values
                // throws IndexOutOfBoundsException here.
                Object obj = ((RangeSlider) slider).getValues().get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Object obj2 = ((RangeSlider) slider).getValues().get(1);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                ((PriceRangeLabelUpdater) this.callback).invoke(obj, obj2);
                return;
            default:
                Float f = ((Slider) slider).getValue();
                ((kotlin.jvm.functions.Function1) this.callback).invoke(f);
                return;
        }
    }

    @Override // C2.b_2
    public final void b(g_2 slider) {
        switch (this.type) {
            case 0:
                RangeSlider rangeSlider = (RangeSlider) slider;
                return;
            default:
                Slider singleSlider = (Slider) slider;
                return;
        }
    }

    public SliderChangeListener(kotlin.jvm.functions.Function1 function1) {
        this.type = 1;
        // The argument must also extend Lambda, or construction throws ClassCastException.
        this.callback = (Lambda) function1;
    }
}
