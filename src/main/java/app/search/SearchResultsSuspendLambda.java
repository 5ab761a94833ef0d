package app.search;

import I6.SuspendLambda;
import P6.Function3;
import G6.Continuation;
import constraints.TimeConstraints;
import C6.Unit;
import H6.CoroutineSingletons;

/**
 * All three kinds behave the same way. Each hands the TimeConstraints argument to the stored
 * continuation, and the first invoke argument is ignored.
 */
public final class SearchResultsSuspendLambda extends SuspendLambda implements Function3 {
    public TimeConstraints input;
    public final int kind;
    public final G6.k_2 continuation;

    public SearchResultsSuspendLambda(G6.k_2 waitingContinuation, Continuation completion, int i) {
        super(3, completion);
        this.kind = i;
        this.continuation = waitingContinuation;
    }

    /**
     * Creates a fresh instance on every call, so input is never shared between calls. It then runs
     * invokeSuspend at once and returns Unit, so the caller never sees a suspension.
     */
    @Override // P6.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        SearchResultsSuspendLambda searchResultsSuspendLambda;
        int i = this.kind;
        // The second argument must be a TimeConstraints, or the cast throws before any branch
        // runs.
        TimeConstraints times = (TimeConstraints) p2;
        Continuation completion = (Continuation) p3;
        switch (i) {
            case 0:
                searchResultsSuspendLambda = new SearchResultsSuspendLambda(this.continuation, completion, 0);
                searchResultsSuspendLambda.input = times;
                Unit unit = Unit.INSTANCE;
                searchResultsSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                searchResultsSuspendLambda = new SearchResultsSuspendLambda(this.continuation, completion, 1);
                searchResultsSuspendLambda.input = times;
                Unit unit2 = Unit.INSTANCE;
                searchResultsSuspendLambda.invokeSuspend(unit2);
                return unit2;
            default:
                searchResultsSuspendLambda = new SearchResultsSuspendLambda(this.continuation, completion, 2);
                searchResultsSuspendLambda.input = times;
                Unit unit3 = Unit.INSTANCE;
                searchResultsSuspendLambda.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override // I6.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        G6.k_2 waitingContinuation = this.continuation;
        int i = this.kind;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                TimeConstraints times = this.input;
                // Resumes the waiting continuation with the TimeConstraints object itself as the
                // result value.
                waitingContinuation.resumeWith(times);
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                TimeConstraints times2 = this.input;
                waitingContinuation.resumeWith(times2);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                S2.b_2.K(obj);
                TimeConstraints times3 = this.input;
                waitingContinuation.resumeWith(times3);
                return unit;
        }
    }
}
