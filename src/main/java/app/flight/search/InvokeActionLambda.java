/*
 * Coroutine body that runs a given no-argument action once, on whichever dispatcher launches it,
 * and then returns Unit.
 */
package app.flight.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The action is stored as a Kotlin Lambda. The constructor therefore throws ClassCastException
    * for any Function0 that is not one.
    */
   public final kotlin.jvm.internal.Lambda action;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new InvokeActionLambda((Function0)this.action, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      InvokeActionLambda lambda = (InvokeActionLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      ((Function0)this.action).invoke();
      return Unit.INSTANCE;
   }

   public InvokeActionLambda(Function0 action, Continuation continuation) {
      super(2, continuation);
      this.action = (kotlin.jvm.internal.Lambda)action;
   }
}
