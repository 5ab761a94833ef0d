/*
 * A coroutine body that stores one Search, fixed at construction, as the value of an
 * ObserverLiveData and finishes at once, since it has no suspension point. invoke runs it on a
 * copy made by create for the given continuation.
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

public final class SearchSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObserverLiveData liveData;
    /**
     * A null Search is not rejected here and would be written as the value.
     */
    public final Search search;

    public SearchSaveCoroutine(ObserverLiveData observerLiveData, Search search, Continuation continuation) {
        super(2, continuation);
        this.liveData = observerLiveData;
        this.search = search;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new SearchSaveCoroutine(liveData, search, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchSaveCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws the failure carried by a failed start result before the write happens.
        ResultKt.throwOnFailure(result);
        this.liveData.setValue(this.search);
        return Unit.INSTANCE;
    }
}
