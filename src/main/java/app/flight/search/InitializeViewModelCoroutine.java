package app.flight.search;

import app.flight.results.FilterListAirportViewData;
import app.search2.FilterPanelTarget;
import app.shell.BaseActivity;
import app.coroutines.CoroutineLauncher;
import selection.CheckState;

/**
 * Resets the results state. It tracks RESULTS_RESET, clears shareData and both check flags, and
 * starts OfferLoader and TripLoader. It then resets filters, sort and stops to CHECKED and empties
 * the results held by several other ViewModels.
 */
public final class InitializeViewModelCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FlightSearchViewModel owner;
   public final BaseActivity context;

   public InitializeViewModelCoroutine(FlightSearchViewModel owner, BaseActivity context, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new InitializeViewModelCoroutine(this.owner, this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((InitializeViewModelCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      FlightSearchViewModel owner = this.owner;
      owner.tracker.track(FilterPanelTarget.RESULTS_RESET);
      owner.shareData.j(null);
      owner.setUncheckedFlag(false);
      owner.setCheckedFlag(false);
      BaseActivity context = this.context;
      // context is used by both loaders and by every ViewModel lookup below.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.V_2.f(owner);
      CoroutineLauncher dispatchers = owner.dispatchers;
      dispatchers.getClass();
      U7.c_2 dispatcher = kotlinx.coroutines.Dispatchers.getIO();
      kotlinx.coroutines.BuildersKt.launch(scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new OfferLoader(owner, context, null, null));
      kotlinx.coroutines.CoroutineScope tripScope = androidx.lifecycle.V_2.f(owner);
      dispatchers.getClass();
      kotlinx.coroutines.BuildersKt.launch(tripScope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new TripLoader(owner, context, null, null));
      D6.x_2 emptyList = D6.x_2.d;
      CheckState checked = CheckState.CHECKED;
      // Each filter setter gets the shared empty list and CHECKED. The same false flag is passed
      // to all five setters.
      owner.setFilterState(emptyList, checked, false);
      owner.setPriceFilter(emptyList, checked, false);
      owner.setAirlineFilter(emptyList, checked, false);
      owner.setSortState(checked, false);
      owner.setStopsState(checked, false);
      // Every results holder receives the same emptyValue instance. Each airport holder gets its
      // own FilterListAirportViewData built from three empty lists.
      androidx.lifecycle.MutableLiveData results = ((FlightListViewModel)context.getViewModelProvider().b(FlightListViewModel.class)).results;
      java.util.List emptyValue = kotlin.collections.EmptyList.INSTANCE;
      results.j(emptyValue);
      ((SearchFilterPresenter)context.getViewModelProvider().b(SearchFilterPresenter.class)).list.j(emptyValue);
      ((PaymentResultsViewModel)context.getViewModelProvider().b(PaymentResultsViewModel.class)).resultsData.j(emptyValue);
      ((WatchlistResultsViewModel)context.getViewModelProvider().b(WatchlistResultsViewModel.class)).resultsData.j(emptyValue);
      ((SearchViewModelFactory)context.getViewModelProvider().b(SearchViewModelFactory.class)).airportFilters.j(new FilterListAirportViewData(emptyList, emptyList, emptyList));
      ((FlightItemContract)context.getViewModelProvider().b(FlightItemContract.class)).airportFilters.j(new FilterListAirportViewData(emptyList, emptyList, emptyList));
      return kotlin.Unit.INSTANCE;
   }
}
