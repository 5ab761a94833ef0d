package app.flight.search;

import app.flight.results.SortViewData;

/**
 * Publishes the SortViewData held as trip to the owner's sortData and finishes.
 */
public final class PublishTripCoroutine extends I6.i_2 implements P6.c_2 {
   public final FlightSearchViewModel owner;
   public final SortViewData trip;

   public PublishTripCoroutine(FlightSearchViewModel owner, SortViewData trip, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.trip = trip;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new PublishTripCoroutine(this.owner, this.trip, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PublishTripCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.owner.sortData.j(this.trip);
      return C6.n_2.a;
   }
}
