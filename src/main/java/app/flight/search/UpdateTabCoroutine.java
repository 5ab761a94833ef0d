package app.flight.search;

import app.flight.results.FilterListStopoverDurationsViewData;

/**
 * Publishes tab to the owner's stopoverData. UpdateDateCoroutine writes the same field with the
 * same data type.
 */
public final class UpdateTabCoroutine extends I6.i_2 implements P6.c_2 {
   public final FlightSearchViewModel owner;
   public final FilterListStopoverDurationsViewData tab;

   public UpdateTabCoroutine(FlightSearchViewModel owner, FilterListStopoverDurationsViewData tab, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.tab = tab;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new UpdateTabCoroutine(this.owner, this.tab, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateTabCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.owner.stopoverData.j(this.tab);
      return C6.n_2.a;
   }
}
