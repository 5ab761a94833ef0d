/*
 * Base view model that turns observed filter data into airport filter lists without blocking the
 * main thread. Each FilterObserverData that arrives through onChanged starts
 * BuildFilterListsCoroutine on the IO dispatcher, inside the view model's own scope. The finished
 * lists reach the UI through the results LiveData, which PostResultsLambda fills. toItem maps one
 * fare's airport into a filter list row with a "city, country" location line. Subclasses pass in
 * the repositories, the launcher and the locale helper through the constructor.
 */
package app.flight.search;

import androidx.lifecycle.MutableLiveData;

import app.coroutines.CoroutineLauncher;
import app.flight.results.FilterGroup;
import app.flight.results.FilterListViewItemAirport;
import app.locale.LocaleHelper;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;

import app.flight.data.Airport;
import app.offers.FixedFare;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseFlightViewModel extends androidx.lifecycle.ViewModel implements androidx.lifecycle.Observer {
   public final boolean expanded;
   public final LocaleHelper preferences;
    public final de.zalmebex.android.flight.app.FlightApplication application;
    public final SearchFormRepository repository;
    public final SearchRepository dispatcher;
   public final CoroutineLauncher helper;

   /**
    * Holds the latest airport filter lists. It is written with setValue, so every writer must run
    * on the main thread.
    */
   public final MutableLiveData results;

   /**
    * The location is filled only when both city and country are non-blank. City "Lyon" with
    * country "France" gives "Lyon, France", while a blank city or a blank country leaves it "".
    */
   public static final FilterListViewItemAirport toItem(FixedFare fare, FilterGroup group) {
      Airport airport = fare.option;
      String name = airport.cityName;
      String location = "";
      if(!kotlin.text.StringsKt.isBlank(name)) {
         name = airport.countryName;
         if(!kotlin.text.StringsKt.isBlank(name)) {
            location = airport.cityName + ", " + name;
         }
      }

      String shortName = fare.option.shortName;
      boolean active = fare.active;
      String iata = fare.option.iata;
      return new FilterListViewItemAirport(group, iata, shortName, location, active);
   }

   public BaseFlightViewModel(de.zalmebex.android.flight.app.FlightApplication application, SearchFormRepository repository, SearchRepository dispatcher, boolean expanded, LocaleHelper preferences, CoroutineLauncher helper) {
      this.application = application;
      this.repository = repository;
      this.dispatcher = dispatcher;
      this.expanded = expanded;
      this.preferences = preferences;
      this.helper = helper;
      this.results = new MutableLiveData();
   }

   @Override
   public final void onChanged(Object arg) {
      // The cast comes before the null check. An argument of another type fails with
      // ClassCastException, while null passes the cast and then fails in checkNotNullParameter.
      FilterObserverData state = (FilterObserverData) arg;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "data");
      kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> diagramRowData = (scope, continuation) -> new BuildFilterListsCoroutine(BaseFlightViewModel.this, state).invoke(continuation);
      CoroutineScope coroutineScope = androidx.lifecycle.ViewModelKt.getViewModelScope(BaseFlightViewModel.this);
      BaseFlightViewModel.this.helper.getClass();
      // The work runs on Dispatchers.IO and is cancelled together with the view model scope when
      // the view model is cleared.
      kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, diagramRowData);
   }
}
