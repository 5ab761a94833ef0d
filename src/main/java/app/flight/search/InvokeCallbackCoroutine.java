/*
 * Coroutine body that runs a DispatchingLambda once, with no argument, on whatever dispatcher the
 * coroutine is started with, and then finishes with Unit. A failed incoming result rethrows before
 * the callback runs, and an exception thrown by the callback ends the coroutine with that
 * exception.
 */
package app.flight.search;

import app.lambda2.DispatchingLambda;

public final class InvokeCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final DispatchingLambda callback;

   public InvokeCallbackCoroutine(DispatchingLambda callback, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.callback = callback;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // The callback is passed on unchanged, so every copy runs the same lambda.
      return new InvokeCallbackCoroutine(this.callback, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((InvokeCallbackCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      this.callback.invoke();
      return kotlin.Unit.INSTANCE;
   }
}
