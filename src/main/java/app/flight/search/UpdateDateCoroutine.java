package app.flight.search;

import app.flight.results.FilterListStopoverDurationsViewData;

/**
 * Publishes date to the owner's stopoverData, the same field UpdateTabCoroutine writes with the
 * same data type.
 */
public final class UpdateDateCoroutine extends I6.i_2 implements P6.c_2 {
   public final FlightSearchViewModel owner;
   public final FilterListStopoverDurationsViewData date;

   public UpdateDateCoroutine(FlightSearchViewModel owner, FilterListStopoverDurationsViewData date, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.date = date;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new UpdateDateCoroutine(this.owner, this.date, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateDateCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.owner.stopoverData.j(this.date);
      return C6.n_2.a;
   }
}
