/*
 * Connects the payments filter's view model to a preview renderer for the payments layout binding.
 * bind reads two colours, a default label and an active-state template. It then fetches and
 * initializes the view model for the search and registers the renderer under the payments index.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.databinding.FilterPaymentsBinding;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.views.FilterPaymentsPreviewRenderer;

public class FilterPaymentsViewModelBinder implements ViewModelBinder {

    private final FilterPaymentsBinding binding;

    public FilterPaymentsViewModelBinder(FilterPaymentsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {
        // Unlike the duration-style binders, this renderer takes both colours first and then both
        // strings, so the argument order below must follow that constructor.
        final int defaultTextColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        final int filterTextColor = ContextCompat.getColor(activity, R.color.filter_bar_text_active);
        final String defaultTextTemplate = activity.getString(R.string.search_filter_button_default_payments);
        final String filterTextTemplate = activity.getString(R.string.search_filter_button_active_payments_template);

        // Initialization for the search happens before the renderer is bound to the returned view
        // model.
        FilterPaymentsViewModel filterPaymentsViewModel = viewModelProvider.get(FilterPaymentsViewModel.class)
                .initialize(searchId);

        filterPaymentsViewModel.bindRenderer(
                new FilterPaymentsPreviewRenderer(
                        activity, binding,
                        defaultTextColor, filterTextColor,
                        defaultTextTemplate, filterTextTemplate
                ),
                LiveDataIndex.FILTER_PAYMENTS,
                owner
        );

    }

}
