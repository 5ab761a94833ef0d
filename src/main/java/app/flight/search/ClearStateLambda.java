/*
 * Coroutine body that clears SearchViewModel.dealCategory by setting it to null, so observers
 * receive null in place of a deal pair.
 */
package app.flight.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchViewModel viewModel;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClearStateLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // invoke builds a fresh copy bound to the given continuation and runs its body at once. The
      // body never suspends, so Unit is returned directly.
      ClearStateLambda lambda = (ClearStateLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // setValue requires the main thread, so this coroutine must be launched on the main
      // dispatcher.
      this.viewModel.dealCategory.setValue(null);
      return Unit.INSTANCE;
   }

   public ClearStateLambda(SearchViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }
}
