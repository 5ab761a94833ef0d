package app.flight.search;

import app.flight.results.FilterListAirportViewData;
import app.search2.FilterPanelTarget;
import app.shell.BaseActivity;
import dispatch.CoroutineLauncher;
import selection.CheckState;

/**
 * Resets the results state. It tracks RESULTS_RESET, clears shareData and both check flags, and
 * starts OfferLoader and TripLoader. It then resets filters, sort and stops to CHECKED and empties
 * the results held by several other ViewModels.
 */
public final class InitializeViewModelCoroutine extends I6.i_2 implements P6.c_2 {
   public final FlightSearchViewModel owner;
   public final BaseActivity context;

   public InitializeViewModelCoroutine(FlightSearchViewModel owner, BaseActivity context, G6.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final G6.d_2 create(Object value, G6.d_2 completion) {
      return new InitializeViewModelCoroutine(this.owner, this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((InitializeViewModelCoroutine) this.create((N7.B_2) scope, (G6.d_2) completion)).invokeSuspend(C6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H6.a suspended = H6.a.COROUTINE_SUSPENDED;
      S2.b_2.K(result);
      FlightSearchViewModel owner = this.owner;
      owner.tracker.track(FilterPanelTarget.RESULTS_RESET);
      owner.shareData.j(null);
      owner.setUncheckedFlag(false);
      owner.setCheckedFlag(false);
      BaseActivity context = this.context;
      // context is used by both loaders and by every ViewModel lookup below.
      Q6.j.f(context, "context");
      N7.B_2 scope = androidx.lifecycle.V_2.f(owner);
      CoroutineLauncher dispatchers = owner.dispatchers;
      dispatchers.getClass();
      U7.c_2 dispatcher = N7.K_2.b;
      N7.C_2.s(scope, dispatcher, new OfferLoader(owner, context, null, null), 2);
      N7.B_2 tripScope = androidx.lifecycle.V_2.f(owner);
      dispatchers.getClass();
      N7.C_2.s(tripScope, dispatcher, new TripLoader(owner, context, null, null), 2);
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
      androidx.lifecycle.G_2 results = ((FlightListViewModel)context.getViewModelProvider().b(FlightListViewModel.class)).results;
      D6.v_2 emptyValue = D6.v_2.d;
      results.j(emptyValue);
      ((SearchFilterPresenter)context.getViewModelProvider().b(SearchFilterPresenter.class)).list.j(emptyValue);
      ((PaymentResultsViewModel)context.getViewModelProvider().b(PaymentResultsViewModel.class)).resultsData.j(emptyValue);
      ((WatchlistResultsViewModel)context.getViewModelProvider().b(WatchlistResultsViewModel.class)).resultsData.j(emptyValue);
      ((SearchViewModelFactory)context.getViewModelProvider().b(SearchViewModelFactory.class)).airportFilters.j(new FilterListAirportViewData(emptyList, emptyList, emptyList));
      ((FlightItemContract)context.getViewModelProvider().b(FlightItemContract.class)).airportFilters.j(new FilterListAirportViewData(emptyList, emptyList, emptyList));
      return C6.n_2.a;
   }
}
