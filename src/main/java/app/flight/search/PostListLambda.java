/*
 * Coroutine body that delivers a built list of items to FlightListViewModel.results.
 */
package app.flight.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class PostListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ArrayList items;
   public final FlightListViewModel viewModel;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new PostListLambda(this.viewModel, this.items, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PostListLambda lambda = (PostListLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // setValue runs only on the main thread, so this body must be launched on the main
      // dispatcher.
      this.viewModel.results.setValue(this.items);
      return Unit.INSTANCE;
   }

   public PostListLambda(FlightListViewModel viewModel, ArrayList items, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.items = items;
   }
}
