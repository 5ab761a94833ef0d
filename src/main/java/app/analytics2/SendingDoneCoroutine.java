package app.analytics2;

import app.logging.Logger2;

/**
 * One-argument body whose only effect is the "all sending done!" log line.
 */
public final class SendingDoneCoroutine extends I6.i_2 implements P6.b_2 {

    public SendingDoneCoroutine(int arity, G6.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final G6.d_2 create(G6.d_2 continuation) {
        // Arity is always 1 here, whatever the constructor was given.
        return new SendingDoneCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SendingDoneCoroutine) create((G6.d_2) obj)).invokeSuspend(C6.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        Logger2.d("all sending done!");
        return C6.n_2.a;
    }
}
