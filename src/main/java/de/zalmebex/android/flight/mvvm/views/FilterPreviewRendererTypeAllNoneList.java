/*
 * Writes a one-line summary of a selectable list into a preview TextView. It shows the "none" text
 * if nothing is selected and the "all" text if everything is, both in the disabled color.
 * Otherwise it shows the selected names joined with ", " in the enabled color.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.models.Selectable;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;

import java.util.List;

public class FilterPreviewRendererTypeAllNoneList<T extends Selectable> extends Renderer<List<T>,FilterViewModel> {

    private final TextView preview;
    private final String textFilterAll;
    private final String textFilterNone;
    private final int colorFilterEnabled;
    private final FragmentActivity activity;
    private final int colorFilterDisabled;

    public FilterPreviewRendererTypeAllNoneList(FragmentActivity activity, TextView preview, int colorFilterEnabled, int colorFilterDisabled, String textFilterAll, String textFilterNone) {

        this.activity = activity;
        this.preview = preview;
        this.colorFilterEnabled = colorFilterEnabled;
        this.colorFilterDisabled = colorFilterDisabled;
        this.textFilterAll = textFilterAll;
        this.textFilterNone = textFilterNone;
    }

    @Override
    public void onChanged(List<T> items) {

        // Names are joined in list order with a trailing ", " that is cut off below. For A
        // selected, B not and C selected, this yields "A, C" and a count of 2, which leads to the
        // enabled-color branch.
        final StringBuilder builder = new StringBuilder();
        int count = 0;
        if (items != null) {
            for (T item : items) {
                if (item.isSelected()) {
                    count++;
                    builder.append(item.getName(activity)).append(", ");
                }
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 2);
            }
        }
        int color;
        String text;
        // Tested before the size check, so a null or empty list ends here and items.size() is
        // never called on null.
        if (count == 0) {
            color = colorFilterDisabled;
            text = textFilterNone;
        } else if (count == items.size()) {
            color = colorFilterDisabled;
            text = textFilterAll;
        } else {
            color = colorFilterEnabled;
            text = builder.toString();
        }
        preview.setTextColor(color);
        preview.setText(text);
    }
}
