package app.calendar2;

import N7.B_2;

import H6.a;

import P6.c_2;

import S2.b_2;

import I6.i_2;

import C6.n_2;

import G6.d_2;

import app.calendar.PriceFinderViewDataList;

import java.util.List;

/**
 * Publishes the price list with its flag set to false. Price data is still marked as available,
 * not cleared.
 */
public final class HidePricesLoadingAction extends i_2 implements c_2 {
    public final CalendarViewModel viewModel;
    public final List prices;

    public HidePricesLoadingAction(CalendarViewModel calendarViewModel, List list, d_2 continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
        this.prices = list;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new HidePricesLoadingAction(this.viewModel, this.prices, continuation);
    }

    @Override // P6.c_2
    public final Object invoke(Object obj, Object obj2) {
        // The body runs at once and never suspends, so invoke always returns the unit value.
        HidePricesLoadingAction hidePricesLoadingAction = (HidePricesLoadingAction) create((B_2) obj, (d_2) obj2);
        n_2 unit = n_2.a;
        hidePricesLoadingAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        b_2.K(obj);
        CalendarViewModel calendarViewModel = this.viewModel;
        calendarViewModel.priceDataAvailable.j(Boolean.TRUE);
        // This differs from ShowPricesLoadingAction only in passing false for the list flag.
        calendarViewModel.priceFinderData.j(new PriceFinderViewDataList(this.prices, false));
        return n_2.a;
    }
}
