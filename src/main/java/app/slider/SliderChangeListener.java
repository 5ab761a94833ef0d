package app.slider;

import C2.b_2;
import C2.g_2;

import Q6.j;
import Q6.l_2;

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
    public final l_2 callback;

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
                j.e(obj, "get(...)");
                Object obj2 = ((RangeSlider) slider).getValues().get(1);
                j.e(obj2, "get(...)");
                ((PriceRangeLabelUpdater) this.callback).invoke(obj, obj2);
                return;
            default:
                Float f = ((Slider) slider).getValue();
                ((P6.b_2) this.callback).invoke(f);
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

    public SliderChangeListener(P6.b_2 function1) {
        this.type = 1;
        // The argument must also extend l_2, or construction throws ClassCastException.
        this.callback = (l_2) function1;
    }
}
