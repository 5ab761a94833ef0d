/*
 * Shows the payments row of the filter overview by forwarding each payment list to a
 * FilterPreviewRendererTypeAllNoneList built on filterPaymentsPreview. That delegate writes the
 * "all" text, the "none" text or the selected names. This class itself only handles the click,
 * which asks the inherited viewModel to open the payments filter.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.databinding.FilterPaymentsBinding;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;

import java.util.List;

public class FilterPaymentsPreviewRenderer extends Renderer<List<Payment>, FilterPaymentsViewModel> {

    private FilterPreviewRendererTypeAllNoneList<Payment> delegate;

    public FilterPaymentsPreviewRenderer(FragmentActivity activity, FilterPaymentsBinding binding, int colorFilterEnabled, int colorFilterDisabled, String textFilterAll, String textFilterNone) {

        delegate = new FilterPreviewRendererTypeAllNoneList<>(activity, binding.filterPaymentsPreview, colorFilterEnabled, colorFilterDisabled, textFilterAll, textFilterNone);
        binding.filterPayments.setOnClickListener(v -> viewModel.openFilterPayments(activity));
    }

    @Override
    public void onChanged(List<Payment> payments) {

        // Forwarded unchanged, including null, which the delegate treats as nothing selected.
        delegate.onChanged(payments);
    }
}
