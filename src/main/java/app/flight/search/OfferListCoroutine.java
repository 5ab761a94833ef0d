/*
 * Publishes a search snapshot and its offer list together as one Pair into the detail view model's
 * details, so observers receive both in a single update. The coroutine never suspends: invoke
 * builds a fresh instance through create and runs the body once.
 */
package app.flight.search;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfferListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightDetailViewModel viewModel;
    public final SearchSnapshot snapshot;
    /**
     * The same list object passed in goes into the pair, so later changes made to it by its
     * creator are visible to observers.
     */
    public final ArrayList offers;

    public OfferListCoroutine(FlightDetailViewModel flightDetailViewModel, SearchSnapshot searchSnapshot, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = flightDetailViewModel;
        this.snapshot = searchSnapshot;
        this.offers = arrayList;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new OfferListCoroutine(viewModel, snapshot, offers, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OfferListCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed start result is rethrown before details is written.
        ResultKt.throwOnFailure(result);
        this.viewModel.details.setValue(new Pair(this.snapshot, this.offers));
        return Unit.INSTANCE;
    }
}
