/*
 * A coroutine body that passes TRUE to the view model's priceDataAvailable and a
 * PriceFinderViewDataList of the captured prices with a true flag to priceFinderData. That flag is
 * the only difference from HidePricesLoadingAction. With no suspension point, the body runs to its
 * end in a single invokeSuspend call.
 */
package app.calendar2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.calendar.PriceFinderViewDataList;

import java.util.List;

public final class ShowPricesLoadingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarViewModel viewModel;
    public final List prices;

    public ShowPricesLoadingAction(CalendarViewModel calendarViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
        this.prices = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowPricesLoadingAction(this.viewModel, this.prices, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke works on a fresh copy made by create, so the receiver itself is never
        // resumed; the result of invokeSuspend is dropped and Unit is returned.
        ShowPricesLoadingAction showPricesLoadingAction = (ShowPricesLoadingAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showPricesLoadingAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so on failure neither priceDataAvailable nor
        // priceFinderData is touched.
        ResultKt.throwOnFailure(obj);
        CalendarViewModel calendarViewModel = this.viewModel;
        calendarViewModel.priceDataAvailable.j(Boolean.TRUE);
        calendarViewModel.priceFinderData.j(new PriceFinderViewDataList(this.prices, true));
        return Unit.INSTANCE;
    }
}
