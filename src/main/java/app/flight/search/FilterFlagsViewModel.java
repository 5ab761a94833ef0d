/*
 * Holds two LiveData values, flagsLive for the outbound filter flags and returnFlagsLive for the
 * return ones, which FilterFlagsUpdater fills. As an Observer of FilterObserverData, onChanged
 * launches a SearchFlagsCollector on the IO dispatcher in viewModelScope, so that work is
 * cancelled when the view model is cleared.
 */
package app.flight.search;

import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import app.coroutines.CoroutineLauncher;

/**
 * View model holding the filter flags for outbound and return flights.
 */
public final class FilterFlagsViewModel extends androidx.lifecycle.ViewModel implements androidx.lifecycle.Observer {
    public final FlightApplication application;
    public final SearchFormRepository repository;
    public final SearchRepository searchRepository;
    public final CoroutineLauncher dispatcher;
    /**
     * Written by FilterFlagsUpdater; it has no value until the first update.
     */
    public final androidx.lifecycle.MutableLiveData flagsLive;
    public final androidx.lifecycle.MutableLiveData returnFlagsLive;

    public FilterFlagsViewModel(FlightApplication flightApplication, SearchFormRepository repository, SearchRepository searchRepository) {
        this.dispatcher = new CoroutineLauncher(22);
        this.flagsLive = new androidx.lifecycle.MutableLiveData();
        this.returnFlagsLive = new androidx.lifecycle.MutableLiveData();
        this.application = flightApplication;
        this.repository = repository;
        this.searchRepository = searchRepository;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a FilterObserverData fails the cast with ClassCastException. A null
        // one makes checkNotNullParameter throw. Either way this happens before any coroutine is
        // launched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((FilterObserverData) obj, "data");
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        dispatcher.getClass();
        // Each call to onChanged starts a new SearchFlagsCollector in the view model's scope; nothing here
        // cancels earlier ones.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new SearchFlagsCollector(this, (FilterObserverData) obj).collect(c));
    }
}
