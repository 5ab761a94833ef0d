/*
 * Coroutine body that sets the owner's priceState to a given FilterTotalPriceViewData through
 * setValue, so it has to start on a main-thread dispatcher. The value passes through unchanged,
 * including null.
 */
package app.flight.search;

import app.flight.results.FilterTotalPriceViewData;

public final class UpdateFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchViewModel owner;
   public final FilterTotalPriceViewData filterSet;

   public UpdateFilterCoroutine(FlightSearchViewModel owner, FilterTotalPriceViewData filterSet, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.filterSet = filterSet;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create carries owner and filterSet over, so a new completion publishes the same value.
      return new UpdateFilterCoroutine(this.owner, this.filterSet, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateFilterCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result rethrows here before priceState changes.
      kotlin.ResultKt.throwOnFailure(result);
      this.owner.priceState.setValue(this.filterSet);
      return kotlin.Unit.INSTANCE;
   }
}
