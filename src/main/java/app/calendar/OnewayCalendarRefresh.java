/*
 * Runs as a one-shot coroutine block: create makes a fresh copy bound to the same view model and
 * search, invoke runs that copy's body at once, and the body finishes without suspending.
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
 * Coroutine body that wraps the view model's current dayItems and a one-way flag in new view data
 * for lifecycleHolder.setValue.
 */
public final class OnewayCalendarRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DateSelectionViewModel viewModel;
    public final Search search;

    public OnewayCalendarRefresh(DateSelectionViewModel dateSelectionViewModel, Search search, Continuation continuation) {
        super(2, continuation);
        this.viewModel = dateSelectionViewModel;
        this.search = search;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per run lets the same block be launched more than once.
        return new OnewayCalendarRefresh(this.viewModel, this.search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OnewayCalendarRefresh onewayCalendarRefresh = (OnewayCalendarRefresh) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return is ignored and Unit is returned.
        onewayCalendarRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the incoming result holds a failure; invoke passes Unit, which goes through.
        ResultKt.throwOnFailure(obj);
        DateSelectionViewModel dateSelectionViewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData lifecycleHolder = dateSelectionViewModel.lifecycleHolder;
        // Only FlightType.ONEWAY counts; every other flight type gives false.
        boolean z = this.search.flightType == FlightType.ONEWAY;
        // The day list is wrapped, not copied, and MutableLiveData.setValue must run on the main
        // thread.
        lifecycleHolder.setValue(new CalendarViewDataList(dateSelectionViewModel.dayItems, z));
        return Unit.INSTANCE;
    }
}
