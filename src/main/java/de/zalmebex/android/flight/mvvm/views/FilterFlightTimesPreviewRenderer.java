/*
 * Keeps the flight-times row of the filter overview current. A click on the row asks the view
 * model to open the flight-times filter. Each new FilterFlightTime switches the preview between
 * the enabled and disabled text and color pairs the caller passes in.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterFlightTimesBinding;
import de.zalmebex.android.flight.mvvm.models.FilterFlightTime;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;

public class FilterFlightTimesPreviewRenderer extends Renderer<FilterFlightTime, FilterFlightTimesViewModel> {

    private final TextView preview;
    private final String textFilterEnabled;
    private final int colorFilterEnabled;
    private final String textFilterDisabled;
    private final int colorFilterDisabled;

    public FilterFlightTimesPreviewRenderer(FragmentActivity activity, FilterFlightTimesBinding binding, int colorFilterEnabled, String textFilterEnabled, int colorFilterDisabled, String textFilterDisabled) {

        this.preview = binding.filterFlightTimesPreview;
        this.colorFilterEnabled = colorFilterEnabled;
        this.textFilterEnabled = textFilterEnabled;
        this.colorFilterDisabled = colorFilterDisabled;
        this.textFilterDisabled = textFilterDisabled;

        // The lambda reads viewModel only when the row is clicked, so the inherited field has to
        // be set before the first click, not during construction.
        binding.filterFlightTimes.setOnClickListener(v -> viewModel.openFilterFlightTimes(activity));
    }

    @Override
    public void onChanged(FilterFlightTime time) {

        // A null model keeps whatever text and color the preview showed last.
        if(time == null)
        {
            return;
        }

        int color;
        String text;
        // isSelected alone picks the pair; no range values appear in the preview.
        if (time.isSelected()) {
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
