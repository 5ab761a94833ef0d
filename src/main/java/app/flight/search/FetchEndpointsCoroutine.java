package app.flight.search;

import app.bookmark.FlightActionLambda;
import app.shell.BaseActivity;

/**
 * Asks the SearchFragment's discoveryService to fetch endpoints. It hands over a
 * FlightActionLambda that carries the fragment, the endpoint string and the activity. The body
 * does not suspend; it returns once fetchEndpoints returns.
 */
public final class FetchEndpointsCoroutine extends I6.i_2 implements P6.c_2 {
   public final SearchFragment viewModel;
   public final String endpoint;
   public final BaseActivity params;

   public FetchEndpointsCoroutine(SearchFragment viewModel, String endpoint, BaseActivity params, G6.d_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.endpoint = endpoint;
      this.params = params;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new FetchEndpointsCoroutine(this.viewModel, this.endpoint, this.params, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchEndpointsCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      SearchFragment viewModel = this.viewModel;
      viewModel.discoveryService.fetchEndpoints(new FlightActionLambda(viewModel, this.endpoint, this.params));
      return C6.n_2.a;
   }
}
