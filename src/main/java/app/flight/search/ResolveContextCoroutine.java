package app.flight.search;

import app.shell.BaseActivity;

public final class ResolveContextCoroutine extends I6.i_2 implements P6.c_2 {
   public final BaseActivity context;

   public ResolveContextCoroutine(BaseActivity context, G6.d_2 completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new ResolveContextCoroutine(this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResolveContextCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   /**
    * Unlike ProcessContextCoroutine, this returns the router's route() result as the coroutine
    * result instead of the unit value.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      return this.context.getRouter().route();
   }
}
