package app.flight.search;

import app.nav.SearchFormToSuggesterDirections;

/**
 * Publishes the SearchFormToSuggesterDirections held as source to target. create reuses both, so
 * every run publishes the same value.
 */
public final class ForwardValueCoroutine extends I6.i_2 implements P6.c_2 {
   public final androidx.lifecycle.G_2 target;
   public final SearchFormToSuggesterDirections source;

   public ForwardValueCoroutine(androidx.lifecycle.G_2 target, SearchFormToSuggesterDirections source, G6.d_2 completion) {
      super(2, completion);
      this.target = target;
      this.source = source;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new ForwardValueCoroutine(this.target, this.source, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ForwardValueCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      this.target.j(this.source);
      return C6.n_2.a;
   }
}
