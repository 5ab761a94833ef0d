/*
 * A completion handler that wakes a suspended caller with a request's outcome. As a four-argument
 * function it ignores the first argument, stores the RequestHolder and ApiResponse in a new
 * instance of the same variant, and runs that instance's invokeSuspend at once. invokeSuspend logs
 * the thread and resumes the shared SafeContinuation: variant 0 passes a RequestResultHolder, and
 * any other variant passes a RequestResult. A SafeContinuation can be resumed only once, so the
 * handler must be invoked at most once.
 */
package app.network;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.logging.Logger2;

public final class ResumeContinuation extends SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    /**
     * Set by invoke just before invokeSuspend reads them, and left null in the handler instance
     * that is handed to enqueue.
     */
    public RequestHolder L$0;
    public ApiResponse L$1;
    public final int variant;
    public final kotlin.coroutines.SafeContinuation $continuation;

    public ResumeContinuation(kotlin.coroutines.SafeContinuation safeContinuation, kotlin.coroutines.Continuation continuation2, int i) {
        super(4, continuation2);
        this.variant = i;
        this.$continuation = safeContinuation;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        RequestHolder requestHolder = (RequestHolder) obj2;
        ApiResponse apiResponse = (ApiResponse) obj3;
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj4;
        switch (this.variant) {
            case 0: {
                // invokeSuspend is called directly, so continuation2 is never resumed by this
                // call, and invoke returns Unit itself.
                ResumeContinuation resumeContinuation = new ResumeContinuation(this.$continuation, continuation2, 0);
                resumeContinuation.L$0 = requestHolder;
                resumeContinuation.L$1 = apiResponse;
                resumeContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ResumeContinuation resumeContinuation = new ResumeContinuation(this.$continuation, continuation2, 1);
                resumeContinuation.L$0 = requestHolder;
                resumeContinuation.L$1 = apiResponse;
                resumeContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.SafeContinuation safeContinuation = this.$continuation;
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                RequestHolder requestHolder = this.L$0;
                ApiResponse apiResponse = this.L$1;
                Logger2.debug("...awake again in thread " + Thread.currentThread().getName());
                // The holder is passed as the resume value, which counts as a successful result,
                // so the waiting execute call yields this holder.
                safeContinuation.resumeWith(new RequestResultHolder(requestHolder, apiResponse));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                RequestHolder requestHolder = this.L$0;
                ApiResponse apiResponse = this.L$1;
                Logger2.debug("...awake again in thread " + Thread.currentThread().getName());
                // Resumes with a RequestResult, a different type from variant 0, so whatever waits
                // on this continuation must expect RequestResult.
                safeContinuation.resumeWith(new RequestResult(requestHolder, apiResponse));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
