/*
 * Keeps a slider row's subtitle showing the caption of the filter item under the thumb. It updates
 * on every value change, whether it comes from the user or from code.
 */
package filter.adapter;

import com.google.android.material.slider.Slider;

import app.filter.Filter2;
import app.filter.FilterItem;

public final class SliderLabelListener implements Slider.OnChangeListener {
    public final float stepSize;
    public final SliderItemViewHolder holder;
    public final Filter2 filterModel;

    public SliderLabelListener(float stepSize, SliderItemViewHolder sliderItemViewHolder, Filter2 filter2) {
        this.stepSize = stepSize;
        this.holder = sliderItemViewHolder;
        this.filterModel = filter2;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Example: value 20 with stepSize 10 shows item 2's caption.
        this.holder.subtitle.setText(this.filterModel.items.get((int) (value / this.stepSize)).caption);
    }
}
