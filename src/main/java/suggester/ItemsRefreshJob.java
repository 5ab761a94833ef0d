/*
 * Runs an AdapterUpdateLambda with a list captured at construction, inside a coroutine body that
 * completes without suspending.
 */
package suggester;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ItemsRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdapterUpdateLambda target;

    public final ArrayList list;

    public ItemsRefreshJob(AdapterUpdateLambda target, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.target = target;
        this.list = list;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation continuation) {
        return new ItemsRefreshJob(this.target, this.list, continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // Each invoke makes a new job for the given continuation and runs it straight away,
        // ignoring the first argument. The same target and list are passed on unchanged.
        ItemsRefreshJob job = (ItemsRefreshJob) create(paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        // throwOnFailure stops a failed resumption before the target is called with the list.
        kotlin.ResultKt.throwOnFailure(paramObject);
        this.target.invoke(this.list);
        return Unit.INSTANCE;
    }
}
