/*
 * Coroutine body that publishes three airport lists to BaseFlightViewModel.results, wrapped
 * together as a FilterListAirportViewData.
 */
package app.flight.search;

import app.flight.results.FilterListAirportViewData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class PostResultsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BaseFlightViewModel viewModel;
   public final ArrayList first;
   public final ArrayList second;
   public final ArrayList third;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // create passes the same three lists to the new instance, not copies of them.
      return new PostResultsLambda(this.viewModel, this.first, this.second, this.third, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PostResultsLambda lambda = (PostResultsLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Each list becomes a set, which drops duplicates and keeps first-seen order, so [A, B, A]
      // becomes {A, B}. setValue requires the main thread.
      this.viewModel.results.setValue(new FilterListAirportViewData(kotlin.collections.CollectionsKt.toSet(this.first), kotlin.collections.CollectionsKt.toSet(this.second), kotlin.collections.CollectionsKt.toSet(this.third)));
      return Unit.INSTANCE;
   }

   public PostResultsLambda(BaseFlightViewModel viewModel, ArrayList first, ArrayList second, ArrayList third, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
