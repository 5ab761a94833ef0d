/*
 * Coroutine body that reports a failed search. It places a new RetrySignalException into the view
 * model's searchError LiveData.
 */
package app.flight.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FlightSearchViewModel viewModel;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new PostErrorLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PostErrorLambda lambda = (PostErrorLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // A new instance is made on every failure, so observers see a distinct value each time.
      // setValue requires the main thread.
      this.viewModel.searchError.setValue(new RetrySignalException());
      return Unit.INSTANCE;
   }

   public PostErrorLambda(FlightSearchViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }
}
