/*
 * Runnable whose int mode, fixed at construction, picks what run does: mode 0 passes a new
 * LifecycleObserver to N_2.l.i.a and records the outcome in LifecycleObserver.trackingState, and
 * any other mode reads a static field only.
 */
package app.tracker;

import androidx.lifecycle.N_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import request.TrackerLogger;

public final class LifecycleInitTask implements Runnable {
    public final int mode;

    public LifecycleInitTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A successful call leaves trackingState at 3. A NoClassDefFoundError from the
                // call sets it to 1 and logs a warning, so a class missing at runtime does not
                // crash the task.
                try {
                    N_2.l.i.a(new LifecycleObserver());
                    LifecycleObserver.trackingState = 3;
                    break;
                } catch (NoClassDefFoundError e) {
                    LifecycleObserver.trackingState = 1;
                    TrackerLogger.warn("c", "Class 'ProcessLifecycleOwner' not found. The tracker can't track lifecycle events.");
                    break;
                }
            default: {
                // Only reads the receiver's static field.
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a_3;
                break;
            }
        }
    }
}
