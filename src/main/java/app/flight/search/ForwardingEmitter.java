package app.flight.search;

import app.flight.model.FlightRoutesViewData;

/**
 * Posts a result into the result live data of the view model.
 */
public final class ForwardingEmitter extends I6.i_2 implements P6.c_2 {
    public final SearchViewModel4 viewModel;

    public final FlightRoutesViewData result;

    public ForwardingEmitter(SearchViewModel4 searchViewModel4, FlightRoutesViewData flightRoutesViewData, G6.d_2 continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel4;
        this.result = flightRoutesViewData;
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        return new ForwardingEmitter(this.viewModel, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardingEmitter forwardingEmitter = (ForwardingEmitter) create((N7.B_2) obj, (G6.d_2) obj2);
        C6.n_2 unit = C6.n_2.a;
        forwardingEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        // The same result object is posted on every run, because create passes it through
        // unchanged.
        this.viewModel.resultLiveData.j(this.result);
        return C6.n_2.a;
    }
}
