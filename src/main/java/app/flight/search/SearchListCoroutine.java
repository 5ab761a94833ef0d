/*
 * Publishes a prepared ArrayList as BaseSearchViewModel.results inside a coroutine whose body
 * never suspends; invoke creates a fresh instance through create and runs it with Unit.
 */
package app.flight.search;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseSearchViewModel viewModel;
    /**
     * The same list object reaches observers, so changes made to it after the launch are seen
     * there too.
     */
    public final ArrayList list;

    public SearchListCoroutine(BaseSearchViewModel baseSearchViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = baseSearchViewModel;
        this.list = arrayList;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new SearchListCoroutine(viewModel, list, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchListCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed start result is rethrown before results is set.
        ResultKt.throwOnFailure(result);
        // An empty list is published as it is; a null list is passed through as null.
        this.viewModel.results.setValue(this.list);
        return Unit.INSTANCE;
    }
}
