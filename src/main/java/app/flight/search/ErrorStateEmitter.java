package app.flight.search;

import app.flight.results.FlightOfferViewDataList;

/**
 * Posts an empty view state to the view model.
 */
public final class ErrorStateEmitter extends I6.i_2 implements P6.c_2 {
    public final FlightSearchViewModel3 viewModel;

    public ErrorStateEmitter(FlightSearchViewModel3 flightSearchViewModel3, G6.d_2 continuation) {
        super(2, continuation);
        this.viewModel = flightSearchViewModel3;
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        return new ErrorStateEmitter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorStateEmitter errorStateEmitter = (ErrorStateEmitter) create((N7.B_2) obj, (G6.d_2) obj2);
        C6.n_2 unit = C6.n_2.a;
        errorStateEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        // Replaces whatever messageState held with a fresh value: two empty strings, two nulls and
        // D6.v_2.d, so nothing from an earlier state is kept.
        this.viewModel.messageState.j(new FlightOfferViewDataList("", "", null, D6.v_2.d, null));
        return C6.n_2.a;
    }
}
