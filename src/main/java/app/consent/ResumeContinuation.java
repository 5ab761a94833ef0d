package app.consent;

public final class ResumeContinuation extends I6.i_2 implements P6.c_2 {
    public final G6.k_2 continuation;

    public ResumeContinuation(G6.k_2 cancellableContinuation, G6.d_2 continuation) {
        this.continuation = cancellableContinuation;
        super(2, continuation);
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        return new ResumeContinuation(this.continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ResumeContinuation lambda = (ResumeContinuation) create((N7.B_2) obj, (G6.d_2) continuation);
        C6.n_2 unit = C6.n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    /**
     * Resumes the held continuation with a fresh, empty Object rather than with obj. If S2.b_2.K
     * throws, resumeWith is never reached. invoke runs this at once and returns unit without
     * suspending.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        Object object = new Object();
        continuation.resumeWith(object);
        return C6.n_2.a;
    }
}
