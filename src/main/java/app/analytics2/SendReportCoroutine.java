/*
 * Completion callback for one Report sent under a SendBarrier. It takes a boolean outcome, updates
 * the report's flags, then counts the barrier down and releases its gate when the count reaches
 * zero.
 */
package app.analytics2;

import app.sync.PendingResult;

public final class SendReportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean sentFlag;
    public final Report $analyticsReport;
    public final SendBarrier $counter;

    public SendReportCoroutine(Report analyticsReport, SendBarrier barrier, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.$analyticsReport = analyticsReport;
        this.$counter = barrier;
    }

    /**
     * The second argument must be a non-null Boolean, since it is unboxed. The body runs at once,
     * and Unit is returned whatever happens.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object bool, Object continuation) {
        SendReportCoroutine sendReportCoroutine = new SendReportCoroutine(this.$analyticsReport, this.$counter, (kotlin.coroutines.Continuation) continuation);
        sendReportCoroutine.sentFlag = (Boolean) bool;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendReportCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = this.sentFlag;
        Report report = this.$analyticsReport;
        // The report is no longer pending either way. It becomes dismissed only when the flag is
        // false, which lets ReportQueue.cleanQueue drop it.
        report.isPending = false;
        report.isDismissed = !z;
        SendBarrier barrier = this.$counter;
        // Locking the barrier makes the decrement and the zero check one step among callbacks that
        // lock the same barrier.
        synchronized (barrier) {
            int access$getCount$p = barrier.pendingCount;
            // The count never goes below zero. With pendingCount 2, the first callback leaves 1
            // and does nothing more, and the second leaves 0 and signals. If the count is already
            // 0, it stays 0 and the gate is signaled again.
            if (access$getCount$p > 0) {
                barrier.pendingCount = access$getCount$p - 1;
            }
            // The last finished report releases the gate
            if (barrier.pendingCount == 0) {
                PendingResult gate = barrier.pendingResult;
                gate.signaled = true;
                kotlin.jvm.functions.Function0 action = gate.wakeUp;
                // With no waiting action, only the signaled flag is set.
                if (action != null) {
                    action.invoke();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
