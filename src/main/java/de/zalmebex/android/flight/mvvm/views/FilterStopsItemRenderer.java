/*
 * Drives one radio button from one stops-filter item by checking the button whenever the item
 * reports that it is selected.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.RadioButton;

import de.zalmebex.android.flight.mvvm.models.FilterStopsItem;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopsViewModel;

public class FilterStopsItemRenderer extends Renderer<FilterStopsItem, FilterStopsViewModel> {

    private static final String TAG = FilterStopsItemRenderer.class.getName();

    private final RadioButton radioButton;

    FilterStopsItemRenderer(final RadioButton radioButton) {
        super();
        this.radioButton = radioButton;
    }

    @Override
    public void onChanged(final FilterStopsItem filterStopsItem) {
        if (filterStopsItem == null) {
            return;
        }

        // An unselected item leaves its button unchanged, and RadioButton.toggle only checks a
        // button that is not already checked.
        if (filterStopsItem.isSelected()) {
            radioButton.toggle();
        }
    }

}
