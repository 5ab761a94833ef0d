package app.flight.search;

/**
 * Suspend action that does nothing.
 */
public final class EmptyAction extends I6.i_2 implements P6.b_2 {

    @Override
    public final G6.d_2 create(G6.d_2 continuation) {
        // Arity 1 matches the single-argument invoke; the body returns C6.n_2.a and touches no
        // state.
        return new EmptyAction(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyAction emptyAction = (EmptyAction) create((G6.d_2) obj);
        C6.n_2 unit = C6.n_2.a;
        emptyAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        return C6.n_2.a;
    }

    /**
     * i goes straight to the superclass; create always passes 1.
     */
    public EmptyAction(int i, G6.d_2 continuation) {
        super(i, continuation);
    }
}
