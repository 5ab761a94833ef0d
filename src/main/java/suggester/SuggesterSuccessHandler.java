/*
 * One object that plays three roles around the fragment it holds: a Boolean result callback, a
 * task continuation and a tab labelling strategy. Only the result callback needs the stored object
 * to be a SuggesterFragment; the other two roles never cast it.
 */
package suggester;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.activity.result.ActivityResultCallback;

import de.zalmebex.android.flight.R;

import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

/**
 * Serves the suggester fragment as a boolean result callback and as a task continuation.
 */
public final class SuggesterSuccessHandler implements ActivityResultCallback<Boolean>, SuccessContinuation, TabLayoutMediator.TabConfigurationStrategy {
    public final Object fragment;

    public SuggesterSuccessHandler(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean result) {
        // On true the fragment is asked to request a location; false does nothing.
        boolean granted = result;
        SuggesterFragment suggesterFragment = (SuggesterFragment) this.fragment;
        if (granted) {
            suggesterFragment.requestLocation();
        }
    }

    @Override
    public Task then(Object result) {
        // The incoming result is ignored, and the next task completes at once with the stored
        // fragment object.
        return Tasks.forResult(fragment);
    }

    /**
     * Watchlist tabs: page 0 the saved searches, page 1 the saved flights.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every position other than 0 gets the tab_offers text, so any later tab shares that
        // label.
        tab.setText(position == 0 ? R.string.tab_searches : R.string.tab_offers);
    }
}
