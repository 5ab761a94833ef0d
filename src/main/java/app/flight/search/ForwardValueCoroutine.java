/*
 * Coroutine body that stores a SearchFormToSuggesterDirections value in a MutableLiveData through
 * setValue, then finishes with Unit. LiveData.setValue throws when called off the main thread, so
 * the coroutine has to be started on a main-thread dispatcher. A failed incoming result rethrows
 * before the value is set.
 */
package app.flight.search;

import app.nav.SearchFormToSuggesterDirections;

public final class ForwardValueCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final androidx.lifecycle.MutableLiveData target;
   public final SearchFormToSuggesterDirections source;

   public ForwardValueCoroutine(androidx.lifecycle.MutableLiveData target, SearchFormToSuggesterDirections source, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.target = target;
      this.source = source;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create passes target and source on unchanged, so each new completion gets its own instance
      // that publishes the same value.
      return new ForwardValueCoroutine(this.target, this.source, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ForwardValueCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      this.target.setValue(this.source);
      return kotlin.Unit.INSTANCE;
   }
}
