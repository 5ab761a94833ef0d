/*
 * Holds the resume state for ExceptionLogger.runSuspend. Its fields keep the scope, block and
 * value across a suspension. On resumption it stores the result and calls runSuspend again with
 * null arguments, passing itself so the saved fields are used instead of the arguments.
 */
package app.locale;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class SuspendCallContinuation extends ContinuationImpl {
    public CoroutineScope scope;

    public int label;

    public Function2 block;

    public Object value;

    public Object result;

    public final ExceptionLogger owner;

    public SuspendCallContinuation(ExceptionLogger exceptionLogger, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = exceptionLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits, which hold the step reached.
        this.label |= 0x80000000;
        return this.owner.runSuspend(null, null, null, this);
    }
}
