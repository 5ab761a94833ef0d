package suggester;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

/**
 * Serves the suggester fragment as a boolean result callback and as a task continuation.
 */
public final class SuggesterSuccessHandler implements f.b_2, SuccessContinuation {
    public final Object fragment;

    /**
     * fragment must be a SuggesterFragment for b and a y3.f_2 for then.
     */
    public SuggesterSuccessHandler(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * Location is requested only when the boolean result is true.
     */
    @Override
    public void b(Object result) {
        boolean granted = (Boolean) result;
        SuggesterFragment suggesterFragment = (SuggesterFragment) this.fragment;
        if (granted) {
            suggesterFragment.requestLocation();
        }
    }

    /**
     * The incoming result is ignored; the returned task is already complete with fragment.
     */
    @Override
    public Task then(Object result) {
        return Tasks.forResult((y3.f_2) fragment);
    }
}
