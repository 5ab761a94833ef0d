/*
 * A one-argument suspend lambda whose body checks its incoming result and returns
 * kotlin.Unit.INSTANCE. invoke builds a fresh copy through create, runs it at once and returns
 * Unit whatever the body does.
 */
package app.flight.search;

/**
 * Suspend action that does nothing.
 */
public final class EmptyAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Arity 1 matches the single-argument invoke; the body returns kotlin.Unit.INSTANCE and touches no
        // state.
        return new EmptyAction(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyAction emptyAction = (EmptyAction) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        emptyAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception carried by a failed result, so a failure passed in
        // is raised instead of being swallowed; otherwise the body has no effect.
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }

    public EmptyAction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
