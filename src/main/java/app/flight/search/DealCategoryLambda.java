/*
 * Coroutine body that publishes the user's saved deals as a single FlightDealCategory. The
 * category is paired with the expanded flag and written to the view model's dealCategory LiveData.
 */
package app.flight.search;

import app.deals.DealFilters;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DealCategoryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String title;
   public final SearchViewModel viewModel;
   public final boolean expanded;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      SearchViewModel viewModel = this.viewModel;
      boolean expanded = this.expanded;
      return new DealCategoryLambda(this.title, viewModel, expanded, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      DealCategoryLambda lambda = (DealCategoryLambda)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      SearchViewModel viewModel = this.viewModel;
      // The deals value must already be a non-null List. Its size becomes the category count, so
      // three saved deals give a count of 3.
      int size = ((List)viewModel.userSettings.deals.value).size();
      DealFilters filters = new DealFilters();
      List deals = (List)viewModel.userSettings.deals.value;
      String title = this.title;
      // The category id is fixed at 0, and the filters start as a fresh, empty DealFilters.
      FlightDealCategory category = new FlightDealCategory(0, title, size, filters, deals);
      Boolean expanded = this.expanded;
      Pair pair = new Pair(category, expanded);
      // setValue requires the main thread, so the launcher must use the main dispatcher.
      viewModel.dealCategory.setValue(pair);
      return Unit.INSTANCE;
   }

   public DealCategoryLambda(String title, SearchViewModel viewModel, boolean expanded, Continuation continuation) {
      super(2, continuation);
      this.title = title;
      this.viewModel = viewModel;
      this.expanded = expanded;
   }
}
