/*
 * ViewModel that launches a SearchResultJob in its own scope as soon as it is constructed, passing
 * itself and the PriceCalendarBuilder; the builder is not kept in a field. searchData and
 * errorData start with no value, and loading and search start as false and null until something
 * sets them.
 */
package app.flight.search;

import androidx.lifecycle.ViewModel;
import app.analytics.TrackerDispatcher;
import app.search2.PriceCalendarBuilder;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.search.models.Search;
import app.coroutines.CoroutineLauncher;

public final class PriceMatrixViewModel extends ViewModel {
   public final FlightApplication application;
   public final androidx.lifecycle.MutableLiveData errorData;
   public final CoroutineLauncher lock;
   public boolean loading;
   public Search search;
   public final androidx.lifecycle.MutableLiveData searchData;
   public final SearchFormRepository searchRepository;
   public final TrackerDispatcher tracker;

   public PriceMatrixViewModel(PriceCalendarBuilder priceCalendarBuilder, FlightApplication application, SearchFormRepository searchRepository, TrackerDispatcher tracker) {
      CoroutineLauncher launcher = new CoroutineLauncher(22);
      this.application = application;
      this.searchRepository = searchRepository;
      this.tracker = tracker;
      this.lock = launcher;
      this.searchData = new androidx.lifecycle.MutableLiveData();
      this.errorData = new androidx.lifecycle.MutableLiveData();
      // The launch comes last, after every final field is set, so the job sees them all. An empty
      // context keeps viewModelScope's main dispatcher, unlike the IO launch in
      // FilterObserverViewModel.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new SearchResultJob(this, priceCalendarBuilder).run(c));
   }
}
