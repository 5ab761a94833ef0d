/*
 * Carries the suspended state of SendBarrier.awaitCompletion. On resume, it saves the result, sets
 * the top bit of label and re-enters awaitCompletion with 0L, null and itself.
 */
package app.analytics2;

public final class OsVersionCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function1 L$0;
    public Object result;
    public int label;
    public final SendBarrier this$0;

    public OsVersionCoroutine(SendBarrier barrier, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = barrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitCompletion(0L, null, this);
    }
}
