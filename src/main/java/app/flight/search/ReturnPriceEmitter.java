package app.flight.search;

import app.flight.results.FilterListDurationsViewData;
import constraints.TimeConstraints;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Posts the duration summary without a travel duration filter.
 */
public final class ReturnPriceEmitter extends I6.i_2 implements P6.c_2 {
    public final TimeConstraints query;

    public final FlightSearchStateViewModel viewModel;

    public final Search search;

    public ReturnPriceEmitter(TimeConstraints timeConstraints, FlightSearchStateViewModel flightSearchStateViewModel, Search search, G6.d_2 continuation) {
        super(2, continuation);
        this.query = timeConstraints;
        this.viewModel = flightSearchStateViewModel;
        this.search = search;
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        FlightSearchStateViewModel flightSearchStateViewModel = this.viewModel;
        Search search = this.search;
        return new ReturnPriceEmitter(this.query, flightSearchStateViewModel, search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReturnPriceEmitter returnPriceEmitter = (ReturnPriceEmitter) create((N7.B_2) obj, (G6.d_2) obj2);
        C6.n_2 unit = C6.n_2.a;
        returnPriceEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        TimeConstraints timeConstraints = this.query;
        // Without time constraints nothing is posted and liveSummary keeps its previous value.
        if (timeConstraints != null) {
            // Like PriceSummaryEmitter, but with a null travel duration, so no per-segment maximum
            // is set, and the enabled flag is always true. For ONEWAY the return part is null.
            this.viewModel.liveSummary.j(new FilterListDurationsViewData(this.search.flightType, true, FlightSearchStateViewModel.buildOutboundParams(timeConstraints, null), this.search.flightType != FlightType.ONEWAY ? FlightSearchStateViewModel.buildReturnParams(timeConstraints, null) : null));
        }
        return C6.n_2.a;
    }
}
