/*
 * Coroutine body that publishes a fixed int as the owner's passengerCount through setValue, so it
 * has to be started on a main-thread dispatcher. A failed incoming result rethrows before anything
 * is published.
 */
package app.flight.search;

public final class PublishCountCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchViewModel owner;
   public final int count;

   public PublishCountCoroutine(FlightSearchViewModel owner, int count, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.count = count;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // count is fixed at construction and passed on by create, so each run publishes the same
      // number.
      return new PublishCountCoroutine(this.owner, this.count, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PublishCountCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Each run boxes a new Integer, so observers see a new object that still equals the previous
      // value when the number is the same.
      this.owner.passengerCount.setValue(new Integer(this.count));
      return kotlin.Unit.INSTANCE;
   }
}
