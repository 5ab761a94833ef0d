package app.consent;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.coroutines.SafeContinuation continuation;

    public ResumeContinuation(kotlin.coroutines.SafeContinuation cancellableContinuation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.continuation = cancellableContinuation;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResumeContinuation(this.continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ResumeContinuation lambda = (ResumeContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    /**
     * Resumes the held continuation with a fresh, empty Object rather than with obj. If kotlin.ResultKt.throwOnFailure
     * throws, resumeWith is never reached. invoke runs this at once and returns unit without
     * suspending.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        continuation.resumeWith(new Object());
        return kotlin.Unit.INSTANCE;
    }
}
