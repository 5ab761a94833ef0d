package app.flight.search;

import app.nav.OfferEventHandler;

/**
 * Passes the value held by the reference to the callback.
 */
public final class ResultDispatcher extends I6.i_2 implements P6.c_2 {
    public final OfferEventHandler callback;
    /**
     * The reference is read only when the body runs, so the callback gets the value it holds then,
     * not at construction.
     */
    public final Q6.w_2 resultRef;

    public ResultDispatcher(OfferEventHandler offerEventHandler, Q6.w_2 ref, G6.d_2 continuation) {
        super(2, continuation);
        this.callback = offerEventHandler;
        this.resultRef = ref;
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        return new ResultDispatcher(this.callback, this.resultRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultDispatcher resultDispatcher = (ResultDispatcher) create((N7.B_2) obj, (G6.d_2) obj2);
        C6.n_2 unit = C6.n_2.a;
        resultDispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        // invokeSuspend always returns C6.n_2.a, whatever the callback does.
        this.callback.invoke(this.resultRef.d);
        return C6.n_2.a;
    }
}
