/*
 * A three-argument suspend lambda that passes a Search to a waiting coroutine. invoke builds a
 * fresh instance with the same outer continuation and kind, stores the Search argument on it, and
 * runs it at once. invokeSuspend then resumes the outer continuation with that Search. The
 * coroutine scope argument is ignored, and both kind branches perform the same steps.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SearchFlowLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the new instance before invokeSuspend runs. This is the value the outer
     * continuation receives.
     */
    public Search search;
    public final Continuation outerContinuation;
    public final int kind;

    public SearchFlowLambda(Continuation outerContinuation, Continuation $completion, int kind) {
        super(3, $completion);
        this.outerContinuation = outerContinuation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object search, Object continuation) {
        switch (this.kind) {
            case 0: {
                SearchFlowLambda settings = new SearchFlowLambda(this.outerContinuation, (Continuation) continuation, 0);
                settings.search = (Search) search;
                // invokeSuspend is called directly with Unit, so the resume happens in the
                // caller's frame, and invoke returns Unit instead of a suspension marker.
                settings.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                SearchFlowLambda settings = new SearchFlowLambda(this.outerContinuation, (Continuation) continuation, 1);
                settings.search = (Search) search;
                settings.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown, so the outer continuation is only resumed with a
                // Search on success.
                ResultKt.throwOnFailure(obj);
                this.outerContinuation.resumeWith(this.search);
                unit = Unit.INSTANCE;
                break;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.outerContinuation.resumeWith(this.search);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
