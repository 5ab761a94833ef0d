/*
 * A suspend lambda that hands a Flight to the session repository's dismissFlight, together with a
 * FilterActionLambda built from the same flight, the detail view model, the activity and a
 * caller's Function0. The coroutine never suspends: invoke creates a fresh instance through create
 * and runs its body once. All work beyond the repository call happens in whatever dismissFlight
 * and FilterActionLambda do with those values.
 */
package app.flight.search;

import app.search.FilterActionLambda;
import app.search2.HandLuggageRepository;
import app.shell.BaseActivity;

import de.zalmebex.android.flight.ui.search.models.Flight;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlightBookingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlightDetailViewModel viewModel;
    public final Flight flight;
    public final BaseActivity activity;
    /**
     * Stored as a kotlin Lambda, so the constructor's cast fails for a Function0 that is not one;
     * create and invokeSuspend cast it back to Function0.
     */
    public final Lambda callback;

    public FlightBookingCoroutine(FlightDetailViewModel flightDetailViewModel, Flight flight, BaseActivity baseActivity, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.viewModel = flightDetailViewModel;
        this.flight = flight;
        this.activity = baseActivity;
        this.callback = (Lambda) function0;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return new FlightBookingCoroutine(viewModel, flight, activity, (Function0) callback, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FlightBookingCoroutine) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        HandLuggageRepository handLuggageRepository = this.viewModel.sessionRepository;
        Flight flight = this.flight;
        FlightDetailViewModel flightDetailViewModel = this.viewModel;
        BaseActivity baseActivity = this.activity;
        Function0 function0 = (Function0) this.callback;
        // The repository is read from the view model when the body runs, not captured at
        // construction.
        handLuggageRepository.dismissFlight(flight, (Function0) new FilterActionLambda(flight, flightDetailViewModel, baseActivity, function0));
        return Unit.INSTANCE;
    }
}
