package app.flight.search;

import app.flight.results.FilterTotalPriceViewData;

/**
 * Publishes filterSet to the owner's priceData and finishes. create carries the same filterSet
 * instance into each run.
 */
public final class UpdateFilterCoroutine extends I6.i_2 implements P6.c_2 {
   public final FlightSearchViewModel owner;
   public final FilterTotalPriceViewData filterSet;

   public UpdateFilterCoroutine(FlightSearchViewModel owner, FilterTotalPriceViewData filterSet, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.filterSet = filterSet;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new UpdateFilterCoroutine(this.owner, this.filterSet, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateFilterCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.owner.priceData.j(this.filterSet);
      return C6.n_2.a;
   }
}
