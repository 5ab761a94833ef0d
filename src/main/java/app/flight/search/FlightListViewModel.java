/*
 * View model for the flight list. On each FilterObserverData update it launches
 * AirlineFilterCoroutine on the IO dispatcher with the observed filters. PostListLambda later
 * places the built list into results. The display mode starts as LIST and can be changed
 * afterwards.
 */
package app.flight.search;

import androidx.lifecycle.MutableLiveData;

import app.analytics.TrackerDispatcher;
import app.coroutines.CoroutineLauncher;
import app.locale.LocaleHelper;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;

import de.zalmebex.android.flight.app.FlightApplication;

import kotlinx.coroutines.CoroutineScope;

public final class FlightListViewModel extends androidx.lifecycle.ViewModel implements androidx.lifecycle.Observer {
   public final LocaleHelper preferences;
    public final TrackerDispatcher config;
    public final CoroutineLauncher helper;
    public final FlightApplication application;
    public final SearchFormRepository repository;
    public final SearchRepository dispatcher;
   public final MutableLiveData results;

    /**
     * This field is not final, so the mode can be switched after construction. It starts as LIST.
     */
    public ResultsViewMode mode;

    public FlightListViewModel(TrackerDispatcher config, LocaleHelper preferences, SearchRepository dispatcher, FlightApplication application, SearchFormRepository repository) {
        this.application = application;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.config = config;
        this.preferences = preferences;
        this.helper = new CoroutineLauncher(22);
        this.results = new MutableLiveData();
        this.mode = ResultsViewMode.LIST;
    }

    @Override
    public final void onChanged(Object arg) {
        FilterObserverData state = (FilterObserverData) arg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "data");
        // Only the filters of the observed data are passed on to the coroutine.
        AirlineFilterCoroutine airlineFilterCoroutine = new AirlineFilterCoroutine(FlightListViewModel.this, state.filters, null);
        CoroutineScope coroutineScope = androidx.lifecycle.ViewModelKt.getViewModelScope(FlightListViewModel.this);
        FlightListViewModel.this.helper.getClass();
        // The work is cancelled with the view model scope when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, airlineFilterCoroutine);
    }
}
