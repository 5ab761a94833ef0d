/*
 * Coroutine body that resets SearchViewModel.dealCategory to null, so observers receive null in
 * place of a deal pair.
 */
package app.flight.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchViewModel viewModel;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResetStateLambda(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // invoke binds a fresh copy to the given continuation and runs its body at once. The body
      // never suspends, so Unit is returned directly.
      ResetStateLambda lambda = (ResetStateLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // setValue requires the main thread, so the launcher must use the main dispatcher.
      this.viewModel.dealCategory.setValue(null);
      return Unit.INSTANCE;
   }

   public ResetStateLambda(SearchViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }
}
