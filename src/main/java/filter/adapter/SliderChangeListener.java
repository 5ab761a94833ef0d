/*
 * Reports a slider filter's choice to the container when the user lifts the thumb. It first clears
 * selected on every item of the filter model. It then turns the slider value into an item index by
 * dividing by stepSize, and passes that item, or the first item as unchecked, to the container's
 * selection listener.
 */
package filter.adapter;

import com.google.android.material.slider.Slider;

import app.filter.Filter2;
import app.filter.FilterItem;

import de.zalmebex.android.core.ui.deals.views.FilterContainer;

import app.coroutines.ListenerAdapter;

import java.util.ArrayList;

public final class SliderChangeListener implements Slider.OnSliderTouchListener {
    public final Filter2 filterModel;
    public final float stepSize;
    public final FilterContainer container;

    public SliderChangeListener(Filter2 filter2, float stepSize, FilterContainer filterContainer) {
        this.filterModel = filter2;
        this.stepSize = stepSize;
        this.container = filterContainer;
    }

    // The thumb is released: the item at its position is reported.
    @Override
    public final void onStopTrackingTouch(Slider slider) {
        ArrayList arrayList = this.filterModel.items;
        for (Object obj : arrayList) {
            ((FilterItem) obj).selected = false;
        }
        // Example: value 30 with stepSize 10 gives 3.0, so item 3 is reported as checked. Because
        // the cast truncates, 35 also gives item 3. Value 0 reports item 0 with false.
        float value = slider.getValue() / this.stepSize;
        FilterContainer filterContainer = this.container;
        if (value > 0.0f) {
            ListenerAdapter listenerAdapter = filterContainer.onItemSelected;
            if (listenerAdapter != null) {
                listenerAdapter.onFilterToggled(true, (FilterItem) arrayList.get((int) value));
                return;
            }
            return;
        }
        ListenerAdapter listenerAdapter2 = filterContainer.onItemSelected;
        if (listenerAdapter2 != null) {
            listenerAdapter2.onFilterToggled(false, (FilterItem) arrayList.get(0));
        }
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }
}
