/*
 * Shows the number of active filters on the filter button and opens the filter view through the
 * view model when it is clicked. A ClickOnViewBlocker shared through the given CompositeDisposable
 * gates the clicks: a click proceeds only when hasReleased allows it, blocks the button, and then
 * opens the view. releaseButtonBlock is the only place in this class that lifts that block.
 */
package de.zalmebex.android.flight.mvvm.views;

import de.zalmebex.android.flight.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.zalmebex.android.flight.activities.ResultsActivity;
import de.zalmebex.android.flight.mvvm.viewmodels.OpenFilterViewButtonViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class OpenFilterViewButtonRenderer extends Renderer<Long, OpenFilterViewButtonViewModel> {

    private final ResultsActivity activity;
    private final TextView filterButton;
    private final ClickOnViewBlocker blocker;

    public OpenFilterViewButtonRenderer(
            final ResultsActivity activity,
            final TextView filterButton,
            final CompositeDisposable compositeDisposable
    ) {
        this.activity = activity;
        this.filterButton = filterButton;
        this.filterButton.setOnClickListener(this::openFilterView);

        this.blocker = new ClickOnViewBlocker(compositeDisposable);
    }

    @Override
    public void onChanged(@Nullable final Long activeFilterCount) {
        // Null and zero both show the plain label; a count of 3 is passed as the text "3" into the
        // count string.
        if (activeFilterCount == null || activeFilterCount == 0) {
            filterButton.setText(activity.getString(R.string.filter));
        } else {
            filterButton.setText(activity.getString(R.string.results_filter_button_count, String.valueOf(activeFilterCount)));
        }
    }

    private void openFilterView(final View button) {
        // The button is blocked before the view is opened, so a second click that arrives before
        // the release is turned away by hasReleased.
        if (blocker.hasReleased(button)) {
            blocker.block(button);
            viewModel.openFilterView(activity);
        }
    }

    /**
     * Undoes the block set by openFilterView; until this runs, hasReleased decides whether later
     * clicks reach the view model.
     */
    public void releaseButtonBlock() {
        blocker.release(filterButton);
    }
}
