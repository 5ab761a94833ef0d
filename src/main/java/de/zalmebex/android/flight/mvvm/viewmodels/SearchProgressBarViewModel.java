/*
 * Publishes an integer progress value to the PROGRESSBAR slot. setProgress boxes it and passes it
 * unchanged to the base update.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

public class SearchProgressBarViewModel extends BaseViewModel {

    private final static LiveDataIndex INDEX = LiveDataIndex.PROGRESSBAR;

    public SearchProgressBarViewModel() {
        super(LiveDataIndex.PROGRESSBAR);
    }

    public void setProgress(int progress) {
        this.update(INDEX, progress);
    }
}
