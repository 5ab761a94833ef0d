/*
 * Forwards WebView loading progress to a ProgressBarObserver: every change calls start and then
 * update with the new percentage.
 */
package de.zalmebex.android.flight.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import de.zalmebex.android.flight.activities.ProgressBarObserver;

public class ProgressBarWebChromeClient extends WebChromeClient {

    private final ProgressBarObserver progressBarObserver;

    public ProgressBarWebChromeClient(final ProgressBarObserver progressBarObserver) {
        this.progressBarObserver = progressBarObserver;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        progressBarObserver.start();
        progressBarObserver.update(newProgress);
        // Reaching 100 also calls stop, but any later change calls start again.
        if (newProgress >= 100) {
            progressBarObserver.stop();
        }
    }
}
