/*
 * Coroutine body that stores a FilterSelection in SearchViewModel.selectedFilter.
 */
package app.flight.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostSelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchViewModel viewModel;
   public final FilterSelection selection;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new PostSelectionLambda(this.viewModel, this.selection, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PostSelectionLambda lambda = (PostSelectionLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The selection is stored exactly as given, null included. setValue requires the main
      // thread.
      this.viewModel.selectedFilter.setValue(this.selection);
      return Unit.INSTANCE;
   }

   public PostSelectionLambda(SearchViewModel viewModel, FilterSelection selection, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.selection = selection;
   }
}
