/*
 * Passes each non-null ToolbarModel, together with the toolbar, to the view model's updateState,
 * which does the actual drawing.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.appcompat.widget.Toolbar;

import de.zalmebex.android.flight.mvvm.models.ToolbarModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsToolbarViewModel;

public class ResultsToolbarRenderer extends Renderer<ToolbarModel, SearchResultsToolbarViewModel> {

    private final Toolbar toolbar;

    public ResultsToolbarRenderer(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onChanged(final ToolbarModel toolbarModel) {
        if (toolbarModel == null) {
            return;
        }

        viewModel.updateState(toolbar, toolbarModel);
    }
}
