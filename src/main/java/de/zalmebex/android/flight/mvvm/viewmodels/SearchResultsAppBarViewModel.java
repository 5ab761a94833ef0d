/*
 * Publishes the app bar's expanded flag under RESULTS_APP_BAR. It also leaves the results screen
 * for the search form, tracking the search-icon event before navigating.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import android.app.Activity;
import android.content.Intent;

import de.zalmebex.android.flight.activities.FormularActivity;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;

public class SearchResultsAppBarViewModel extends BaseViewModel {

    private final Analytics analytics;
    private boolean isExpanded;

    public SearchResultsAppBarViewModel(Analytics analytics) {
        super(LiveDataIndex.RESULTS_APP_BAR);
        this.analytics = analytics;
    }

    /**
     * Stores the state locally before publishing it, so the kept flag and the value observers
     * receive agree.
     */
    public void expand(boolean state) {
        setExpanded(state);
        update(LiveDataIndex.RESULTS_APP_BAR, state);
    }

    public void toggle(Activity activity) {
        startFormular(activity);
    }

    /**
     * CLEAR_TOP removes any activities above an existing FormularActivity in the task, and finish
     * closes the calling screen, so Back does not return to it.
     */
    public void startFormular(Activity activity) {
        analytics.trackEvent(EventIndex.RESULTS_SEARCH_ICON);
        Intent intent = new Intent(activity, FormularActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

}
