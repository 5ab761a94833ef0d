/*
 * Coroutine body that sets the owner's stopoverDurationsState to a given
 * FilterListStopoverDurationsViewData through setValue, so it has to start on a main-thread
 * dispatcher. UpdateTabCoroutine writes the same field with the same type, so the last one to run
 * decides the value.
 */
package app.flight.search;

import app.flight.results.FilterListStopoverDurationsViewData;

public final class UpdateDateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchViewModel owner;
   public final FilterListStopoverDurationsViewData date;

   public UpdateDateCoroutine(FlightSearchViewModel owner, FilterListStopoverDurationsViewData date, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.date = date;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create carries owner and date over, so a new completion sets the same value.
      return new UpdateDateCoroutine(this.owner, this.date, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateDateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result rethrows here before the state changes.
      kotlin.ResultKt.throwOnFailure(result);
      this.owner.stopoverDurationsState.setValue(this.date);
      return kotlin.Unit.INSTANCE;
   }
}
