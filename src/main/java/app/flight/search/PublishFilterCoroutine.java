/*
 * Coroutine body that pushes a flight count and a filter map into a FlightResultListViewModel's
 * filterData through setValue, so it must start on a main-thread dispatcher. Nothing is computed
 * here; the values given at construction pass through as they are.
 */
package app.flight.search;

import constraints.FilterMap;

/**
 * Wraps count and filters in a new FilterObserverData and publishes it to the owner's filterData.
 * Equal count and filters give equal FilterObserverData values.
 */
public final class PublishFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightResultListViewModel owner;
   public final int count;
   public final FilterMap filters;

   public PublishFilterCoroutine(FlightResultListViewModel owner, int count, FilterMap filters, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.count = count;
      this.filters = filters;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create keeps count and filters, so a new completion publishes the same pair.
      return new PublishFilterCoroutine(this.owner, this.count, this.filters, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PublishFilterCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // A null filters map fails the FilterObserverData constructor check here, before filterData
      // is changed.
      this.owner.filterData.setValue(new FilterObserverData(this.count, this.filters));
      return kotlin.Unit.INSTANCE;
   }
}
