package app.flight.search;

/**
 * Publishes count, boxed as an Integer, to the owner's passengerCount and finishes.
 */
public final class PublishCountCoroutine extends I6.i_2 implements P6.c_2 {
   public final FlightSearchViewModel owner;
   public final int count;

   public PublishCountCoroutine(FlightSearchViewModel owner, int count, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.count = count;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new PublishCountCoroutine(this.owner, this.count, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PublishCountCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.owner.passengerCount.j(new Integer(this.count));
      return C6.n_2.a;
   }
}
