/*
 * Coroutine body that sets the owner's stopoverDurationsState to a given
 * FilterListStopoverDurationsViewData through setValue, so it has to start on a main-thread
 * dispatcher. UpdateDateCoroutine writes the same field, so the last of the two to run decides the
 * value.
 */
package app.flight.search;

import app.flight.results.FilterListStopoverDurationsViewData;

public final class UpdateTabCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchViewModel owner;
   public final FilterListStopoverDurationsViewData tab;

   public UpdateTabCoroutine(FlightSearchViewModel owner, FilterListStopoverDurationsViewData tab, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.tab = tab;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create carries owner and tab over, so a new completion sets the same value.
      return new UpdateTabCoroutine(this.owner, this.tab, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateTabCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result rethrows here before the state changes.
      kotlin.ResultKt.throwOnFailure(result);
      this.owner.stopoverDurationsState.setValue(this.tab);
      return kotlin.Unit.INSTANCE;
   }
}
