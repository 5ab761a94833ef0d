/*
 * TimerTask that advances a progress counter on each run and posts ProgressData to a view model's
 * LiveData, then invokes a callback with the count once it reaches maxCount. The kind picks the
 * target view model, the LiveData and the step size.
 */
package flight.deals;

import androidx.lifecycle.ViewModel;

import java.util.TimerTask;

import app.flight.search.FlightResultListViewModel;
import app.progress.ProgressData;

public final class ProgressTimerTask extends TimerTask {

    public final kotlin.jvm.internal.Lambda callback;
    public final int kind;
    public final ViewModel target;
    public final int maxCount;
    public int count;

    /**
     * Kind 2 form: counts from start to max by 1 for a FlightResultListViewModel.
     */
    public ProgressTimerTask(FlightResultListViewModel searchViewModel, int start, int max, kotlin.jvm.functions.Function1 onFinished) {
        kind = 2;
        target = searchViewModel;
        maxCount = max;
        callback = (kotlin.jvm.internal.Lambda) onFinished;
        count = start;
    }

    /**
     * Counts from 0 to 100; kind 0 expects a PririDexViewModel stepping by 1, kind 1 a
     * DealsFilterViewModel stepping by 5, reaching 100 on the 20th run.
     */
    public ProgressTimerTask(ViewModel viewModel, kotlin.jvm.internal.Lambda lambda, int kind) {
        this.kind = kind;
        target = viewModel;
        maxCount = 100;
        callback = lambda;
        count = 0;
    }

    @Override
    public final void run() {
        // postValue is used because the Timer thread is not the main thread. The task does not
        // cancel itself, so every run after the limit still posts and invokes the callback again.
        switch (kind) {
            case 0:
                int next = count + 1;
                count = next;
                ((PririDexViewModel) target).snackbarEvents.postValue(new ProgressData(0, next));
                if (count >= maxCount) {
                    ((DealsActionLambda) callback).invoke(Integer.valueOf(count));
                    break;
                }
                break;
            case 1:
                int stepped = count + 5;
                count = stepped;
                ((DealsFilterViewModel) target).resultLiveData.postValue(new ProgressData(0, stepped));
                if (count >= maxCount) {
                    ((DealsActionLambda) callback).invoke(Integer.valueOf(count));
                    break;
                }
                break;
            default:
                int advanced = count + 1;
                count = advanced;
                ((FlightResultListViewModel) target).progressLiveData.postValue(new ProgressData(0, advanced));
                if (count >= maxCount) {
                    ((kotlin.jvm.functions.Function1) callback).invoke(Integer.valueOf(count));
                    break;
                }
                break;
        }
    }
}
