/*
 * Puts a Search captured at construction into an ObserverLiveData from inside a coroutine and
 * returns Unit without suspending. invoke pairs each start with a fresh instance from create, so
 * launching it twice writes the same Search twice.
 */
package app.flight.search;

import app.livedata.ObserverLiveData;
import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchPersistCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObserverLiveData liveData;
    public final Search search;

    public SearchPersistCoroutine(ObserverLiveData observerLiveData, Search search, Continuation continuation) {
        super(2, continuation);
        this.liveData = observerLiveData;
        this.search = search;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Only the live data and the Search are carried over; the continuation belongs to the new
        // start.
        return new SearchPersistCoroutine(liveData, search, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchPersistCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // On a failed start result this throws, and the live data is left untouched.
        ResultKt.throwOnFailure(result);
        this.liveData.setValue(this.search);
        return Unit.INSTANCE;
    }
}
