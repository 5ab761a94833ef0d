/*
 * Coroutine body that starts an endpoint fetch on the view model's discoveryService. Each start
 * goes through invoke, which builds a fresh copy for the given completion through create and runs
 * its invokeSuspend with Unit. The view model, endpoint and activity are fixed at construction and
 * handed on unchanged to the fetch callback.
 */
package app.flight.search;

import app.bookmark.FlightActionLambda;
import app.shell.BaseActivity;

/**
 * Asks the FlightSearchFormViewModel's discoveryService to fetch endpoints. It hands over a
 * FlightActionLambda that carries the fragment, the endpoint string and the activity. The body
 * does not suspend; it returns once fetchEndpoints returns.
 */
public final class FetchEndpointsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchFormViewModel viewModel;
   public final String endpoint;
   /**
    * The BaseActivity handed to FlightActionLambda as its third argument.
    */
   public final BaseActivity params;

   public FetchEndpointsCoroutine(FlightSearchFormViewModel viewModel, String endpoint, BaseActivity params, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.endpoint = endpoint;
      this.params = params;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create ignores its value argument, so a copy made for a new completion carries the same
      // three fields.
      return new FetchEndpointsCoroutine(this.viewModel, this.endpoint, this.params, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchEndpointsCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result rethrows its exception here, before any fetch is requested.
      kotlin.ResultKt.throwOnFailure(result);
      FlightSearchFormViewModel viewModel = this.viewModel;
      // The return value of fetchEndpoints is dropped; the body finishes with Unit whatever the
      // fetch later does with the lambda.
      viewModel.discoveryService.fetchEndpoints(new FlightActionLambda(viewModel, this.endpoint, this.params));
      return kotlin.Unit.INSTANCE;
   }
}
