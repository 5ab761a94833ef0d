/*
 * Coroutine body that hands an ObservableUpdate to the update target of a BaseActivity and then
 * returns Unit.
 */
package app.flight.search;

import app.shell.BaseActivity;
import app.ui.ObservableUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ObserveResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ObservableUpdate observer;
   public final BaseActivity provider;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // create rebuilds the lambda with the same activity and update, but with a new continuation.
      return new ObserveResultLambda(this.provider, this.observer, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ObserveResultLambda lambda = (ObserveResultLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The activity's update target is looked up when the body runs, not when the lambda is
      // built. setValue is not involved, so the thread is set only by the launcher.
      this.provider.getUpdateTarget().submit(this.observer);
      return Unit.INSTANCE;
   }

   public ObserveResultLambda(BaseActivity provider, ObservableUpdate observer, Continuation continuation) {
      super(2, continuation);
      this.provider = provider;
      this.observer = observer;
   }
}
