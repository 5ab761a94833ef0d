/*
 * Coroutine body that sets the owner's sortState to a given SortViewData through setValue, so it
 * has to start on a main-thread dispatcher. The value passes through unchanged, and a null trip is
 * published as null. A failed incoming result rethrows before sortState changes.
 */
package app.flight.search;

import app.flight.results.SortViewData;

public final class PublishTripCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchViewModel owner;
   public final SortViewData trip;

   public PublishTripCoroutine(FlightSearchViewModel owner, SortViewData trip, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.trip = trip;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create carries owner and trip over to the new completion's instance.
      return new PublishTripCoroutine(this.owner, this.trip, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PublishTripCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      this.owner.sortState.setValue(this.trip);
      return kotlin.Unit.INSTANCE;
   }
}
