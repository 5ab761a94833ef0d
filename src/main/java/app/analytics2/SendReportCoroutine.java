package app.analytics2;

import app.sync.PendingResult;

/**
 * Runs when one report's send finishes. It records the outcome on the report and counts down the
 * shared barrier.
 */
public final class SendReportCoroutine extends I6.i_2 implements P6.d_2 {
    public boolean sentFlag;
    public final Report $analyticsReport;
    public final SendBarrier $counter;

    public SendReportCoroutine(Report analyticsReport, SendBarrier barrier, G6.d_2 continuation) {
        super(3, continuation);
        this.$analyticsReport = analyticsReport;
        this.$counter = barrier;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object bool, Object continuation) {
        SendReportCoroutine sendReportCoroutine = new SendReportCoroutine(this.$analyticsReport, this.$counter, (G6.d_2) continuation);
        sendReportCoroutine.sentFlag = (Boolean) bool;
        C6.n_2 unit = C6.n_2.a;
        sendReportCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        boolean z = this.sentFlag;
        Report report = this.$analyticsReport;
        report.isPending = false;
        // A false flag marks the report dismissed, so cleanQueue will remove it. A true flag keeps
        // it queued.
        report.isDismissed = !z;
        SendBarrier barrier = this.$counter;
        synchronized (Integer.valueOf(barrier.pendingCount)) {
            int access$getCount$p = barrier.pendingCount;
            // The count never drops below zero. A completion arriving at zero still reaches the
            // gate check below.
            if (access$getCount$p > 0) {
                barrier.pendingCount = access$getCount$p - 1;
            }
            // The last finished report releases the gate
            if (barrier.pendingCount == 0) {
                PendingResult gate = barrier.gate;
                gate.completed = true;
                Q6.l_2 action = (Q6.l_2) gate.onCompleted;
                // With no onCompleted action, only the completed flag is set.
                if (action != null) {
                    ((P6.a) action).invoke();
                }
            }
        }
        return C6.n_2.a;
    }
}
