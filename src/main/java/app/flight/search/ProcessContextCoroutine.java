package app.flight.search;

import app.shell.BaseActivity;

public final class ProcessContextCoroutine extends I6.i_2 implements P6.c_2 {
   public final BaseActivity context;

   public ProcessContextCoroutine(BaseActivity context, G6.d_2 completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new ProcessContextCoroutine(this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ProcessContextCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   /**
    * Calls route() only for its effect and drops its result. ResolveContextCoroutine is the
    * variant that returns it.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.context.getRouter().route();
      return C6.n_2.a;
   }
}
