/*
 * Wraps a plain no-argument block as a two-argument suspending function that runs the block once
 * and returns Unit.
 */
package app.search2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendRunnableLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public SuspendRunnableLambda(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.block = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope argument and binds a fresh copy of the block to the given
        // continuation.
        return new SuspendRunnableLambda(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Unit unit = Unit.INSTANCE;
        ((SuspendRunnableLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // Rethrows if resumed with a failure result, before the block runs.
        ResultKt.throwOnFailure(arg0);
        this.block.invoke();
        return Unit.INSTANCE;
    }
}
