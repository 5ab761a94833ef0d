/*
 * Coroutine block whose create returns a new copy tied to the same view model and search, and
 * whose invoke runs that copy's body straight away; the body never suspends.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;


/**
 * Coroutine body that passes the view model's current dayItems, with a one-way flag, to
 * lifecycleHolder.setValue.
 */
public final class OnewayCalendarUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DateSelectionViewModel viewModel;
    public final Search search;

    public OnewayCalendarUpdate(DateSelectionViewModel dateSelectionViewModel, Search search, Continuation continuation) {
        super(2, continuation);
        this.viewModel = dateSelectionViewModel;
        this.search = search;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returning a fresh copy keeps each launch independent of earlier runs.
        return new OnewayCalendarUpdate(this.viewModel, this.search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OnewayCalendarUpdate onewayCalendarUpdate = (OnewayCalendarUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        onewayCalendarUpdate.invokeSuspend(unit);
        // invokeSuspend always returns Unit here, so invoke discards it and returns Unit itself.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in obj; the Unit passed by invoke is not one.
        ResultKt.throwOnFailure(obj);
        DateSelectionViewModel dateSelectionViewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData lifecycleHolder = dateSelectionViewModel.lifecycleHolder;
        // Any flight type other than FlightType.ONEWAY sets the flag false.
        boolean z = this.search.flightType == FlightType.ONEWAY;
        // dayItems is shared with the view data rather than copied; setValue must be called on the
        // main thread.
        lifecycleHolder.setValue(new CalendarViewDataList(dateSelectionViewModel.dayItems, z));
        return Unit.INSTANCE;
    }
}
