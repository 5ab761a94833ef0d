/*
 * Wraps a ProgressBar with a running flag: start resets it to zero and shows it, update sets the
 * progress, and stop hides it.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarObserver {

    private boolean isRunning;

    private final ProgressBar progressBar;

    public ProgressBarObserver(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void start() {
        isRunning = true;
        // Progress is reset before the bar is shown, so a value left from an earlier run never
        // appears.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stop() {
        isRunning = false;
        progressBar.setVisibility(View.GONE);
    }

    public void update(final int progresspercentage) {
        // The value is passed through as is; ProgressBar clamps it to its range, for example 0 to
        // 100 by default.
        progressBar.setProgress(progresspercentage);
    }
}
