/*
 * Resets a flight search results screen. It records a reset event, clears the selected flight,
 * sets both flag setters to false and launches offer and trip reloads on IO. It then puts every
 * filter, the sort state and the stops state back to an empty, checked setting, and empties the
 * results held by six view models taken from the activity's provider. Apart from the two launched
 * loaders, every step runs in this body on the coroutine's own thread.
 */
package app.flight.search;

import app.flight.results.FilterListAirportViewData;
import app.search2.FilterPanelTarget;
import app.shell.BaseActivity;
import app.coroutines.CoroutineLauncher;
import de.zalmebex.android.core.ui.common.checkboxes.CheckState;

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
      // setValue here and in the result resets below requires the main thread, so this coroutine
      // must be started on a main-thread dispatcher; only the two loaders move to IO.
      owner.specificFlightState.setValue(null);
      owner.setUncheckedFlag(false);
      owner.setCheckedFlag(false);
      BaseActivity context = this.context;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(owner);
      CoroutineLauncher dispatchers = owner.dispatchers;
      dispatchers.getClass();
      // The IO dispatcher is fetched once and used by both launches.
      kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
      // Neither loader is awaited, so both run alongside the resets below and may finish after
      // them; each gets null as its third argument.
      kotlinx.coroutines.BuildersKt.launch(scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (s, c) -> OfferLoaderKt.loadOfferResults(owner, context, null, c));
      kotlinx.coroutines.CoroutineScope tripScope = androidx.lifecycle.ViewModelKt.getViewModelScope(owner);
      dispatchers.getClass();
      kotlinx.coroutines.BuildersKt.launch(tripScope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (s, c) -> TripLoaderKt.loadTripResults(owner, context, null, c));
      // The single EmptySet serves as every empty filter selection, and the EmptyList below as
      // every empty result, so no new collections are created.
      kotlin.collections.EmptySet emptyList = kotlin.collections.EmptySet.INSTANCE;
      CheckState checked = CheckState.CHECKED;
      // Each filter setter gets an empty set, CHECKED and false; sort and stops take only the
      // state and false.
      owner.setFilterState(emptyList, checked, false);
      owner.setPriceFilter(emptyList, checked, false);
      owner.setAirlineFilter(emptyList, checked, false);
      owner.setSortState(checked, false);
      owner.setStopsState(checked, false);
      // ViewModelProvider.get returns the instance the activity already holds or creates one, so
      // the reset reaches the same instance every other user of that provider gets.
      androidx.lifecycle.MutableLiveData results = context.getViewModelProvider().get(FlightListViewModel.class).results;
      java.util.List emptyValue = kotlin.collections.EmptyList.INSTANCE;
      results.setValue(emptyValue);
      context.getViewModelProvider().get(SearchFilterPresenter.class).results.setValue(emptyValue);
      context.getViewModelProvider().get(PaymentResultsViewModel.class).results.setValue(emptyValue);
      context.getViewModelProvider().get(WatchlistResultsViewModel.class).results.setValue(emptyValue);
      // These last two take a FilterListAirportViewData of three empty sets instead of an empty
      // list.
      context.getViewModelProvider().get(SearchViewModelFactory.class).results.setValue(new FilterListAirportViewData(emptyList, emptyList, emptyList));
      context.getViewModelProvider().get(ReturnFlightViewModel.class).results.setValue(new FilterListAirportViewData(emptyList, emptyList, emptyList));
      return kotlin.Unit.INSTANCE;
   }
}
