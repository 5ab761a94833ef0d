/*
 * Shows search progress in a ProgressBar and hides the bar once progress reaches exactly 100.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.view.View;
import android.widget.ProgressBar;

import de.zalmebex.android.flight.mvvm.viewmodels.SearchProgressBarViewModel;

public class SearchProgressBarRenderer extends Renderer<Integer, SearchProgressBarViewModel>{

    private final ProgressBar progressBar;

    public SearchProgressBarRenderer(final ProgressBar progressBar) {
        this.progressBar = progressBar;
        // The constructor applies the bar's current progress, so the visibility matches it before
        // any update arrives.
        onChanged(progressBar.getProgress());
    }

    @Override
    public void onChanged(final Integer progressStatus) {
        if (progressStatus == null) {
            return;
        }

        // Only exactly 100 hides the bar; any other value, including values above 100, keeps it
        // visible.
        if (progressStatus == 100) {
            progressBar.setProgress(progressStatus);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progressStatus);
        }

        // postInvalidate asks for a redraw and, unlike invalidate, may be called from threads
        // other than the UI thread.
        progressBar.postInvalidate();
    }

}
