package app.flight.search;

import app.lambda2.DispatchingLambda;

/**
 * Coroutine body that calls the callback once per run and completes. create passes the same
 * callback into each new instance.
 */
public final class InvokeCallbackCoroutine extends I6.i_2 implements P6.c_2 {
   public final DispatchingLambda callback;

   public InvokeCallbackCoroutine(DispatchingLambda callback, G6.d_2 completion) {
      super(2, completion);
      this.callback = callback;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new InvokeCallbackCoroutine(this.callback, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((InvokeCallbackCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.callback.invoke();
      return C6.n_2.a;
   }
}
