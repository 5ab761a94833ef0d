/*
 * Coroutine body that takes a scope and a continuation and, once resumed, returns the Search it
 * captured, with no suspension point of its own.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Search;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Search search;

    public SearchCoroutine(Search search, Continuation continuation) {
        super(2, continuation);
        this.search = search;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to the given continuation, carrying the same
        // search.
        return new SearchCoroutine(this.search, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is cast but never read afterwards.
        return ((SearchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // rethrows the failure carried by the result, if any
        kotlin.ResultKt.throwOnFailure(obj);
        // After a successful start, the captured search is the coroutine's result.
        return this.search;
    }
}
