/*
 * Coroutine body that submits one navigation entry to the store returned by the activity's
 * getStore, completing with Unit without suspending. invoke builds a fresh copy through create,
 * bound to the given continuation and carrying the same activity and entry, and then runs
 * invokeSuspend on it.
 */
package app.bookmark;

import app.navigation3.NavigationEntry;
import app.shell.BaseActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PersistSearchCoroutine extends SuspendLambda implements Function2 {
    public final BaseActivity storage;
    public final NavigationEntry search;

    public PersistSearchCoroutine(BaseActivity baseActivity, NavigationEntry entry, Continuation continuation) {
        super(2, continuation);
        this.storage = baseActivity;
        this.search = entry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistSearchCoroutine(this.storage, this.search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PersistSearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value, so submit is skipped in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.storage.getStore().submit(this.search);
        return Unit.INSTANCE;
    }
}
