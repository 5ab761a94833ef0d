/*
 * Marks a filter row as active when at least one item in its list is deselected, switching the
 * preview TextView between an enabled and a disabled text and color pair.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.TextView;

import de.zalmebex.android.flight.models.Selectable;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;

import java.util.List;

public class FilterPreviewRendererTypeEnabledDisabled<T extends Selectable> extends Renderer<List<T>, FilterViewModel> {

    private final TextView preview;
    private final int colorFilterEnabled;
    private final String textFilterEnabled;
    private final int colorFilterDisabled;
    private final String textFilterDisabled;

    public FilterPreviewRendererTypeEnabledDisabled(TextView preview, int colorFilterEnabled, String textFilterEnabled, int colorFilterDisabled, String textFilterDisabled) {

        this.preview = preview;
        this.colorFilterEnabled = colorFilterEnabled;
        this.textFilterEnabled = textFilterEnabled;
        this.colorFilterDisabled = colorFilterDisabled;
        this.textFilterDisabled = textFilterDisabled;
    }

    @Override
    public void onChanged(List<T> items) {

        // the filter counts as active as soon as one entry is deselected
        boolean anyUnselected = false;
        // A null or empty list counts as nothing deselected and gives the disabled pair.
        if (items != null) {
            for (T item : items) {
                if (!item.isSelected()) {

                    anyUnselected = true;
                    break;
                }
            }
        }

        int color;
        String text;
        // Three airports with one deselected give the enabled pair; with all three selected the
        // loop finds nothing and the disabled pair is shown.
        if (anyUnselected) {
            color = colorFilterEnabled;
            text = textFilterEnabled;
        } else {
            color = colorFilterDisabled;
            text = textFilterDisabled;
        }
        preview.setTextColor(color);
        preview.setText(text);
    }
}
