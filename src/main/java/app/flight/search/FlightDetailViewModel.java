/*
 * View model for a single flight's detail screen. It formats airport labels and launches booking,
 * sharing and selection work as coroutines on the IO dispatcher within its own scope. Each
 * coroutine receives this view model, so it can use the repositories, tracker and formatters held
 * here, and each is cancelled when the view model is cleared. Output goes out through the summary
 * and details LiveData. showBadge posts a bookmark summary built from the filter state of the
 * activity's FlightResultListViewModel.
 */
package app.flight.search;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineLauncher;
import app.flight.results.BookmarkFilterData;
import app.locale.LocaleHelper;
import app.search2.AirportLabels;
import app.search2.WishlistEvents;
import app.shell.BaseActivity;

import constraints.FilterMap;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class FlightDetailViewModel extends androidx.lifecycle.ViewModel {
   public final app.search2.SearchFormRepository repository;
   public final app.search2.HandLuggageRepository sessionRepository;
   public final app.search2.FlightFilterStore searchRepository;
   public final app.search.labels.SearchShareHelper filterRepository;
   public final String sessionId;
   public final boolean expanded;
   public final app.analytics.TrackerDispatcher navigator;
   public final app.format.FormatFactory analytics;
   public final LocaleHelper connectivity;
   public final CoroutineLauncher helper;
   public final androidx.lifecycle.MutableLiveData summary;
   public final androidx.lifecycle.MutableLiveData details;

   public FlightDetailViewModel(app.search2.SearchFormRepository repository, app.search2.HandLuggageRepository sessionRepository, app.search2.FlightFilterStore searchRepository, app.search.labels.SearchShareHelper filterRepository, String sessionId, boolean expanded, app.analytics.TrackerDispatcher navigator, app.format.FormatFactory analytics, LocaleHelper connectivity) {
      super();
      // sessionId is the only argument checked here. A null sessionId throws before any field is
      // set.
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      this.repository = repository;
      this.sessionRepository = sessionRepository;
      this.searchRepository = searchRepository;
      this.filterRepository = filterRepository;
      this.sessionId = sessionId;
      this.expanded = expanded;
      this.navigator = navigator;
      this.analytics = analytics;
      this.connectivity = connectivity;
      this.helper = new CoroutineLauncher(22);
      // summary receives the BookmarkFilterData that showBadge posts.
      this.summary = new androidx.lifecycle.MutableLiveData();
      this.details = new androidx.lifecycle.MutableLiveData();
   }

   /**
    * There are three outcomes. A non-blank trimmed label with a non-blank value gives the
    * R.string.value format of both, so label " Gate " and value "A12" pass "Gate" and "A12". A
    * blank value always gives "". An empty label with a non-blank value returns the value
    * unchanged.
    */
   public static final String formatLabel(FlightDetailViewModel viewModel, Context context, String label, String value) {
      viewModel.getClass();
      String trimmed = kotlin.text.StringsKt.trim((CharSequence) label).toString();
      if(trimmed.length() > 0 && !kotlin.text.StringsKt.isBlank(value)) {
         value = context.getString(R.string.value, trimmed, value);
         Intrinsics.checkNotNull(value);
      } else if(kotlin.text.StringsKt.isBlank(value)) {
         value = "";
      }

      return value;
   }

   /**
    * The four airports of the search are checked in a fixed order: outbound departure, outbound
    * arrival, return departure, return arrival. The label of the first match is returned, so if a
    * code fills two slots the earlier one wins, and no match gives "".
    */
   public static final String resolveLabel(FlightDetailViewModel viewModel, String iata, Search search, AirportLabels labels) {
      viewModel.getClass();
      return Intrinsics.areEqual(iata, search.outboundAirportStartIata)?labels.outboundDeparture:(Intrinsics.areEqual(iata, search.outboundAirportArrivalIata)?labels.outboundArrival:(Intrinsics.areEqual(iata, search.returnAirportStartIata)?labels.returnDeparture:(Intrinsics.areEqual(iata, search.returnAirportArrivalIata)?labels.returnArrival:"")));
   }

   public final void openDetail(BaseActivity activity, Flight flight, Function0 onDone) {
      Intrinsics.checkNotNullParameter(flight, "flight");
      // A non-refundable flight launches nothing, and onDone is not called for it.
      if(flight.isRefundable) {
         CoroutineScope scope = ViewModelKt.getViewModelScope(this);
         this.helper.getClass();
         kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FlightBookingCoroutine(this, flight, activity, onDone, null));
      }

   }

   public final void shareFlight(Context context, Flight flight, FilterMap filters, String source) {
      Intrinsics.checkNotNullParameter(flight, "flight");
      CoroutineScope scope = ViewModelKt.getViewModelScope(this);
      this.helper.getClass();
      // FlightResultsBuilder receives the flight, context, filters and source. This method returns
      // without waiting for the work.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FlightResultsBuilder(this, flight, context, filters, source, null));
   }

   public final void showBadge(BaseActivity activity, Flight flight) {
      Intrinsics.checkNotNullParameter(flight, "flight");
      // Filters come from the activity's FlightResultListViewModel, so the activity's provider must be
      // able to supply one.
      FilterMap filters = activity.getViewModelProvider().get(FlightResultListViewModel.class).filterState.getValue();
      // The filter state must already hold a value, or the dereference fails. postValue lets this
      // method be called off the main thread.
      this.summary.postValue(new BookmarkFilterData(filters.countDisabledFilters(), flight.isRefundable));
   }

   public final void bookFlight(BaseActivity activity, Flight flight, FilterMap filters, Function0 onDone) {
      Intrinsics.checkNotNullParameter(flight, "flight");
      // The event is tracked before the launch, so it is recorded even if the coroutine is later
      // cancelled.
      this.navigator.track(WishlistEvents.INSTANCE);
      CoroutineScope scope = ViewModelKt.getViewModelScope(this);
      this.helper.getClass();
      // onDone is wrapped in a lambda that returns Unit, so SelectFlightCoroutine receives it as a
      // Kotlin function value.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (s, c) -> new SelectFlightCoroutine(this, flight, filters, activity, () -> { onDone.invoke(); return kotlin.Unit.INSTANCE; }).invoke(c));
   }
}
