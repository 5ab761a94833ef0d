/*
 * Keeps the list of pending Reports. Every read or change of the list shown here locks on the list
 * itself. Dismissed reports are dropped by cleanQueue, and cleanupTask is exposed as the coroutine
 * error hook.
 */
package app.analytics2;

import app.lambda.CallbackDispatcher;
import app.locale.LocaleAwareScope;
import app.logging.Logger2;
import app.network.ErrorHookProvider;
import app.sync.PendingResult;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportQueue implements ErrorHookProvider {

    public final CallbackDispatcher cleanupTask = new CallbackDispatcher(this, 22);

    /**
     * Guarded by its own monitor. cleanQueue and size both lock on it before touching it.
     */
    public final ArrayList reports = new ArrayList<>();

    public final PendingResult mutex = new PendingResult();
    public boolean isClosed;
    public LocaleAwareScope reportSender;
    public CoroutineScope scope;

    /**
     * Removes every report whose isDismissed is set and logs the count before and after. For
     * example, 5 elements with 2 dismissed log 5 and then 3. Removal goes through the iterator,
     * since removing from the list inside the loop would break the iteration.
     */
    public static final void cleanQueue(ReportQueue analyticsQueue) {
        synchronized (analyticsQueue.reports) {
            Logger2.debug("Before queue clean " + analyticsQueue.reports.size() + " elements.");
            final Iterator it = analyticsQueue.reports.iterator();
            while (it.hasNext()) {
                if (((Report) it.next()).isDismissed) {
                    it.remove();
                }
            }
            Logger2.debug("After queue clean " + analyticsQueue.reports.size() + " elements.");
        }
    }

    /**
     * Reads the size under the same lock as cleanQueue, so it never sees a half-finished clean.
     */
    public final int size() {
        int size;
        synchronized (this.reports) {
            size = this.reports.size();
        }
        return size;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getCoroutineErrorHook() {
        return this.cleanupTask;
    }
}
