package app.flight.search;

import constraints.FilterMap;

/**
 * Wraps count and filters in a new FilterObserverData and publishes it to the owner's isLoading.
 * Equal count and filters give equal FilterObserverData values.
 */
public final class PublishFilterCoroutine extends I6.i_2 implements P6.c_2 {
   public final SearchFragment owner;
   public final int count;
   public final FilterMap filters;

   public PublishFilterCoroutine(SearchFragment owner, int count, FilterMap filters, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.count = count;
      this.filters = filters;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new PublishFilterCoroutine(this.owner, this.count, this.filters, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PublishFilterCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.owner.isLoading.j(new FilterObserverData(this.count, this.filters));
      return C6.n_2.a;
   }
}
